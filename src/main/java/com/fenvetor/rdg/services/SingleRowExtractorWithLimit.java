package com.fenvetor.rdg.services;

import com.github.fjdbc.query.ResultSetExtractor;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Extracts a single row at a time from a ResultSet but limits
 * the number of rows returned by the ResultSet.
 * Something like TOP(x) or LIMIT(x) but which works in every database
 */
public class SingleRowExtractorWithLimit<T> implements ResultSetExtractor<T> {

    private final long maxRowCount;
    private final ResultSetExtractor<T> rowExtractor;

    private boolean resultSetTruncated = false;

    private int cpt = 0;

    public SingleRowExtractorWithLimit(long maxRowCount, ResultSetExtractor<T> rowExtractor) {
        this.maxRowCount = maxRowCount;
        this.rowExtractor = rowExtractor;
    }

    @Override
    public T extract(ResultSet rs) throws SQLException {
        // if we've already read the wanted amount of data, stop right there!
        if(cpt >= maxRowCount) {
            resultSetTruncated = true;
            return null;
        }
        // count this row
        ++cpt;
        return rowExtractor.extract(rs);
    }

    @Override
    public boolean autoCallNext() {
        return rowExtractor.autoCallNext();
    }

    public boolean wasResultSetTruncated() {
        return resultSetTruncated;
    }
}
