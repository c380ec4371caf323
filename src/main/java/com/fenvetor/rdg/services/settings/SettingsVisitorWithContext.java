/*
 * Keeps a VisitorContext in step with a settings traversal. Each visit pushes the node under the
 * key "settings", "driverModel" or "proxySettings" before calling onVisit. Each LEAVE event pops
 * it after onEvent has run. The public methods are final, so subclasses cannot break this pairing.
 * Subclasses must supply onVisit and may override onEvent.
 */
package com.fenvetor.rdg.services.settings;

import static com.github.valvilor.VisitEvent.LEAVE;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.Settings;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.VisitorContext;

public abstract class SettingsVisitorWithContext implements SettingsVisitor {
	protected final VisitorContext<SettingsVisitor> context = new VisitorContext<>();

	@Override
	public final VisitResult visit(Settings obj, String subPath) {
		// The push comes before onVisit, so the subclass already finds this node in the context.
		// Only a LEAVE event removes it.
		context.push("settings", obj);
		return onVisit(obj, subPath);
	}

	protected abstract VisitResult onVisit(Settings obj, String subPath);

	@Override
	public final void event(VisitEvent action, Settings obj) {
		// onEvent runs before the pop, so while it handles LEAVE the node is still on the context.
		onEvent(action, obj);
		if (action == LEAVE)
			context.pop();
	}

	protected void onEvent(VisitEvent action, Settings obj) {}

	@Override
	public final VisitResult visit(DriverModel obj, String subPath) {
		context.push("driverModel", obj);
		return onVisit(obj, subPath);
	}

	protected abstract VisitResult onVisit(DriverModel obj, String subPath);

	@Override
	public final void event(VisitEvent action, DriverModel obj) {
		onEvent(action, obj);
		if (action == LEAVE)
			context.pop();
	}

	protected void onEvent(VisitEvent action, DriverModel obj) {}

	@Override
	public final VisitResult visit(ProxySettings obj, String subPath) {
		context.push("proxySettings", obj);
		return onVisit(obj, subPath);
	}

	protected abstract VisitResult onVisit(ProxySettings obj, String subPath);

	@Override
	public final void event(VisitEvent action, ProxySettings obj) {
		onEvent(action, obj);
		if (action == LEAVE)
			context.pop();
	}

	protected void onEvent(VisitEvent action, ProxySettings obj) {}

	/**
	 * Exposes the same context instance that the subclasses see through the protected field.
	 */
	public VisitorContext<SettingsVisitor> getContext() {
		return context;
	}
}
