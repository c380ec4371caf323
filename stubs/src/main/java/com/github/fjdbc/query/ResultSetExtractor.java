// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.query;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Makes one result out of the current position of a ResultSet. A null result ends the reading.
 */
public interface ResultSetExtractor<T> {

    T extract(ResultSet rs) throws SQLException;

    /**
     * @return true if the query calls rs.next() before each call of extract; false if extract moves the ResultSet itself.
     */
    boolean autoCallNext();
}
