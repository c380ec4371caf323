/*
 * Holds the proxy configuration as four JavaFX properties: the mode, an HTTP host and port, and a
 * ProxyStrategy for importing proxy settings. Values come from the constructor and can be changed
 * or bound through the property accessors. Unlike DriverModel, it has no invalidation listener of
 * its own, so observers must watch each property. The visit and event methods pass the object to a
 * SettingsVisitor.
 */
package com.fenvetor.rdg.model.settings;

import com.fenvetor.rdg.services.settings.SettingsVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ProxySettings implements Visitable<SettingsVisitor> {

    private final ObjectProperty<ProxyMode> mode = new SimpleObjectProperty<>();
    private final StringProperty httpHost = new SimpleStringProperty();
    /**
     * The port is a primitive int property, so it can never be null; the constructor takes an int
     * for it.
     */
    private final IntegerProperty httpPort = new SimpleIntegerProperty();
    /**
     * Holds a ProxyStrategy, whose getWrapped() yields the underlying ProxySearch.Strategy.
     */
    private final ObjectProperty<ProxyStrategy> importStrategy = new SimpleObjectProperty<>();

    public ProxySettings(ProxyMode mode, String httpHost, int httpPort, ProxyStrategy importStrategy) {
        this.mode.set(mode);
        this.httpHost.set(httpHost);
        this.httpPort.set(httpPort);
        this.importStrategy.set(importStrategy);
    }

    public final ObjectProperty<ProxyStrategy> importStrategyProperty() {
        return this.importStrategy;
    }

    public final ProxyStrategy getImportStrategy() {
        return this.importStrategyProperty().get();
    }

    public final void setImportStrategy(final ProxyStrategy importStrategy) {
        this.importStrategyProperty().set(importStrategy);
    }

    public final ObjectProperty<ProxyMode> modeProperty() {
        return this.mode;
    }

    public final ProxyMode getMode() {
        return this.modeProperty().get();
    }

    public final void setMode(final ProxyMode mode) {
        this.modeProperty().set(mode);
    }

    /**
     * Passes this object back to the SettingsVisitor for the given event.
     */
    @Override
    public void event(VisitEvent event, SettingsVisitor visitor) {
        visitor.event(event, this);
    }

    /**
     * Delegates to the visitor and returns its result unchanged, along with the path given by the
     * caller.
     */
    @Override
    public VisitResult visit(SettingsVisitor visitor, String path) {
        return visitor.visit(this, path);
    }

    public final StringProperty httpHostProperty() {
        return this.httpHost;
    }


    public final String getHttpHost() {
        return this.httpHostProperty().get();
    }


    public final void setHttpHost(final String httpHost) {
        this.httpHostProperty().set(httpHost);
    }


    public final IntegerProperty httpPortProperty() {
        return this.httpPort;
    }


    public final int getHttpPort() {
        return this.httpPortProperty().get();
    }


    public final void setHttpPort(final int httpPort) {
        this.httpPortProperty().set(httpPort);
    }


}
