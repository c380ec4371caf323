package com.fenvetor.rdg.services.fill;

import com.fenvetor.rdg.model.project.Resettable;

import java.util.Collection;
import java.util.Collections;

/** A generator of values. For each filled row, there will be one call of {@link #next(Row)} */
public interface ValueGenerator<T> extends Resettable{

	/**
	 * Always yields null and reads no columns, so mayGenerateNulls must stay true for the
	 * optimizer.
	 */
	static final ValueGenerator<Object> NULL_GENERATOR = new ValueGenerator<Object>() {

		@Override
		public Object next(Row row) {
			return null;
		}

		@Override
		public void reset() {
		}

		@Override
		public Collection<String> getColumnsRead() {
			return Collections.emptyList();
		}

		@Override
		public boolean mayGenerateNulls() {
			return true;
		}
		
	};
	
	T next(Row row);
	void reset();
	Collection<String> getColumnsRead();
	/** For the optimizer. If this function returns false, the generator never produces null values */
	boolean mayGenerateNulls();
}
