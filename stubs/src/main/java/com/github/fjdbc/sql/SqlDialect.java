// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.sql;

/**
 * The SQL flavours the builder knows.
 */
public enum SqlDialect {
    STANDARD, ORACLE
}
