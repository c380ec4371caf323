package com.fenvetor.rdg.services.fill;

/** A generic row */
public interface Row{
	Object get(String column);
	void put(String column,Object value);
	
	/** Return the identifier of this row. Each implementation chooses its own ID.
	 */
	public long getId();

	/**
	 * The column name is ignored; every read yields constantValue.
	 */
	static Row constant(long rowId,Object constantValue) {
		return new ConstantRow(rowId, constantValue);
	}


	/**
	 * Returns the same value for every column and silently discards writes.
	 */
	public static class ConstantRow implements Row{

		private final Object constantValue;
		private final long id;

		public ConstantRow(long id, Object constantValue) {
			super();
			this.id = id;
			this.constantValue = constantValue;
		}

		@Override
		public Object get(String key) {
			return constantValue;
		}

		@Override
		public void put(String row, Object value) {
		}

		@Override
		public long getId() {
			return id;
		}
		
	}
}
