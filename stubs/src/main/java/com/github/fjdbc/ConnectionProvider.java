// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Lends connections (autoCommit=false) to the operations of this library.
 */
public interface ConnectionProvider {

    Connection borrow() throws SQLException;

    void giveBack(Connection cnx) throws SQLException;

    default void commit(Connection cnx) throws SQLException {
        cnx.commit();
    }
}
