/*
 * Declares the callbacks for walking the settings tree. There is one visit for the settings root,
 * per driver model and per proxy setting, and each returns a VisitResult that steers traversal.
 * There is also an event hook per type, which has an empty default.
 */
package com.fenvetor.rdg.services.settings;

import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.Settings;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

public interface SettingsVisitor {

	VisitResult visit(Settings settings, String subPath);

	default void event(VisitEvent action, Settings settings) {};

	VisitResult visit(DriverModel driverModel, String subPath);

	default void event(VisitEvent action, DriverModel driverModel) {};

	VisitResult visit(ProxySettings proxySettings, String subPath);

	default void event(VisitEvent action, ProxySettings proxySettings) {};
}
