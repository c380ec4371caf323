/*
 * Models one table column as a name, a stale flag, a column descriptor, an optional generator and
 * a parent table. A change listener on the generator property calls invalidate() whenever the
 * generator is swapped, so listeners registered through addListener hear of each change.
 * hasFeature answers feature queries from the generator and descriptor. Project visitors reach the
 * generator as this column's only visitable child. linkReferencesToModel must run against the
 * project to resolve references, and it replaces the generator when the column is the foreign side
 * of a key.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.PropertyUtil;
import com.github.valvilor.IdentifiedVisitable;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Optional;
import java.util.Set;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;

public class ColumnModel implements Visitable<ProjectVisitor>, UiLocatable, WithId, Observable {

	/**
	 * Features come in complementary pairs, and hasFeature answers each NOT_ constant as the
	 * negation of its partner.
	 */
	public enum ColumnFeature {
		GENERATES_FINITE_LIST, NOT_GENERATES_FINITE_LIST, PK, NOT_PK, GENERATES_DB_DEFAULT,
		NOT_GENERATES_DB_DEFAULT,
	}

	private final StringProperty name = new SimpleStringProperty();
	private final ObjectProperty<Generator> generator = new SimpleObjectProperty<>();
	private final BooleanProperty stale = new SimpleBooleanProperty(false);

	private ColumnDescriptor descriptor;
	private TableModel parentTable;

	private final ObservableDelegate observableDelegate = new ObservableDelegate(this);

	/**
	 * A single listener instance is kept so that the same object is handed to
	 * PropertyUtil.moveListener for the old and the new generator.
	 */
	private final InvalidationListener invalidationListener = l -> invalidate();

	public ColumnModel(String name, ColumnDescriptor descriptor, TableModel parent, Generator generator, boolean stale) {
		this.name.set(name);
		this.descriptor = descriptor;
		this.parentTable = parent;
		this.generator.set(generator);
		this.stale.set(stale);
		// The change listener is added after the initial set, so the constructor's own set does
		// not fire it, and the initial generator is passed to moveListener by hand with null as
		// the old value.
		this.generator.addListener((ChangeListener<Generator>) (observable, old, val) -> {
			PropertyUtil.moveListener(invalidationListener, old, val);
			invalidate();
		});
		PropertyUtil.moveListener(invalidationListener, null, generator);
	}

	public ColumnModel(ColumnDescriptor descriptor) {
		// Takes the name from the descriptor and starts with no parent table, no generator and
		// stale set to false.
		this(descriptor.getName(), descriptor, null, null, false);
	}

	private void invalidate() {
		observableDelegate.invalidate();
	}

	public ColumnDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Returns null when there is no generator, otherwise whatever the generator reports as
	 * effective.
	 */
	public Generator getEffectiveGenerator() {
		if (generator.get() == null)
			return null;
		else
			return generator.get().getEffectiveGenerator();
	}

	/**
	 * Every requested feature must hold, so an empty set returns true.
	 */
	public boolean hasFeatures(Set<ColumnFeature> features) {
		for (ColumnFeature f : features)
			if (!hasFeature(f))
				return false;

		return true;
	}

	public boolean hasFeature(ColumnFeature feature) {
		Generator gen = generator.get();
		Generator effectiveGenerator = gen == null ? null : gen.getEffectiveGenerator();

		switch (feature) {
		case GENERATES_FINITE_LIST:
			// Needs a method whose distinct value count is above 1 and a generator that reads no
			// other columns, so a count of null or 1 gives false.
			return (gen != null && gen.getMethod() != null && gen.getMethod().getDistinctValueCount() != null
					&& gen.getMethod().getDistinctValueCount() > 1 && gen.getColumnsRead().isEmpty());
		case NOT_GENERATES_FINITE_LIST:
			return !hasFeature(ColumnFeature.GENERATES_FINITE_LIST);

		case PK:
			return descriptor.isPrimaryKey();
		case NOT_PK:
			return !hasFeature(ColumnFeature.PK);

		case GENERATES_DB_DEFAULT: {
			// Uses the effective generator, and a missing generator or method yields a null type,
			// which counts as a database default.
			MethodType methodType = Optional.ofNullable(effectiveGenerator).map(Generator::getMethod)
					.map(GenerationMethod::getType).orElse(null);
			return methodType == null || methodType.equals(MethodType.DB_DEFAULT);
		}
		case NOT_GENERATES_DB_DEFAULT:
			return !hasFeature(ColumnFeature.GENERATES_DB_DEFAULT);

		default:
			// No constant reaches this branch.
			throw new AssertionError();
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

	@Override
	public Iterable<IdentifiedVisitable<ProjectVisitor>> getVisitableChildren() {
		// The list stays empty when no generator is set.
		VisitableList<ProjectVisitor> res = new VisitableList<>();
		if (generator.get() != null)
			res.add(generator.get());
		return res;
	}

	public final ObjectProperty<Generator> generatorProperty() {
		return generator;
	}

	public final Generator getGenerator() {
		return generatorProperty().get();
	}

	public final void setGenerator(Generator generator) {
		generatorProperty().set(generator);
	}

	public TableModel getParentTable() {
		return parentTable;
	}

	public void setParentTable(TableModel parent) {
		this.parentTable = parent;
	}

	public void setDescriptor(ColumnDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public final BooleanProperty staleProperty() {
		return stale;
	}

	public final boolean isStale() {
		return staleProperty().get();
	}

	public final void setStale(boolean stale) {
		staleProperty().set(stale);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// A table named "orders" and a column named "id" give "orders.id", and without a table
		// name only "id" is printed.
		if (parentTable != null && parentTable.getName() != null)
			sb.append(parentTable.getName() + ".");
		sb.append(getName());
		return sb.toString();
	}

	@Override
	public String getId() {
		// The id is the name, so renaming the column changes its id.
		return getName();
	}

	@Override
	public void addListener(InvalidationListener listener) {
		observableDelegate.addListener(listener);
	}

	@Override
	public void removeListener(InvalidationListener listener) {
		observableDelegate.removeListener(listener);
	}

	public final StringProperty nameProperty() {
		return this.name;
	}

	public final java.lang.String getName() {
		return this.nameProperty().get();
	}

	public final void setName(final java.lang.String name) {
		this.nameProperty().set(name);
	}

	public void linkReferencesToModel(ProjectModel project) {
		Generator gen = generator.get();
		// For the foreign side of a key, any existing generator is replaced by a pseudo generator
		// using MethodFkTarget, and setting it fires the change listener and invalidates this
		// column.
		if (project.getForeignKeyFromForeignColumn(this).isPresent()) {
			gen = new Generator("MethodFkTargetPseudoGenerator", true, project.getRandom());
			gen.setParentColumn(this);
			gen.setMethod(new EmbeddedMethods.MethodFkTarget());
			generator.set(gen);
		}

		// Links either the new pseudo generator or the existing one, and does nothing when the
		// column has neither.
		if(gen != null)
			gen.linkReferencesToModel(project);
	}

}
