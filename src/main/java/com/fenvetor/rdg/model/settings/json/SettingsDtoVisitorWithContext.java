/*
 * Keeps a VisitorContext in step with a walk over the settings DTOs and leaves the per-node work
 * to subclasses. Every visit overload first pushes its node into the shared context under a fixed
 * key, then hands off to the matching abstract onVisit. Every event overload runs the overridable
 * onEvent hook and, only for VisitEvent.LEAVE, pops the context afterwards. The visit and event
 * methods are final, so subclasses cannot skip this bookkeeping and customise behaviour only
 * through onVisit and onEvent. Pushes and pops stay matched only if callers follow each visit of a
 * node with a LEAVE event for that same node.
 */
package com.fenvetor.rdg.model.settings.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.VisitorContext;

public abstract class SettingsDtoVisitorWithContext implements SettingsDtoVisitor {

    /**
     * One context per visitor instance, created with the object and shared by all overloads.
     * Nothing here resets it between uses, so a reused instance starts with whatever an earlier
     * run left in it.
     */
    protected final VisitorContext<SettingsDtoVisitor> context = new VisitorContext<>();

    /**
     * The push happens before onVisit, so inside onVisit the context already includes this
     * SettingsDTO. The push does not depend on what onVisit returns, and if onVisit throws, the
     * pushed entry stays.
     */
    @Override
    public final VisitResult visit(JsonDto.SettingsDTO settingsDTO, String propertyName) {
        context.push("settingsDTO", settingsDTO);
        return onVisit(settingsDTO, propertyName);
    }

    /**
     * The VisitResult a subclass returns here is what the caller of visit receives, unchanged.
     */
    protected abstract VisitResult onVisit(JsonDto.SettingsDTO settingsDTO, String propertyName);

    /**
     * onEvent runs before the pop, so a LEAVE handler still finds this SettingsDTO in the context;
     * swapping the two steps would hide it from the hook. Any event other than LEAVE leaves the
     * context untouched.
     */
    @Override
    public final void event(VisitEvent event, JsonDto.SettingsDTO settingsDTO) {
        onEvent(event, settingsDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    /**
     * Empty default hook. Overrides never need to pop anything themselves, because the surrounding
     * event method does that after the hook returns.
     */
    protected void onEvent(VisitEvent event, JsonDto.SettingsDTO settingsDTO) {

    }

    /**
     * Same push-then-delegate pattern, keyed "uiStateGeneratorsPageDTO". Each overload uses its
     * own key, so entries for different DTO types can be told apart in the context.
     */
    @Override
    public final VisitResult visit(JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO, String propertyName) {
        context.push("uiStateGeneratorsPageDTO", uiStateGeneratorsPageDTO);
        return onVisit(uiStateGeneratorsPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO) {
        onEvent(event, uiStateGeneratorsPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO, String propertyName) {
        context.push("uiStateDiagramPageDTO", uiStateDiagramPageDTO);
        return onVisit(uiStateDiagramPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO) {
        onEvent(event, uiStateDiagramPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO, String propertyName) {
        context.push("uiStateSideMenuDTO", uiStateSideMenuDTO);
        return onVisit(uiStateSideMenuDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO) {
        onEvent(event, uiStateSideMenuDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateFkPageDTO uiStateFkPageDTO, String propertyName) {
        context.push("uiStateFkPageDTO", uiStateFkPageDTO);
        return onVisit(uiStateFkPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateFkPageDTO uiStateFkPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateFkPageDTO uiStateFkPageDTO) {
        onEvent(event, uiStateFkPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateFkPageDTO uiStateFkPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO, String propertyName) {
        context.push("uiStateExecutionPageDTO", uiStateExecutionPageDTO);
        return onVisit(uiStateExecutionPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO) {
        onEvent(event, uiStateExecutionPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO, String propertyName) {
        context.push("uiStateProblemsPageDTO", uiStateProblemsPageDTO);
        return onVisit(uiStateProblemsPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO) {
        onEvent(event, uiStateProblemsPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.LocaleDTO localeDTO, String propertyName) {
        context.push("localeDTO", localeDTO);
        return onVisit(localeDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.LocaleDTO localeDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.LocaleDTO localeDTO) {
        onEvent(event, localeDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.LocaleDTO localeDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateUkPageDTO uiStateUkPageDTO, String propertyName) {
        context.push("uiStateUkPageDTO", uiStateUkPageDTO);
        return onVisit(uiStateUkPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateUkPageDTO uiStateUkPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateUkPageDTO uiStateUkPageDTO) {
        onEvent(event, uiStateUkPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateUkPageDTO uiStateUkPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateDTO uiStateDTO, String propertyName) {
        // Worked order: visit(SettingsDTO), visit(UiStateDTO), event(LEAVE, UiStateDTO),
        // event(LEAVE, SettingsDTO) gives two pushes, keyed "settingsDTO" and then "uiStateDTO",
        // matched by two pops.
        context.push("uiStateDTO", uiStateDTO);
        return onVisit(uiStateDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateDTO uiStateDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateDTO uiStateDTO) {
        onEvent(event, uiStateDTO);
        // The pop is not tied to the uiStateDTO argument; it is issued for any LEAVE that reaches
        // this overload, so only the order of calls keeps pushes and pops paired.
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateDTO uiStateDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.ProxyDTO proxyDTO, String propertyName) {
        // The key strings are literals written only at these push calls; code that reads entries
        // by key must use the same spelling, such as "proxyDTO".
        context.push("proxyDTO", proxyDTO);
        return onVisit(proxyDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.ProxyDTO proxyDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.ProxyDTO proxyDTO) {
        onEvent(event, proxyDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.ProxyDTO proxyDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.DriverDTO driverDTO, String propertyName) {
        context.push("driverDTO", driverDTO);
        return onVisit(driverDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.DriverDTO driverDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.DriverDTO driverDTO) {
        onEvent(event, driverDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.DriverDTO driverDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO, String propertyName) {
        context.push("uiStateTablesPageDTO", uiStateTablesPageDTO);
        return onVisit(uiStateTablesPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO) {
        onEvent(event, uiStateTablesPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO, String propertyName) {
        context.push("uiStateHistoryPageDTO", uiStateHistoryPageDTO);
        return onVisit(uiStateHistoryPageDTO, propertyName);
    }

    protected abstract VisitResult onVisit(JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO) {
        onEvent(event, uiStateHistoryPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO) {

    }

    @Override
    public final VisitResult visit(JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO, String propertyName) {
        context.push("uiStateSettingsPageDTO", uiStateSettingsPageDTO);
        return onVisit(uiStateSettingsPageDTO, propertyName);
    }

    /**
     * Last abstract onVisit. A concrete subclass must implement all fifteen overloads, even when
     * it only cares about a few.
     */
    protected abstract VisitResult onVisit(JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO, String propertyName);

    @Override
    public final void event(VisitEvent event, JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO) {
        onEvent(event, uiStateSettingsPageDTO);
        if (event == VisitEvent.LEAVE) {
            context.pop();
        }
    }

    protected void onEvent(VisitEvent event, JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO) {

    }

    /**
     * Returns the field itself, not a copy, so callers see the same context that the visit and
     * event methods push to and pop from.
     */
    public VisitorContext<SettingsDtoVisitor> getContext() {
        return context;
    }
}
