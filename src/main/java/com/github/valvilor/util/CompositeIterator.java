package com.github.valvilor.util;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates over several iterators, one after the other.
 * 
 * @param <T> The element type
 */
public class CompositeIterator<T> implements Iterator<T> {

	private final Iterator<? extends Iterator<? extends T>> iterators;
	private Iterator<? extends T> current;

	/**
	 * @param iterators The iterators, in the order their elements are returned
	 */
	public CompositeIterator(List<? extends Iterator<? extends T>> iterators) {
		this.iterators = iterators.iterator();
	}

	@Override
	public boolean hasNext() {
		// Skips empty and spent iterators until one has an element or none are left. Once all are
		// spent, current stays on the last one.
		while ((current == null || !current.hasNext()) && iterators.hasNext()) {
			current = iterators.next();
		}
		return current != null && current.hasNext();
	}

	@Override
	public T next() {
		// hasNext() moves current forward, so next() also works when hasNext() was not called
		// first.
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return current.next();
	}
}
