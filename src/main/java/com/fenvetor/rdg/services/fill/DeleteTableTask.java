/*
 * JavaFX Task whose call() deletes every row of the named table with an unconditioned delete,
 * commits it and returns null as Void requires.
 */
package com.fenvetor.rdg.services.fill;

import com.github.fjdbc.sql.SqlBuilder;

import javafx.concurrent.Task;

public class DeleteTableTask extends Task<Void> {

	private final String tableName;
	private final SqlBuilder dsl;

	public DeleteTableTask(String tableName, SqlBuilder dsl) {

		this.tableName = tableName;
		this.dsl = dsl;
	}

	@Override
	protected Void call() throws Exception {

		dsl.deleteFrom(tableName).toStatement().executeAndCommit();
		return null;
	}

}
