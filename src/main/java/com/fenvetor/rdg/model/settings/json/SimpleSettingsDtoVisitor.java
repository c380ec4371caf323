/*
 * Answers VisitResult.CONTINUE from every one of its fifteen visit overloads and does nothing
 * else: it holds no state and ignores both the DTO and the property name. It can serve as a base
 * whose subclasses override only the visits they need, or as a visitor with no side effects.
 */
package com.fenvetor.rdg.model.settings.json;

import com.github.valvilor.VisitResult;

public class SimpleSettingsDtoVisitor implements SettingsDtoVisitor {
    /**
     * Neither argument is read, so even a null DTO or a null property name still yields CONTINUE.
     */
    @Override
    public VisitResult visit(JsonDto.SettingsDTO settingsDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateFkPageDTO uiStateFkPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.LocaleDTO localeDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateUkPageDTO uiStateUkPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateDTO uiStateDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.ProxyDTO proxyDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.DriverDTO driverDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    @Override
    public VisitResult visit(JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }

    /**
     * A subclass that wants a different VisitResult for one type overrides just that overload, and
     * the remaining overloads keep answering CONTINUE.
     */
    @Override
    public VisitResult visit(JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO, String propertyName) {
        return VisitResult.CONTINUE;
    }
}
