// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.sql;

import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.internal.PreparedStatementEx;
import com.github.fjdbc.query.Query;
import com.github.fjdbc.query.ResultSetExtractor;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

/**
 * Builds plain SQL statements (identifiers come already quoted) and runs them on the connections of a provider.
 * The dialect and the flag do not change the statements built here: they are the same in every dialect.
 */
public class SqlBuilder {
    private final ConnectionProvider cnxProvider;

    public SqlBuilder(ConnectionProvider cnxProvider, SqlDialect dialect, boolean flag) {
        this.cnxProvider = cnxProvider;
    }

    public ConnectionProvider getConnectionProvider() {
        return cnxProvider;
    }

    public SelectBuilder select(String... columns) {
        return new SelectBuilder("select ", columns);
    }

    public SelectBuilder selectDistinct(String... columns) {
        return new SelectBuilder("select distinct ", columns);
    }

    public DeleteBuilder deleteFrom(String table) {
        return new DeleteBuilder(table);
    }

    public SqlInsertBuilder insertInto(String table) {
        return new SqlInsertBuilder(table);
    }

    /**
     * @param executeEveryNRows the statements are sent one by one, whatever this is
     * @param commitEveryNRows a commit follows every this many statements
     */
    public <T extends SqlStatement> BatchStatementOperation<T> batchStatement(Stream<T> statements, long executeEveryNRows, long commitEveryNRows) {
        return new BatchStatementOperation<>(cnxProvider, statements, executeEveryNRows, commitEveryNRows);
    }

    /**
     * A statement with parameters (?) and their values.
     */
    public interface SqlStatement {
        String getSql();

        /** Gives the parameters of getSql() their values. */
        void bind(PreparedStatement ps) throws SQLException;
    }

    public class SelectBuilder {
        private final StringBuilder sql;

        private SelectBuilder(String select, String... columns) {
            sql = new StringBuilder(select).append(String.join(", ", columns));
        }

        public SelectBuilder from(String table) {
            sql.append(" from ").append(table);
            return this;
        }

        public <T> Query<T> toQuery(ResultSetExtractor<T> extractor) {
            return new Query<>(cnxProvider, sql.toString(), extractor);
        }
    }

    public class DeleteBuilder implements SqlStatement {
        private final String table;

        private DeleteBuilder(String table) {
            this.table = table;
        }

        @Override
        public String getSql() {
            return "delete from " + table;
        }

        @Override
        public void bind(PreparedStatement ps) {
        }

        /** The statement alone, committed once done. */
        public BatchStatementOperation<DeleteBuilder> toStatement() {
            return new BatchStatementOperation<>(cnxProvider, Stream.of(this), 1, Long.MAX_VALUE);
        }
    }

    /**
     * insert into table (columns) values (?, ...): the columns and values come from values().set(column).value(v, type).
     */
    public static class SqlInsertBuilder implements SqlStatement {
        private final String table;
        private final List<String> columns = new ArrayList<>();
        private final List<Object> values = new ArrayList<>();
        private final List<Class<?>> types = new ArrayList<>();
        private final ValuesBuilder valuesBuilder = new ValuesBuilder();

        private SqlInsertBuilder(String table) {
            this.table = table;
        }

        public ValuesBuilder values() {
            return valuesBuilder;
        }

        @Override
        public String getSql() {
            return "insert into " + table + " (" + String.join(", ", columns) + ") values ("
                    + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")";
        }

        @Override
        public void bind(PreparedStatement ps) throws SQLException {
            for (int i = 0; i < values.size(); i++) {
                PreparedStatementEx.setValue(ps, i + 1, values.get(i), types.get(i));
            }
        }

        public class ValuesBuilder {
            private ValuesBuilder() {
            }

            public ValueSetter set(String column) {
                return new ValueSetter(column);
            }
        }

        public class ValueSetter {
            private final String column;

            private ValueSetter(String column) {
                this.column = column;
            }

            /**
             * @param value the value; null for SQL NULL
             * @param type the class of the value (value(null, null) is a NULL of no particular type)
             */
            public ValuesBuilder value(Object value, Class<?> type) {
                columns.add(column);
                values.add(value);
                types.add(type);
                return valuesBuilder;
            }
        }
    }
}
