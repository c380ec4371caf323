/*
 * Generates IP address strings from the current Faker, choosing IPv4 or IPv6 according to an
 * observable version setting. The version lives in a JavaFX property whose listener calls the
 * inherited invalidate when it changes, and like the other methods it passes itself to the visitor
 * for type-specific dispatch.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.javafaker.Faker;
import com.github.javafaker.Internet;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;

public class MethodInternetIpAddress extends GenerationMethod<String> {

    /**
     * Selectable address versions, each with a stable code returned as the id and a display label.
     */
    public enum IpVersion implements WithId, WithLabel {

        IPV4("IPV4", "IPv4"),
        IPV6("IPV6", "IPv6");

        private final String code;
        private final String label;

        IpVersion(String code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String getId() {
            return code;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    private final ObservableValue<Faker> faker;
    private final ObjectProperty<IpVersion> ipVersion = new SimpleObjectProperty<>();

    public MethodInternetIpAddress(ObservableValue<Faker> faker, IpVersion ipVersion) {
        this.faker = faker;
        // The initial value is set before the listener is attached, so construction itself does
        // not call invalidate.
        this.ipVersion.set(ipVersion);
        this.ipVersion.addListener(l -> invalidate());
    }

    @Override
    public Class<String> getGeneratedType() {
        return String.class;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public MethodType getType() {
        return MethodType.INTERNET_IP_ADDRESS;
    }

    @Override
    public String next(Row row) {
        Internet internet = faker.getValue().internet();
        // Only IPV4 gives an IPv4 address; any other value, null included, falls through to IPv6.
        return ipVersion.get() == IpVersion.IPV4 ? internet.ipV4Address() : internet.ipV6Address();
    }

    public final ObjectProperty<IpVersion> ipVersionProperty() {
        return ipVersion;
    }

    public final IpVersion getIpVersion() {
        return ipVersionProperty().get();
    }

    /**
     * Setting a new version here goes through the property, whose listener calls invalidate.
     */
    public final void setIpVersion(IpVersion ipVersion) {
        this.ipVersionProperty().set(ipVersion);
    }
}
