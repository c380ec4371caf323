/*
 * Contract for a named group of column generators that can be switched on or off and belongs to a
 * parent table; getName by default reads nameProperty.
 */
package com.fenvetor.rdg.model.project;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.StringProperty;

public interface TableSubset {
    StringProperty nameProperty();

    default String getName() {
        return nameProperty().get();
    }

    BooleanProperty enabledProperty();

    ListProperty<ColumnGenerator> columnSubsetsProperty();

    ColumnGenerator getColumnSubset(String name);

    TableModel getParentTable();

    void setParentTable(TableModel table);

    void removeColumn(ColumnModel column);
}
