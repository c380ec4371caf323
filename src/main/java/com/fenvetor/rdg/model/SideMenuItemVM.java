/*
 * Lists the main pane's side menu entries, each with a label and an icon, in the order used for
 * cycling through them.
 */
package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.util.AwesomeIcon;

/**
 * Application main pane sidemenu items.
 */
public enum SideMenuItemVM implements UiLocatable, WithLabel {
    /**
     * Declaration order drives next and previous, so reordering the constants changes
     * keyboard-style cycling.
     */
    TABLES("Tables", AwesomeIcon.ICON_TABLE),
    FOREIGN_KEYS("Relations", AwesomeIcon.ICON_KEY),
    UNIQUE_CONSTRAINTS("Unique constraints", AwesomeIcon.ICON_UNDERLINE),
    GENERATORS("Generators", AwesomeIcon.ICON_BEAKER),
    VARIABLES("Variables", AwesomeIcon.ICON_USD),
    DIAGRAM("Diagram", AwesomeIcon.ICON_SITEMAP),
    PROBLEMS("Problems", AwesomeIcon.ICON_WARNING_SIGN),
    EXECUTION("Preview/Execution", AwesomeIcon.ICON_CARET_SQUARE_RIGHT),
    EXECUTION_HISTORY("Execution history", AwesomeIcon.ICON_HISTORY),
    SETTINGS("Project configuration", AwesomeIcon.ICON_COGS);

    private final String label;
    private final AwesomeIcon icon;

    SideMenuItemVM(String label, AwesomeIcon icon) {
        this.label = label;
        this.icon = icon;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public AwesomeIcon getIcon() {
        return icon;
    }

    /**
     * Wraps around with floorMod: SETTINGS, at ordinal 9, gives (9 + 1) mod 10 = 0, which is
     * TABLES.
     */
    public SideMenuItemVM next() {
        SideMenuItemVM[] values = values();
        return values[Math.floorMod(ordinal() + 1, values.length)];
    }

    /**
     * floorMod keeps the index non-negative: TABLES gives floorMod(-1, 10) = 9, which is SETTINGS,
     * where plain % would give -1.
     */
    public SideMenuItemVM previous() {
        SideMenuItemVM[] values = values();
        return values[Math.floorMod(ordinal() - 1, values.length)];
    }

}
