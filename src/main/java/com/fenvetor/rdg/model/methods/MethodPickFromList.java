/*
 * Generates values by picking one item at random from a list built by parsing raw strings in a
 * chosen input format. The raw strings and the format are both observable, and a change to either
 * calls updateItems, which rebuilds items through formatItems. Any change to items then calls
 * invalidate. linkReferencesToModel also rebuilds the list after the superclass step, so the
 * interpolated formats run at that point. Strings that cannot be parsed as numbers, dates or times
 * are logged and left out, so items can be shorter than the raw list.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.DateUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.math.BigDecimal;
import java.sql.Time;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.unbescape.properties.PropertiesEscape;

public class MethodPickFromList extends GenerationMethod<Object> {
    private final static Logger log = LogManager.getLogger(MethodPickFromList.class);

    private final ObjectProperty<SerializedListFormat> inputFormat;
    /**
     * The strings exactly as entered. getRawItems hands out this live list, so edits made through
     * it rebuild items by way of the listener below.
     */
    private final ObservableList<String> rawItems = FXCollections.observableArrayList();
    /**
     * The parsed values that next samples from, in the same order as the raw strings they came
     * from.
     */
    private final ListProperty<Object> items = new SimpleListProperty(FXCollections.observableArrayList());
    private final Random rnd;

    public MethodPickFromList(Random rnd,
                              Collection<String> rawItems,
                              SerializedListFormat inputFormat) {
        this.rnd = rnd;
        // This is filled before the listeners are attached, so the constructor leaves items empty
        // until linkReferencesToModel runs or a later change to the raw items or format calls
        // updateItems.
        this.rawItems.setAll(rawItems);
        this.inputFormat = new SimpleObjectProperty<>(inputFormat);
        this.inputFormat.addListener((InvalidationListener) l -> updateItems());
        this.rawItems.addListener((InvalidationListener) l -> updateItems());
        // Every rebuild replaces the contents of items, so each one ends in a call to invalidate.
        this.items.addListener((InvalidationListener) l -> invalidate());
    }

    @Override
    public void linkReferencesToModel(ProjectModel project) {
        super.linkReferencesToModel(project);

        // The superclass link step runs first. varCatalog, which the interpolated formats read, is
        // only used once that step is done.
        updateItems();
    }

    private void updateItems() {
        items.setAll(formatItems(rawItems, inputFormat.get()));
    }

    @SuppressWarnings("rawtypes")
    public List<? extends Object> formatItems(List<String> rawItems, SerializedListFormat inputFormat) {
        switch (inputFormat) {
            case STRING_ESCAPES:
                return rawItems.stream()
                        .map(PropertiesEscape::unescapeProperties)
                        .collect(Collectors.toList());
            case STRING_RAW:
                // Returns the caller's list itself. updateItems copies its elements into items
                // with setAll, so the two lists do not share storage.
                return rawItems;
            case NUMBER:
                return rawItems.stream()
                        .map(MethodPickFromList::parseBigDecimal)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
            case STRING_INTERPOLATED_RAW:
                return rawItems.stream()
                        .map(varCatalog::interpolate)
                        .collect(Collectors.toList());
            case STRING_INTERPOLATED_ESCAPES:
                // Escapes are resolved before interpolation, so interpolate sees the unescaped
                // text.
                return rawItems.stream()
                        .map(PropertiesEscape::unescapeProperties)
                        .map(varCatalog::interpolate)
                        .collect(Collectors.toList());
            case DATE:
                return rawItems.stream()
                        .map(MethodPickFromList::parseDate)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
            case DATE_TIME:
                return rawItems.stream()
                        .map(MethodPickFromList::parseDateTime)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
            case TIME:
                return rawItems.stream()
                        .map(MethodPickFromList::parseTime)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toList());
            default:
                // Reached only for a format constant that has no case above.
                throw new AssertionError();
        }
    }

    /**
     * Each parse helper returns null instead of throwing, so the calling stream can drop a bad
     * entry with filter(Objects::nonNull) and carry on with the rest.
     */
    private static java.sql.Date parseDate(String s) {
        try {
            LocalDate date = LocalDate.parse(s);
            return DateUtil.toSqlDate(date);
        } catch (DateTimeParseException e) {
            log.warn("The following value is not a valid date (format YYYY-MM-DD): {}", s);
            return null;
        }
    }

    private static java.sql.Timestamp parseDateTime(String s) {
        try {
            LocalDateTime dt = LocalDateTime.parse(s);
            return DateUtil.toSqlTimestamp(dt);
        } catch (DateTimeParseException e) {
            log.warn("The following value is not a valid date-time (format YYYY-MM-DDTHH:MM:SS): {}", s);
            return null;
        }
    }

    private static Time parseTime(String s) {
        try {
            // LocalTime.parse accepts hours and minutes, with optional seconds and fraction.
            LocalTime time = LocalTime.parse(s);
            return DateUtil.toSqlTime(time);
        } catch (DateTimeParseException e) {
            log.warn("The following value is not a valid time (format HH:MM[:SS]): {}", s);
            return null;
        }
    }

    private static BigDecimal parseBigDecimal(String s) {
        try {
            // Accepts the standard BigDecimal string forms, including signs and exponents such as
            // 1E3.
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            log.warn("The following value is not a valid number: {}", s);
            return null;
        }
    }

    @Override
    public Class<Object> getGeneratedType() {
        return Object.class;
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
    public String toHintString() {
        // Shows at most the first three items. For example, a, b, c, d gives a, b, c... and a null
        // item prints as null.
        StringBuilder sb = new StringBuilder(
            items.stream()
                .map(Objects::toString)
                .limit(3)
                .collect(Collectors.joining(", "))
        );
        if (items.size() > 3)
            sb.append("...");
        return sb.toString();
    }

    @Override
    public MethodType getType() {
        return MethodType.PICK_FROM_LIST;
    }

    @Override
    public Object next(Row row) {
        // An empty list, whether from no raw items or from all of them being rejected, yields null
        // rather than letting nextInt(0) throw.
        if (items.isEmpty())
            return null;
        // nextInt(size) returns 0 to size-1 with equal chance, so a value that appears twice in
        // the list is twice as likely to be picked.
        int index = rnd.nextInt(items.size());
        return items.get(index);
    }

    @Override
    public Integer getDistinctValueCount() {
        // An empty list counts as one value, the null that next returns. Otherwise the count is
        // the list size, so repeated entries are each counted.
        return items.get().isEmpty() ? 1 : items.get().size();
    }

    @Override
    public List<? extends Object> getDistinctValues() {
        // Mirrors the count: a singleton null when items is empty, otherwise the live items list
        // itself.
        return items.get().isEmpty() ? Collections.singletonList(null) : items.get();
    }

    /**
     * Exposed as a read-only property, so callers can observe the list but cannot rebind the
     * property.
     */
    public ReadOnlyListProperty<Object> itemsProperty() {
        return items;
    }

    public final ObservableList<Object> getItems() {
        return items.get();
    }

    public final ObservableList<String> getRawItems() {
        return rawItems;
    }

    public final ObjectProperty<SerializedListFormat> inputFormatProperty() { return this.inputFormat; }

    public final SerializedListFormat getInputFormat() { return this.inputFormatProperty().get(); }

    public final void setInputFormat(final SerializedListFormat inputFormat) { this.inputFormatProperty().set(inputFormat); }

}
