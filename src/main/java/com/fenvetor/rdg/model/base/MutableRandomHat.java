/*
 * Extends RandomHat with adding and removing occurrences; the single-argument overloads add or
 * remove exactly one occurrence.
 */
package com.fenvetor.rdg.model.base;

public interface MutableRandomHat<T> extends RandomHat<T> {

	/**
	 * Adds 'occurencesToAdd' occurences of 'item' to this.
	 */
	public void add(T item, int occurencesToAdd);

	public default void add(T item) {
		add(item, 1);
	}

	public void removeAt(int index, int occurences);

	public default void removeAt(int index) {
		removeAt(index, 1);
	}
}
