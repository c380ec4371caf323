/*
 * Turns a Settings object into the JSON DTO that SettingsSerializer writes, filling one
 * SettingsDTO as the Settings traversal reports its root, drivers and proxy. The root visit must
 * come first, because it creates the DTO that the driver and proxy visits write into.
 */
package com.fenvetor.rdg.services.settingsfile;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.Settings;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.converters.LocaleConverter;
import com.fenvetor.rdg.services.settings.SettingsVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitResult;

public class SettingsToDtoVisitor implements SettingsVisitor {

    /**
     * Null until visit(Settings) runs; a second root visit replaces it rather than merging.
     */
    private JsonDto.SettingsDTO settingsDTO;
    private final LocaleConverter localeConverter = new LocaleConverter();

    @Override
    public VisitResult visit(Settings m, String identifier) {
        settingsDTO = new JsonDto.SettingsDTO();
        settingsDTO.version = SettingsSerializer.VERSION_NUMBER;
        settingsDTO.recentProjects = m.getRecentProjects();
        // Each locale is converted separately into its DTO form through LocaleConverter.
        settingsDTO.locales = MyUtil.map(m.getLocales(), localeConverter::convert);
        settingsDTO.uiState = m.getUiState();

        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(DriverModel m, String identifier) {
        // Each visited driver appends one DTO to the drivers list of the DTO created by the root
        // visit.
        settingsDTO.drivers.add(new JsonDto.DriverDTO(
                m.getName(), m.getClassName(), m.getSampleJdbcUrl(), m.getHelpMsg(), m.getJars(), m.isUserDefined(), m.getDownloadUrl(), m.getDownloadFileName()
        ));
        return VisitResult.CONTINUE;
    }

    public JsonDto.SettingsDTO getDto() {
        return settingsDTO;
    }

    @Override
    public VisitResult visit(ProxySettings m, String identifier) {
        // A missing import strategy is saved as a null code; the mode, by contrast, must be set,
        // since its id is read directly.
        String importStrategyCode = m.getImportStrategy() == null ? null : m.getImportStrategy().getId();
        settingsDTO.proxy = new JsonDto.ProxyDTO(
                m.getMode().getId(),
                importStrategyCode,
                m.getHttpHost(),
                m.getHttpPort()
        );
        return VisitResult.CONTINUE;
    }
}
