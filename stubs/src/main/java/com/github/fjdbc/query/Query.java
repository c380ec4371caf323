// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.query;

import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.RuntimeSQLException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT statement and the extractor that turns its rows into results.
 */
public class Query<T> {
    private final ConnectionProvider cnxProvider;
    private final String sql;
    private final ResultSetExtractor<T> extractor;

    public Query(ConnectionProvider cnxProvider, String sql, ResultSetExtractor<T> extractor) {
        this.cnxProvider = cnxProvider;
        this.sql = sql;
        this.extractor = extractor;
    }

    public String getSql() {
        return sql;
    }

    /**
     * @return the results until the rows or the extractor (with a null) end them
     */
    public List<T> toList() {
        return run(Long.MAX_VALUE);
    }

    /**
     * @return the first result, or null if there is none
     */
    public T toSingleResult() {
        List<T> res = run(1);
        return res.isEmpty() ? null : res.get(0);
    }

    private List<T> run(long maxResults) {
        List<T> res = new ArrayList<>();
        Connection cnx = null;
        try {
            cnx = cnxProvider.borrow();
            try (Statement st = cnx.createStatement(); ResultSet rs = st.executeQuery(sql)) {
                while (res.size() < maxResults) {
                    if (extractor.autoCallNext() && !rs.next()) {
                        break;
                    }
                    T value = extractor.extract(rs);
                    if (value == null) {
                        break;
                    }
                    res.add(value);
                }
            }
            return res;
        } catch (SQLException e) {
            throw new RuntimeSQLException(e);
        } finally {
            giveBack(cnxProvider, cnx);
        }
    }

    private static void giveBack(ConnectionProvider cnxProvider, Connection cnx) {
        try {
            cnxProvider.giveBack(cnx);
        } catch (SQLException e) {
            throw new RuntimeSQLException(e);
        }
    }
}
