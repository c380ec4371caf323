/*
 * Describes a foreign key between a primary table and a foreign table, with column lists paired by
 * position and a min..max cardinality in which -1 means unbounded. Keys read from the database are
 * built by fromDescriptor and flagged physical, and that flag is fixed at construction. Each
 * editable attribute is a JavaFX property, and a change to any of them fires the key's own
 * invalidation through the observable delegate. Two derived string properties, the
 * name-or-display-name and the comma-joined foreign columns, are kept current by listeners
 * installed in the constructor.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.CatalogItem;
import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;

import org.apache.commons.lang3.StringUtils;

import schemacrawler.schema.ForeignKeyColumnReference;
import schemacrawler.utility.Identifiers;

public class ForeignKey implements Visitable<ProjectVisitor>, UiLocatable, CatalogItem {

	/**
	 * Set only in the constructor and exposed read-only; fromDescriptor passes true.
	 */
	private final ReadOnlyProperty<Boolean> physical;
	private final StringProperty name = new SimpleStringProperty();
	private final StringProperty displayName = new SimpleStringProperty();

	private final StringProperty primaryTable = new SimpleStringProperty();
	/**
	 * primaryColumns and foreignColumns are parallel: entry i of one pairs with entry i of the
	 * other, which the getAssociated methods rely on.
	 */
	private final ListProperty<String> primaryColumns;

	private final StringProperty foreignTable = new SimpleStringProperty();
	private final ListProperty<String> foreignColumns;

	/**
	 * Cardinality bounds; maxCardinality holds CARDINALITY_UNBOUNDED when there is no upper limit.
	 */
	private final IntegerProperty minCardinality = new SimpleIntegerProperty();
	private final IntegerProperty maxCardinality = new SimpleIntegerProperty();

	/**
	 * Derived values written only by the listeners below and exposed read-only.
	 */
	private final StringProperty nameOrDisplayName = new SimpleStringProperty();
	private final StringProperty foreignColumnsAsString = new SimpleStringProperty();

	private final ObservableDelegate observableDelegate = new ObservableDelegate(this);

	public ForeignKey(boolean physical, String name, String displayName, String primaryTable,
			Collection<String> primaryColumns, String foreignTable, Collection<String> foreignColumns,
			int minCardinality, int maxCardinality) {
		this.physical = new SimpleBooleanProperty(physical);
		this.name.setValue(name);
		this.displayName.setValue(displayName);
		this.primaryTable.setValue(primaryTable);
		// The given collections are copied into new observable lists, so later changes to the
		// caller's collections do not reach this key.
		this.primaryColumns = new SimpleListProperty<>(FXCollections.observableArrayList(primaryColumns));
		this.foreignTable.setValue(foreignTable);
		this.foreignColumns = new SimpleListProperty<>(FXCollections.observableArrayList(foreignColumns));
		this.minCardinality.set(minCardinality);
		this.maxCardinality.set(maxCardinality);

		// The listener field is declared below the constructor, but as a field initializer it is
		// already assigned when this body runs.
		this.name.addListener(nameOrDisplayNameChangeListener);
		this.displayName.addListener(nameOrDisplayNameChangeListener);
		// Called directly once so the derived value is set before any name or display name change
		// happens.
		nameOrDisplayNameChangeListener.invalidated(this.name);

		// Example: foreign columns [order_id, order_ver] give "order_id, order_ver"; an empty list
		// gives an empty string.
		InvalidationListener foreignColumnChangeListener = l -> {
			String columns_str = this.foreignColumns.get().stream().collect(Collectors.joining(", "));
			foreignColumnsAsString.set(columns_str);
		};
		// Primed once here because the listener only fires on later changes to the list.
		foreignColumnChangeListener.invalidated(this.foreignColumns);

		this.foreignColumns.addListener(foreignColumnChangeListener);
		// Every attribute change fires the key's own invalidation, so listeners on the key see
		// each edit.
		this.name.addListener((obs, oldValue, newValue) -> invalidate());
		this.displayName.addListener((obs, oldValue, newValue) -> invalidate());
		this.primaryTable.addListener((obs, oldValue, newValue) -> invalidate());
		this.primaryColumns.addListener((obs, oldValue, newValue) -> invalidate());
		this.foreignTable.addListener((obs, oldValue, newValue) -> invalidate());
		this.foreignColumns.addListener((obs, oldValue, newValue) -> invalidate());
		this.minCardinality.addListener((obs, oldValue, newValue) -> invalidate());
		this.maxCardinality.addListener((obs, oldValue, newValue) -> invalidate());
	}

	/**
	 * Uses the display name unless it is null or empty, and the name otherwise; for example, name
	 * FK_1 with display name "" gives FK_1.
	 */
	private final InvalidationListener nameOrDisplayNameChangeListener = l -> nameOrDisplayName
			.set(StringUtils.isEmpty(displayName.get()) ? name.get() : displayName.get());

	/**
	 * Marker stored in maxCardinality for no upper bound and shown as "*".
	 */
	public static final int CARDINALITY_UNBOUNDED = -1;

	public static ForeignKey fromDescriptor(schemacrawler.schema.ForeignKey fk, Identifiers identifierUtil) {
		Collection<String> foreignColumns = new ArrayList<>();
		Collection<String> primaryColumns = new ArrayList<>();
		String primaryTable = null;
		String foreignTable = null;
		// Sorted by key sequence so that the columns of a composite key land at matching positions
		// in both lists, in declared order.
		List<ForeignKeyColumnReference> refs = new ArrayList<>(fk.getColumnReferences());
		Collections.sort(refs, Comparator.comparing(
				schemacrawler.schema.ForeignKeyColumnReference::getKeySequence));
		// Table names are overwritten on each reference, so the last reference decides them; with
		// no references both tables stay null and both lists stay empty.
		for (schemacrawler.schema.ForeignKeyColumnReference r : refs) {
			primaryTable = identifierUtil.unquotedName(r.getPrimaryKeyColumn().getParent().getName());
			foreignTable = identifierUtil.unquotedName(r.getForeignKeyColumn().getParent().getName());

			primaryColumns.add(identifierUtil.unquotedName(r.getPrimaryKeyColumn().getName()));
			foreignColumns.add(identifierUtil.unquotedName(r.getForeignKeyColumn().getName()));
		}

		// Keys read from the database are physical, have no display name and get cardinality
		// 0..unbounded.
		return new ForeignKey(true, identifierUtil.unquotedName(fk.getName()), null, primaryTable, primaryColumns,
				foreignTable, foreignColumns, 0, CARDINALITY_UNBOUNDED);
	}

	/**
	 * Looks up by position: with primary [id, ver] and foreign [order_id, order_ver], ver maps to
	 * order_ver. Returns null for an unknown column; with duplicates the first match wins.
	 */
	public String getAssociatedForeignColumn(String primaryColumn) {
		int index = primaryColumns.get().indexOf(primaryColumn);
		if (index < 0)
			return null;

		return foreignColumns.get(index);
	}

	/**
	 * Inverse of getAssociatedForeignColumn: the same positional lookup, from a foreign column to
	 * its primary column.
	 */
	public String getAssociatedPrimaryColumn(String foreignColumn) {
		int index = foreignColumns.get().indexOf(foreignColumn);
		if (index < 0)
			return null;

		return primaryColumns.get(index);
	}

	/**
	 * Compares table names only; foreignTable must be non-null.
	 */
	public boolean isSelfReferencing() {
		return foreignTable.getValue().equals(primaryTable.getValue());
	}

	public final Property<java.lang.String> nameProperty() {
		return this.name;
	}

	public final java.lang.String getName() {
		return this.nameProperty().getValue();
	}

	public final void setName(final java.lang.String name) {
		this.nameProperty().setValue(name);
	}

	public final Property<java.lang.String> displayNameProperty() {
		return this.displayName;
	}

	public final java.lang.String getDisplayName() {
		return this.displayNameProperty().getValue();
	}

	public final void setDisplayName(final java.lang.String displayName) {
		this.displayNameProperty().setValue(displayName);
	}

	public final Property<java.lang.String> primaryTableProperty() {
		return this.primaryTable;
	}

	public final java.lang.String getPrimaryTable() {
		return this.primaryTableProperty().getValue();
	}

	public final void setPrimaryTable(final java.lang.String primaryTable) {
		this.primaryTableProperty().setValue(primaryTable);
	}

	public final ListProperty<String> primaryColumnsProperty() {
		return this.primaryColumns;
	}

	public final javafx.collections.ObservableList<java.lang.String> getPrimaryColumns() {
		return this.primaryColumnsProperty().get();
	}

	public final void setPrimaryColumns(final javafx.collections.ObservableList<java.lang.String> primaryColumns) {
		this.primaryColumnsProperty().set(primaryColumns);
	}

	public final Property<java.lang.String> foreignTableProperty() {
		return this.foreignTable;
	}

	public final java.lang.String getForeignTable() {
		return this.foreignTableProperty().getValue();
	}

	public final void setForeignTable(final java.lang.String foreignTable) {
		this.foreignTableProperty().setValue(foreignTable);
	}

	public final ListProperty<String> foreignColumnsProperty() {
		return this.foreignColumns;
	}

	public final javafx.collections.ObservableList<java.lang.String> getForeignColumns() {
		return this.foreignColumnsProperty().get();
	}

	public final void setForeignColumns(final javafx.collections.ObservableList<java.lang.String> foreignColumns) {
		this.foreignColumnsProperty().set(foreignColumns);
	}

	public final ReadOnlyProperty<java.lang.Boolean> physicalProperty() {
		return this.physical;
	}

	public final java.lang.Boolean getPhysical() {
		return this.physicalProperty().getValue();
	}

	@Override
	public void event(VisitEvent event, ProjectVisitor visitor) {
		visitor.event(event, this);
	}

	@Override
	public VisitResult visit(ProjectVisitor visitor, String identifier) {
		return visitor.visit(this, identifier);
	}

	public final IntegerProperty minCardinalityProperty() {
		return this.minCardinality;
	}

	public final int getMinCardinality() {
		return this.minCardinalityProperty().get();
	}

	public final void setMinCardinality(final int minCardinality) {
		this.minCardinalityProperty().set(minCardinality);
	}

	public final IntegerProperty maxCardinalityProperty() {
		return this.maxCardinality;
	}

	public final int getMaxCardinality() {
		return this.maxCardinalityProperty().get();
	}

	/**
	 * Equal bounds print once, so 1 and 1 give "1"; otherwise the result is min..max with -1 shown
	 * as *, so 0 and -1 give "0..*".
	 */
	public String getCardinalityAsString() {
		return getMinCardinality() == getMaxCardinality() ? String.valueOf(getMinCardinality())
				: getMinCardinality() + ".." + getMaxCardinalityAsString();
	}

	/**
	 * Each call builds a new property and registers two more listeners on the bounds, which keep
	 * that property in step with later changes.
	 */
	public ReadOnlyProperty<String> cardinalityAsStringProperty() {
		SimpleStringProperty res = new SimpleStringProperty();
		res.setValue(getCardinalityAsString());
		InvalidationListener cardinalityChangedListener = l -> res.setValue(getCardinalityAsString());
		minCardinality.addListener(cardinalityChangedListener);
		maxCardinality.addListener(cardinalityChangedListener);

		return res;
	}

	public final java.lang.String getMaxCardinalityAsString() {
		int res = maxCardinalityProperty().get();
		return res == CARDINALITY_UNBOUNDED ? "*" : String.valueOf(res);
	}

	public final void setMaxCardinality(final int maxCardinality) {
		this.maxCardinalityProperty().set(maxCardinality);
	}

	/**
	 * The id and idProperty both use the name, so renaming the key changes its id.
	 */
	@Override
	public String getId() {
		return name.get();
	}

	@Override
	public StringProperty idProperty() {
		return name;
	}

	@Override
	public String toString() {
		return "Foreign key " + name.get();
	}

	public final ReadOnlyProperty<java.lang.String> nameOrDisplayNameProperty() {
		return this.nameOrDisplayName;
	}

	public final java.lang.String getNameOrDisplayName() {
		return this.nameOrDisplayNameProperty().getValue();
	}

	public final ReadOnlyProperty<java.lang.String> foreignColumnsAsStringProperty() {
		return this.foreignColumnsAsString;
	}

	public final java.lang.String getForeignColumnsAsString() {
		return this.foreignColumnsAsStringProperty().getValue();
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
