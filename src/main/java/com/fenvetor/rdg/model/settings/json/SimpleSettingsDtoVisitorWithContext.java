/*
 * A do-nothing base for visitors of the settings DTO tree. For each settings DTO type it overrides
 * the visit hook and the event hook declared by SettingsDtoVisitorWithContext. Every onVisit
 * returns VisitResult.CONTINUE, so this class never stops or shortens a visit. Every onEvent is
 * empty, so start and end notifications have no effect. A subclass can override only the DTO types
 * it cares about and inherit this behaviour for the rest. The context string passed to each
 * onVisit is ignored here.
 */
package com.fenvetor.rdg.model.settings.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

/**
 * Settings visitor whose methods do nothing and always continue the visit.
 */
public class SimpleSettingsDtoVisitorWithContext extends SettingsDtoVisitorWithContext {

    /**
     * Hook for the root settings DTO. The context argument is not read, so a subclass that needs
     * the path or label must override this method.
     */
    @Override
    protected VisitResult onVisit(JsonDto.SettingsDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    /**
     * Receives the VisitEvent for the root settings DTO. It is empty, so a subclass only has to
     * override the events it reacts to.
     */
    @Override
    protected void onEvent(VisitEvent event, JsonDto.SettingsDTO dto) {
    }

    /**
     * The generators page state is passed through without inspection. Returning CONTINUE lets the
     * traversal carry on past this node.
     */
    @Override
    protected VisitResult onVisit(JsonDto.UiStateGeneratorsPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateGeneratorsPageDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateDiagramPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateDiagramPageDTO dto) {
    }

    /**
     * Side menu state gets the same pass-through treatment as the page states.
     */
    @Override
    protected VisitResult onVisit(JsonDto.UiStateSideMenuDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateSideMenuDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateFkPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateFkPageDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateExecutionPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateExecutionPageDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateProblemsPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateProblemsPageDTO dto) {
    }

    /**
     * Locale settings are neither read nor changed. Overriding this method is the place to act on
     * them.
     */
    @Override
    protected VisitResult onVisit(JsonDto.LocaleDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.LocaleDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateUkPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateUkPageDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateDTO dto) {
    }

    /**
     * Proxy settings continue the visit unchanged, and the context string is ignored.
     */
    @Override
    protected VisitResult onVisit(JsonDto.ProxyDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.ProxyDTO dto) {
    }

    /**
     * Driver settings continue the visit unchanged. Any checks on them belong in a subclass.
     */
    @Override
    protected VisitResult onVisit(JsonDto.DriverDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.DriverDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateTablesPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateTablesPageDTO dto) {
    }

    @Override
    protected VisitResult onVisit(JsonDto.UiStateHistoryPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateHistoryPageDTO dto) {
    }

    /**
     * Settings page state, the last DTO type handled, follows the same no-op pattern as the
     * others.
     */
    @Override
    protected VisitResult onVisit(JsonDto.UiStateSettingsPageDTO dto, String context) {
        return VisitResult.CONTINUE;
    }

    @Override
    protected void onEvent(VisitEvent event, JsonDto.UiStateSettingsPageDTO dto) {
    }
}
