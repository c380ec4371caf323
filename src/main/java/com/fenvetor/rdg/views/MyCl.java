/*
 * Gathers CSS style class names as string constants, so Java code adds them through
 * getStyleClass() and the stylesheets select them by the same text. Constants are grouped by area:
 * headings and buttons, validation states, header and dialog titles, side menu, drop-downs, button
 * positions, graph and diagram elements, and real versus preview data. MainPage, for instance,
 * tags its header title and toolbar pane with HEADER_TITLE and HEADER_PANE.
 */
package com.fenvetor.rdg.views;

import lombok.experimental.UtilityClass;

/**
 * Lombok's UtilityClass makes the class final with a private constructor, so it cannot be
 * instantiated.
 */
@UtilityClass
public class MyCl {

    public static final String H1 = "h1";
    public static final String FLOATING_BUTTON = "floating-button";
    public static final String TOGGLE_BUTTON = "toggleButton";
    public static final String LIST_TEXT_FIELD = "list-text-field";
    // child of above class
    public static final String LIST_TEXT_FIELD_ITEM = "list-text-field-item";

    public static final String VALIDATION_OK = "validation-ok";
    public static final String VALIDATION_INFO = "validation-info";
    public static final String VALIDATION_ERROR = "validation-error";
    public static final String VALIDATION_WARNING = "validation-warning";

    public static final String DIALOG_TITLE = "dialogTitle";
    public static final String HEADER_TITLE = "headerTitle";
    public static final String HEADER_PANE = "headerPane";

    public static final String METHOD_TYPE = "methodType";
    public static final String MISSING_FROM_DB = "missingFromDb";
    public static final String NULL_VALUE = "nullValue";

    public static final String SIDE_MENU = "sideMenu";
    public static final String SIDE_MENU_ITEM = "sideMenuItem";
    public static final String SIDE_MENU_MINIMIZE = "minimizeBtn";

    public static final String SECONDARY = "secondary";
    public static final String DRAGGED = "dragged";

    public static final String TITLED_PANE_ACTION_BTN = "titledPaneActionBtn";

    public static final String COMPACT_DROP_DOWN = "compactDropDown";
    public static final String TRANSPARENT_DROP_DOWN = "transparentDropDown";
    public static final String TRANSPARENT_TEXT_AREA = "transparentTextArea";

    public static final String BOTTOM_SEPARATOR = "bottomSeparator";

    public static final String DROP_DOWN = "dropDown";
    public static final String RESET_TOOLTIP = "resetTooltip";

    public static final String PRIMARY = "primary";
    /**
     * MainPage marks the first, inner and last button of each toolbar run with these three.
     */
    public static final String FIRST = "first";
    public static final String MIDDLE = "middle";
    public static final String LAST = "last";
    public static final String WARNING = "warning";

    public static final String FXGRAPH_EDGLE = "fxgraph-edge";
    public static final String FXGRAPH_EDGLE_TEXT = "fxgraph-edge-text";
    public static final String FXGRAPH_CELL = "fxgraph-cell";
    public static final String FXGRAPH_SELECTED = "fxgraph-selected";
    public static final String FXGRAPH_CELL_TEXT = "fxgraph-cell-text";

    public static final String DIAGRAM_ENTITY_TITLE = "window-titlebar";

    public static final String REAL_DATA = "realData";
    public static final String PREVIEW_DATA = "previewData";

    public static final String DIAGRAM_BACKGROUND = "diagramBackground";

}
