/*
 * Produces random strings that match a user-editable regular expression, as one column generation
 * method. The regex lives in a JavaFX property whose listener builds a Generex generator for each
 * new valid pattern and calls invalidate(); next() draws from that generator. The visitor methods
 * hand this object back to ProjectVisitor so the overload for this concrete type runs.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.mifmif.common.regex.Generex;

import java.util.Random;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class MethodStringFromRegex extends GenerationMethod<String> {
    @Override
    public Class<String> getGeneratedType() {
        return String.class;
    }

    @Override
    public void event(VisitEvent visitEvent, ProjectVisitor projectVisitor) {
        projectVisitor.event(visitEvent, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor projectVisitor, String s) {
        return projectVisitor.visit(this, s);
    }

    @Override
    public MethodType getType() {
        return MethodType.STRING_FROM_REGEX;
    }

    @Override
    public String toHintString() {
        return regex.get();
    }

    private final StringProperty regex = new SimpleStringProperty();

    /**
     * Stays null until a valid pattern is set; an invalid new pattern leaves the previous
     * generator in place.
     */
    private Generex generex;


    public MethodStringFromRegex(String pRegex, Random rnd) {
        // Added before the initial setValue so the constructor's pattern takes the same path; a
        // null pRegex equals the property's initial null, fires no change, and leaves generex
        // null.
        regex.addListener((observable, oldValue, newValue) -> {
            if (Generex.isValidPattern(newValue)) {
                generex = new Generex(newValue, rnd);
                invalidate();
            }
        });

        regex.setValue(pRegex);
    }

    @Override
    public String next(Row context) {
        // Reached only when no valid pattern has ever been set, since a later invalid pattern
        // keeps the last generator.
        if (generex == null) {
            throw new IllegalStateException("Invalid regular expression: " + regex.get());
        }
        return generex.random();
    }

    public final Property<String> regexProperty() {
        return regex;
    }

    public final String getRegex() {
        return this.regexProperty().getValue();
    }

    public final void setRegex(String regex) {
        this.regexProperty().setValue(regex);
    }
}
