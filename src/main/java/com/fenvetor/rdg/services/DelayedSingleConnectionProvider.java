package com.fenvetor.rdg.services;

import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.RuntimeSQLException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.function.Supplier;

/**
 * Like SingleConnectionProvider, but delays connection until borrow() is first called
 */
public class DelayedSingleConnectionProvider implements ConnectionProvider {
	private final Supplier<Connection> cnxSupplier;
	/**
	 * Stays null until the first borrow(); from then on every borrow() returns this same
	 * connection.
	 */
	private Connection cnx = null;
	
	public DelayedSingleConnectionProvider(
			Supplier<Connection> cnxSupplier) {
		super();
		this.cnxSupplier = cnxSupplier;
	}

	@Override
	public Connection borrow() throws SQLException {
		// A null from the supplier is not kept, so the next borrow() asks the supplier again.
		if(cnx == null)
			cnx = cnxSupplier.get();
		return cnx;
	}

	@Override
	public void giveBack(Connection cnx) throws RuntimeSQLException {
		// Nothing to do here, we keep our DB connection
	}

}
