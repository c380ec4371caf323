/*
 * Renders TimeZone entries in a list as "ID (short name)" and flags the JVM's default zone.
 */
package com.fenvetor.rdg.views.tables.methods;

import java.time.ZoneId;
import java.util.TimeZone;

import javafx.scene.control.ListCell;

public class TimeZoneListCell extends ListCell<TimeZone> {

    /**
     * Read once when the class loads, so a later change to the JVM default zone is not reflected.
     */
    private static final String defaultZoneId = ZoneId.systemDefault().getId();

    @Override
    protected void updateItem(TimeZone item, boolean empty) {
        super.updateItem(item, empty);

        if (!empty && item != null) {
            setText(getLabel(item));
        } else {
            setText(null);
        }
    }

    /**
     * Example: a zone with ID "UTC" gives "UTC (UTC)", plus " - System default" when it is the
     * default zone.
     */
    public static String getLabel(TimeZone item) {
        if (item == null) {
            return null;
        }

        var sb = new StringBuilder(item.getID());
        // The short name is the standard-time one, since daylight is false, and it depends on the
        // default locale.
        sb.append(" (").append(item.getDisplayName(false, java.util.TimeZone.SHORT)).append(")");
        if (item.getID().equals(defaultZoneId)) {
            sb.append(" - System default");
        }
        return sb.toString();
    }
}
