/*
 * Models a named variable whose value is a GenerationMethod, kept in JavaFX properties so they can
 * be bound and observed. Changes to the name, description or method are forwarded as invalidations
 * to listeners registered through the ObservableDelegate. The name doubles as the catalog id. For
 * visitor traversal the method, when present, is the single child node, and linking references to
 * a project is likewise handed to that method.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.base.CatalogItem;
import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.IdentifiedVisitable;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Set;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Variable implements CatalogItem, Visitable<ProjectVisitor>, UiLocatable {
	public enum VariableFeature {
		BUILTIN,
		NOT_BUILTIN
	}
	
	public final StringProperty name = new SimpleStringProperty();
	public final StringProperty description = new SimpleStringProperty();
	public final ObjectProperty<GenerationMethod<?>> value = new SimpleObjectProperty<>();
	private boolean builtin;
	/**
	 * Receives the listeners passed to addListener and removeListener; invalidate() forwards to
	 * it.
	 */
	private final ObservableDelegate observableDelegate = new ObservableDelegate(this);
	public final StringProperty nameProperty() {
		return this.name;
	}

	public final String getName() {
		return this.nameProperty().get();
	}

	public final void setName(String name) {
		this.nameProperty().set(name);
	}

	public final StringProperty descriptionProperty() {
		return this.description;
	}

	public final String getDescription() {
		return this.descriptionProperty().get();
	}

	public final void setDescription(String description) {
		this.descriptionProperty().set(description);
	}

	public final ObjectProperty<GenerationMethod<?>> valueProperty() {
		return this.value;
	}

	public final GenerationMethod<?> getValue() {
		return this.valueProperty().get();
	}

	public final void setValue(GenerationMethod<?> value) {
		this.valueProperty().set(value);
	}
	
	
	/**
	 * The initial values are set before the change listeners are attached, so constructing a
	 * variable fires no invalidation; later changes to name, description or value each do.
	 */
	public Variable(String name, String description, GenerationMethod<?> value, boolean builtin) {
		super();
		this.name.set(name);
		this.description.set(description);
		this.value.set(value);
		// The builtin flag is a plain field with no listener, so toggling it through setBuiltin
		// triggers no invalidation.
		this.builtin = builtin;
		this.name.addListener((obs, oldValue, newValue) -> invalidate());
		this.description.addListener((obs, oldValue, newValue) -> invalidate());
		this.value.addListener((obs, oldValue, newValue) -> invalidate());
	}

	@Override
	public String getId() {
		// The id is the current name, so renaming a variable also changes its catalog id;
		// idProperty returns that same name property.
		return name.get();
	}

	@Override
	public StringProperty idProperty() {
		return name;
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
		VisitableList<ProjectVisitor> res = new VisitableList<>();
		// A variable with no method yet has no visitable children, so visitors do not descend
		// below it.
		if(value.get() != null)
			res.add(new GenerationMethod.GenerationMethodVisitableNode(value.get()));
		return res;
	}

	public  boolean isBuiltin() {
		return builtin;
	}

	public void setBuiltin(boolean builtin) {
		this.builtin = builtin;
	}
	
	public boolean hasFeatures(Set<VariableFeature> features) {
		// allMatch is true on an empty stream, so an empty feature set matches every variable,
		// while a set holding both BUILTIN and NOT_BUILTIN matches none.
		return features.stream().allMatch(this::hasFeature);
	}

	public boolean hasFeature(VariableFeature feature) {
		switch(feature) {
		case BUILTIN:
			return this.builtin;
		case NOT_BUILTIN:
			return !this.builtin;
		default:
			throw new AssertionError();
		}
	}

	public void linkReferencesToModel(ProjectModel project) {
		GenerationMethod<?> _value = value.get();
		// A variable without a method has nothing to link and is skipped.
		if(_value != null)
			_value.linkReferencesToModel(project);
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
