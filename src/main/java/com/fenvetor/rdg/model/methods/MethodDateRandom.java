/*
 * Produces random date and time values for a generated column, drawn between a start and end date
 * and a start and end time, and optionally narrowed by per-field windows for day of month, hour,
 * minute and second. All settings live in JavaFX properties: every change calls invalidate(), and
 * change listeners keep the start date not after the end date and the start time not after the end
 * time. next() picks year, month, day, hour, minute, second and milliseconds in that order, with
 * month and day ranges depending on the year and month picked and the minute range on the hour
 * picked. It then converts the result to epoch milliseconds in the system default zone and returns
 * java.sql.Time for a time-only subtype, java.sql.Timestamp otherwise.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.sql.Time;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Random;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import org.threeten.bp.YearMonth;

public class MethodDateRandom extends GenerationMethod<Object> {

    /**
     * Decides through hasDate() and hasTime() which parts next() randomizes, and whether it
     * returns Time or Timestamp.
     */
    private final ObjectProperty<DateTimeType> subtype = new SimpleObjectProperty<>();
    private final ObjectProperty<LocalDate> startDate = new SimpleObjectProperty<>();
    private final ObjectProperty<LocalDate> endDate = new SimpleObjectProperty<>();

    private final ObjectProperty<LocalTime> startTime = new SimpleObjectProperty<>();
    private final ObjectProperty<LocalTime> endTime = new SimpleObjectProperty<>();

    /**
     * When true, next() intersects the day range with dayOfMonthStart..dayOfMonthEnd; while false
     * those bounds are ignored. The hour, minute and second triples below work the same way on
     * their fields.
     */
    private final BooleanProperty dayOfMonthEnabled = new SimpleBooleanProperty();
    private final IntegerProperty dayOfMonthStart = new SimpleIntegerProperty();
    private final IntegerProperty dayOfMonthEnd = new SimpleIntegerProperty();

    private final BooleanProperty hourEnabled = new SimpleBooleanProperty();
    private final IntegerProperty hourStart = new SimpleIntegerProperty();
    private final IntegerProperty hourEnd = new SimpleIntegerProperty();

    private final BooleanProperty minuteEnabled = new SimpleBooleanProperty();
    private final IntegerProperty minuteStart = new SimpleIntegerProperty();
    private final IntegerProperty minuteEnd = new SimpleIntegerProperty();

    private final BooleanProperty secondEnabled = new SimpleBooleanProperty();
    private final IntegerProperty secondStart = new SimpleIntegerProperty();
    private final IntegerProperty secondEnd = new SimpleIntegerProperty();

    /**
     * Source of every random pick in next(); the caller supplies it, so a seeded Random gives
     * repeatable output.
     */
    private final Random rnd;

    /**
     * Defaults: DATE subtype over the year ending today, the full day as time range, and every
     * field window disabled with bounds spanning the whole field (day 0..31, hour 0..23, minute
     * and second 0..59).
     */
    public MethodDateRandom(Random rnd) {
        this(rnd,
                DateTimeType.DATE,
                LocalDate.now().minus(1, ChronoUnit.YEARS), LocalTime.MIN,
                LocalDate.now(), LocalTime.MAX,
                false, 0, 31,
                false, 0, 23,
                false, 0, 59,
                false, 0, 59
        );
    }

    public MethodDateRandom(Random rnd,
                            DateTimeType subtype,
                            LocalDate startDate,
                            LocalTime startTime,
                            LocalDate endDate,
                            LocalTime endTime,
                            boolean dayOfMonthEnabled,
                            int dayOfMonthStart,
                            int dayOfMonthEnd,
                            boolean hourEnabled,
                            int hourStart,
                            int hourEnd,
                            boolean minuteEnabled,
                            int minuteStart,
                            int minuteEnd,
                            boolean secondEnabled,
                            int secondStart,
                            int secondEnd
    ) {
        // Values are set before any listener is attached, so construction neither calls
        // invalidate() nor runs the start/end clamping below; the arguments are stored exactly as
        // passed.
        this.rnd = rnd;

        this.subtype.set(subtype);
        this.startDate.set(startDate);
        this.startTime.set(startTime);
        this.endDate.set(endDate);
        this.endTime.set(endTime);

        this.dayOfMonthEnabled.set(dayOfMonthEnabled);
        this.dayOfMonthStart.set(dayOfMonthStart);
        this.dayOfMonthEnd.set(dayOfMonthEnd);

        this.hourEnabled.set(hourEnabled);
        this.hourStart.set(hourStart);
        this.hourEnd.set(hourEnd);

        this.minuteEnabled.set(minuteEnabled);
        this.minuteStart.set(minuteStart);
        this.minuteEnd.set(minuteEnd);

        this.secondEnabled.set(secondEnabled);
        this.secondStart.set(secondStart);
        this.secondEnd.set(secondEnd);

        // Any change to any setting calls invalidate(); the cast selects the InvalidationListener
        // overload of addListener.
        this.subtype.addListener((InvalidationListener) c -> invalidate());
        this.startDate.addListener((InvalidationListener) c -> invalidate());
        this.startTime.addListener((InvalidationListener) c -> invalidate());
        this.endDate.addListener((InvalidationListener) c -> invalidate());
        this.endTime.addListener((InvalidationListener) c -> invalidate());

        this.dayOfMonthEnabled.addListener(c -> invalidate());
        this.dayOfMonthStart.addListener((InvalidationListener) c -> invalidate());
        this.dayOfMonthEnd.addListener((InvalidationListener) c -> invalidate());

        this.hourEnabled.addListener(c -> invalidate());
        this.hourStart.addListener((InvalidationListener) c -> invalidate());
        this.hourEnd.addListener((InvalidationListener) c -> invalidate());

        this.minuteEnabled.addListener(c -> invalidate());
        this.minuteStart.addListener((InvalidationListener) c -> invalidate());
        this.minuteEnd.addListener((InvalidationListener) c -> invalidate());

        this.secondEnabled.addListener(c -> invalidate());
        this.secondStart.addListener((InvalidationListener) c -> invalidate());
        this.secondEnd.addListener((InvalidationListener) c -> invalidate());

        // Keeps startDate <= endDate by dragging the end along: end 2024-03-01 with a new start of
        // 2024-05-10 sets the end to 2024-05-10. That endDate change runs the listener below,
        // which finds the start not after the new end and stops, so the pair does not loop. A null
        // on either side skips the check.
        this.startDate.addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
            if (newValue == null) return;
            if (this.endDate.get() == null) return;
            if (this.endDate.get().isBefore(newValue)) {
                this.endDate.set(newValue);
            }
        });

        // Mirror rule: an end set before the current start pulls the start down to the same date.
        this.endDate.addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
            if (newValue == null) return;
            if (this.startDate.get() == null) return;
            if (this.startDate.get().isAfter(newValue)) {
                this.startDate.set(newValue);
            }
        });
        // Same pairing for times: a start later than the end lifts the end to match, and the
        // listener below lowers the start when the end moves before it.
        this.startTime.addListener((ChangeListener<LocalTime>) (observable, oldValue, newValue) -> {
            if (newValue == null) return;
            if (this.endTime.get() == null) return;
            if (this.endTime.get().isBefore(newValue)) {
                this.endTime.set(newValue);
            }
        });
        this.endTime.addListener((ChangeListener<LocalTime>) (observable, oldValue, newValue) -> {
            if (newValue == null) return;
            if (this.startTime.get() == null) return;
            if (this.startTime.get().isAfter(newValue)) {
                this.startTime.set(newValue);
            }
        });
    }

    /**
     * Hands this object, typed as MethodDateRandom, to the visitor so the visitor's overload for
     * this class is chosen.
     */
    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    /**
     * Object because next() returns either java.sql.Time or java.sql.Timestamp, depending on the
     * subtype.
     */
    @Override
    public Class<Object> getGeneratedType() {
        return Object.class;
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public MethodType getType() {
        return MethodType.DATE_RANDOM;
    }

    @Override
    public Object next(Row row) {
        // Fallbacks: without a date part (or with a null start or end date) the value keeps
        // today's date, and without a time part (or with a null time bound) it keeps midnight, so
        // a DATE result is a Timestamp at local midnight.
        LocalDate date = LocalDate.now();
        LocalTime time = LocalTime.MIDNIGHT;

        int year;
        int month;
        int day;
        int hour;
        int minute;
        int second;
        int millis;

        if (getSubtype().hasDate()) {
            if (startDate.get() != null && endDate.get() != null) {
                // year
                int yearStart = startDate.get().getYear();
                int yearEnd = endDate.get().getYear();
                // Uniform over yearStart..yearEnd inclusive; nextInt(n) yields 0..n-1, hence the
                // +1. For example, 2023..2024 becomes nextInt(2) + 2023.
                year = rnd.nextInt(yearEnd + 1 - yearStart) + yearStart;

                // Only the first and last year are limited by the start and end months; any year
                // in between allows all twelve.
                boolean firstYear = (year == yearStart);
                boolean lastYear = (year == yearEnd);

                // month
                int monthStart = (firstYear) ? startDate.get().getMonthValue() : 1;
                int monthEnd = (lastYear) ? endDate.get().getMonthValue() : 12;
                // Example: start 2023-10-15, end 2024-02-10. Year 2023 draws months 10..12, and
                // year 2024 draws 1..2.
                month = rnd.nextInt(monthEnd + 1 - monthStart) + monthStart;

                // A month counts as first or last only inside the first or last year, so the day
                // bounds of startDate and endDate apply to that exact month alone.
                boolean firstMonth = firstYear && month == monthStart;
                boolean lastMonth = lastYear && month == monthEnd;

                // day
                int dayStart = (firstMonth) ? startDate.get().getDayOfMonth() : 1;
                if (isDayOfMonthEnabled()) {
                    dayStart = Math.max(dayStart, getDayOfMonthStart());
                }
                // Month length comes from the threeten backport's YearMonth, so February gives 28
                // or 29 depending on the year.
                int monthLength = YearMonth.of(year, month).lengthOfMonth();
                int dayEnd = (lastMonth) ? endDate.get().getDayOfMonth() : monthLength;
                // With the day filter on, the window is the intersection: month days 1..30 with
                // filter 5..31 gives 5..30.
                if (isDayOfMonthEnabled()) {
                    dayEnd = Math.min(dayEnd, getDayOfMonthEnd());
                }
                // When the intersection is empty, day takes dayEnd instead of calling nextInt with
                // a bound of zero or less, which would throw. For example, a first-month start day
                // of 20 with filter end 10 gives day 10.
                if (dayEnd < dayStart) {
                    day = dayEnd;
                } else {
                    day = rnd.nextInt(dayEnd + 1 - dayStart) + dayStart;
                }
                date = LocalDate.of(year, month, day);
            }
        }

        if (getSubtype().hasTime()) {
            if (startTime.get() != null && endTime.get() != null) {
                // Equal bounds give that exact time and skip the randomization, whose
                // minus-one-minute end would otherwise land before the start.
                if (startTime.get().equals(endTime.get())) {
                    time = startTime.get();
                } else {
                    // hour
                    int hourStart = startTime.get().getHour();
                    if (isHourEnabled()) {
                        hourStart = Math.max(hourStart, getHourStart());
                    }
                    // The end is taken one minute earlier, so the end minute itself is excluded:
                    // end 10:00 gives hourEnd 9, while end 10:15 gives hourEnd 10 with minutes up
                    // to 14. LocalTime.MAX becomes 23:58, still hour 23.
                    int hourEnd = endTime.get().minusMinutes(1).getHour();
                    if (isHourEnabled()) {
                        hourEnd = Math.min(hourEnd, getHourEnd());
                    }
                    // An empty hour window, such as a filter outside the start and end hours,
                    // falls back to hourEnd, as with days.
                    if (hourEnd < hourStart) {
                        hour = hourEnd;
                    } else {
                        hour = rnd.nextInt(hourEnd + 1 - hourStart) + hourStart;
                    }

                    // Compared with the computed hour bounds, which the hour filter may have
                    // moved, and not with the hours of startTime and endTime.
                    boolean firstHour = hour == hourStart;
                    boolean lastHour = hour == hourEnd;

                    // min
                    int minuteStart = (firstHour) ? startTime.get().getMinute() : 0;
                    if (isMinuteEnabled()) {
                        minuteStart = Math.max(minuteStart, getMinuteStart());
                    }

                    int minuteEnd = (lastHour) ? endTime.get().minusMinutes(1).getMinute() : 59;
                    if (isMinuteEnabled()) {
                        minuteEnd = Math.min(minuteEnd, getMinuteEnd());
                    }

                    if (minuteEnd < minuteStart) {
                        minute = minuteEnd;
                    } else {
                        minute = rnd.nextInt(minuteEnd + 1 - minuteStart) + minuteStart;
                    }

                    // sec
                    int secondStart = 0;
                    if (isSecondEnabled()) {
                        secondStart = Math.max(secondStart, getSecondStart());
                    }
                    int secondEnd = 59;
                    if (isSecondEnabled()) {
                        secondEnd = Math.min(secondEnd, getSecondEnd());
                    }
                    if (secondEnd < secondStart) {
                        second = secondEnd;
                    } else {
                        second = rnd.nextInt(secondEnd + 1 - secondStart) + secondStart;
                    }

                    // millis
                    millis = rnd.nextInt(1000);

                    time = LocalTime.of(hour, minute, second, millis * 1000000);
                }
            }
        }


        // The local date and time are read in the JVM default zone; ZonedDateTime.of moves a local
        // time inside a daylight-saving gap later by the length of the gap.
        long epochMillis = ZonedDateTime.of(date, time, ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Only a time-only subtype returns Time, and its millis carry today's date; date-only and
        // combined subtypes return Timestamp.
        if (getSubtype().hasTime() && !getSubtype().hasDate()) {
            return new Time(epochMillis);
        }
        return new Timestamp(epochMillis);
    }

    /**
     * JavaFX property pattern: the property is exposed for binding, and the getter and setter
     * delegate to it, so every set reaches the invalidate() listener.
     */
    public final BooleanProperty dayOfMonthEnabledProperty() {
        return this.dayOfMonthEnabled;
    }

    public final boolean isDayOfMonthEnabled() {
        return this.dayOfMonthEnabledProperty().get();
    }

    public final void setDayOfMonthEnabled(final boolean dayOfMonthEnabled) {
        this.dayOfMonthEnabledProperty().set(dayOfMonthEnabled);
    }

    /**
     * Lower bound of the day window, used only while dayOfMonthEnabled is true; next() applies it
     * with Math.max, so it can only raise the start day.
     */
    public final IntegerProperty dayOfMonthStartProperty() {
        return this.dayOfMonthStart;
    }

    public final int getDayOfMonthStart() {
        return this.dayOfMonthStartProperty().get();
    }

    public final void setDayOfMonthStart(final int dayOfMonthStart) {
        this.dayOfMonthStartProperty().set(dayOfMonthStart);
    }

    /**
     * Upper bound of the day window, applied with Math.min, so it can only lower the end day,
     * including below the month length.
     */
    public final IntegerProperty dayOfMonthEndProperty() {
        return this.dayOfMonthEnd;
    }

    public final int getDayOfMonthEnd() {
        return this.dayOfMonthEndProperty().get();
    }

    public final void setDayOfMonthEnd(final int dayOfMonthEnd) {
        this.dayOfMonthEndProperty().set(dayOfMonthEnd);
    }

    public final ObjectProperty<LocalDate> startDateProperty() {
        return this.startDate;
    }

    public final LocalDate getStartDate() {
        return this.startDateProperty().get();
    }

    /**
     * A start date after the current end also moves the end to this date, through the listener.
     */
    public final void setStartDate(final LocalDate startDate) {
        this.startDateProperty().set(startDate);
    }

    public final ObjectProperty<LocalDate> endDateProperty() {
        return this.endDate;
    }

    public final LocalDate getEndDate() {
        return this.endDateProperty().get();
    }

    /**
     * An end date before the current start pulls the start down to this date.
     */
    public final void setEndDate(final LocalDate endDate) {
        this.endDateProperty().set(endDate);
    }

    /**
     * Hour filter; its bounds are intersected with the hour of startTime and the hour of endTime
     * minus one minute.
     */
    public final BooleanProperty hourEnabledProperty() {
        return this.hourEnabled;
    }

    public final boolean isHourEnabled() {
        return this.hourEnabledProperty().get();
    }

    public final void setHourEnabled(final boolean hourEnabled) {
        this.hourEnabledProperty().set(hourEnabled);
    }

    public final IntegerProperty hourStartProperty() {
        return this.hourStart;
    }

    public final int getHourStart() {
        return this.hourStartProperty().get();
    }

    public final void setHourStart(final int hourStart) {
        this.hourStartProperty().set(hourStart);
    }

    public final IntegerProperty hourEndProperty() {
        return this.hourEnd;
    }

    public final int getHourEnd() {
        return this.hourEndProperty().get();
    }

    public final void setHourEnd(final int hourEnd) {
        this.hourEndProperty().set(hourEnd);
    }

    /**
     * Minute filter, applied to every picked hour, including the first and last.
     */
    public final BooleanProperty minuteEnabledProperty() {
        return this.minuteEnabled;
    }

    public final boolean isMinuteEnabled() {
        return this.minuteEnabledProperty().get();
    }

    public final void setMinuteEnabled(final boolean minuteEnabled) {
        this.minuteEnabledProperty().set(minuteEnabled);
    }

    public final IntegerProperty minuteStartProperty() {
        return this.minuteStart;
    }

    public final int getMinuteStart() {
        return this.minuteStartProperty().get();
    }

    public final void setMinuteStart(final int minuteStart) {
        this.minuteStartProperty().set(minuteStart);
    }

    public final IntegerProperty minuteEndProperty() {
        return this.minuteEnd;
    }

    public final int getMinuteEnd() {
        return this.minuteEndProperty().get();
    }

    public final void setMinuteEnd(final int minuteEnd) {
        this.minuteEndProperty().set(minuteEnd);
    }

    /**
     * Second filter; it is the only limit on seconds, since next() ignores the seconds of
     * startTime and endTime.
     */
    public final BooleanProperty secondEnabledProperty() {
        return this.secondEnabled;
    }

    public final boolean isSecondEnabled() {
        return this.secondEnabledProperty().get();
    }

    public final void setSecondEnabled(final boolean secondEnabled) {
        this.secondEnabledProperty().set(secondEnabled);
    }

    public final IntegerProperty secondStartProperty() {
        return this.secondStart;
    }

    public final int getSecondStart() {
        return this.secondStartProperty().get();
    }

    public final void setSecondStart(final int secondStart) {
        this.secondStartProperty().set(secondStart);
    }

    public final IntegerProperty secondEndProperty() {
        return this.secondEnd;
    }

    public final int getSecondEnd() {
        return this.secondEndProperty().get();
    }

    public final void setSecondEnd(final int secondEnd) {
        this.secondEndProperty().set(secondEnd);
    }

    public final ObjectProperty<LocalTime> startTimeProperty() {
        return this.startTime;
    }


    public final LocalTime getStartTime() {
        return this.startTimeProperty().get();
    }


    /**
     * A start time after the current end lifts the end to match.
     */
    public final void setStartTime(final LocalTime startTime) {
        this.startTimeProperty().set(startTime);
    }


    public final ObjectProperty<LocalTime> endTimeProperty() {
        return this.endTime;
    }


    public final LocalTime getEndTime() {
        return this.endTimeProperty().get();
    }


    /**
     * Writes the field directly, which is the same object endTimeProperty() returns, so the
     * listeners still run; an end before the start pulls the start down.
     */
    public final void setEndTime(final LocalTime endTime) {
        this.endTime.set(endTime);
    }

    public final ObjectProperty<DateTimeType> subtypeProperty() {
        return this.subtype;
    }

    public final DateTimeType getSubtype() {
        return this.subtypeProperty().get();
    }

    /**
     * Changes which branches next() runs, and its return class, from the next call on.
     */
    public final void setSubtype(final DateTimeType subtype) {
        this.subtypeProperty().set(subtype);
    }
}
