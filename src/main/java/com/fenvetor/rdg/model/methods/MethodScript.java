/*
 * A generation method that ignores the row and returns the constant string (default) on every call
 * to next. It reports DB_DEFAULT as its type and String as its generated type, and keeps no state
 * between calls.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public class MethodScript extends GenerationMethod<String> {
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
        return MethodType.DB_DEFAULT;
    }

    @Override
    public String next(Row row) {
        return "(default)";
    }

    @Override
    public Class<String> getGeneratedType() {
        return String.class;
    }

}
