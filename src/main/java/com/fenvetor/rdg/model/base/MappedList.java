/*
 * Read-only list view that applies the mapper on each get, so nothing is cached and changes to the
 * source show at once.
 */
package com.fenvetor.rdg.model.base;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Function;

/**
 * Read-only view of a source list, each element mapped on access.
 */
public class MappedList<S, T> extends AbstractList<T> {

	private final List<S> source;

	private final Function<? super S, ? extends T> mapper;

	public MappedList(List<S> source, Function<? super S, ? extends T> mapper) {
		this.source = source;
		this.mapper = mapper;
	}

	@Override
	public T get(int index) {
		return mapper.apply(source.get(index));
	}

	@Override
	public int size() {
		return source.size();
	}
}
