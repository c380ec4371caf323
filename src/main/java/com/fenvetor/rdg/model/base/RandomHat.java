package com.fenvetor.rdg.model.base;

public interface RandomHat<T> {

	boolean isEmpty();

	/**
	 * Removes one occurrence. Implementations throw NoSuchElementException when empty, so check
	 * isEmpty() first.
	 */
	T pop();
	
	/**
	 * Returns the total occurence count, which is equal to the sum of all occurence counts over all distinct items.
	 */
	public int size();

	public int getOccurenceCount(T item);
}
