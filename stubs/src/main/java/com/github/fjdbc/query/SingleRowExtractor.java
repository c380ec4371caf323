// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.query;

/**
 * Makes one result per row: the query moves to the next row before each call of extract.
 */
@FunctionalInterface
public interface SingleRowExtractor<T> extends ResultSetExtractor<T> {

    @Override
    default boolean autoCallNext() {
        return true;
    }
}
