/*
 * Wraps another SettingsDtoVisitor and forwards every visit and event call for each JsonDto type
 * to it unchanged. It hands back whatever VisitResult the wrapped visitor returns. The class and
 * its methods are not final, so a subclass can override just the overloads it cares about and call
 * super to keep forwarding the rest. The wrapper keeps no state besides the wrapped visitor, so
 * the wrapped visitor sees calls in exactly the order callers make them here.
 */
package com.fenvetor.rdg.model.settings.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public class SettingsDtoVisitorDelegate implements SettingsDtoVisitor {

    /**
     * The single target of all forwarding; it is set once at construction and never replaced.
     */
    private final SettingsDtoVisitor visitor;

    /**
     * There is no null check, so a null visitor is accepted here and only surfaces as a
     * NullPointerException on the first forwarded call.
     */
    public SettingsDtoVisitorDelegate(SettingsDtoVisitor visitor) {
        this.visitor = visitor;
    }

    /**
     * The wrapped visitor's result is returned as is. A subclass overriding this overload
     * therefore decides the VisitResult for SettingsDTO nodes by what it returns instead.
     */
    @Override
    public VisitResult visit(JsonDto.SettingsDTO settingsDTO, String propertyName) {
        return visitor.visit(settingsDTO, propertyName);
    }

    /**
     * Events are passed through with the same event value; this class filters nothing, neither
     * LEAVE nor any other event.
     */
    @Override
    public void event(VisitEvent event, JsonDto.SettingsDTO settingsDTO) {
        visitor.event(event, settingsDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO, String propertyName) {
        return visitor.visit(uiStateGeneratorsPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO) {
        visitor.event(event, uiStateGeneratorsPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO, String propertyName) {
        return visitor.visit(uiStateDiagramPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO) {
        visitor.event(event, uiStateDiagramPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO, String propertyName) {
        return visitor.visit(uiStateSideMenuDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO) {
        visitor.event(event, uiStateSideMenuDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateFkPageDTO uiStateFkPageDTO, String propertyName) {
        return visitor.visit(uiStateFkPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateFkPageDTO uiStateFkPageDTO) {
        visitor.event(event, uiStateFkPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO, String propertyName) {
        return visitor.visit(uiStateExecutionPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO) {
        visitor.event(event, uiStateExecutionPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO, String propertyName) {
        return visitor.visit(uiStateProblemsPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO) {
        visitor.event(event, uiStateProblemsPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.LocaleDTO localeDTO, String propertyName) {
        return visitor.visit(localeDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.LocaleDTO localeDTO) {
        visitor.event(event, localeDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateUkPageDTO uiStateUkPageDTO, String propertyName) {
        return visitor.visit(uiStateUkPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateUkPageDTO uiStateUkPageDTO) {
        visitor.event(event, uiStateUkPageDTO);
    }

    /**
     * UiStateDTO is forwarded the same way. Nothing here orders or nests calls between parent and
     * child DTOs, so any nesting the wrapped visitor sees comes entirely from the caller.
     */
    @Override
    public VisitResult visit(JsonDto.UiStateDTO uiStateDTO, String propertyName) {
        return visitor.visit(uiStateDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateDTO uiStateDTO) {
        visitor.event(event, uiStateDTO);
    }

    @Override
    public VisitResult visit(JsonDto.ProxyDTO proxyDTO, String propertyName) {
        return visitor.visit(proxyDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.ProxyDTO proxyDTO) {
        visitor.event(event, proxyDTO);
    }

    @Override
    public VisitResult visit(JsonDto.DriverDTO driverDTO, String propertyName) {
        return visitor.visit(driverDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.DriverDTO driverDTO) {
        visitor.event(event, driverDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO, String propertyName) {
        return visitor.visit(uiStateTablesPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO) {
        visitor.event(event, uiStateTablesPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO, String propertyName) {
        return visitor.visit(uiStateHistoryPageDTO, propertyName);
    }

    @Override
    public void event(VisitEvent event, JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO) {
        visitor.event(event, uiStateHistoryPageDTO);
    }

    @Override
    public VisitResult visit(JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO, String propertyName) {
        return visitor.visit(uiStateSettingsPageDTO, propertyName);
    }

    /**
     * Last pair in the same pattern. Any new overload added to SettingsDtoVisitor also needs a
     * forwarding override here, or calls for that type never reach the wrapped visitor.
     */
    @Override
    public void event(VisitEvent event, JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO) {
        visitor.event(event, uiStateSettingsPageDTO);
    }
}
