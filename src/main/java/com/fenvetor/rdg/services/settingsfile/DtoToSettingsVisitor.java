/*
 * Rebuilds a Settings object from a parsed SettingsDTO tree by collecting the pieces reported
 * through the visitor callbacks. Driver, locale and proxy visits each add to this visitor's own
 * fields. The LEAVE event for the root DTO then builds the Settings from those fields, plus the
 * recent projects and UI state taken straight from the root DTO. The result is complete only if
 * the child visits arrive before that LEAVE event, and one instance holds the state of one
 * traversal.
 */
package com.fenvetor.rdg.services.settingsfile;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxyMode;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.ProxyStrategy;
import com.fenvetor.rdg.model.settings.Settings;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.model.settings.json.SettingsDtoVisitor;
import com.fenvetor.rdg.services.converters.LocaleConverter;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class DtoToSettingsVisitor implements SettingsDtoVisitor {

    /**
     * Stays null until the root DTO's LEAVE event has been handled, so getSettings returns null
     * before then.
     */
    private Settings settings;
    private final LocaleConverter localeConverter = new LocaleConverter();
    /**
     * Drivers and locales build up here in visit order and are copied into the Settings only at
     * LEAVE; a second traversal with the same instance would add to them again.
     */
    private final List<DriverModel> drivers = new ArrayList<>();
    private final List<Locale> locales = new ArrayList<>();
    /**
     * Remains null if no proxy DTO is visited, and is then passed to the Settings constructor as
     * null.
     */
    private ProxySettings proxy;

    public Settings getSettings() {
        return settings;
    }

    /**
     * The root visit only lets the traversal continue into the children; the root's own data is
     * used later, in event().
     */
    @Override
    public VisitResult visit(JsonDto.SettingsDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public void event(VisitEvent event, JsonDto.SettingsDTO dto) {
        // Only LEAVE builds the result; other events for the root are ignored.
        if (event == VisitEvent.LEAVE) {
            settings = new Settings(proxy, dto.recentProjects, dto.uiState);
            settings.getDrivers().addAll(drivers);

            // Sorting by language code turns, say, locales visited as "fr", "de", "en" into de,
            // en, fr. List.sort is stable, so locales sharing a language keep their visit order.
            locales.sort(Comparator.comparing(Locale::getLanguage));
            settings.getLocales().addAll(locales);
        }
    }

    @Override
    public VisitResult visit(JsonDto.DriverDTO dto, String identifier) {
        // Each driver DTO becomes one DriverModel, with fields passed in the same order the
        // serializing visitor used to build the DTO.
        drivers.add(new DriverModel(dto.name, dto.className, dto.sampleJdbcUrl, dto.helpMsg, dto.jars, dto.userDefined, dto.downloadUrl, dto.downloadFileName));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.LocaleDTO dto, String identifier) {
        // unconvert reverses the LocaleConverter.convert call that SettingsToDtoVisitor uses when
        // saving.
        locales.add(localeConverter.unconvert(dto));
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.ProxyDTO dto, String identifier) {
        // Mode and import strategy are stored as id strings and looked up among the enum values by
        // MyUtil.fromId; the port is cast to int.
        proxy = new ProxySettings(
                MyUtil.fromId(dto.mode, ProxyMode.values()),
                dto.httpHost,
                (int) dto.httpPort,
                MyUtil.fromId(dto.importStrategy, ProxyStrategy.values())
        );
        return VisitResult.CONTINUE;
    }

    /**
     * UI state DTOs need no handling because the root's uiState is handed to Settings whole at
     * LEAVE; these visits only keep the traversal going.
     */
    @Override
    public VisitResult visit(JsonDto.UiStateDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateGeneratorsPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateSideMenuDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateFkPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateHistoryPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateExecutionPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateUkPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateProblemsPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateSettingsPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateDiagramPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateTablesPageDTO dto, String identifier) {
        return VisitResult.CONTINUE;
    }
}
