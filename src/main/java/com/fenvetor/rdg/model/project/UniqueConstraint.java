/*
 * Models a table's unique key: its name, owning table name, ordered column names and kind, each
 * held in a JavaFX property. The constructor copies the inputs and then listens to every property,
 * so any later edit reaches listeners added through addListener as one invalidation.
 * fromDescriptor builds an instance from a SchemaCrawler TableConstraint, unquoting identifiers
 * and ordering columns. The constraint is also a visitor node, and columnsAsStringProperty
 * provides a text form that follows the column list.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.CatalogItem;
import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import schemacrawler.schema.BaseColumn;
import schemacrawler.schema.NamedObject;
import schemacrawler.schema.TableConstraint;
import schemacrawler.schema.TableConstraintColumn;
import schemacrawler.schema.TableConstraintType;
import schemacrawler.utility.Identifiers;

public class UniqueConstraint implements Visitable<ProjectVisitor>, UiLocatable, WithId, CatalogItem {
    private final StringProperty name = new SimpleStringProperty();
    private final StringProperty table = new SimpleStringProperty();
    private final ListProperty<String> columns = new SimpleListProperty<>(FXCollections.observableArrayList());
    private final ObjectProperty<UkType> type = new SimpleObjectProperty<>();
    private final ObservableDelegate observableDelegate = new ObservableDelegate(this);

    public UniqueConstraint(String name,
                            UkType type,
                            String table,
                            Collection<String> columns) {
        this.name.set(name);
        this.type.set(type);
        this.table.set(table);
        // Values are set before the listeners below are attached, so construction fires no
        // invalidation.
        this.columns.addAll(columns);
        this.name.addListener((obs, oldValue, newValue) -> invalidate());
        this.type.addListener((obs, oldValue, newValue) -> invalidate());
        this.table.addListener((obs, oldValue, newValue) -> invalidate());
        // A ListProperty's change listener fires both when setColumns replaces the list and when
        // the current list's contents change.
        this.columns.addListener((obs, oldValue, newValue) -> invalidate());
    }

    public static UniqueConstraint fromDescriptor(TableConstraint descriptor, Identifiers identifierUtil) {
        // Only primary_key maps to PK; every other constraint type becomes UNIQUE_CONSTRAINT, so
        // LOGICAL is never produced here.
        UkType type = descriptor.getType() == TableConstraintType.primary_key ? UkType.PK : UkType.UNIQUE_CONSTRAINT;
        // The columns are copied before sorting so the descriptor's own collection is not
        // reordered.
        List<TableConstraintColumn> columns = new ArrayList<>(descriptor.getColumns());
        // Ordered by ordinal position: columns at positions 2 and 1 come out as position 1, then
        // 2.
        columns.sort(Comparator.comparing(BaseColumn::getOrdinalPosition));
        List<String> columnNames = columns.stream().map(NamedObject::getName).map(identifierUtil::unquotedName).collect(Collectors.toList());
        // The table name is taken from the constraint's parent, and all names are passed through
        // unquotedName.
        return new UniqueConstraint(identifierUtil.unquotedName(descriptor.getName()),
          type,
          identifierUtil.unquotedName(descriptor.getParent().getName()),
          columnNames);
    }

    /**
     * physical is true for PK and UNIQUE_CONSTRAINT and false for LOGICAL, labelled User-defined.
     */
    public enum UkType implements WithId, WithLabel {
        PK(true, "PK", "Primary key"),
        UNIQUE_CONSTRAINT(true, "UNIQUE_CONSTRAINT", "Unique constraint"),
        LOGICAL(false, "LOGICAL", "User-defined");
        private final String id;
        private final String label;
        private final boolean physical;

        UkType(boolean physical,
               String id,
               String label) {
            this.physical = physical;
            this.id = id;
            this.label = label;
        }

        /**
         * The match ignores case, so "pk" gives PK; an unknown id or null gives null.
         */
        public static UkType fromId(String id) {
            for (UkType t : values()) {
                if (t.id.equalsIgnoreCase(id)) {
                    return t;
                }
            }
            return null;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getLabel() {
            return label;
        }

        public boolean isPhysical() {
            return physical;
        }
    }


    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    public final StringProperty nameProperty() {
        return this.name;
    }

    public final String getName() {
        return this.nameProperty().get();
    }

    public final void setName(final String name) {
        this.nameProperty().set(name);
    }

    public final StringProperty tableProperty() {
        return this.table;
    }

    public final String getTable() {
        return this.tableProperty().get();
    }

    public final void setTable(final String table) {
        this.tableProperty().set(table);
    }

    public final ObjectProperty<UkType> typeProperty() {
        return this.type;
    }

    public final UkType getType() {
        return this.typeProperty().get();
    }

    public final void setType(final UkType type) {
        this.typeProperty().set(type);
    }

    public final ListProperty<String> columnsProperty() {
        return this.columns;
    }

    public final ObservableList<String> getColumns() {
        return this.columnsProperty().get();
    }

    /**
     * Replaces the whole list; the change listener attached in the constructor still fires.
     */
    public final void setColumns(final ObservableList<String> columns) {
        this.columnsProperty().set(columns);
    }

    @Override
    public String getId() {
        // The id is the constraint name, and idProperty exposes the same property.
        return getName();
    }

    @Override
    public StringProperty idProperty() {
        return name;
    }

    public String getColumnsAsString() {
        // Columns A and B give "(A, B)"; an empty list gives "()".
        return '(' + columns.stream().collect(Collectors.joining(", ")) + ')';
    }

    /**
     * Each call returns a new property, kept current by its own invalidation listener on columns.
     */
    public ReadOnlyProperty<String> columnsAsStringProperty() {
        SimpleStringProperty res = new SimpleStringProperty();
        res.setValue(getColumnsAsString());
        InvalidationListener invalidationListener = l -> res.setValue(getColumnsAsString());
        columns.addListener(invalidationListener);
        return res;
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
