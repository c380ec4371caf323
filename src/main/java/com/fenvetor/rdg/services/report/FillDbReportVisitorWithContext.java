/*
 * Keeps a VisitorContext in step with a report traversal. Each visit pushes the node under a fixed
 * key before handing it to the subclass, and each LEAVE event pops it after the subclass has seen
 * the event. The public methods are final, so subclasses cannot skip the push or the pop.
 * Subclasses must supply onVisit and may override onEvent.
 */
package com.fenvetor.rdg.services.report;

import static com.github.valvilor.VisitEvent.LEAVE;

import com.fenvetor.rdg.services.fill.FillDbReport;
import com.fenvetor.rdg.services.fill.FillDbReport.ErrorInfo;
import com.fenvetor.rdg.services.fill.FillDbReport.TableReport;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.VisitorContext;

public abstract class FillDbReportVisitorWithContext implements FillDbReportVisitor {
	protected final VisitorContext<FillDbReportVisitor> context = new VisitorContext<>();

	@Override
	public final VisitResult visit(FillDbReport obj, String subPath) {
		// The push comes before onVisit, so the subclass already finds this report in the context.
		// Only a LEAVE event undoes it.
		context.push("fillDbReport", obj);
		return onVisit(obj, subPath);
	}

	protected abstract VisitResult onVisit(FillDbReport obj, String subPath);

	@Override
	public final void event(VisitEvent action, FillDbReport obj) {
		// onEvent runs before the pop, so while it handles LEAVE the node is still on the context.
		onEvent(action, obj);
		if (action == LEAVE)
			context.pop();
	}

	protected void onEvent(VisitEvent action, FillDbReport obj) {}

	@Override
	public final VisitResult visit(TableReport obj, String subPath) {
		context.push("tableReport", obj);
		return onVisit(obj, subPath);
	}

	protected abstract VisitResult onVisit(TableReport obj, String subPath);

	@Override
	public final void event(VisitEvent action, TableReport obj) {
		onEvent(action, obj);
		if (action == LEAVE)
			context.pop();
	}

	protected void onEvent(VisitEvent action, TableReport obj) {}

	@Override
	public final VisitResult visit(ErrorInfo obj, String subPath) {
		context.push("errorInfo", obj);
		return onVisit(obj, subPath);
	}

	protected abstract VisitResult onVisit(ErrorInfo obj, String subPath);

	@Override
	public final void event(VisitEvent action, ErrorInfo obj) {
		onEvent(action, obj);
		if (action == LEAVE)
			context.pop();
	}

	protected void onEvent(VisitEvent action, ErrorInfo obj) {}

	/**
	 * Exposes the same context instance that the subclasses see through the protected field.
	 */
	public VisitorContext<FillDbReportVisitor> getContext() {
		return context;
	}
}
