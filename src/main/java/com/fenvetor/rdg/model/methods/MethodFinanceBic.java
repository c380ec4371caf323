/*
 * Returns one BIC string per row from the Faker currently held by the observable, read fresh on
 * every call. The row argument is not consulted, and visitor calls are forwarded with this object
 * as the concrete argument.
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

public class MethodFinanceBic extends GenerationMethod<String> {

    private final ObservableValue<Faker> faker;

    public MethodFinanceBic(ObservableValue<Faker> faker) {
        this.faker = faker;
    }

    @Override
    public Class<String> getGeneratedType() {
        return String.class;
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
    public MethodType getType() {
        // The constant name is used as declared in MethodType.
        return MethodType.FINCANCE_BIC;
    }

    @Override
    public String next(Row row) {
        // No caching: each row asks the current Faker again, so a replaced Faker applies from the
        // next call on.
        return faker.getValue().finance().bic();
    }
}
