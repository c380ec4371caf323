/*
 * Forwards every visit and event call unchanged to a wrapped report visitor and returns its
 * results as they are. A subclass can override a single method to intercept that call, while all
 * other calls still reach the wrapped visitor.
 */
package com.fenvetor.rdg.services.report;

import com.fenvetor.rdg.services.fill.FillDbReport;
import com.fenvetor.rdg.services.fill.FillDbReport.ErrorInfo;
import com.fenvetor.rdg.services.fill.FillDbReport.TableReport;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public class FillDbReportVisitorDelegate implements FillDbReportVisitor {
	/**
	 * Target of every call; the constructor does not check it, so a null target throws a
	 * NullPointerException on first use.
	 */
	private final FillDbReportVisitor visitor;

	public FillDbReportVisitorDelegate(FillDbReportVisitor visitor) {
		this.visitor = visitor;
	}

	@Override
	public VisitResult visit(FillDbReport report, String subPath) {
		return visitor.visit(report, subPath);
	}

	@Override
	public void event(VisitEvent action, FillDbReport report) {
		visitor.event(action, report);
	}

	@Override
	public VisitResult visit(TableReport tableReport, String subPath) {
		return visitor.visit(tableReport, subPath);
	}

	@Override
	public void event(VisitEvent action, TableReport tableReport) {
		visitor.event(action, tableReport);
	}

	@Override
	public VisitResult visit(ErrorInfo errorInfo, String subPath) {
		return visitor.visit(errorInfo, subPath);
	}

	@Override
	public void event(VisitEvent action, ErrorInfo errorInfo) {
		visitor.event(action, errorInfo);
	}
}
