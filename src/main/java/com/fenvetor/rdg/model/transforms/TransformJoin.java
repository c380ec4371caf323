/*
 * Joins the value produced by the main generator with the output of a second generation method, as
 * strings placed before or after it depending on a Position. The method and position are JavaFX
 * properties, and changing either one invalidates the transform. When the method is replaced, the
 * new one is attached to the parent generator and the invalidation listener moves from the old
 * method to the new one. Reference linking, visitor traversal and read-column lookups pass through
 * to the nested method when one is set.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.PropertyUtil;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.VisitableList;

import java.util.Collection;
import java.util.Collections;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

/**
 * Merge the output of another method with the main generator
 */
public class TransformJoin extends Transform<String> {
    private final ObjectProperty<GenerationMethod<?>> method = new SimpleObjectProperty<>();
    private final ObjectProperty<Position> position = new SimpleObjectProperty<>();

    public TransformJoin(Position position, GenerationMethod<?> method, Generator parent) {
        this.position.set(position);
        // The position is set before its listener is added, so the initial value does not
        // invalidate the transform.
        this.position.addListener(l -> invalidate());


        this.method.addListener(l -> invalidate());
        // Edits inside the nested method invalidate this transform because the invalidation
        // listener is moved from the old method to the new one.
        this.method.addListener((ChangeListener<GenerationMethod<?>>) (observable, oldValue, newValue) -> {
            if (newValue != null) {
                newValue.setParentGenerator(parent);
            }
            PropertyUtil.moveListener(invalidationListener, oldValue, newValue);
            invalidate();
        });
        // The method is set after both listeners exist, so the initial method is also given its
        // parent generator and receives the invalidation listener.
        this.method.set(method);
    }

    @Override
    public void linkReferencesToModel(ProjectModel project) {
        if (method.get() != null) {
            method.get().linkReferencesToModel(project);
        }
    }

    @Override
    public Maybe<String> transform(Object original, Row row) {
        // A null original becomes an empty string, so the joined value alone is returned.
        String originalString = original == null ? "" : original.toString();
        String otherValue = getOtherValueAsString(row);

        // With original "42" and other value "ab", BEFORE yields "ab42" and AFTER yields "42ab". A
        // null position takes the AFTER branch.
        return Maybe.of(position.get() == Position.BEFORE ? otherValue + originalString : originalString + otherValue);
    }

    private String getOtherValueAsString(Row row) {
        if (method.get() == null) {
            return "";
        }
        // The nested method is asked for a value once per call, using the same row. A missing
        // method or a null value adds nothing.
        Object value = method.get().next(row);
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    @Override
    public TransformType getType() {
        return TransformType.JOIN;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String context) {
        return visitor.visit(this, context);
    }

    @Override
    public VisitableList<ProjectVisitor> getVisitableChildren() {
        // The only child is the nested method, wrapped as a visitable node. The list is empty when
        // no method is set.
        VisitableList<ProjectVisitor> res = new VisitableList<>();
        if (method.get() != null) {
            res.add(new GenerationMethod.GenerationMethodVisitableNode(method.get()));
        }
        return res;
    }

    public final ObjectProperty<Position> positionProperty() {
        return this.position;
    }

    public final Position getPosition() {
        return this.positionProperty().get();
    }

    public final void setPosition(final Position position) {
        this.positionProperty().set(position);
    }

    @Override
    public Collection<String> getColumnsRead() {
        // The columns read are only those the nested method reads.
        if (method.get() == null) {
            return Collections.emptyList();
        }
        return method.get().getColumnsRead();
    }

    // Getter / setters
    public final ObjectProperty<GenerationMethod<?>> methodProperty() {
        return this.method;
    }

    public final GenerationMethod<?> getMethod() {
        return this.methodProperty().get();
    }

    public final void setMethod(final GenerationMethod<?> method) {
        this.methodProperty().set(method);
    }

    /**
     * Each constant carries a stable id code and a display label.
     */
    public enum Position implements WithId, WithLabel {
        BEFORE("BEFORE", "first"),
        AFTER("AFTER", "last");
        private final String code;
        private final String label;

        private Position(String code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String getId() {
            return code;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }
}
