/*
 * Static helpers that link JavaFX text properties to numeric properties, and move bindings and
 * listeners between observables. Each text binder adds a listener to the text that strips
 * disallowed characters by writing the cleaned string back, which re-enters that same listener,
 * and then parses and stores the number. Parse failures are swallowed, so the numeric property
 * keeps its last value. Bidirectional variants add a second listener that writes the number back
 * as text; the cycle stops because JavaFX change listeners fire only when the value actually
 * differs. The other helpers unbind, rebind, move or briefly detach listeners, or run a listener
 * once when it is attached.
 */
package com.fenvetor.rdg.util;

import java.math.BigDecimal;
import java.util.function.Function;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.scene.control.SingleSelectionModel;

public class PropertyUtil {
    /**
     * Accepts an optional leading minus and then any mix of digits and dots, so empty text and
     * "1.2.3" both match here and are rejected only by the BigDecimal parse.
     */
    private static final Pattern decimalPattern = Pattern.compile("-?[\\d.]*");
    /**
     * Digits only, including the empty string; shared by every unsigned int and long binder.
     */
    private static final Pattern positiveIntegerPattern = Pattern.compile("\\d*");
    private static final Pattern integerPattern = Pattern.compile("-?[\\d]*");

    public static void bindDecimalToText(ObjectProperty<? super BigDecimal> property, Property<String> textProperty) {
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                // When the text has stray characters, the cleaned text is written back, which
                // re-runs this listener and stores its number; this outer call then parses the
                // uncleaned value, which throws and is ignored. Example: typing "12a" sets the
                // text to "12" and the property to 12.
                if (!decimalPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d.-]", ""));
                // Empty text throws NumberFormatException here, leaving the property at its
                // previous value.
                BigDecimal decimal = new BigDecimal(newValue);
                property.set(decimal);
            } catch (NumberFormatException e) {
                // ok...
            }
        });

    }

    public static void bindPositiveIntegerToText(IntegerProperty property, Property<String> textProperty) {
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!positiveIntegerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d]", ""));
                // Empty text fails to parse, so clearing the field keeps the last stored number.
                Integer value = Integer.parseUnsignedInt(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });

    }

    public static void bindPositiveLongToText(LongProperty property, Property<String> textProperty) {
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!positiveIntegerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d]", ""));
                Long value = Long.parseUnsignedLong(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });

    }

    public static void bindBidirectionalPositiveIntegerToText(IntegerProperty property, Property<String> textProperty) {
        // The text is seeded before either listener exists, so this first write neither parses
        // back nor loops.
        textProperty.setValue(String.valueOf(property.get()));
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!positiveIntegerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d]", ""));
                Integer value = Integer.parseUnsignedInt(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
        // Writing the number back as text re-enters the text listener, which parses the same
        // number and stops there because the property value is unchanged.
        property.addListener((observable, oldValue, newValue) -> {
            textProperty.setValue(String.valueOf(newValue));
        });
    }

    public static LongProperty forcePositiveLong(Property<String> textProperty) {
        LongProperty res = new SimpleLongProperty();
        // Runs the parser once straight away on the current text, so the returned property starts
        // from it; null text yields 0, and empty text fails to parse and leaves the 0 from
        // construction.
        addListenerAndRun(textProperty, (observable, oldValue, newValue) -> {
            try {
                if (newValue == null) {
                    res.setValue(0);
                } else {
                    if (!positiveIntegerPattern.matcher(newValue).matches())
                        textProperty.setValue(newValue.replaceAll("[^\\d]", ""));
                    Long value = Long.parseUnsignedLong(newValue);
                    res.setValue(value);
                }
            } catch (NumberFormatException e) {
                // ok...
            }
        });
        // Attached after the initial run, so that first parse does not rewrite the text; for
        // example, text "" stays "" while res is 0. Later changes to res replace the text.
        res.addListener((observable, oldValue, newValue) -> {
            textProperty.setValue(String.valueOf(newValue));
        });
        return res;
    }

    /**
     * Unlike the int variant, this does not copy the property into the text first; the two differ
     * until one of them changes.
     */
    public static void bindBidirectionalPositiveLongToText(LongProperty property, Property<String> textProperty) {
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!positiveIntegerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d]", ""));
                Long value = Long.parseUnsignedLong(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
        property.addListener((observable, oldValue, newValue) -> {
            textProperty.setValue(String.valueOf(newValue));
        });
    }

    public static void bindBidirectionalLongToText(LongProperty property, Property<String> textProperty) {
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                // Signed variant: it allows a leading minus and uses parseLong, so "-5" stores -5,
                // while a lone "-" fails to parse and is ignored.
                if (!integerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d-]", ""));
                Long value = Long.parseLong(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
        property.addListener((observable, oldValue, newValue) -> {
            textProperty.setValue(String.valueOf(newValue));
        });
    }

    /**
     * After the initial copy this is one-way from text to property, so later changes to the
     * property do not reach the text; getValue() must be non-null for the initial toString.
     */
    public static void bindIntegerToText(Property<Integer> property, Property<String> textProperty) {
        textProperty.setValue(property.getValue().toString());
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!integerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d-]", ""));
                Integer value = Integer.parseInt(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
    }

    public static void bindLongToText(Property<Long> property, Property<String> textProperty) {
        textProperty.setValue(property.getValue().toString());
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!integerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d-]", ""));
                Long value = Long.parseLong(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
    }

    /**
     * Overload for a primitive LongProperty; getValue() boxes the long, so the initial toString
     * cannot hit null.
     */
    public static void bindLongToText(LongProperty property, Property<String> textProperty) {
        textProperty.setValue(property.getValue().toString());
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!integerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d-]", ""));
                Long value = Long.parseLong(newValue);
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
    }

    public static void bindIntegerToText(IntegerProperty property, Property<String> textProperty, Integer min, Integer max) {
        textProperty.setValue(MyUtil.map(property.getValue(), Object::toString));
        textProperty.addListener((observable, oldValue, newValue) -> {
            try {
                if (!integerPattern.matcher(newValue).matches())
                    textProperty.setValue(newValue.replaceAll("[^\\d-]", ""));
                Integer value = Integer.parseInt(newValue);
                // Above max, the value is clamped and the text rewritten: with max 10, typing "25"
                // gives text "10" and property 10. Below min, the property is left untouched and
                // the text keeps what was typed: with min 5, typing "3" changes nothing.
                if (max != null && value > max) {
                    value = max;
                    textProperty.setValue(String.valueOf(max));
                } else if (min != null && value < min) {
                    return;
                }
                property.setValue(value);
            } catch (NumberFormatException e) {
                // ok...
            }
        });
    }

    /**
     * Unbinds from the old owner's property before binding to the new one, so this property
     * follows only one owner; a null on either side skips that step.
     */
    public static <M, T> void rebindBidirectional(Property<T> property, Function<M, Property<T>> mapper, M oldValue, M newValue) {
        if (oldValue != null)
            property.unbindBidirectional(mapper.apply(oldValue));
        if (newValue != null)
            property.bindBidirectional(mapper.apply(newValue));
    }

    public static <M, T> void rebind(Property<T> property, Function<M, ObservableValue<T>> mapper, M newValue) {
        // Clears any existing unidirectional binding first; with a null owner, the property stays
        // unbound and keeps its last value.
        property.unbind();
        if (newValue != null)
            property.bind(mapper.apply(newValue));
    }

    /**
     * Moves a change listener from the mapped observable of the old owner to that of the new one,
     * skipping whichever side is null.
     */
    public static <M, T> void moveListener(ChangeListener<T> listener, Function<M, ObservableValue<T>> mapper, M oldValue, M newValue) {
        if (oldValue != null)
            mapper.apply(oldValue).removeListener(listener);
        if (newValue != null)
            mapper.apply(newValue).addListener(listener);
    }

    public static <M, T> void moveListener(InvalidationListener listener, Function<M, ObservableValue<T>> mapper, M oldValue, M newValue) {
        if (oldValue != null)
            mapper.apply(oldValue).removeListener(listener);
        if (newValue != null)
            mapper.apply(newValue).addListener(listener);
    }

    public static void moveListener(InvalidationListener listener, Observable oldValue, Observable newValue) {
        if (oldValue != null)
            oldValue.removeListener(listener);
        if (newValue != null)
            newValue.addListener(listener);
    }

    /**
     * Consumes the change through next(), so it needs a change the caller has not already
     * iterated; each removed element loses the listener and each added element gains it.
     */
    public static <T extends Observable> void moveListener(InvalidationListener invalidationListener, ListChangeListener.Change<T> c) {
        while (c.next()) {
            c.getRemoved().forEach(t -> t.removeListener(invalidationListener));
            c.getAddedSubList().forEach(t -> t.addListener(invalidationListener));
        }
    }

    /**
     * Detaches the listener around the write so it is not told about this value; it is added back
     * afterwards whether or not it was registered before.
     */
    public static <T> void setValueWithoutNotify(Property<T> property, T value, InvalidationListener listener) {
        property.removeListener(listener);
        property.setValue(value);
        property.addListener(listener);
    }

    /**
     * Same pattern for a selection: the listener misses this select call and is re-added
     * afterwards.
     */
    public static <T> void selectWithoutNotify(SingleSelectionModel<T> selectionModel, T value, ChangeListener<? super T> listener) {
        selectionModel.selectedItemProperty().removeListener(listener);
        selectionModel.select(value);
        selectionModel.selectedItemProperty().addListener(listener);
    }

    public static <T> void addListenerAndRun(ObservableValue<T> value, ChangeListener<T> listener) {
        value.addListener(listener);
        // Calls the listener at once with null as the old value, so listeners passed here must
        // handle a null old value.
        listener.changed(value, null, value.getValue());
    }

    public static <T> ChangeListener<T> defer(ChangeListener<T> listener) {
        // Posts each notification to the JavaFX application thread through Platform.runLater,
        // passing the values captured at change time, so rapid changes are delivered later, one by
        // one, in order.
        return (o, old, val) -> Platform.runLater(() -> listener.changed(o, old, val));
    }

    public static void addInvalidationListenerAndRun(Observable value, InvalidationListener listener) {
        value.addListener(listener);
        // Fires once immediately, so the listener's effect applies to the current state without
        // waiting for an invalidation.
        listener.invalidated(value);
    }
}
