/*
 * List of primitive ints in an array that doubles in length whenever it is full.
 */
package com.fenvetor.rdg.model.base;

import java.util.Arrays;

/**
 * Growable array of primitive ints.
 */
public class IntArrayList {

	private int[] elements;

	private int size = 0;

	public IntArrayList(int capacity) {
		// At least 1, so doubling in add always grows the array; a capacity of 0 would stay 0.
		elements = new int[Math.max(capacity, 1)];
	}

	public void add(int value) {
		if (size == elements.length) {
			elements = Arrays.copyOf(elements, elements.length * 2);
		}
		elements[size++] = value;
	}

	public int get(int index) {
		return elements[index];
	}

	public void set(int index, int value) {
		elements[index] = value;
	}

	public int size() {
		return size;
	}

	/**
	 * Removes the element at 'index' and returns it.
	 */
	public int remove(int index) {
		int res = elements[index];
		// Shifts the size - index - 1 elements after index left by one; with size 5 and index 1,
		// three elements move.
		System.arraycopy(elements, index + 1, elements, index, size - index - 1);
		size--;
		return res;
	}
}
