/*
 * Does nothing for each node and always returns CONTINUE, so traversal goes through the whole
 * report. Subclasses override only the visits they need, and events fall back to the interface's
 * empty defaults.
 */
package com.fenvetor.rdg.services.report;

import static com.github.valvilor.VisitResult.CONTINUE;

import com.fenvetor.rdg.services.fill.FillDbReport;
import com.fenvetor.rdg.services.fill.FillDbReport.ErrorInfo;
import com.fenvetor.rdg.services.fill.FillDbReport.TableReport;
import com.github.valvilor.VisitResult;

public class SimpleFillDbReportVisitor implements FillDbReportVisitor {
	@Override
	public VisitResult visit(FillDbReport obj, String subPath) {
		return CONTINUE;
	}

	@Override
	public VisitResult visit(TableReport obj, String subPath) {
		return CONTINUE;
	}

	@Override
	public VisitResult visit(ErrorInfo obj, String subPath) {
		return CONTINUE;
	}
}
