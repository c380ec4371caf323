/*
 * JavaFX Task whose call() runs select count(*) on the named table through the SqlBuilder and
 * returns the first column of the single result row as a Long.
 */
package com.fenvetor.rdg.services.fill;

import com.github.fjdbc.query.SingleRowExtractor;
import com.github.fjdbc.sql.SqlBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.concurrent.Task;

public class CountRowsTask extends Task<Long> {

	private final String tableName;
	private final SqlBuilder dsl;

	public CountRowsTask(String tableName, SqlBuilder dsl) {

		this.tableName = tableName;
		this.dsl = dsl;
	}

	@Override
	protected Long call() throws Exception {

		SingleRowExtractor<Long> extractor = new SingleRowExtractor<Long>() {

			@Override
			public Long extract(ResultSet rs) throws SQLException {

				return rs.getLong(1);
			}
		};
		return dsl.select("count(*)").from(tableName).toQuery(extractor).toSingleResult();
	}


}
