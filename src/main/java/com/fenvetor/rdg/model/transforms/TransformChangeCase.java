/*
 * A string transform that changes the letter case of each value by upper-casing, lower-casing,
 * capitalising or title-casing it. The mode is held in an observable property. Changing the mode
 * invalidates the transform through a listener.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.base.CaseType;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.Pointer;
import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.Collection;
import java.util.Collections;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * Change the case of a string
 */
public class TransformChangeCase extends Transform<String> {

    /**
     * Holds the case mode. transform switches on it, so it must be non-null when values are
     * transformed, or the switch throws NullPointerException.
     */
    private final ObjectProperty<CaseType> caseType = new SimpleObjectProperty<>();

    public TransformChangeCase(CaseType caseType) {
        this.caseType.set(caseType);
        // The listener is attached after the initial set, so the constructor itself does not
        // trigger invalidate.
        this.caseType.addListener(l -> invalidate());
    }

    @Override
    public Maybe<String> transform(Object value, Row row) {
        // A null value is passed through as null rather than being turned into the text "null".
        if (value == null) {
            return Maybe.of(null);
        }

        String ret;

        String valueString = value.toString();

        switch (caseType.get()) {
            case CAPITALIZE:
                ret = capitalize(valueString);
                break;
            case LOWER:
                ret = valueString.toLowerCase();
                break;
            case TITLE:
                ret = toTitleCase(valueString);
                break;
            case UPPER:
                ret = valueString.toUpperCase();
                break;
            default:
                // Cannot be reached while CaseType has only the four handled constants. A new
                // constant would fail here until it gets a case.
                throw new IllegalArgumentException();
        }

        return Maybe.of(ret);
    }

    /**
     * Capitalize the first letter of the string provided.
     */
    private static String capitalize(String s) {
        // Both null and empty input give "".
        if (StringUtils.isEmpty(s)) {
            return "";
        }

        if (s.length() == 1) {
            return s.toUpperCase();
        }

        // Only the first char is upper-cased and the rest is kept as is, so "hELLO" becomes
        // "HELLO" and "hello world" becomes "Hello world".
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Capitalize the first letter of each word in the string provided.
     */
    private static String toTitleCase(String s) {
        StringBuilder sb = new StringBuilder();
        // A mutable holder is used because the lambda below cannot reassign a local variable.
        Pointer<Boolean> capitalizeNext = new Pointer<>(true);
        s.codePoints().forEach(i -> {
            if (capitalizeNext.get()) {
                // Only the first code point of each word is changed. Others keep their case, so
                // "mIXED case" gives "MIXED Case".
                i = Character.toUpperCase(i);
            }
            sb.appendCodePoint(i);
            capitalizeNext.set(false);
            // Only Unicode space characters start a new word. A tab or hyphen does not, so "a-b c"
            // becomes "A-b C".
            if (Character.isSpaceChar(i)) {
                capitalizeNext.set(true);
            }
        });

        return sb.toString();
    }


    @Override
    public TransformType getType() {
        return TransformType.CHANGE_CASE;
    }

    public final ObjectProperty<CaseType> caseTypeProperty() {
        return this.caseType;
    }

    public final CaseType getCaseType() {
        return this.caseTypeProperty().get();
    }

    public final void setCaseType(final CaseType caseType) {
        this.caseTypeProperty().set(caseType);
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
    public Collection<String> getColumnsRead() {
        // The transform reads no other columns of the row.
        return Collections.emptyList();
    }

}
