/*
 * Maps T to U with convert, and back with unconvert.
 */
package com.fenvetor.rdg.model.base;

public interface Converter<T, U> {

	public U convert(T item);

	public T unconvert(U item);
}
