/*
 * Contract for objects that fill some columns of a row and declare which columns they read and
 * write. of adapts a value generator into a writer for a single column, taking its read columns
 * and reset from the generator and storing each value it returns.
 */
package com.fenvetor.rdg.services.fill;

import com.fenvetor.rdg.model.project.Resettable;

import java.util.Collection;
import java.util.Collections;

public interface RowWriter extends Resettable{
	void accept(Row row) throws Exception;
	Collection<String> getColumnsRead();
	Collection<String> getColumnsWritten();
	
	
	static RowWriter of(String column,ValueGenerator<?> valueGenerator) {
		return new RowWriter() {
			
			@Override
			public Collection<String> getColumnsRead() {
				return valueGenerator.getColumnsRead();
			}
			
			@Override
			public Collection<String> getColumnsWritten() {
				return Collections.singleton(column);
			}
			
			@Override
			public void accept(Row row) throws Exception {
				row.put(column, valueGenerator.next(row));				
			}

			@Override
			public void reset() {
				valueGenerator.reset();
			}
		};
	}
}
