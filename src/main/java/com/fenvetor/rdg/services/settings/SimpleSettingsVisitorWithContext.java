/*
 * Gives the context-tracking settings visitor no-op hooks: each onVisit returns CONTINUE and each
 * onEvent does nothing. Subclasses override only what they need, and the base class still pushes
 * and pops the context around every node.
 */
package com.fenvetor.rdg.services.settings;

import static com.github.valvilor.VisitResult.CONTINUE;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.Settings;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public class SimpleSettingsVisitorWithContext extends SettingsVisitorWithContext {
	@Override
	protected VisitResult onVisit(Settings obj, String subPath) {
		return CONTINUE;
	}

	@Override
	protected void onEvent(VisitEvent action, Settings obj) {}

	@Override
	protected VisitResult onVisit(DriverModel obj, String subPath) {
		return CONTINUE;
	}

	@Override
	protected void onEvent(VisitEvent action, DriverModel obj) {}

	@Override
	protected VisitResult onVisit(ProxySettings obj, String subPath) {
		return CONTINUE;
	}

	@Override
	protected void onEvent(VisitEvent action, ProxySettings obj) {}
}
