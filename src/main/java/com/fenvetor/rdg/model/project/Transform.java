/*
 * Base class for value transforms that a Generator applies in turn. Subclasses supply transform,
 * which returns a Maybe, the columns they read and their TransformType. Listeners register through
 * an ObservableDelegate. Subclasses can attach the shared invalidationListener to their own state
 * so that any change there reaches those listeners as an invalidation. The owning generator is set
 * with setParentGenerator. getParentColumn and getSampleValue delegate to it and give null while
 * none is set. An enabled flag starts true, can be cleared with setEnabled, and is set back to
 * true by reset.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.johnson.util.Maybe;
import com.github.valvilor.IdentifiedVisitable;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Collection;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public abstract class Transform<T> implements Observable, Visitable<ProjectVisitor>, Resettable {

    private final ObservableDelegate observableDelegate = new ObservableDelegate(this);
    private Generator parentGenerator;
    /**
     * Subclasses add this to their own properties so that any edit fires invalidate on this
     * transform.
     */
    protected final InvalidationListener invalidationListener = l -> invalidate();
    private boolean enabled = true;
    public final static int MAX_FILTERED_VALUES_BEFORE_DISABLE = 200;


    /**
     * Transforms the given value
     * @param value value before the transformation
     * @param row the row currently being filled
     * @return the result of the transformation
     */
    public abstract Maybe<T> transform(Object value, Row row);

    /**
     * Names of the row columns that transform reads through the Row it receives.
     */
    @SuppressWarnings("BoundedWildcard")
    public abstract Collection<String> getColumnsRead();

    /**
     * No-op by default; subclasses override it to resolve references against the loaded project.
     */
    public void linkReferencesToModel(ProjectModel project) {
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

    public abstract TransformType getType();


    public Generator getParentGenerator() {
        return parentGenerator;
    }

    public void setParentGenerator(Generator parentGenerator) {
        this.parentGenerator = parentGenerator;
    }

    public ColumnModel getParentColumn() {
        return parentGenerator == null ? null : parentGenerator.getParentColumn();
    }

    public Object getSampleValue() {
        // The parent generator computes the sample as it stands just before or up to this
        // transform in its chain.
        return parentGenerator == null ? null : parentGenerator.getSampleValueUpToTransform(this);
    }

    /**
     * Wraps a single transform as its only child, so a visitor meets a distinct node around the
     * transform.
     */
    public static class TransformVisitableNode implements Visitable<ProjectVisitor> {
        private final VisitableList<ProjectVisitor> children = new VisitableList<>();

        public TransformVisitableNode(Transform<?> wrapped) {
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


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void reset() {
        // Only reset restores the flag; a transform disabled with setEnabled(false) stays disabled
        // until then.
        enabled = true;
    }

    /**
     * @return true if this transform acts as a filter that may drop values
     */
    public boolean isFilter() {
        return false;
    }
}
