// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc;

import java.sql.SQLException;

/**
 * An unchecked wrapper of a SQLException.
 */
public class RuntimeSQLException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public RuntimeSQLException(SQLException cause) {
        super(cause);
    }
}
