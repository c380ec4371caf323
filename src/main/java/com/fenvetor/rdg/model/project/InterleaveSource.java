/*
 * Acts as one weighted alternative a Generator can draw from, holding a weight, an optional
 * GenerationMethod and the generator that owns it. next hands the row to the method, or gives null
 * when there is none. Changes to the weight or the method, and invalidations from the current
 * method, are re-fired to its own listeners, which a Generator hooks into. The thisGeneratorSource
 * flag marks the owner's own path, which Generator handles itself instead of calling next.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.fill.ValueGenerator;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.PropertyUtil;
import com.github.valvilor.IdentifiedVisitable;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Collection;
import java.util.Collections;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class InterleaveSource implements Visitable<ProjectVisitor>, ValueGenerator<Object>, Observable {
	/**
	 * Upper bound the constructor clamps weights to.
	 */
	public static final int MAX_WEIGHT = 100;
	private final ObservableDelegate observableDelegate = new ObservableDelegate(this);
	
	private final IntegerProperty weight = new SimpleIntegerProperty();
	private final Generator parentGenerator;
	private final ObjectProperty<GenerationMethod<?>> method = new SimpleObjectProperty<GenerationMethod<?>>();
	
	private final InvalidationListener invalidationListener = l -> invalidate();

	/**
	 * True for the source a Generator creates to stand for its own method path; Generator creates
	 * that source with no method.
	 */
	private final boolean thisGeneratorSource;
	
	public InterleaveSource(
			final boolean thisGeneratorSource, 
			final Generator parent, 
			int weight,
			final GenerationMethod<?> method) {
		this.thisGeneratorSource = thisGeneratorSource;
		this.parentGenerator = parent;
		this.method.set(method);
		// Out-of-range weights are clamped, so 150 becomes 100 and -5 becomes 0. Values set later
		// through setWeight or the property are stored as given.
		if (weight < 0) {
			weight = 0;
		}
		if (weight > MAX_WEIGHT) {
			weight = MAX_WEIGHT;
		}
		this.weight.set(weight);
		
		this.weight.addListener((InvalidationListener) l -> invalidate());
		// Runs only on later changes, because the constructor's method is set before this listener
		// is added. A new method is parented to the owning generator, not to this source, and the
		// shared listener is passed with old and new method to PropertyUtil.moveListener.
		this.method.addListener((ChangeListener<GenerationMethod<?>>) (o, old, val) -> {
			if (val != null) {
				val.setParentGenerator(parent);
			}
			PropertyUtil.moveListener(invalidationListener, old, val);
			invalidate();
		});
	}

	
	@Override
	public Object next(Row row) {
		if (method.get() == null) {
			return null;
		}
		return method.get().next(row);
	}

	
	public boolean hasCycle(Generator parent) {
		return false;
	}
	@Override
	public void reset() {
		if (method.get() != null) {
			method.get().reset();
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

	
	public final IntegerProperty weightProperty() {
		return this.weight;
	}
	
	public final int getWeight() {
		return this.weightProperty().get();
	}
	
	public final void setWeight(final int weight) {
		this.weightProperty().set(weight);
	}


	@Override
	public Collection<String> getColumnsRead() {
		if (method.get() == null) {
			return Collections.emptyList();
		}
		return method.get().getColumnsRead();
	}

	@Override
	public String toString() {
		return "InterleaveSource [thisGeneratorSource=" + thisGeneratorSource + ", weight=" + weight + "]";
	}
	
	@Override
	public void addListener(InvalidationListener listener) {
		observableDelegate.addListener(listener);
	}
	@Override
	public void removeListener(InvalidationListener listener) {
		observableDelegate.removeListener(listener);
	}
	protected void invalidate() {
		observableDelegate.invalidate();
	}


	public Generator getParentGenerator() {
		return parentGenerator;
	}

	public ColumnModel getParentColumn() {
		return parentGenerator == null ? null : parentGenerator.getParentColumn();
	}

	
	public final ObjectProperty<GenerationMethod<?>> methodProperty() {
		return this.method;
	}
	
	public final GenerationMethod<?> getMethod() {
		return this.methodProperty().get();
	}
	
	public final void setMethod(final GenerationMethod<?> method) {
		this.methodProperty().set(method);
	}


	@Override
	public boolean mayGenerateNulls() {
		// With no method, next yields null, so the answer is true. Otherwise the method's possible
		// nulls count only while the weight is above zero.
		if (method.get() == null) {
			return true;
		}
		if (weight.get() > 0) {
			if (method.get().mayGenerateNulls()) {
				return true;
			}
		}
		return false;
	}


	public void linkReferencesToModel(ProjectModel project) {
		if (method.get() != null) {
			method.get().linkReferencesToModel(project);
		}
		
	}

	public boolean isThisGeneratorSource() {
		return thisGeneratorSource;
	}
	
	@Override
	public Iterable<IdentifiedVisitable<ProjectVisitor>> getVisitableChildren() {
		// The only possible child is the method, when one is set.
		VisitableList<ProjectVisitor> res = new VisitableList<>();
		
		if (method.get() != null) {
			res.add(new GenerationMethod.GenerationMethodVisitableNode(method.get()));
		}
		return res;
	}

}
