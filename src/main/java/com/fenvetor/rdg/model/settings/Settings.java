/*
 * Root of the application settings: it owns the driver catalog, the recent-project list, the
 * locale list, the proxy settings and a UI state DTO. The constructor registers the proxy settings
 * and the catalog's driver list as visitable children, so a SettingsVisitor walking from here
 * reaches them. Drivers are looked up by name through getDriver, and pushRecentProject keeps the
 * recent list capped at six entries.
 */
package com.fenvetor.rdg.model.settings;

import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.settings.SettingsVisitor;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Collection;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.ListProperty;
import javafx.beans.property.ReadOnlyListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class Settings implements Visitable<SettingsVisitor> {

    /**
     * Cap applied by pushRecentProject; entries beyond index 5 are dropped.
     */
    private static final int RECENT_PROJECTS_MAX_SIZE = 6;
    private static final String docUrl = "https://vendor.example/docs/rdg/v1/";
    private static final String buyKeyUrl = "https://vendor.example/buy";

    private final DriverCatalog driverCatalog = new DriverCatalog();
    private final ListProperty<String> recentProjects;
    private final ListProperty<Locale> locales;
    private final ProxySettings proxy;
    /**
     * Filled only in the constructor, with the proxy settings first and the driver list second.
     */
    private final VisitableList<SettingsVisitor> visitableChildren = new VisitableList<>();
    private JsonDto.UiStateDTO uiState;

    public Settings(
            ProxySettings proxy,
            Collection<String> recentProjects, JsonDto.UiStateDTO uiState) {
        this.proxy = proxy;
        this.uiState = uiState;
        this.recentProjects = new SimpleListProperty<>(FXCollections.observableArrayList(recentProjects));
        // Locales start empty and are filled only through setLocales or the returned list.
        this.locales = new SimpleListProperty<>(FXCollections.observableArrayList());
        visitableChildren.add(proxy);
        visitableChildren.add(driverCatalog.getItems());
    }

    /**
     * Linear scan for the first driver whose name equals driverName; Objects.equals lets a null
     * name match a driver with a null name. Returns null if nothing matches.
     */
    public DriverModel getDriver(String driverName) {
        Optional<DriverModel> driver = driverCatalog.getItems().stream().filter(d -> Objects.equals(driverName, d.getName())).findFirst();
        return driver.orElse(null);
    }

    /**
     * New paths go to the front, while a path already present keeps its place and is not moved.
     * The list is then trimmed to six: with six entries, pushing a new path puts it at index 0 and
     * removes the old last one.
     */
    public void pushRecentProject(String filePath) {
        if (!recentProjects.contains(filePath)) {
            recentProjects.add(0, filePath);
        }
        if (recentProjects.size() > RECENT_PROJECTS_MAX_SIZE) {
            recentProjects.remove(RECENT_PROJECTS_MAX_SIZE, recentProjects.size());
        }
    }

    @Override
    public VisitableList<SettingsVisitor> getVisitableChildren() {
        return visitableChildren;
    }

    @Override
    public void event(VisitEvent event, SettingsVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(SettingsVisitor visitor, String path) {
        return visitor.visit(this, path);
    }


    public final ObservableList<DriverModel> getDrivers() {
        return driverCatalog.getItems();
    }

    public final ReadOnlyListProperty<String> recentProjectsProperty() {
        return this.recentProjects;
    }


    public final ObservableList<String> getRecentProjects() {
        return this.recentProjectsProperty().get();
    }

    public final ListProperty<Locale> localesProperty() {
        return this.locales;
    }

    public final ObservableList<Locale> getLocales() {
        return this.localesProperty().get();
    }

    public final void setLocales(final ObservableList<Locale> locales) {
        this.localesProperty().set(locales);
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getBuyKeyUrl() {
        return buyKeyUrl;
    }

    public ProxySettings getProxy() {
        return proxy;
    }

    public JsonDto.UiStateDTO getUiState() {
        return uiState;
    }

    public void setUiState(JsonDto.UiStateDTO uiState) {
        this.uiState = uiState;
    }

    public DriverCatalog getDriverCatalog() {
        return driverCatalog;
    }
}
