/*
 * Does nothing for each settings node and always returns CONTINUE, so traversal goes through the
 * whole tree. Subclasses override only the visits they need, and events use the interface's empty
 * defaults.
 */
package com.fenvetor.rdg.services.settings;

import static com.github.valvilor.VisitResult.CONTINUE;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.Settings;
import com.github.valvilor.VisitResult;

public class SimpleSettingsVisitor implements SettingsVisitor {
	@Override
	public VisitResult visit(Settings obj, String subPath) {
		return CONTINUE;
	}

	@Override
	public VisitResult visit(DriverModel obj, String subPath) {
		return CONTINUE;
	}

	@Override
	public VisitResult visit(ProxySettings obj, String subPath) {
		return CONTINUE;
	}
}
