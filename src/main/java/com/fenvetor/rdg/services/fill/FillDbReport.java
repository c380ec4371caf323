/*
 * Collects the outcome of a database fill run per table: rows requested, rows in error and the
 * error details. Table reports are created on first lookup and kept in a TreeMap, so they come out
 * sorted by table name. The report, its table reports and their error entries each hand themselves
 * to a FillDbReportVisitor; the report's children are the table reports and a table's children are
 * its errors. An overall status is derived from the counts, and the file name from the moment the
 * report was built.
 */
package com.fenvetor.rdg.services.fill;

import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.services.report.FillDbReportVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FillDbReport implements Visitable<FillDbReportVisitor>, UiLocatable {

	private final Map<String, TableReport> tableMap;
	private final ConnectionInfo connectionInfo;
	/**
	 * The literal h, m and s letters separate hours, minutes and seconds, so the file name holds
	 * no colons.
	 */
	private final DateFormat reportDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'");
	private final Date executionDate;

	public FillDbReport(ConnectionInfo cnxInfo) {

		this.tableMap = new TreeMap<>();
		this.connectionInfo = cnxInfo;
		// Fixed at construction, so getFileName gives the same name on every call.
		executionDate = new Date();
	}

	public String getFileName() {

		return String.format("report-%s.html", reportDateFormat.format(executionDate));
	}

	public enum Status {
		OK, OK_WITH_ERRORS, KO
	}

	public Status getStatus() {

		// A table counts as OK when some row succeeded or none was requested, and as KO when any
		// row failed; one table with 10 requested and 3 failed sets both and yields
		// OK_WITH_ERRORS, a lone table with 10 of 10 failed yields KO, and no tables at all also
		// gives KO.
		boolean atLeastOneOk = false;
		boolean atLeastOneKo = false;
		for (TableReport r : tableMap.values()) {
			if (r.getRowsInError() > 0)
				atLeastOneKo = true;

			if (r.getRowsOk() > 0 || r.getRowsRequested() == 0)
				atLeastOneOk = true;

			if (atLeastOneOk && atLeastOneKo)
				return Status.OK_WITH_ERRORS;
		}

		if (atLeastOneOk)
			return Status.OK;

		return Status.KO;
	}

	public TableReport getTableReport(String tableName) {

		TableReport report = tableMap.get(tableName);
		if (report == null) {
			report = new TableReport(tableName);
			tableMap.put(tableName, report);
		}
		return report;
	}

	public static class ErrorInfo implements Visitable<FillDbReportVisitor> {

		private final String message;
		private final String sql;
		private final int vendorCode;

		public ErrorInfo(SQLException e, String sql) {

			// String concatenation writes "null" when the exception carries no message.
			this.message = e.getClass().getName() + ": " + e.getMessage();
			this.vendorCode = e.getErrorCode();
			this.sql = sql;
		}

		public ErrorInfo(Exception e) {

			this.message = e.getClass().getName() + ": " + e.getMessage();
			this.vendorCode = 0;
			this.sql = null;
		}

		@Override
		public void event(VisitEvent event, FillDbReportVisitor visitor) {

			visitor.event(event, this);
		}

		@Override
		public VisitResult visit(FillDbReportVisitor visitor, String identifier) {

			return visitor.visit(this, identifier);
		}

		public String getMessage() {

			return message;
		}

		public String getSql() {

			return sql;
		}

		public int getVendorCode() {

			return vendorCode;
		}
	}


	public static class TableReport implements Visitable<FillDbReportVisitor> {

		private final String tableName;
		private long rowsRequested;
		private long rowsInError;
		private final List<ErrorInfo> errors = new ArrayList<>();

		public TableReport(String tableName) {

			this.tableName = tableName;
		}

		public long getRowsRequested() {

			return rowsRequested;
		}

		public void setRowsRequested(long rowsRequested) {

			this.rowsRequested = rowsRequested;
		}

		public long getRowsInError() {

			return rowsInError;
		}

		public long getRowsOk() {

			// Derived, not stored; it goes negative if more errors than requested rows are
			// recorded.
			return this.rowsRequested - this.rowsInError;
		}

		public void setRowsInError(long rowsInError) {

			this.rowsInError = rowsInError;
		}

		public void incrementRowsInError() {

			this.rowsInError += 1;
		}

		public List<ErrorInfo> getErrors() {

			// The live list is returned, so callers record errors by adding to it.
			return errors;
		}

		@Override
		public void event(VisitEvent event, FillDbReportVisitor visitor) {

			visitor.event(event, this);
		}

		@Override
		public VisitResult visit(FillDbReportVisitor visitor, String identifier) {

			return visitor.visit(this, identifier);
		}

		public String getTableName() {

			return tableName;
		}

		@Override
		public VisitableList<FillDbReportVisitor> getVisitableChildren() {

			VisitableList<FillDbReportVisitor> res =
					new VisitableList<FillDbReportVisitor>();
			res.add(errors);
			return res;
		}

	}

	@Override
	public void event(VisitEvent event, FillDbReportVisitor visitor) {

		visitor.event(event, this);
	}

	@Override
	public VisitResult visit(FillDbReportVisitor visitor, String identifier) {

		return visitor.visit(this, identifier);
	}

	@Override
	public VisitableList<FillDbReportVisitor> getVisitableChildren() {

		VisitableList<FillDbReportVisitor> res =
				new VisitableList<FillDbReportVisitor>();
		res.add(tableMap.values());
		return res;
	}

	public ConnectionInfo getConnectionInfo() {

		return connectionInfo;
	}

}
