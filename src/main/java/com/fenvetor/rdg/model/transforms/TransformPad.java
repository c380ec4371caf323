/*
 * A string transform that pads each value to a minimum length on the left or right. It uses Apache
 * Commons StringUtils. Length, pad string and direction are observable properties, and changing
 * any of them invalidates the transform.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.Collection;
import java.util.Collections;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * Pad a string so it has at least a certain minimum length.
 */
public class TransformPad extends Transform<String> {

    /**
     * The target minimum length. Values already this long or longer come back unchanged.
     */
    private final IntegerProperty length = new SimpleIntegerProperty();
    /**
     * The text repeated to fill the gap. StringUtils treats a null or empty pad string as a single
     * space.
     */
    private final StringProperty paddingString = new SimpleStringProperty();
    /**
     * The side to pad. It must be non-null when transforming, or the switch throws
     * NullPointerException.
     */
    private final ObjectProperty<PaddingDirection> direction = new SimpleObjectProperty<>();

    public TransformPad(int length, String paddingString, PaddingDirection direction) {
        this.length.set(length);
        this.paddingString.set(paddingString);
        this.direction.set(direction);

        // The listeners are attached after the initial sets, so construction does not invalidate
        // the transform.
        this.length.addListener(l -> invalidate());
        this.paddingString.addListener(l -> invalidate());
        this.direction.addListener(l -> invalidate());
    }

    @Override
    public Maybe<String> transform(Object value, Row row) {
        String ret;

        // A null value is padded as "", so the result is made entirely of padding.
        String valueString = value == null ? "" : value.toString();

        switch (direction.get()) {
            case LEFT:
                // Example: "7" with length 3 and pad "0" gives "007". A multi-char pad is cut to
                // fit, so "7" with length 4 and pad "ab" gives "aba7".
                ret = StringUtils.leftPad(valueString, length.get(), paddingString.get());
                break;
            case RIGHT:
                // Example: "7" with length 3 and pad "0" gives "700". "12345" with length 3 stays
                // "12345".
                ret = StringUtils.rightPad(valueString, length.get(), paddingString.get());
                break;
            default:
                // Cannot be reached while PaddingDirection has only LEFT and RIGHT.
                throw new IllegalArgumentException();
        }

        return Maybe.of(ret);
    }

    @Override
    public TransformType getType() {
        return TransformType.PAD;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String context) {
        return visitor.visit(this, context);
    }

    public final IntegerProperty lengthProperty() {
        return this.length;
    }

    public final int getLength() {
        return this.lengthProperty().get();
    }

    public final void setLength(final int length) {
        this.lengthProperty().set(length);
    }

    public final StringProperty paddingStringProperty() {
        return this.paddingString;
    }

    public final String getPaddingString() {
        return this.paddingStringProperty().get();
    }

    public final void setPaddingString(final String paddingString) {
        this.paddingStringProperty().set(paddingString);
    }

    public final ObjectProperty<PaddingDirection> directionProperty() {
        return this.direction;
    }

    public final PaddingDirection getDirection() {
        return this.directionProperty().get();
    }

    public final void setDirection(final PaddingDirection direction) {
        this.directionProperty().set(direction);
    }

    @Override
    public Collection<String> getColumnsRead() {
        // The transform reads no other columns of the row.
        return Collections.emptyList();
    }
}
