/*
 * Wraps another row and throws IllegalArgumentException when a column outside the permitted read
 * set is read, or one outside the permitted write set is written. Allowed calls and the id pass
 * through to the wrapped row. The two sets are independent, so a writable column may still be
 * unreadable.
 */
package com.fenvetor.rdg.services.fill;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A Row decorator which only allows reading and writing the given columns
 */
public class WhiteListRow implements Row{
	
	final private Row row;
	final private Set<String> allowedReadColumn,allowedWrittenColumns;

	public WhiteListRow(Row row, Collection<String> allowedReadColumns,Collection<String> allowedWrittenColumns) {
		super();
		this.row = row;
		// Copying into sets gives fast lookups and keeps later changes to the caller's collections
		// from altering the permissions.
		this.allowedReadColumn = new HashSet<>(allowedReadColumns);
		this.allowedWrittenColumns = new HashSet<>(allowedWrittenColumns);
	}

	@Override
	public Object get(String column) {
		if(! allowedReadColumn.contains(column) ) {
			throw new IllegalArgumentException(String.format("Reading key %s is forbidden! Allowed keys are: %s", column,allowedReadColumn));
		}
		return row.get(column);
	}

	@Override
	public void put(String column, Object value) {
		if(! allowedWrittenColumns.contains(column) ) {
			throw new IllegalArgumentException(String.format("Writing key %s is forbidden! Allowed keys are: %s", column,allowedWrittenColumns));
		}
		row.put(column, value);
	}

	@Override
	public long getId() {
		return row.getId();
	}

}
