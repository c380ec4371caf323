/*
 * Produces letter codes by writing a counter in base 26, with A as zero, and left-padding the
 * result with A to the length of the start value. setStartValue normalises the text and stores its
 * index. reset copies that index into the counter, so until reset runs the counter begins at 0.
 * Each next returns the code for the current counter and then increments it.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.regex.Pattern;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

public class MethodSequenceAlphanumeric extends GenerationMethod<String> {

    private final StringProperty startValue = new SimpleStringProperty();
    /**
     * The index of the start value, kept in step with the property by setStartValue.
     */
    private long startValue_index = 0;

    private long currentIndex = startValue_index;

    /**
     * Uppercase letters only. The empty string also matches.
     */
    private final Pattern validCharsPAttern = Pattern.compile("[A-Z]*");

    public MethodSequenceAlphanumeric() {
        this("AA");
    }
    public MethodSequenceAlphanumeric(String startValue) {
        setStartValue(startValue);
        this.startValue.addListener((InvalidationListener) c -> invalidate());
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public Class<String> getGeneratedType() {
        return String.class;
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public MethodType getType() {
        return MethodType.SEQUENCE_ALPHANUMERIC;
    }

    @Override
    public String next(Row row) {
        // convert from 0..n to A..ZZZ
        int length = startValue.get().length();
        long tmpIndex = currentIndex;
        StringBuilder res = new StringBuilder();
        char offset = 'A';
        // A do-while so that index 0 still emits one digit, A. For example, index 27 gives the
        // digits 1 and 1, which is BB.
        do {
            long charIndex = tmpIndex % 26;
            res.append((char)(offset + charIndex));
            tmpIndex /= 26;
        } while(tmpIndex > 0);
        currentIndex++;
        // Digits come out least significant first, hence the reverse. leftPad only pads and never
        // cuts, so index 0 with a two-letter start gives AA, while index 676 gives BAA.
        return StringUtils.leftPad(StringUtils.reverse(res.toString()), length, 'A');
    }

    @Override
    public void reset() {
        currentIndex = startValue_index;
    }

    /**
     * Read-only, so that changes go through setStartValue, which also updates startValue_index.
     */
    public final ReadOnlyStringProperty startValueProperty() {
        return this.startValue;
    }

    public final String getStartValue() { return this.startValueProperty().get(); }

    // index of the given value in the base-26 sequence of letters
    public static long computeIndexOf(String value) {
        long res = 0; // "A" => 0, "B" => 1, "Z" => 25, "BA" => 26
        int offset = 'A';
        for(int i = 0; i < value.length(); i++) {
            int tmp = value.charAt(value.length() - 1 - i) - offset;
            // Each letter is weighted by 26 to the power of its distance from the end. An empty
            // value gives 0.
            res += tmp * Math.pow(26, i);
        }
        return res;
    }

    public final void setStartValue(String startValue) {
        if(startValue == null)
            startValue = "A"; // default
        // The input is uppercased first, so ab becomes AB. Anything still outside A-Z falls back
        // to AA. An empty string stays empty, with index 0 and no padding.
        startValue = startValue.toUpperCase();
        if(!validCharsPAttern.matcher(startValue).matches()) {
            startValue = "AA"; // default second
        }
        startValue_index = computeIndexOf(startValue);
        this.startValue.set(startValue);
    }

}
