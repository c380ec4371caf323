/*
 * Produces one paragraph of lorem ipsum placeholder text per call, using the Java Faker library.
 * The Faker instance is read through an ObservableValue on every next() call, so replacing the
 * shared Faker takes effect from the next generated value; the visitor methods pass this object
 * back to ProjectVisitor.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.javafaker.Faker;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import javafx.beans.value.ObservableValue;

public class MethodTextLoremIpsum extends GenerationMethod<String> {
    private final ObservableValue<Faker> faker;

    public MethodTextLoremIpsum(ObservableValue<Faker> faker) {
        this.faker = faker;
    }




    @Override
    public Class<String> getGeneratedType() {
        return String.class;
    }

    @Override
    public void event(VisitEvent visitEvent, ProjectVisitor projectVisitor) {
        projectVisitor.event(visitEvent,this);
    }

    @Override
    public VisitResult visit(ProjectVisitor projectVisitor, String s) {
        return projectVisitor.visit(this,s);
    }

    @Override
    public MethodType getType() {
        return MethodType.TEXT_LOREM_IPSUM;
    }


    @Override
    public String next(Row rowValues) {
        // The row context is not consulted, so each value is independent of the other columns.
        return faker.getValue().lorem().paragraph();
    }
}
