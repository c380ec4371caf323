/*
 * Produces an arithmetic BigDecimal sequence: start, start plus step, start plus two steps and so
 * on. value is the running cursor, and next returns it before adding step. Both settings carry
 * change listeners that reset the cursor to the start and call invalidate. Editing either one
 * mid-run therefore restarts the sequence.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.math.BigDecimal;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class MethodSequenceNumeric extends GenerationMethod<BigDecimal> {
    private BigDecimal value;

    private final ObjectProperty<BigDecimal> startValue = new SimpleObjectProperty<>();
    private final ObjectProperty<BigDecimal> step = new SimpleObjectProperty<>();

    public MethodSequenceNumeric(BigDecimal startValue, BigDecimal step) {
        // The listeners are attached before the initial values are set, so the constructor's own
        // setValue calls run reset and the cursor holds the start before the first next.
        this.startValue.addListener((ChangeListener<BigDecimal>)
                (o, oldValue, newValue) -> {
            reset();
            invalidate();
        });
        this.step.addListener((ChangeListener<BigDecimal>)
                (o, oldValue, newValue) -> {
            reset();
            invalidate();
        });
        this.startValue.setValue(startValue);
        this.step.setValue(step);
    }

    @Override
    public Class<BigDecimal> getGeneratedType() {
        return BigDecimal.class;
    }

    @Override
    public void reset() {
        this.value = startValue.getValue();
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
        return MethodType.SEQUENCE_NUMERIC;
    }

    @Override
    public BigDecimal next(Row row) {
        BigDecimal res = value;
        // BigDecimal addition is exact, so repeated steps do not drift. The sum takes the larger
        // scale of its two operands.
        value = value.add(step.getValue());
        return res;
    }

    @Override
    public String toHintString() {
        // Computed from the start, not from the running value. Start 10 with step 2.5 gives 10,
        // 12.5, 15.0... because the scale of 2.5 carries into each sum.
        BigDecimal val1 = startValue.getValue();
        BigDecimal val2 = val1.add(step.getValue());
        BigDecimal val3 = val2.add(step.getValue());
        return String.format("%s, %s, %s...", val1, val2, val3);
    }

    public final ObjectProperty<BigDecimal> startValueProperty() {
        return this.startValue;
    }

    public final java.math.BigDecimal getStartValue() {
        return this.startValueProperty().getValue();
    }

    public final void setStartValue(final java.math.BigDecimal startValue) {
        this.startValueProperty().setValue(startValue);
    }

    public final ObjectProperty<BigDecimal> stepProperty() {
        return this.step;
    }

    public final java.math.BigDecimal getStep() {
        return this.stepProperty().getValue();
    }

    public final void setStep(final java.math.BigDecimal step) {
        this.stepProperty().setValue(step);
    }

}
