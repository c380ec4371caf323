/*
 * Shows each driver in a list by its name alone, with no graphic, and clears empty cells.
 */
package com.fenvetor.rdg.views.cnx;

import com.fenvetor.rdg.model.settings.DriverModel;

import javafx.scene.control.ListCell;

public class DriverListCell extends ListCell<DriverModel> {

    @Override
    protected void updateItem(DriverModel item, boolean empty) {
        super.updateItem(item, empty);

        setGraphic(null);
        setText(empty ? null : item.getName());
    }
}
