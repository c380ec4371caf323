/*
 * Records undo history for plain value controls by following keyboard focus in a scene:
 * install(scene, true) attaches a focus listener, and each newly focused supported control gets a
 * listener on its value property. Every value change becomes a Change in a doubly linked list that
 * starts at the tail sentinel, and current marks the last applied change. Changes to the same
 * property close together in time are merged. Undo and redo walk this list, skipping entries whose
 * control is gone, disabled, hidden or out of a scene.
 */
package com.fenvetor.rdg.services;

import com.fenvetor.rdg.util.MyUtil;

import java.lang.ref.WeakReference;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBoxBase;
import javafx.scene.control.Slider;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextInputControl;
import javafx.scene.control.ToggleButton;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.controlsfx.control.ToggleSwitch;

public class UndoManager {

    private static final Logger log = LogManager.getLogger(UndoManager.class);

    private static final boolean debug = false;
    private Change tail = new Change(null, null, null, null);
    private Change head = new Change(null, null, null, null);
    /**
     * Undo restores current's valueBefore and then moves to prev, so after undoing everything
     * current is back at tail.
     */
    private Change current = null;

    private Node currentFocusOwner;
    /**
     * Only one property is observed at a time; undoListener reads this field to label each
     * recorded Change.
     */
    private Property<? extends Object> currentProperty;

    public UndoManager() {
        tail = new Change(null, null, null, null);
        clear();
    }

    public void clear() {
        currentFocusOwner = null;
        currentProperty = null;
        head = tail;
        current = head;
        bind(tail, head);
    }

    public void install(Scene scene, boolean install) {
        installListener(scene.focusOwnerProperty(), focusOwnerListener, install);
    }

    public static void bind(Change prev, Change next) {
        prev.next = next;
        next.prev = prev;
    }

    public void undo() {
        boolean success = false;
        // current steps back even when a change cannot be applied, so unusable entries are skipped
        // until one succeeds or tail is reached.
        while (!success && current != tail) {
            success = current.undo();
            current = current.prev;
        }
    }

    public void redo() {
        boolean success = false;
        // Redo ends quietly at the end of the list, where next is null, even if nothing could be
        // applied.
        while (!success) {
            if (current.next == null) {
                return;
            }
            current = current.next;
            success = current.redo();
        }
    }

    private void install(Node node) {
        Property<? extends Object> property = null;
        // Text input controls are left out, so property stays null and no undo listener is
        // attached for them.
        if (!(node instanceof TextInputControl)) {
            if (node instanceof Slider slider) {
                property = slider.valueProperty();
            } else if (node instanceof ComboBoxBase comboBox) {
                property = comboBox.valueProperty();
            } else if (node instanceof CheckBox checkBox) {
                property = checkBox.selectedProperty();
            } else if (node instanceof ToggleButton toggleButton) {
                property = toggleButton.selectedProperty();
            } else if (node instanceof ToggleSwitch toggleSwitch) {
                property = toggleSwitch.selectedProperty();
            } else if (node instanceof Spinner spinner) {
                var factory = spinner.getValueFactory();
                // A spinner's value lives on its value factory, so the property is read from the
                // factory through MyUtil.map.
                property = MyUtil.map(factory, SpinnerValueFactory::valueProperty);
            }
        }
        // The listener is removed from the previously focused control before switching, so changes
        // to a control that no longer has focus are not recorded.
        if (currentProperty != null) {
            installListener(currentProperty, undoListener, false);
        }
        currentProperty = property;
        if (property != null) {
            installListener(property, undoListener, true);
        }
    }

    // changes of the same property within this many milliseconds are merged into one
    private final static long MAX_INTERVAL = 3000;

    private class Change {
        private final WeakReference<Node> nodeRef;
        private final Property<Object> property;
        private final Object valueBefore;
        private Object valueAfter;
        private long timestamp;
        public Change prev;
        public Change next;

        public Change(Node node, Property<Object> property, Object valueBefore, Object valueAfter) {
            // Held weakly, so the history does not by itself keep removed nodes in memory; a
            // collected node makes this change unusable.
            nodeRef = new WeakReference<>(node);
            this.property = property;
            this.valueBefore = valueBefore;
            this.valueAfter = valueAfter;
            timestamp = System.currentTimeMillis();
        }

        public boolean undo() {
            var node = nodeRef.get();
            if (node == null || node.isDisabled() || (!node.isVisible()) || node.getScene() == null) {
                return false;
            }
            try {
                // The undo listener is detached while the old value is written back, so restoring
                // a value is not recorded as a fresh change; it is reattached only if this
                // property is the one being watched.
                boolean listening = property == currentProperty;
                installListener(property, undoListener, false);
                property.setValue(valueBefore);
                if (listening) {
                    installListener(property, undoListener, true);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public boolean redo() {
            var node = nodeRef.get();
            if (node == null || node.isDisabled() || (!node.isVisible()) || node.getScene() == null) {
                return false;
            }
            try {
                boolean listening = property == currentProperty;
                installListener(property, undoListener, false);
                property.setValue(valueAfter);
                if (listening) {
                    installListener(property, undoListener, true);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        private boolean tryMergeWith(Change change) {
            // Each merge moves timestamp forward, making the window slide: edits at 1000, 2500 and
            // 5000 ms on one property all become one change, because each gap is under 3000. The
            // tail sentinel has a null property, so nothing merges into it.
            if (property == change.property && (change.timestamp - timestamp < MAX_INTERVAL)) {
                this.valueAfter = change.valueAfter;
                timestamp = change.timestamp;
                return true;
            } else {
                return false;
            }
        }

    }

    private <T> void installListener(ObservableValue<? extends T> observable,
                                     ChangeListener<? super T> listener,
                                     boolean install) {
        if (install) {
            observable.addListener(listener);
        } else {
            observable.removeListener(listener);
        }
    }

    private final ChangeListener<Object> undoListener = (observable, oldValue, newValue) -> {
        // The unchecked cast lets the stored property accept any value type when it is later set
        // back.
        var change = new Change(currentFocusOwner, (Property<Object>) currentProperty, oldValue, newValue);
        boolean merged = current.tryMergeWith(change);
        if (!merged) {
            // Linking the new change after current replaces current.next, so recording an edit
            // after an undo drops the changes that could have been redone.
            bind(current, change);
            if (current == head) {
                head = change;
            }
            current = change;
        }
    };

    private final ChangeListener<Node> focusOwnerListener = (observable, oldValue, newValue) -> {
        // A null or disabled focus owner leaves the current tracking as it was.
        if (newValue == null || newValue.isDisabled()) {
        } else {
            currentFocusOwner = newValue;
            install(newValue);
        }
    };

}
