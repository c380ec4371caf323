// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.sql;

import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.RuntimeSQLException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * Runs a stream of statements on one connection: by groups of executeEveryNRows, with a commit every commitEveryNRows
 * statements and at the end. A statement that the database refuses goes to the error handler and the following
 * statements still run: each statement (or group) runs under a savepoint, so that a refused one is undone alone
 * (PostgreSQL would otherwise abort the whole transaction). A refused group is run again one statement at a time.
 */
public class BatchStatementOperation<T extends SqlBuilder.SqlStatement> {
    private final ConnectionProvider cnxProvider;
    private final Stream<T> statements;
    private final long executeEveryNRows;
    private final long commitEveryNRows;
    private BiConsumer<SQLException, T> errorHandler;
    private AtomicBoolean cancelRequested = new AtomicBoolean();
    private boolean useSavepoints;

    public BatchStatementOperation(ConnectionProvider cnxProvider, Stream<T> statements, long executeEveryNRows, long commitEveryNRows) {
        this.cnxProvider = cnxProvider;
        this.statements = statements;
        this.executeEveryNRows = executeEveryNRows;
        this.commitEveryNRows = commitEveryNRows;
    }

    /**
     * @param errorHandler gets the exception and the statement that the database refused; without one, the
     * exception stops the operation
     */
    public void setErrorHandler(BiConsumer<SQLException, T> errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * @param cancelRequested when it becomes true, no further statement is taken from the stream
     */
    public void setCancelRequestAtomicBoolean(AtomicBoolean cancelRequested) {
        this.cancelRequested = cancelRequested;
    }

    /**
     * @return the sum of the update counts
     */
    public long executeAndCommit() {
        Connection cnx = null;
        try {
            cnx = cnxProvider.borrow();
            useSavepoints = !cnx.getAutoCommit() && cnx.getMetaData().supportsSavepoints();
            long res = 0;
            long uncommitted = 0;
            List<T> group = new ArrayList<>();
            Iterator<T> it = statements.iterator();
            while (!cancelRequested.get() && it.hasNext()) {
                group.add(it.next());
                if (group.size() >= executeEveryNRows) {
                    res += execute(cnx, group);
                    uncommitted += group.size();
                    group.clear();
                }
                if (uncommitted >= commitEveryNRows) {
                    cnxProvider.commit(cnx);
                    uncommitted = 0;
                }
            }
            res += execute(cnx, group);
            cnxProvider.commit(cnx);
            return res;
        } catch (SQLException e) {
            throw new RuntimeSQLException(e);
        } finally {
            try {
                cnxProvider.giveBack(cnx);
            } catch (SQLException e) {
                throw new RuntimeSQLException(e);
            }
        }
    }

    private long execute(Connection cnx, List<T> group) throws SQLException {
        if (group.size() > 1 && useSavepoints) {
            Savepoint savepoint = cnx.setSavepoint();
            try {
                long res = executeBatch(cnx, group);
                cnx.releaseSavepoint(savepoint);
                return res;
            } catch (SQLException e) {
                cnx.rollback(savepoint);
            }
        }
        long res = 0;
        for (T statement : group) {
            res += executeOne(cnx, statement);
        }
        return res;
    }

    /** Sends the group with JDBC batches, one per run of statements with the same SQL. */
    private long executeBatch(Connection cnx, List<T> group) throws SQLException {
        long res = 0;
        int i = 0;
        while (i < group.size()) {
            String sql = group.get(i).getSql();
            try (PreparedStatement ps = cnx.prepareStatement(sql)) {
                for (; i < group.size() && group.get(i).getSql().equals(sql); i++) {
                    group.get(i).bind(ps);
                    ps.addBatch();
                }
                for (int count : ps.executeBatch()) {
                    res += Math.max(count, 0);
                }
            }
        }
        return res;
    }

    private long executeOne(Connection cnx, T statement) throws SQLException {
        Savepoint savepoint = useSavepoints ? cnx.setSavepoint() : null;
        try (PreparedStatement ps = cnx.prepareStatement(statement.getSql())) {
            statement.bind(ps);
            int res = ps.executeUpdate();
            if (savepoint != null) {
                cnx.releaseSavepoint(savepoint);
            }
            return res;
        } catch (SQLException e) {
            if (savepoint != null) {
                cnx.rollback(savepoint);
            }
            if (errorHandler == null) {
                throw e;
            }
            errorHandler.accept(e, statement);
            return 0;
        }
    }
}
