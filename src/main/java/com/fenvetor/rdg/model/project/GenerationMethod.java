/*
 * Base type for the value-producing methods attached to a Generator. It supplies neutral defaults
 * (no distinct-value count, no distinct values, no problems, no columns read, no nulls) that
 * subclasses override as needed. It also provides JavaFX invalidation through a shared delegate,
 * which subclasses fire via invalidate(). The parent generator and the variable catalog are set
 * from outside, and linkReferencesToModel takes the catalog from the ProjectModel.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.services.fill.ValueGenerator;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.IdentifiedVisitable;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class GenerationMethod<T> implements Visitable<ProjectVisitor>, Observable, ValueGenerator<T> {

	private static final Logger log = LogManager.getLogger(GenerationMethod.class);

	protected final ObservableDelegate observableDelegate = new ObservableDelegate(this);

	protected Generator parentGenerator;
	protected VarCatalog varCatalog;

	public abstract MethodType getType();

	/**
	 * Returns null when the method has no type, otherwise the root of the type's ancestry.
	 */
	public MethodType getRootType() {
		return getType() == null ? null : getType().getRootAncestor();
	}

	public abstract Class<? extends T> getGeneratedType();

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

	/*
	 * All methods that provide values that are intended to be used as FK targets
	 * should return a non-null value
	 */
	public Integer getDistinctValueCount() {
		// Null means the count is unknown; ColumnModel.hasFeature treats a column as generating a
		// finite list only when this is non-null and above one.
		return null;
	}

	public List<? extends T> getDistinctValues() {
		return Collections.emptyList();
	}

	@Override
	public void reset() {
	}

	public Collection<Problem> detectProblems() {
		return Collections.emptyList();
	}

	public String toHintString() {
		return "";
	}

	@Override
	public Collection<String> getColumnsRead() {
		return Collections.emptyList();
	}

	public void linkReferencesToModel(ProjectModel project) {
		varCatalog = project.getVarCatalog();
	}

	public Generator getParentGenerator() {
		return parentGenerator;
	}

	public void setParentGenerator(Generator parentGenerator) {
		this.parentGenerator = parentGenerator;
	}

	/**
	 * Null when no parent generator is set; otherwise the column that owns the parent generator.
	 */
	public ColumnModel getParentColumn() {
		return parentGenerator == null ? null : parentGenerator.getParentColumn();
	}

	@Override
	public boolean mayGenerateNulls() {
		// Override this to enable nulls for an output column.
		// Whatever you return, mind that you may generate nulls for columns that refer
		// to this column as their base.
		return false;
	}

	/**
	 * Default for methods with no AnyVal form: logs an error and throws IllegalArgumentException
	 * naming the type id.
	 */
	public AnyVal toAnyVal(boolean expandReferences) {
		String msg = "toAnyVal is not implemented for method type: " + getType().getId();
		log.error(msg);
		throw new IllegalArgumentException(msg);
	}

	/**
	 * Final, so subclasses shape the result through toAnyVal; the AnyVal is passed through
	 * MyUtil.map with getAsPrimitive.
	 */
	public final PrimitiveVal toPrimitiveVal(boolean expandReferences) {
		return MyUtil.map(toAnyVal(expandReferences), AnyVal::getAsPrimitive);
	}

	/**
	 * Wraps one method so that a visitor sees that method as the node's only child.
	 */
	public static class GenerationMethodVisitableNode implements Visitable<ProjectVisitor> {
		private final VisitableList<ProjectVisitor> children = new VisitableList<>();

		public GenerationMethodVisitableNode(GenerationMethod<?> wrapped) {
			children.add(wrapped);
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
			return children;
		}
	}

	public VarCatalog getVarCatalog() {
		return varCatalog;
	}

	public void setVarCatalog(VarCatalog varCatalog) {
		this.varCatalog = varCatalog;
	}
}
