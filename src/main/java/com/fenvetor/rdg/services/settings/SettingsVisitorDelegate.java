/*
 * Forwards every visit and event call unchanged to a wrapped settings visitor and returns its
 * results as they are. A subclass can override a single method to intercept that call, while all
 * other calls still reach the wrapped visitor.
 */
package com.fenvetor.rdg.services.settings;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.Settings;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public class SettingsVisitorDelegate implements SettingsVisitor {
	/**
	 * Target of every call; the constructor does not check it, so a null target throws a
	 * NullPointerException on first use.
	 */
	private final SettingsVisitor visitor;

	public SettingsVisitorDelegate(SettingsVisitor visitor) {
		this.visitor = visitor;
	}

	@Override
	public VisitResult visit(Settings settings, String subPath) {
		return visitor.visit(settings, subPath);
	}

	@Override
	public void event(VisitEvent action, Settings settings) {
		visitor.event(action, settings);
	}

	@Override
	public VisitResult visit(DriverModel driverModel, String subPath) {
		return visitor.visit(driverModel, subPath);
	}

	@Override
	public void event(VisitEvent action, DriverModel driverModel) {
		visitor.event(action, driverModel);
	}

	@Override
	public VisitResult visit(ProxySettings proxySettings, String subPath) {
		return visitor.visit(proxySettings, subPath);
	}

	@Override
	public void event(VisitEvent action, ProxySettings proxySettings) {
		visitor.event(action, proxySettings);
	}
}
