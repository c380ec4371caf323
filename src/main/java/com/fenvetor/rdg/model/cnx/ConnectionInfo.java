/*
 * Holds one saved database connection setting as JavaFX properties, so UI controls can bind to the
 * id, name, credentials, save-password flag, JDBC URL, driver and a last-change timestamp. The
 * constructor stores every value first and only then attaches listeners. After construction, edits
 * to name, user, password, URL or driver reset the timestamp to the current instant, while the
 * timestamp passed in survives construction unchanged. Changes to the id or the save-password flag
 * do not touch the timestamp. copy() builds a separate entry with a new random id and a fresh
 * timestamp.
 */
package com.fenvetor.rdg.model.cnx;

import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.model.settings.DriverModel;

import java.time.Instant;
import java.util.UUID;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ConnectionInfo
        implements
            UiLocatable {

    /**
     * Key for the entry; copy() fills it from newId(), and setId leaves the timestamp alone
     * because no listener is attached to this property.
     */
    private final StringProperty id = new SimpleStringProperty();
    private final StringProperty name = new SimpleStringProperty();
    private final StringProperty user = new SimpleStringProperty();
    private final StringProperty password = new SimpleStringProperty();
    private final BooleanProperty savePassword = new SimpleBooleanProperty();
    private final StringProperty jdbcUrl = new SimpleStringProperty();
    private final ObjectProperty<DriverModel> driver = new SimpleObjectProperty<>();
    /**
     * Last-change instant, kept current by the listeners below and by updateTimestamp;
     * setTimestamp writes it directly with no other effect.
     */
    private final ObjectProperty<Instant> timestamp = new SimpleObjectProperty<>();

    public ConnectionInfo(String id, String name, String user, String password, boolean savePassword,
            String jdbcUrl, DriverModel driver, Instant timestamp) {
        this.id.set(id);
        this.name.set(name);
        this.user.set(user);
        this.password.set(password);
        this.savePassword.set(savePassword);
        this.jdbcUrl.set(jdbcUrl);
        this.driver.set(driver);
        this.timestamp.set(timestamp);

        // Registering these after the set calls keeps the timestamp argument intact; registered
        // earlier, each set above would replace it with Instant.now().
        this.name.addListener(l -> updateTimestamp());
        this.user.addListener(l -> updateTimestamp());
        this.password.addListener(l -> updateTimestamp());
        this.jdbcUrl.addListener(l -> updateTimestamp());
        this.driver.addListener(l -> updateTimestamp());
    }

    /**
     * Passes the same DriverModel reference, so both entries share one driver object; the
     * savePassword flag is carried over and the timestamp becomes now.
     */
    public ConnectionInfo copy() {
        return new ConnectionInfo(newId(), name.get(), user.get(), password.get(),
                savePassword.get(), jdbcUrl.get(), driver.get(), Instant.now());
    }

    /**
     * Also callable directly, which is one way edits to the id or savePassword can move the
     * timestamp, since neither has a listener.
     */
    public void updateTimestamp() {
        timestamp.set(Instant.now());
    }

    public final StringProperty nameProperty() {
        return name;
    }

    public final String getName() {
        return nameProperty().get();
    }

    public final void setName(final String name) {
        nameProperty().set(name);
    }

    public final StringProperty jdbcUrlProperty() {
        return jdbcUrl;
    }

    public final String getJdbcUrl() {
        return jdbcUrlProperty().get();
    }

    public final void setJdbcUrl(final String jdbcUrl) {
        jdbcUrlProperty().set(jdbcUrl);
    }

    public final ObjectProperty<DriverModel> driverProperty() {
        return driver;
    }

    public final DriverModel getDriver() {
        return driverProperty().get();
    }

    public final void setDriver(final DriverModel driver) {
        driverProperty().set(driver);
    }

    public final StringProperty passwordProperty() {
        return password;
    }

    public final String getPassword() {
        return passwordProperty().get();
    }

    public final void setPassword(final String password) {
        passwordProperty().set(password);
    }

    public final StringProperty userProperty() {
        return user;
    }

    public final String getUser() {
        return userProperty().get();
    }

    public final void setUser(final String user) {
        userProperty().set(user);
    }

    public final BooleanProperty savePasswordProperty() {
        return savePassword;
    }

    public final boolean isSavePassword() {
        return savePasswordProperty().get();
    }

    public final void setSavePassword(final boolean savePassword) {
        savePasswordProperty().set(savePassword);
    }

    @Override
    public String toString() {
        // Lists only name, URL, driver and user; id, password, the save flag and the timestamp are
        // left out of the text.
        return "ConnectionInfo [getName()=" + getName() + ", getJdbcUrl()=" + getJdbcUrl()
                + ", getDriver()=" + getDriver() + ", getUser()=" + getUser() + "]";
    }

    public final ObjectProperty<Instant> timestampProperty() {
        return this.timestamp;
    }

    public final Instant getTimestamp() {
        return this.timestampProperty().get();
    }

    public final void setTimestamp(final Instant timestamp) {
        this.timestampProperty().set(timestamp);
    }

    public StringProperty idProperty() {
        return id;
    }

    public String getId() {
        return id.get();
    }

    public void setId(String value) {
        this.id.set(value);
    }

    /**
     * Returns a random version 4 UUID in its 36-character hyphenated text form, used by copy() as
     * the new entry's id.
     */
    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
