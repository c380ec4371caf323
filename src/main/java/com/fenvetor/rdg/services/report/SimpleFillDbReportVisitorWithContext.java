/*
 * Gives the context-tracking report visitor no-op hooks: each onVisit returns CONTINUE and each
 * onEvent does nothing. Subclasses override only what they need, and the base class still pushes
 * and pops the context around every node.
 */
package com.fenvetor.rdg.services.report;

import static com.github.valvilor.VisitResult.CONTINUE;

import com.fenvetor.rdg.services.fill.FillDbReport;
import com.fenvetor.rdg.services.fill.FillDbReport.ErrorInfo;
import com.fenvetor.rdg.services.fill.FillDbReport.TableReport;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public class SimpleFillDbReportVisitorWithContext extends FillDbReportVisitorWithContext {
	@Override
	protected VisitResult onVisit(FillDbReport obj, String subPath) {
		return CONTINUE;
	}

	@Override
	protected void onEvent(VisitEvent action, FillDbReport obj) {}

	@Override
	protected VisitResult onVisit(TableReport obj, String subPath) {
		return CONTINUE;
	}

	@Override
	protected void onEvent(VisitEvent action, TableReport obj) {}

	@Override
	protected VisitResult onVisit(ErrorInfo obj, String subPath) {
		return CONTINUE;
	}

	@Override
	protected void onEvent(VisitEvent action, ErrorInfo obj) {}
}
