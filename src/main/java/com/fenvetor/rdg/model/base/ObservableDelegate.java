package com.fenvetor.rdg.model.base;

import java.util.ArrayList;
import java.util.Collection;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * {@link Observable} holding its own invalidation listeners on behalf of a
 * wrapped {@link Observable}. Listeners are notified only when
 * {@link #invalidate()} is called, with the wrapped observable as source.
 */
public class ObservableDelegate implements Observable {

	private static final Logger log = LogManager.getLogger(ObservableDelegate.class);

	public static final boolean debug = false;

	private final Observable observable;
	/**
	 * A list, not a set: a listener added twice is notified twice, and remove() drops only one
	 * entry.
	 */
	private final Collection<InvalidationListener> listeners = new ArrayList<>(0);

	public ObservableDelegate(Observable observable) {
		this.observable = observable;
	}

	@Override
	public void addListener(InvalidationListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(InvalidationListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void invalidate() {
		// Each listener receives the wrapped observable as source, never this delegate. Nothing is
		// sent until invalidate() is called.
		listeners.forEach(l -> l.invalidated(observable));
	}
}
