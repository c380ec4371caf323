/*
 * Stores a row's column values in a hash map keyed by column name, with an id fixed at
 * construction; a column that was never put reads back as null, just like one set to null.
 */
package com.fenvetor.rdg.services.fill;

import java.util.HashMap;
import java.util.Map;

/**
 * A row backed by a {@link HashMap}
 */
public class RowImpl implements Row{
	
	final private Map<String,Object> values = new HashMap<>();
	private final long id;

	public RowImpl(long id) {
		this.id = id;
	}

	@Override
	public Object get(String column) {
		return values.get(column);
	}

	@Override
	public void put(String column, Object value) {
		values.put(column, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}

	@Override
	public long getId() {
		return id;
	}
}
