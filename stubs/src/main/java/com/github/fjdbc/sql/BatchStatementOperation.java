// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc.sql;

import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.RuntimeSQLException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * Runs a stream of statements on one connection, one at a time, with a commit every commitEveryNRows statements and at
 * the end. A statement that the database refuses goes to the error handler and the following statements still run:
 * each statement runs under a savepoint, so that a refused one is undone alone (PostgreSQL would otherwise abort the
 * whole transaction).
 */
public class BatchStatementOperation<T extends SqlBuilder.SqlStatement> {
    private final ConnectionProvider cnxProvider;
    private final Stream<T> statements;
    private final long commitEveryNRows;
    private BiConsumer<SQLException, T> errorHandler;
    private AtomicBoolean cancelRequested = new AtomicBoolean();
    private boolean useSavepoints;

    public BatchStatementOperation(ConnectionProvider cnxProvider, Stream<T> statements, long executeEveryNRows, long commitEveryNRows) {
        this.cnxProvider = cnxProvider;
        this.statements = statements;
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
            Iterator<T> it = statements.iterator();
            while (!cancelRequested.get() && it.hasNext()) {
                res += executeOne(cnx, it.next());
                if (++uncommitted >= commitEveryNRows) {
                    cnxProvider.commit(cnx);
                    uncommitted = 0;
                }
            }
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
