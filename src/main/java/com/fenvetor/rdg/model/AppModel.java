/*
 * Holds application-wide state: the saved connections, the open project, settings, license data,
 * built-in variables and the data folders. The constructor derives the drivers and reports folders
 * under the user data directory and creates them. mergeProjectConnection reconciles the saved
 * connections with the project's own copy. Removing a driver also detaches it from every
 * connection that refers to it.
 */
package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.Settings;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.licensefile.License;
import com.fenvetor.rdg.util.MyUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.Observable;
import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.commons.io.IOUtils;

public class AppModel {

    /**
     * The extractor makes the list report an update when a connection's name property changes, not
     * only on add or remove, so bound views refresh renamed entries.
     */
    private final ListProperty<ConnectionInfo> connections = new SimpleListProperty<>(FXCollections.observableArrayList(c -> new Observable[]{c.nameProperty()}));
    private final ObjectProperty<ProjectModel> project = new SimpleObjectProperty<>();
    private Settings settings;
    private final String userDataDir;
    private final String userLogDir;
    private final File reportsDir;
    private final File driversDir;
    private License license;
    private String licenseAgreementText;
    private final List<Variable> builtinVariables = new ArrayList<>();
    /**
     * Read once at construction. The rdg.headless system property enables it when it is "true" in
     * any letter case; any other value, or no property, leaves it false.
     */
    private final boolean headless = System.getProperty("rdg.headless", "false").equalsIgnoreCase("true");

    public AppModel(String userDataDir, String userLogDir, Settings settings) throws Exception {
        this.userDataDir = userDataDir;
        this.userLogDir = userLogDir;
        this.settings = settings;

        driversDir = new File(userDataDir, "drivers");
        driversDir.mkdirs();
        reportsDir = new File(userDataDir, "reports");
        reportsDir.mkdirs();

    }

    /**
     * Keeps whichever copy of the project's connection has the later timestamp, and needs a
     * project with connection info set. If the project copy is stamped later than the saved copy
     * with the same id, the saved copy is replaced by the project copy. If the project copy is
     * equal or earlier, the project switches to the saved instance. A project connection with no
     * saved match is simply added.
     */
    public void mergeProjectConnection() {
        ConnectionInfo projectCnx = getProject().getConnectionInfo();
        ConnectionInfo appCnx = getConnection(projectCnx.getId());
        if ((appCnx == null) || projectCnx.getTimestamp().isAfter(appCnx.getTimestamp())) {
            if (appCnx != null) {
                getConnections().remove(appCnx);
            }
            getConnections().add(projectCnx);
        } else {
            getProject().setConnectionInfo(appCnx);
        }
    }

    /**
     * Scans the list in order and returns the first connection with this id, or null when none
     * matches.
     */
    public ConnectionInfo getConnection(String id) {
        return connections.stream().filter(c -> c.getId().equals(id)).findFirst().orElse(null);
    }

    public final ListProperty<ConnectionInfo> connectionsProperty() {
        return connections;
    }

    public final ObservableList<ConnectionInfo> getConnections() {
        return connectionsProperty().get();
    }

    public final ObjectProperty<ProjectModel> projectProperty() {
        return project;
    }

    public final ProjectModel getProject() {
        return projectProperty().get();
    }

    public final void setProject(ProjectModel project) {
        projectProperty().set(project);
    }

    public Settings getSettings() {
        return settings;
    }

    public String getUserDataDir() {
        return userDataDir;
    }

    public String getUserLogDir() {
        return userLogDir;
    }

    public File getDriversDir() {
        return driversDir;
    }

    public File getReportsDir() {
        return reportsDir;
    }

    public License getLicense() {
        return license;
    }

    public void setLicense(License license) {
        this.license = license;
    }

    /**
     * Reads the resource from the classpath on the first call and caches the result. The read is
     * retried only while the cached value is still null.
     */
    public String getLicenseAgreementText() {
        if (licenseAgreementText == null) {
            licenseAgreementText = MyUtil.getQuietly(() -> IOUtils.toString(getClass().getClassLoader().getResourceAsStream("com/fenvetor/rdg/EULA.txt"), StandardCharsets.UTF_8));
        }
        return licenseAgreementText;
    }

    /**
     * Returns the backing list itself, so changes made through it change the model.
     */
    public Collection<Variable> getBuiltinVariables() {
        return builtinVariables;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    /**
     * Connections are matched by reference, so only those holding this exact driver instance have
     * it cleared.
     */
    public void removeDriver(DriverModel driver) {
        settings.getDrivers().remove(driver);
        for (ConnectionInfo c : connections.get()) {
            if (c.getDriver() == driver) {
                c.setDriver(null);
            }
        }
    }

    public boolean isHeadless() {
        return headless;
    }
}
