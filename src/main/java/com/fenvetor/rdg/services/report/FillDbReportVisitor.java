/*
 * Declares the callbacks for walking a fill-database report. There is one visit per report, per
 * table report and per error entry, and each returns a VisitResult that steers traversal. There is
 * also an event hook per type, which has an empty default, so implementers can ignore it.
 */
package com.fenvetor.rdg.services.report;

import com.fenvetor.rdg.services.fill.FillDbReport;
import com.fenvetor.rdg.services.fill.FillDbReport.ErrorInfo;
import com.fenvetor.rdg.services.fill.FillDbReport.TableReport;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public interface FillDbReportVisitor {

	VisitResult visit(FillDbReport report, String subPath);

	default void event(VisitEvent action, FillDbReport report) {};

	VisitResult visit(TableReport tableReport, String subPath);

	default void event(VisitEvent action, TableReport tableReport) {};

	VisitResult visit(ErrorInfo errorInfo, String subPath);

	default void event(VisitEvent action, ErrorInfo errorInfo) {};
}
