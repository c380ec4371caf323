/*
 * Applies a dot-separated selector to the incoming value during row filling. When the value is an
 * AnyVal tree, the selector walks it through AnyVal.select(String), and the selected node is
 * unwrapped into the result. Null is wrapped and passed through, and any other object comes back
 * unchanged. The selector is held in a JavaFX property whose listener calls invalidate, and
 * visitor calls are forwarded with this transform as the concrete type.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.Collection;
import java.util.Collections;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TransformSelectField extends Transform<Object> {

    /**
     * An empty or null selector makes AnyVal's default select(String) return the value itself, so
     * the transform then only unwraps.
     */
    private final StringProperty selector = new SimpleStringProperty();

    public TransformSelectField(String selector) {
        this.selector.set(selector);
        // The listener is added after the initial set, so construction does not call invalidate;
        // only later edits do.
        this.selector.addListener((InvalidationListener) l -> invalidate());
    }

    @Override
    public Maybe<Object> transform(Object value, Row row) {
        if (value == null) {
            return Maybe.of(null);
        }
        if (!(value instanceof AnyVal)) {
            return Maybe.of(value);  // transformation not possible, let's return raw value
        }
        AnyVal val = (AnyVal) value;
        // A path that matches nothing yields null, for example 'a.b' on an object without field a,
        // and null becomes the wrapped result below.
        val = val.select(selector.get());
        return val == null ? Maybe.of(null) : Maybe.of(val.unwrap());
    }

    @Override
    public TransformType getType() {
        return TransformType.SELECT_FIELD;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String customData) {
        return visitor.visit(this, customData);
    }

    @Override
    public Collection<String> getColumnsRead() {
        return Collections.emptyList();
    }

    public final StringProperty selectorProperty() {
        return this.selector;
    }

    public final String getSelector() {
        return this.selectorProperty().get();
    }

    public final void setSelector(String selector) {
        this.selectorProperty().set(selector);
    }

}
