/*
 * A named table subset that can be switched on or off, holding an observable list of column
 * generators and a map of the same generators keyed by name. The constructor asks MyUtil to bind
 * that map to the list with each generator's getName as key. removeColumn and getColumnSubset look
 * generators up through a read-only view of the map, and removeColumn removes them from the list.
 * The name property also serves as the catalog id.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.CatalogItem;
import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.util.MyUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class SimpleTableSubset implements CatalogItem, TableSubset {
    private final StringProperty name = new SimpleStringProperty();
    private final BooleanProperty enabled = new SimpleBooleanProperty();
    private TableModel parentTable;

    private final ListProperty<ColumnGenerator> columns = new SimpleListProperty<>();

    private final Map<String, ColumnGenerator> columnMap = new HashMap<>();
    /**
     * Read-only view over columnMap, returned by getColumnMap and used for lookups, so callers see
     * the bound entries but cannot edit them except through the list.
     */
    private final Map<String, ColumnGenerator> columnMap_frozen = Collections.unmodifiableMap(columnMap);
    private final ObservableDelegate observableDelegate = new ObservableDelegate(this);

    public SimpleTableSubset(String name) {
        this.name.set(name);
        MyUtil.bindMapToListProperty(columns, columnMap, ColumnGenerator::getName);
    }

    @Override
    public void setParentTable(TableModel parentTable) {
        this.parentTable = parentTable;
    }

    @Override
    public String getId() {
        // Id and name are one property, so renaming the subset also changes its catalog id.
        return name.get();
    }

    @Override
    public StringProperty idProperty() {
        return name;
    }

    @Override
    public final StringProperty nameProperty() {
        return name;
    }

    @Override
    public final String getName() {
        return nameProperty().get();
    }

    @Override
    public BooleanProperty enabledProperty() {
        return enabled;
    }

    @Override
    public TableModel getParentTable() {
        return parentTable;
    }

    @Override
    public ListProperty<ColumnGenerator> columnSubsetsProperty() {
        return columns;
    }

    public Map<String, ColumnGenerator> getColumnMap() {
        return columnMap_frozen;
    }

    @Override
    public void removeColumn(ColumnModel column) {
        // The match is by name alone: a column with no generator of the same name in this subset
        // is ignored.
        ColumnGenerator columnSubset = columnMap_frozen.get(column.getName());
        if (columnSubset == null) {
            return;
        }
        columns.remove(columnSubset);
    }

    @Override
    public ColumnGenerator getColumnSubset(String name) {
        // Gives null when no generator is registered under that name.
        return columnMap_frozen.get(name);
    }

    @Override
    public void addListener(InvalidationListener listener) {
        observableDelegate.addListener(listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        observableDelegate.removeListener(listener);
    }

    private void invalidate() {
        observableDelegate.invalidate();
    }
}
