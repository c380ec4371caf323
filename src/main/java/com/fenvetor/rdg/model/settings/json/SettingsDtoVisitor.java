/*
 * Declares one visit overload and one event overload for each of the fifteen JsonDto classes. Each
 * DTO's own visit or event method picks the overload for its type. Every visit overload is
 * abstract, so an implementation must handle all fifteen types, while every event overload is a
 * no-op default that only needs overriding for the types a visitor cares about.
 */
package com.fenvetor.rdg.model.settings.json;

import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public interface SettingsDtoVisitor {

    /**
     * Receives the root DTO together with the namePrefix its visit method was given. The returned
     * VisitResult is passed back by SettingsDTO.visit unchanged.
     */
    VisitResult visit(JsonDto.SettingsDTO settingsDTO, String namePrefix);

    /**
     * The empty default body ignores events for the root unless an implementation overrides it.
     */
    default void event(VisitEvent event, JsonDto.SettingsDTO settingsDTO) {
    }

    VisitResult visit(JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateGeneratorsPageDTO uiStateGeneratorsPageDTO) {
    }

    VisitResult visit(JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateDiagramPageDTO uiStateDiagramPageDTO) {
    }

    VisitResult visit(JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateSideMenuDTO uiStateSideMenuDTO) {
    }

    VisitResult visit(JsonDto.UiStateFkPageDTO uiStateFkPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateFkPageDTO uiStateFkPageDTO) {
    }

    VisitResult visit(JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateExecutionPageDTO uiStateExecutionPageDTO) {
    }

    VisitResult visit(JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateProblemsPageDTO uiStateProblemsPageDTO) {
    }

    VisitResult visit(JsonDto.LocaleDTO localeDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.LocaleDTO localeDTO) {
    }

    VisitResult visit(JsonDto.UiStateUkPageDTO uiStateUkPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateUkPageDTO uiStateUkPageDTO) {
    }

    /**
     * Called for the UI state group. Its ten page DTOs reach the visitor through their own
     * overloads only if a traversal walks the children that UiStateDTO lists.
     */
    VisitResult visit(JsonDto.UiStateDTO uiStateDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateDTO uiStateDTO) {
    }

    VisitResult visit(JsonDto.ProxyDTO proxyDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.ProxyDTO proxyDTO) {
    }

    /**
     * Called with each DriverDTO that a traversal reaches, for example the elements of
     * SettingsDTO.drivers.
     */
    VisitResult visit(JsonDto.DriverDTO driverDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.DriverDTO driverDTO) {
    }

    VisitResult visit(JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateTablesPageDTO uiStateTablesPageDTO) {
    }

    VisitResult visit(JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateHistoryPageDTO uiStateHistoryPageDTO) {
    }

    /**
     * The last pair, like all the others, keeps a visit method that must be implemented and an
     * event method that does nothing by default.
     */
    VisitResult visit(JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO, String namePrefix);

    default void event(VisitEvent event, JsonDto.UiStateSettingsPageDTO uiStateSettingsPageDTO) {
    }
}
