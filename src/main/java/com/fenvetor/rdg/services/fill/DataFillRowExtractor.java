/*
 * Turns the current ResultSet row into a Row holding, for each given column name, the value read
 * by that label with getObject.
 */
package com.fenvetor.rdg.services.fill;

import com.github.fjdbc.query.SingleRowExtractor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class DataFillRowExtractor implements SingleRowExtractor<Row> {

	private final Collection<String> columns;

	public DataFillRowExtractor(Collection<String> columns) {

		this.columns = columns;
	}

	@Override
	public Row extract(ResultSet rs) throws SQLException {

		RowImpl res = new RowImpl(0);
		for (String c : columns) {
			res.put(c, rs.getObject(c));
		}
		return res;
	}

}
