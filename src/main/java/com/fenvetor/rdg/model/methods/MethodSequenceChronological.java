/*
 * Produces SQL timestamps that start at startDate and move forward by increment units of the
 * chosen temporal unit on each call. The cursor currentDate is set only by reset, so next returns
 * null until reset has run. The three settings are observable and call invalidate when changed,
 * but they do not move the cursor. A new start takes effect at the next reset. MyTemporalUnit maps
 * each offered choice to a ChronoUnit, with an id and a label.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javafx.beans.InvalidationListener;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;

public class MethodSequenceChronological extends GenerationMethod<java.sql.Timestamp> {

    private final ObjectProperty<LocalDateTime> startDate = new SimpleObjectProperty<>();
    private final LongProperty increment = new SimpleLongProperty();
    private final ObjectProperty<MyTemporalUnit> temporalUnit = new SimpleObjectProperty<>();

    /**
     * The value the next call will return. While it is null, next yields null and does not
     * advance.
     */
    private LocalDateTime currentDate;

    public MethodSequenceChronological(LocalDateTime startDate, long increment, MyTemporalUnit temporalUnit) {
        this.startDate.set(startDate);
        this.increment.set(increment);
        this.temporalUnit.set(temporalUnit);

        this.startDate.addListener((InvalidationListener) l -> invalidate());
        this.increment.addListener((InvalidationListener) l -> invalidate());
        this.temporalUnit.addListener((InvalidationListener) l -> invalidate());
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public Class<Timestamp> getGeneratedType() {
        return Timestamp.class;
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public MethodType getType() {
        return MethodType.SEQUENCE_CHRONOLOGICAL;
    }

    @Override
    public void reset() {
        // Copies the current start value, which may itself be null.
        currentDate = startDate == null ? null : startDate.get();
    }

    @Override
    public Timestamp next(Row row) {
        if(currentDate == null)
            return null;
        // Timestamp.valueOf keeps the same date and time fields, read in the JVM's default time
        // zone.
        Timestamp res = Timestamp.valueOf(currentDate);
        // Without a unit the cursor never advances, so every call returns the same timestamp.
        if(temporalUnit.get() != null) {
            // The returned value is the one before the step is added. With start 10:00, increment
            // 15 and MINUTES the calls give 10:00, 10:15 and 10:30. A negative increment runs
            // backwards. Month and year steps clamp the day to the last valid day of the target
            // month.
            currentDate = currentDate.plus(increment.get(), temporalUnit.get().getChronoField());
        }
        return res;
    }

    /**
     * The units offered for the step. id and label hold the same word in upper and lower case, and
     * chronoField is the ChronoUnit passed to LocalDateTime.plus.
     */
    public enum MyTemporalUnit implements WithId, WithLabel {
        NANOSECONDS("NANOSECONDS", "nanoseconds", ChronoUnit.NANOS),
        MICROSECONDS("MICROSECONDS", "microseconds", ChronoUnit.MICROS),
        MILLISECONDS("MILLISECONDS", "milliseconds", ChronoUnit.MILLIS),
        SECONDS("SECONDS", "seconds", ChronoUnit.SECONDS),
        MINUTES("MINUTES", "minutes", ChronoUnit.MINUTES),
        HOURS("HOURS", "hours", ChronoUnit.HOURS),
        DAYS("DAYS", "days", ChronoUnit.DAYS),
        WEEKS("WEEKS", "weeks", ChronoUnit.WEEKS),
        MONTHS("MONTHS", "months", ChronoUnit.MONTHS),
        YEARS("YEARS", "years", ChronoUnit.YEARS),
        ;

        private final String id;
        private final String label;
        private final ChronoUnit chronoField;

        MyTemporalUnit(String id, String label, ChronoUnit chronoField) {
            this.id = id;
            this.label = label;
            this.chronoField = chronoField;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getLabel() {
            return label;
        }

        public ChronoUnit getChronoField() {
            return chronoField;
        }
    }

    public ObjectProperty<LocalDateTime> startDateProperty() {
        return this.startDate;
    }
    public LocalDateTime getStartDate() { return this.startDateProperty().get(); }
    public void setStartDate(final LocalDateTime startDate) { this.startDateProperty().set(startDate); }


    public LongProperty incrementProperty() {
        return this.increment;
    }
    public long getIncrement() { return this.incrementProperty().get(); }
    public void setIncrement(final long increment) { this.incrementProperty().set(increment); }


    public ObjectProperty<MyTemporalUnit> temporalUnitProperty() {
        return this.temporalUnit;
    }
    public MyTemporalUnit getTemporalUnit() { return this.temporalUnitProperty().get(); }
    public void setTemporalUnit(final MyTemporalUnit temporalUnit) { this.temporalUnitProperty().set(temporalUnit); }


}
