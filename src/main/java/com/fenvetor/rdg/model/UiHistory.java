package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.services.AppController;

import java.util.ArrayDeque;
import java.util.Deque;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * History queue, stores navigation history elements.
 */
public class UiHistory {

    /**
     * The head of the backward queue is the location currently shown; older locations follow it.
     */
    private final Deque<UiLocatable> backwardQueue = new ArrayDeque<>(10);
    private final Deque<UiLocatable> forwardQueue = new ArrayDeque<>(10);

    private final AppController controller;
    private final int maxItemCount;
    private final BooleanProperty canGoBackward = new SimpleBooleanProperty();
    private final BooleanProperty canGoForward = new SimpleBooleanProperty();

    public UiHistory(AppController controller, int maxItemCount) {
        this.controller = controller;
        this.maxItemCount = maxItemCount;
    }

    private void updateBooleanProperties() {
        // first item is presently shown item
        canGoBackward.set(backwardQueue.size() >= 2);
        canGoForward.set(!forwardQueue.isEmpty());
    }

    /** Pops the last item from backward queue, pushes it to the forward one (unless it is the last item), and updates the UI. */
    public void back() {
        if (backwardQueue.isEmpty()) {
            return;
        }
        // Back needs at least two entries: the current one is removed, and the one beneath becomes
        // current.
        UiLocatable oldLocation = backwardQueue.pop();
        if (backwardQueue.isEmpty()) {
            return;
        }
        UiLocatable newLocation = backwardQueue.peek();

        forwardQueue.push(oldLocation);

        updateBooleanProperties();

        controller.goTo(newLocation, false);
    }

    /** Pops the last item from forward queue, pushes it to the backward one, and updates the UI. */
    public void forward() {
        if (forwardQueue.isEmpty()) {
            return;
        }
        UiLocatable item = forwardQueue.pop();
        // The restored location becomes the head, that is, the current location again.
        backwardQueue.push(item);

        updateBooleanProperties();

        controller.goTo(item, false);
    }

    /** Pushes the location item to the backward queue, removing excess elements, and clears the forward queue. */
    public void pushState(UiLocatable locatable) {
        backwardQueue.push(locatable);
        // Trims the oldest entries from the tail; with maxItemCount 3 and three entries, a push
        // leaves the newest three.
        while (backwardQueue.size() > maxItemCount) {
            backwardQueue.removeLast();
        }
        // A new navigation starts a new branch, so locations ahead of the old position can no
        // longer be reached.
        forwardQueue.clear();

        updateBooleanProperties();
    }

    public final BooleanProperty canGoBackwardProperty() {
        return canGoBackward;
    }

    public final boolean isCanGoBackward() {
        return canGoBackwardProperty().get();
    }

    public final void setCanGoBackward(boolean canGoBackward) {
        canGoBackwardProperty().set(canGoBackward);
    }

    public final BooleanProperty canGoForwardProperty() {
        return canGoForward;
    }

    public final boolean isCanGoForward() {
        return canGoForwardProperty().get();
    }

    public final void setCanGoForward(boolean canGoForward) {
        canGoForwardProperty().set(canGoForward);
    }

    public void clear() {
        backwardQueue.clear();
        forwardQueue.clear();
    }
}
