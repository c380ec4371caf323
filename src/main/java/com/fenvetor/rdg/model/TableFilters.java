/*
 * Filters the table list by a case-insensitive name substring and by three hide flags, for views,
 * disabled tables and stale tables. Each of the four properties notifies an ObservableDelegate
 * when it changes. As a result, one invalidation listener on this object hears about any filter
 * edit and can re-apply the test that getPredicate supplies for each TableModel.
 */
package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.model.project.TableModel;

import java.util.function.Predicate;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class TableFilters implements Observable {

    private final StringProperty name = new SimpleStringProperty();
    private final BooleanProperty hideViews = new SimpleBooleanProperty(false);
    private final BooleanProperty hideDisabled = new SimpleBooleanProperty(false);
    private final BooleanProperty hideStale = new SimpleBooleanProperty(false);
    /**
     * Holds the listeners registered on this object; addListener, removeListener and invalidate
     * all forward to it.
     */
    private final ObservableDelegate observableDelegate = new ObservableDelegate(this);

    public TableFilters(boolean hideViews, boolean hideDisabled, boolean hideStale) {
        this.hideViews.set(hideViews);
        this.hideDisabled.set(hideDisabled);
        this.hideStale.set(hideStale);

        // Listeners are attached after the initial values are set, so the constructor itself
        // raises no invalidation.
        name.addListener((o, old, val) -> invalidate());
        this.hideViews.addListener(l -> invalidate());
        this.hideDisabled.addListener(l -> invalidate());
        this.hideStale.addListener(l -> invalidate());
    }

    public final StringProperty nameProperty() {
        return name;
    }

    /**
     * The predicate reads the properties each time it runs, so one instance follows later filter
     * edits. A null name accepts every table, and so does an empty name, since every string
     * contains the empty string. For example, name "ord" with hideViews set accepts a table ORDERS
     * that is not a view, and rejects it if it is one. Disabled tables are dropped only when
     * hideDisabled is set, and stale ones only when hideStale is set.
     */
    public Predicate<TableModel> getPredicate() {
        return t -> {
            return ((name.get() == null)
                || t.getName().toUpperCase().contains(name.get().toUpperCase()))
                && !(hideViews.get() && t.getDescriptor().isView())
                && !(hideDisabled.get() && !t.isEnabled())
                && !(hideStale.get() && t.isStale());
        };
    }

    public final String getName() {
        return nameProperty().get();
    }

    public final void setName(String name) {
        nameProperty().set(name);
    }

    @Override
    public void addListener(InvalidationListener listener) {
        observableDelegate.addListener(listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        observableDelegate.removeListener(listener);
    }

    private void invalidate() {
        observableDelegate.invalidate();
    }

    public final BooleanProperty hideViewsProperty() {
        return hideViews;
    }

    public final boolean isHideViews() {
        return hideViewsProperty().get();
    }

    public final void setHideViews(boolean hideViews) {
        hideViewsProperty().set(hideViews);
    }

    public final BooleanProperty hideDisabledProperty() {
        return hideDisabled;
    }

    public final boolean isHideDisabled() {
        return hideDisabledProperty().get();
    }

    public final void setHideDisabled(boolean hideDisabled) {
        hideDisabledProperty().set(hideDisabled);
    }

    public final BooleanProperty hideStaleProperty() {
        return hideStale;
    }

    public final boolean isHideStale() {
        return hideStaleProperty().get();
    }

    public final void setHideStale(boolean hideStale) {
        hideStaleProperty().set(hideStale);
    }

}
