/*
 * Holds one database driver entry for the settings: its name, driver class, sample JDBC URL, help
 * text, jar list and download URL as JavaFX properties, plus a fixed user-defined flag and
 * download file name. Every change to those six properties is reported through a shared
 * ObservableDelegate, so listeners registered via addListener hear of any edit. The name doubles
 * as the catalog id, and the driver class name selects the nested SqlDialect used to quote
 * identifiers. The visit and event methods hand the object to a SettingsVisitor.
 */
package com.fenvetor.rdg.model.settings;

import com.fenvetor.rdg.model.base.CatalogItem;
import com.fenvetor.rdg.model.base.ObservableDelegate;
import com.fenvetor.rdg.services.settings.SettingsVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;

import java.util.Collection;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class DriverModel implements Visitable<SettingsVisitor>, CatalogItem {
    private final StringProperty name = new SimpleStringProperty();
    private final StringProperty className = new SimpleStringProperty();
    private final StringProperty sampleJdbcUrl = new SimpleStringProperty();
    private final StringProperty helpMsg = new SimpleStringProperty();
    private final ListProperty<String> jars;
    /**
     * Set once in the constructor, with no setter and no listener, unlike the properties around
     * it.
     */
    private final boolean userDefined;
    private final StringProperty downloadUrl;
    private final String downloadFileName;

    /**
     * Receives invalidate() from every property listener below and passes the event on to
     * listeners added through addListener and removed through removeListener.
     */
    private final ObservableDelegate observableDelegate = new ObservableDelegate(this);

    public DriverModel(
            String name,
            String className,
            String sampleJdbcUrl,
            String helpMsg,
            Collection<String> jars,
            boolean userDefined, String downloadUrl, String downloadFileName) {
        this.userDefined = userDefined;
        this.downloadUrl = new SimpleStringProperty(downloadUrl);
        this.downloadFileName = downloadFileName;
        this.name.set(name);
        this.className.set(className);
        this.sampleJdbcUrl.set(sampleJdbcUrl);
        this.helpMsg.set(helpMsg);
        // Copies the incoming collection into a new observable list, so later changes to the
        // caller's collection are not seen here.
        this.jars = new SimpleListProperty<>(FXCollections.observableArrayList(jars));
        // Listeners are attached only after the initial values are set, so construction itself
        // fires no invalidation.
        this.name.addListener((obs, oldValue, newValue) -> invalidate());
        this.className.addListener((obs, oldValue, newValue) -> invalidate());
        this.sampleJdbcUrl.addListener((obs, oldValue, newValue) -> invalidate());
        this.helpMsg.addListener((obs, oldValue, newValue) -> invalidate());
        this.jars.addListener((obs, oldValue, newValue) -> invalidate());
        this.downloadUrl.addListener((obs, oldValue, newValue) -> invalidate());
    }

    public final StringProperty nameProperty() {
        return this.name;
    }

    public final String getName() {
        return this.nameProperty().get();
    }

    public final void setName(final String name) {
        this.nameProperty().set(name);
    }

    public final StringProperty classNameProperty() {
        return this.className;
    }

    /**
     * Maps each constant to an fjdbc dialect; SQLITE, MARIADB and MYSQL all map to STANDARD, so
     * they differ from STANDARD only in quote(), while ORACLE maps to the fjdbc ORACLE dialect.
     */
    public enum SqlDialect {
        STANDARD(com.github.fjdbc.sql.SqlDialect.STANDARD),
        SQLITE(com.github.fjdbc.sql.SqlDialect.STANDARD),
        ORACLE(com.github.fjdbc.sql.SqlDialect.ORACLE),
        MARIADB(com.github.fjdbc.sql.SqlDialect.STANDARD),
        MYSQL(com.github.fjdbc.sql.SqlDialect.STANDARD),;

        private final com.github.fjdbc.sql.SqlDialect dialect;

        SqlDialect(com.github.fjdbc.sql.SqlDialect dialect) {
            this.dialect = dialect;
        }

        public com.github.fjdbc.sql.SqlDialect toFjdbcDialect() {
            return dialect;
        }

        /**
         * Wraps an identifier and doubles any quote character inside it: for MYSQL and MARIADB,
         * a`b becomes `a``b`; every other constant uses double quotes, so a"b becomes "a""b".
         */
        public String quote(String identifier) {
            switch (this) {
                case MYSQL:
                case MARIADB:
                    return "`" + identifier.replace("`", "``") + "`";
                default:
                    return '"' + identifier.replace("\"", "\"\"") + "\"";
            }
        }
    }

    /**
     * Chooses the dialect from the driver class name by prefix, checked in this order; a null
     * class name gives null, and any name matching no prefix falls back to STANDARD. For example,
     * a class name starting with org.mariadb returns MARIADB.
     */
    public SqlDialect getSqlDialect() {
        String driverClassName = this.className.get();
        if (driverClassName == null) {
            return null;
        }
        if (driverClassName.startsWith("org.sqlite")) {
            return SqlDialect.SQLITE;
        }
        if (driverClassName.startsWith("oracle.")) {
            return SqlDialect.ORACLE;
        }
        if (driverClassName.startsWith("org.mariadb")) {
            return SqlDialect.MARIADB;
        }
        if (driverClassName.startsWith("com.mysql")) {
            return SqlDialect.MYSQL;
        }
        return SqlDialect.STANDARD;
    }

    public final String getClassName() {
        return this.classNameProperty().get();
    }

    public final void setClassName(final String className) {
        this.classNameProperty().set(className);
    }

    /**
     * Passes this object back to the visitor, which handles the given event.
     */
    @Override
    public void event(VisitEvent event, SettingsVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(SettingsVisitor visitor, String path) {
        return visitor.visit(this, path);
    }

    public final StringProperty sampleJdbcUrlProperty() {
        return this.sampleJdbcUrl;
    }

    public final String getSampleJdbcUrl() {
        return this.sampleJdbcUrlProperty().get();
    }

    public final void setSampleJdbcUrl(final String sampleJdbcUrl) {
        this.sampleJdbcUrlProperty().set(sampleJdbcUrl);
    }

    public final StringProperty helpMsgProperty() {
        return this.helpMsg;
    }

    public final String getHelpMsg() {
        return this.helpMsgProperty().get();
    }

    public final void setHelpMsg(final String helpMsg) {
        this.helpMsgProperty().set(helpMsg);
    }

    public final ListProperty<String> jarsProperty() {
        return this.jars;
    }

    public final ObservableList<String> getJars() {
        return this.jarsProperty().get();
    }

    /**
     * Replacing the list with a different one fires the jars listener and so invalidates the
     * model.
     */
    public final void setJars(final ObservableList<String> jars) {
        this.jarsProperty().set(jars);
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public final StringProperty downloadUrlProperty() {
        return this.downloadUrl;
    }

    public final String getDownloadUrl() {
        return this.downloadUrlProperty().get();
    }

    public final void setDownloadUrl(final String downloadUrl) {
        this.downloadUrlProperty().set(downloadUrl);
    }

    /**
     * The catalog id is the name property itself, so setId renames the driver and fires the same
     * invalidation as setName.
     */
    @Override
    public String getId() {
        return name.get();
    }

    @Override
    public void setId(String id) {
        name.set(id);
    }

    @Override
    public StringProperty idProperty() {
        return name;
    }

    @Override
    public void addListener(InvalidationListener listener) {
        observableDelegate.addListener(listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        observableDelegate.removeListener(listener);
    }

    /**
     * Called by each property listener; the old and new values are ignored, and only the fact of a
     * change is passed on.
     */
    private void invalidate() {
        observableDelegate.invalidate();
    }
}
