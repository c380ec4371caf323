/*
 * Holds settings as a tree of mutable objects with public fields, rooted at SettingsDTO, which
 * owns a proxy, lists of drivers and locales, and a UiStateDTO that groups one object per UI page.
 * Each nested class implements Visitable<SettingsDtoVisitor> by forwarding event and visit to the
 * SettingsDtoVisitor overload for its own type, so a visitor gets the concrete type without casts.
 * getVisitableChildren lets a traversal go down the tree: SettingsDTO and UiStateDTO name their
 * nested DTOs, and every other class returns an empty list. The no-argument constructors set null
 * for objects and strings, empty lists for lists, and zero or false for primitives.
 */
package com.fenvetor.rdg.model.settings.json;

import com.github.johnson.util.Maybe;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper structure representing settings DTO
 *
 */
public class JsonDto {

    /**
     * Driver entry with its name, class name, sample JDBC URL, help text, jar list and download
     * details. It is a leaf of the visitable tree: none of its fields is another DTO.
     */
    public static class DriverDTO implements Visitable<SettingsDtoVisitor> {

        public String name;
        public String className;

        public String sampleJdbcUrl;
        public String helpMsg;
        public List<String> jars;
        public boolean userDefined;

        public String downloadUrl;
        public String downloadFileName;

        /**
         * Each argument is stored as given, with no null checks. The jars list is kept by
         * reference, so later changes the caller makes to that list show up in this DTO.
         */
        public DriverDTO(String name, String className, String sampleJdbcUrl, String helpMsg, List<String> jars, boolean userDefined, String downloadUrl, String downloadFileName) {
            this.name = name;
            this.className = className;
            this.sampleJdbcUrl = sampleJdbcUrl;
            this.helpMsg = helpMsg;
            this.jars = jars;
            this.userDefined = userDefined;
            this.downloadUrl = downloadUrl;
            this.downloadFileName = downloadFileName;
        }

        /**
         * jars starts as an empty ArrayList rather than null, so code can add to it without a
         * check. userDefined starts false and all strings start null.
         */
        public DriverDTO() {
            name = null;
            className = null;
            sampleJdbcUrl = null;
            helpMsg = null;
            jars = new ArrayList<>();
            userDefined = false;
            downloadUrl = null;
            downloadFileName = null;
        }

        /**
         * `this` has the static type DriverDTO here, so Java picks the DriverDTO overload of
         * event. The same forwarding is repeated in every class because one inherited copy would
         * bind to a single overload.
         */
        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            // The list stays empty because the driver's fields are strings, a string list and a
            // flag, not DTOs.
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * Locale made of a language string and an optional country wrapped in Maybe.
     */
    public static class LocaleDTO implements Visitable<SettingsDtoVisitor> {

        public String language;
        public Maybe<String> country;

        /**
         * country is stored as given. Passing null instead of Maybe.empty() leaves the field null,
         * not empty.
         */
        public LocaleDTO(String language, Maybe<String> country) {
            this.language = language;
            this.country = country;
        }

        public LocaleDTO() {
            language = null;
            // country starts as Maybe.empty() rather than null, so a missing country is shown
            // through the Maybe. language still starts null.
            country = Maybe.empty();
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * Proxy settings: mode and import strategy as strings, plus an HTTP host and port. The port is
     * a long and is not range-checked.
     */
    public static class ProxyDTO implements Visitable<SettingsDtoVisitor> {

        public String mode;
        public String importStrategy;
        public String httpHost;
        public long httpPort;

        public ProxyDTO(String mode, String importStrategy, String httpHost, long httpPort) {
            this.mode = mode;
            this.importStrategy = importStrategy;
            this.httpHost = httpHost;
            this.httpPort = httpPort;
        }

        /**
         * With no arguments the port is 0L and every string is null.
         */
        public ProxyDTO() {
            mode = null;
            importStrategy = null;
            httpHost = null;
            httpPort = 0L;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * Root of the settings tree. version is a plain long, and recentProjects is a list of strings,
     * not DTOs.
     */
    public static class SettingsDTO implements Visitable<SettingsDtoVisitor> {

        public long version;
        public ProxyDTO proxy;
        public List<DriverDTO> drivers;
        public List<String> recentProjects;
        public List<LocaleDTO> locales;
        public UiStateDTO uiState;

        /**
         * The three lists are kept by reference, not copied, and proxy and uiState may be null. No
         * argument is checked.
         */
        public SettingsDTO(long version, ProxyDTO proxy, List<DriverDTO> drivers, List<String> recentProjects, List<LocaleDTO> locales, UiStateDTO uiState) {
            this.version = version;
            this.proxy = proxy;
            this.drivers = drivers;
            this.recentProjects = recentProjects;
            this.locales = locales;
            this.uiState = uiState;
        }

        /**
         * The lists start empty so they can be added to at once. proxy and uiState stay null until
         * assigned, so code reading a default SettingsDTO must allow for null there.
         */
        public SettingsDTO() {
            this.version = 0L;
            proxy = null;
            drivers = new ArrayList<>();
            recentProjects = new ArrayList<>();
            locales = new ArrayList<>();
            uiState = null;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            // Children are added in the order proxy, drivers, locales, uiState, with their field
            // names as labels. version and recentProjects are not added, so a visitor reads them
            // from the SettingsDTO passed to its own visit overload.
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            out.add(proxy, "proxy");
            // add receives the whole drivers list under one name, not each DriverDTO on its own;
            // locales on the next line is handled the same way.
            out.add(drivers, "drivers");
            out.add(locales, "locales");
            out.add(uiState, "uiState");
            return out;
        }
    }

    /**
     * Groups the UI state of the side menu and nine pages, each as its own DTO field.
     */
    public static class UiStateDTO implements Visitable<SettingsDtoVisitor> {

        public UiStateSideMenuDTO sideMenu;
        public UiStateTablesPageDTO tablesPage;
        public UiStateGeneratorsPageDTO generatorsPage;
        public UiStateFkPageDTO fkPage;
        public UiStateUkPageDTO ukPage;
        public UiStateDiagramPageDTO diagramPage;
        public UiStateExecutionPageDTO executionPage;
        public UiStateProblemsPageDTO problemsPage;
        public UiStateHistoryPageDTO historyPage;
        public UiStateSettingsPageDTO settingsPage;

        public UiStateDTO(UiStateSideMenuDTO sideMenu, UiStateTablesPageDTO tablesPage, UiStateGeneratorsPageDTO generatorsPage, UiStateFkPageDTO fkPage, UiStateUkPageDTO ukPage, UiStateDiagramPageDTO diagramPage, UiStateExecutionPageDTO executionPage, UiStateProblemsPageDTO problemsPage, UiStateHistoryPageDTO historyPage, UiStateSettingsPageDTO settingsPage) {
            this.sideMenu = sideMenu;
            this.tablesPage = tablesPage;
            this.generatorsPage = generatorsPage;
            this.fkPage = fkPage;
            this.ukPage = ukPage;
            this.diagramPage = diagramPage;
            this.executionPage = executionPage;
            this.problemsPage = problemsPage;
            this.historyPage = historyPage;
            this.settingsPage = settingsPage;
        }

        /**
         * Every page field starts null, so a default UiStateDTO holds no page state at all.
         */
        public UiStateDTO() {
            sideMenu = null;
            tablesPage = null;
            generatorsPage = null;
            fkPage = null;
            ukPage = null;
            diagramPage = null;
            executionPage = null;
            problemsPage = null;
            historyPage = null;
            settingsPage = null;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            // Adds all ten page fields in declaration order, labelled with their field names. A
            // field that is still null is passed to add as it is.
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            out.add(sideMenu, "sideMenu");
            out.add(tablesPage, "tablesPage");
            out.add(generatorsPage, "generatorsPage");
            out.add(fkPage, "fkPage");
            out.add(ukPage, "ukPage");
            out.add(diagramPage, "diagramPage");
            out.add(executionPage, "executionPage");
            out.add(problemsPage, "problemsPage");
            out.add(historyPage, "historyPage");
            out.add(settingsPage, "settingsPage");
            return out;
        }
    }

    /**
     * No fields and only the implicit no-argument constructor, so it carries no data beyond its
     * type and its place under UiStateDTO.
     */
    public static class UiStateDiagramPageDTO implements Visitable<SettingsDtoVisitor> {

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * State of the execution page: a divider position, a row limit and a data origin string.
     */
    public static class UiStateExecutionPageDTO implements Visitable<SettingsDtoVisitor> {

        public double dividerPosition;
        public int maxRows;
        public String dataOrigin;

        /**
         * Stores the values with no range checks: maxRows may be negative or zero, and
         * dividerPosition may be outside any range.
         */
        public UiStateExecutionPageDTO(double dividerPosition, int maxRows, String dataOrigin) {
            this.dividerPosition = dividerPosition;
            this.maxRows = maxRows;
            this.dataOrigin = dataOrigin;
        }

        /**
         * Defaults are 0.0 for the divider, 0 for maxRows and null for dataOrigin.
         */
        public UiStateExecutionPageDTO() {
            dividerPosition = 0.0;
            maxRows = 0;
            dataOrigin = null;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            // Leaf node: the three fields are primitives or a string, so no children are listed.
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * One divider position for the FK page. It defaults to 0.0 when built without arguments.
     */
    public static class UiStateFkPageDTO implements Visitable<SettingsDtoVisitor> {

        public double dividerPosition;

        public UiStateFkPageDTO(double dividerPosition) {
            this.dividerPosition = dividerPosition;
        }

        public UiStateFkPageDTO() {
            dividerPosition = 0.0;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * One divider position for the generators page. It has the same shape and defaults as the FK
     * and UK page classes.
     */
    public static class UiStateGeneratorsPageDTO implements Visitable<SettingsDtoVisitor> {

        public double dividerPosition;

        public UiStateGeneratorsPageDTO(double dividerPosition) {
            this.dividerPosition = dividerPosition;
        }

        public UiStateGeneratorsPageDTO() {
            dividerPosition = 0.0;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * One divider position for the history page, defaulting to 0.0.
     */
    public static class UiStateHistoryPageDTO implements Visitable<SettingsDtoVisitor> {

        public double dividerPosition;

        public UiStateHistoryPageDTO(double dividerPosition) {
            this.dividerPosition = dividerPosition;
        }

        public UiStateHistoryPageDTO() {
            dividerPosition = 0.0;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * No fields. It only marks the problems page in the tree and lets a visitor react to it.
     */
    public static class UiStateProblemsPageDTO implements Visitable<SettingsDtoVisitor> {

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * No fields, like the diagram and problems page classes. It only takes part in visiting.
     */
    public static class UiStateSettingsPageDTO implements Visitable<SettingsDtoVisitor> {

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * Whether the side menu is minimized. The flag defaults to false.
     */
    public static class UiStateSideMenuDTO implements Visitable<SettingsDtoVisitor> {

        public boolean minimized;

        public UiStateSideMenuDTO(boolean minimized) {
            this.minimized = minimized;
        }

        public UiStateSideMenuDTO() {
            minimized = false;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * Three visibility flags and a list of divider positions for the tables page. The list holds
     * boxed Doubles, so it can hold more than one position and may contain null elements.
     */
    public static class UiStateTablesPageDTO implements Visitable<SettingsDtoVisitor> {

        public boolean hideViews;
        public boolean hideStaleTables;
        public boolean hideDisabledTables;
        public List<Double> dividerPositions;

        /**
         * dividerPositions is stored by reference, with no check on its length or contents.
         */
        public UiStateTablesPageDTO(boolean hideViews, boolean hideStaleTables, boolean hideDisabledTables, List<Double> dividerPositions) {
            this.hideViews = hideViews;
            this.hideStaleTables = hideStaleTables;
            this.hideDisabledTables = hideDisabledTables;
            this.dividerPositions = dividerPositions;
        }

        public UiStateTablesPageDTO() {
            hideViews = false;
            hideStaleTables = false;
            hideDisabledTables = false;
            // All flags start false and the list starts empty rather than null.
            dividerPositions = new ArrayList<>();
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }

    /**
     * One divider position for the UK page, defaulting to 0.0.
     */
    public static class UiStateUkPageDTO implements Visitable<SettingsDtoVisitor> {

        public double dividerPosition;

        public UiStateUkPageDTO(double dividerPosition) {
            this.dividerPosition = dividerPosition;
        }

        public UiStateUkPageDTO() {
            dividerPosition = 0.0;
        }

        @Override
        public void event(VisitEvent event, SettingsDtoVisitor settingsDtoVisitor) {
            settingsDtoVisitor.event(event, this);
        }

        @Override
        final public VisitResult visit(SettingsDtoVisitor settingsDtoVisitor, String namePrefix) {
            return settingsDtoVisitor.visit(this, namePrefix);
        }

        @Override
        final public VisitableList<SettingsDtoVisitor> getVisitableChildren() {
            // Empty, like every DTO whose fields are only primitives, strings or lists of strings
            // or numbers.
            VisitableList<SettingsDtoVisitor> out = new VisitableList<>();
            return out;
        }
    }
}
