/*
 * Acts as the application's single controller. One instance, built when the class loads, reads
 * settings, connections and built-in variables from disk and the classpath. It then drives the
 * JavaFX stage, pages, dialogs and keyboard shortcuts. Database work goes through a Hikari pool
 * that createFjdbcSql wraps in an fjdbc SqlBuilder, after dbAuthenticate has filled in missing
 * credentials. Long operations (open, save, fill, count, delete, metadata refresh, license check)
 * are wrapped in JavaFX Tasks and run on a new thread or inline. Files are written through
 * saveUsingTempFile so the target is replaced only after a complete write, and goTo sends
 * navigation targets to the matching page while recording them in the main page history.
 */
package com.fenvetor.rdg.services;

import com.fenvetor.rdg.model.AppModel;
import com.fenvetor.rdg.model.AppViewModel;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.Settings;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.cnxfile.ConnectionsSerializer;
import com.fenvetor.rdg.services.fill.CountRowsTask;
import com.fenvetor.rdg.services.fill.DeleteTableTask;
import com.fenvetor.rdg.services.fill.FillDbReport;
import com.fenvetor.rdg.services.fill.FillDbTask;
import com.fenvetor.rdg.services.fill.ReportHtmlVisitor;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.fill.RowImpl;
import com.fenvetor.rdg.services.licensefile.License;
import com.fenvetor.rdg.services.licensefile.LicenseChecker;
import com.fenvetor.rdg.services.licenseserver.LicenseWsClient;
import com.fenvetor.rdg.services.metadata.RefreshMetadataTask;
import com.fenvetor.rdg.services.projectfile.ProjectSerializer;
import com.fenvetor.rdg.services.settingsfile.SettingsSerializer;
import com.fenvetor.rdg.services.varsfile.VarsSerializer;
import com.fenvetor.rdg.util.CheckedConsumer;
import com.fenvetor.rdg.util.DynamicClassPath;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.Pointer;
import com.fenvetor.rdg.views.MainApp;
import com.fenvetor.rdg.views.MainPage;
import com.fenvetor.rdg.views.TopLevelPage;
import com.fenvetor.rdg.views.WaitDialog;
import com.fenvetor.rdg.views.about.AboutDialog;
import com.fenvetor.rdg.views.appsettings.AppSettingsPage;
import com.fenvetor.rdg.views.cnx.ConnectionsPage;
import com.fenvetor.rdg.views.project.ProjectPage;
import com.fenvetor.rdg.views.register.RegisterView;
import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.connection.DataSourceConnectionProvider;
import com.github.fjdbc.query.Query;
import com.github.fjdbc.query.SingleRowExtractor;
import com.github.fjdbc.sql.SqlBuilder;
import com.github.fjdbc.sql.SqlDialect;
import com.jfoenix.controls.JFXDialog;
import com.jfoenix.controls.JFXSnackbar;
import com.jfoenix.controls.JFXSnackbarLayout;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.concurrent.Task;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.layout.StackPane;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.util.Callback;
import javafx.util.Duration;
import javafx.util.Pair;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.controlsfx.dialog.LoginDialog;
import org.scenicview.ScenicView;

/**
 * The static instance is built during class initialisation, and its constructor reads system
 * properties rdg.userAppDir and rdg.appDir. Both must therefore be set before this class is first
 * used, and setStage must be called before any method that touches stage or mainPage.
 */
public class AppController {
    private static final Logger log = LogManager.getLogger(AppController.class);

    /**
     * A constructor failure is rethrown as a RuntimeException during static initialisation, so the
     * class fails to initialise instead of yielding a half-built controller.
     */
    private static AppController instance = new AppController();
    private final AppModel model;
    private AppViewModel viewModel;
    /**
     * Pool for the current project's connection. createDataSource keeps it while user, password
     * and JDBC URL match the project, and replaces it otherwise. It is null before first use and
     * after a failed creation.
     */
    private HikariDataSource dataSource;

    private final ProjectSerializer projectSerializer;
    final SettingsSerializer settingsSerializer = new SettingsSerializer();
    /**
     * Built from the drivers list of the settings just loaded, so it can only be assigned after
     * readSettings has run in the constructor.
     */
    final ConnectionsSerializer cnxSerializer;
    private final VarsSerializer varsSerializer;
    // base url without forward slash at the end
    public static final String LICENSE_WS_URL = "https://license.example";
    /**
     * Uses the same user data directory as the model, so getLicenseFile points inside that
     * directory.
     */
    private final LicenseChecker licenseChecker;

    /**
     * Shared by the Ctrl+Z/Ctrl+Y shortcuts and installed on the main scene in showMainPage. It is
     * cleared whenever a project is closed, so undo never crosses projects.
     */
    private final UndoManager undoManager = new UndoManager();

    public static final String tradeName = "Examplesoft";
    public static final String appName ="Relational Data Generator";
    public static final String appVersion = "1.0";

    /**
     * Read once when the class loads: only the value "true", ignoring case, enables the extra
     * debug shortcuts, and changing the property afterwards has no effect.
     */
    private static final boolean useDebugFeatures = System.getProperty("rdg.debug", "false").equalsIgnoreCase("true");

    /**
     * showMainPage copies this map into the scene with putAll. Entries added here afterwards, for
     * example by registerAccelerator, are not seen by a scene that has already been set up.
     */
    private final Map<KeyCombination, Runnable> accelerators = new HashMap<>();
    private Stage stage;
    private MainPage mainPage;
    private ProjectPage projectPage;
    private ConnectionsPage connectionsPage;
    private AppSettingsPage appSettingsPage;

    private WaitDialog waitDialog;
    private AboutDialog aboutDialog;
    private RegisterView registerPage;
    private JFXDialog registerDialog;

    public static AppController instance() {
        return instance;
    }

    private AppController() {
        try{
            // create app dirs (but not install dir)
            new File(getUserDataDir()).mkdirs();
            new File(getUserLogDir()).mkdirs();

            // Settings are loaded first because their drivers list is passed to both the
            // connections and the project serializers below.
            Settings settings = readSettings();

            model = new AppModel(getUserDataDir(), getUserLogDir(), settings);
            this.cnxSerializer = new ConnectionsSerializer(model.getSettings().getDrivers());
            List<ConnectionInfo> connections = readConnections();
            // setAll replaces the list content. An unreadable connections file leaves the list
            // empty instead of aborting startup.
            model.getConnections().setAll(connections);

            projectSerializer = new ProjectSerializer(model.getSettings().getDrivers());
            varsSerializer = new VarsSerializer();
            // Variables come from a classpath resource, not the user directory. A missing or
            // broken resource yields no variables but still lets startup continue.
            Collection<Variable> builtinVariables = readBuiltinVariables();
            model.getBuiltinVariables().addAll(builtinVariables);

            // setup http
            ProxyService.setProxy(settings.getProxy());

            // The license web service address can be overridden with system property
            // rdg.licenseWsUrl; otherwise the constant is used.
            LicenseWsClient licenseWsClient = new LicenseWsClient(System.getProperty("rdg.licenseWsUrl", LICENSE_WS_URL));
            licenseChecker = new LicenseChecker(model.getUserDataDir(), licenseWsClient);


            // setup accelerators
            System.setProperty("appInstallDir", getAppInstallDir());

            // A KeyCodeCombination requires every modifier it does not list to be released. So
            // Ctrl+Tab and Ctrl+Shift+Tab below are distinct shortcuts, and Ctrl+Shift+Tab does
            // not also fire goToNextSubPage.
            accelerators.put(new KeyCodeCombination(KeyCode.F5, KeyCombination.CONTROL_DOWN), this::detectProblems);
            accelerators.put(new KeyCodeCombination(KeyCode.Z, KeyCombination.CONTROL_DOWN), undoManager::undo);
            accelerators.put(new KeyCodeCombination(KeyCode.Y, KeyCombination.CONTROL_DOWN), undoManager::redo);
            accelerators.put(new KeyCodeCombination(KeyCode.O, KeyCombination.CONTROL_DOWN), this::openProject);
            accelerators.put(new KeyCodeCombination(KeyCode.TAB, KeyCombination.CONTROL_DOWN), this::goToNextSubPage);
            accelerators.put(new KeyCodeCombination(KeyCode.TAB, KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN), this::goToPreviousSubPage);
            accelerators.put(new KeyCodeCombination(KeyCode.W, KeyCombination.CONTROL_DOWN), this::closeCurrentProject);

            // Debug-only shortcuts. The F12 and F9 lambdas read stage when the key is pressed, so
            // they work as long as setStage has run before then.
            if (useDebugFeatures) {
                accelerators.put(new KeyCodeCombination(KeyCode.R, KeyCombination.CONTROL_DOWN), this::debugReloadProject);
                accelerators.put(new KeyCodeCombination(KeyCode.R, KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN), this::debugReloadAll);
                accelerators.put(new KeyCodeCombination(KeyCode.B, KeyCombination.CONTROL_DOWN), this::debugBreakPoint);
                accelerators.put(new KeyCodeCombination(KeyCode.L, KeyCombination.CONTROL_DOWN), this::debugToogleLogAllEvents);
                accelerators.put(new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN, KeyCombination.SHIFT_DOWN), this::debugReloadConf);
                accelerators.put(new KeyCodeCombination(KeyCode.F12), () -> ScenicView.show(stage.getScene()));
                accelerators.put(new KeyCodeCombination(KeyCode.F9), () -> AppController.applyStyleSheets(stage.getScene()));
                log.info("Debug features enabled (system property rdg.debug)");
            }

            // window title listener
            InvalidationListener windowsTitleChangeListener = l -> Platform.runLater(this::updateWindowTitle);
            // The title listener is moved from the old project's filePath and dirty properties to
            // the new project's, so a replaced project stops changing the title. It is also fired
            // once for the switch itself. The update is posted with Platform.runLater because
            // OpenProjectTask sets the project from a worker thread.
            model.projectProperty().addListener((ChangeListener<ProjectModel>) (observable, oldValue, newValue) -> {
                windowsTitleChangeListener.invalidated(observable);
                ProjectModel oldProject = oldValue;
                ProjectModel newProject = newValue;

                if (oldProject!=null) {
                    oldProject.filePathProperty().removeListener(windowsTitleChangeListener);
                    oldProject.dirtyProperty().removeListener(windowsTitleChangeListener);
                }

                if (newProject!=null) {
                    newProject.filePathProperty().addListener(windowsTitleChangeListener);
                    newProject.dirtyProperty().addListener(windowsTitleChangeListener);
                }

            });

        }catch (Exception e) {
            // Checked exceptions from file reading and settings restore are wrapped so the
            // constructor can stay free of throws clauses.
            throw new RuntimeException(e);
        }
    }

    /**
     * Round-trips settings and connections through their files: the current state is saved, read
     * back and swapped into the model. Built-in variables are reloaded from the classpath, and any
     * failure is shown through handleUncaught.
     */
    public void debugReloadConf() {
        try{
            // Runs first so the project page's layout is copied into the settings before they are
            // written.
            updateUiState();

            saveSettings();
            Settings settings = readSettings();
            model.setSettings(settings);

            saveConnections();
            List<ConnectionInfo> connections = readConnections();
            // The list is emptied and then refilled from the file just written, so only what
            // survived serialisation remains.
            model.getConnections().clear();
            model.getConnections().setAll(connections);

            // builtin vars
            Collection<Variable> builtinVariables = readBuiltinVariables();
            model.getBuiltinVariables().clear();
            model.getBuiltinVariables().addAll(builtinVariables);

            addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Settings, conf,vars saved and restored")));
        }catch(Exception e) {
            handleUncaught(e);
        }
    }

    private ProjectModel getProject() {
        return model.getProject();
    }

    /**
     * All per-user files live under the user data directory; logs go in its "logs" subfolder.
     */
    public String getUserLogDir() {
        return getUserDataDir() + "/logs";
    }

    /**
     * Fails fast with NullPointerException instead of using a default. Settings, connections and
     * log paths are all derived from this property.
     */
    public String getUserDataDir() {
        String res = System.getProperty("rdg.userAppDir");
        if (res==null) {
            throw new NullPointerException("System property rdg.userAppDir is not set");
        }
        return res;
    }
    /**
     * Mirrors getUserDataDir for rdg.appDir. The constructor also copies this value into system
     * property appInstallDir.
     */
    public String getAppInstallDir() {
        String res = System.getProperty("rdg.appDir");
        if (res==null) {
            throw new NullPointerException("System property rdg.appDir is not set");
        }
        return res;
    }
    /**
     * The cache sits under the install directory, not the user data directory.
     */
    public String getAppCacheDir() {return getAppInstallDir()+"/cache";}

    public File getAppLogFile() {
        return new File(getUserLogDir(), "rdg.log");
    }

    /**
     * A missing file and a file that cannot be parsed both yield an empty list. In the parse case
     * the broken file stays on disk until the next saveConnections overwrites it.
     */
    private List<ConnectionInfo> readConnections() {
        File file = getConnectionsFile();
        if (!file.exists()) {
            log.debug("Connections file does not exist: {}", file.getPath());
            return Collections.emptyList();
        }
        log.info("Read connections file: {}", file.getAbsolutePath());
        try(Reader is = new BufferedReader(new FileReader(file))){
            return cnxSerializer.deserialize(is);
        }catch(Exception e) {
            log.error("Cannot read connections file. Creating a new one", e);
            return Collections.emptyList();
        }
    }

    /**
     * Never throws: a missing resource or any parse error is logged and yields an empty
     * collection.
     */
    private Collection<Variable> readBuiltinVariables() {
        log.info("Read builtin variables file");

        try(Reader is = getBuiltinVariablesFile()){
            // A null resource in try-with-resources is allowed and is simply not closed, so the
            // missing-resource case can return here.
            if (is==null) {
                return Collections.emptyList();
            }
            return varsSerializer.deserialize(new BufferedReader(is));
        }catch(Exception e) {
            log.error("Cannot read variables file.", e);
            return Collections.emptyList();
        }
    }

    /**
     * Writes the model's current connections through a temporary file, so a serialisation failure
     * leaves the previous connections.json untouched.
     */
    public void saveConnections() throws Exception {
        File file = getConnectionsFile();
        log.info("Save connections file: {}", file.getPath());
        saveUsingTempFile(writer ->
            cnxSerializer.serialize(model.getConnections(), writer)
        ,file);
    }

    public File getConnectionsFile() {
        return new File(getUserDataDir(), "connections.json");
    }

    public File getSettingsFile() {
         return new File(getUserDataDir(), "settings.json");
    }

    private File getSettingsBackupFile() {
         return new File(getUserDataDir(), "settings.json.bak");
    }

    /**
     * Returns null when builtin_vars.json is not on the classpath. The caller treats that as "no
     * built-in variables". The resource is decoded as UTF-8.
     */
    private Reader getBuiltinVariablesFile() {
        InputStream is = getClass().getClassLoader().getResourceAsStream("builtin_vars.json");
        if (is==null) {
            log.warn("Warning: missing builtin_vars.json file from the classpath");
            return null;
        }
        return new InputStreamReader(is, StandardCharsets.UTF_8);
    }

    /**
     * Chooses the user's settings.json if it exists, otherwise the bundled default, and reads it
     * in two passes over freshly opened streams. The first pass only checks the version field; the
     * second deserializes. For example, a file whose version is SettingsSerializer.VERSION_NUMBER
     * + 1 fails the third check and never reaches the serializer. Any failure in either pass goes
     * to restoreSettingsOnException.
     */
    private Settings readSettings() throws Exception {
        File settingsFile = getSettingsFile();
        boolean defaultSettings = !settingsFile.exists();
        if (defaultSettings) {
            log.debug("Reading default settings (from classpath file settings_default.json)");
        }else{
            log.debug("Reading settings from file {}", settingsFile);
        }

        // We need to read version number to see if we can parse the settings file
        // or if it is too new.
        try(Reader is = new BufferedReader(new InputStreamReader(getSettingsInputStream(defaultSettings), StandardCharsets.UTF_8))) {
            // The peek consumes part of the reader, which is why the full read below opens the
            // source again instead of reusing this reader.
            PeekVersionNumber peek = new PeekVersionNumber(is);
            Optional<Long> versionNumber = peek.peek();
            if (!versionNumber.isPresent()) {
                throw new RuntimeException("Cannot read settings file: the 'version' field is not present!");
            }
            // A missing, zero or negative version is rejected outright. A version above the
            // supported one is rejected with a request to update the software.
            if (versionNumber.get() <=0L) {
                throw new RuntimeException(String.format("Bad version number: %s", versionNumber.get()));
            }
            if (versionNumber.get() > SettingsSerializer.VERSION_NUMBER) {
                throw new RuntimeException(String.format("Cannot read settings file: it has been created with a more recent version of this software. " +
                        "The file version is %s, but this software can handle versions up to %s only. Please update.", versionNumber.get(), SettingsSerializer.VERSION_NUMBER));
            }
        }catch(Exception e) {
            return restoreSettingsOnException(defaultSettings, e);
        }

        // now we can read
        try(Reader is = new BufferedReader(new InputStreamReader(getSettingsInputStream(defaultSettings), StandardCharsets.UTF_8))){
            return settingsSerializer.deserialize(is);
        }catch(Exception e) {
           return restoreSettingsOnException(defaultSettings, e);
        }
    }

    /**
     * The boolean picks between the classpath default and the user file. It is evaluated
     * separately for each pass so both passes read the same source.
     */
    private InputStream getSettingsInputStream(boolean defaultSettings) throws FileNotFoundException {
        File settingsFile = getSettingsFile();
        return defaultSettings
                ? AppController.class.getClassLoader().getResourceAsStream("com/fenvetor/rdg/settings_default.json")
                : new FileInputStream(settingsFile);
    }

    /**
     * When the bundled defaults themselves fail, the exception is rethrown and there is no
     * fallback. When the user file fails, it is moved to settings.json.bak, the user is alerted,
     * and readSettings runs again. Because settings.json no longer exists, that second call reads
     * the defaults, so the recursion goes one level deep unless the defaults are broken too.
     */
    private Settings restoreSettingsOnException(boolean defaultSettings, Exception e) throws Exception, IOException {
        File settingsFile = getSettingsFile();
        if (defaultSettings)  { // default settings file is broken
            log.error("Cannot read default settings file", e);
            throw e;
        }
        File settingsBackupFile = getSettingsBackupFile();
        Files.move(settingsFile.toPath(), settingsBackupFile.toPath(), StandardCopyOption.REPLACE_EXISTING); // note this can loose our former bkup file
        // inform the user, make a backup, use default settings
        Fx.alert("Error reading settings", String.format("Error reading settings. They have been restored to defaults.\n\nNote: a backup of the settings file is here: %s",
                settingsBackupFile.getAbsolutePath()), e);
        // default settings
        return readSettings();
    }


    /**
     * Same temp-file write as saveConnections. Callers that want the on-screen layout saved must
     * call updateUiState first, as debugReloadConf does.
     */
    public void saveSettings() throws Exception {
        File settingsFile = getSettingsFile();
        log.info("Save settings file: {}", settingsFile.getPath());
        saveUsingTempFile(writer ->
            settingsSerializer.serialize(model.getSettings(), writer)
        , settingsFile);
    }

    /**
     * setAll drops any stylesheets already on the scene and installs exactly these two. gui.css
     * comes second, so its rules take precedence over bootstrap3.css where both match with equal
     * specificity.
     */
    public static void applyStyleSheets(final Scene scene) {
        log.traceEntry("applyStyleSheets");
        final String bootstrapUrl = MainApp.class.getResource("/css/bootstrap3.css").toExternalForm();
        final String guiUrl = MainApp.class.getResource("/css/gui.css").toExternalForm();
        scene.getStylesheets().setAll(bootstrapUrl, guiUrl);
        log.traceExit();
    }

    /**
     * Same two stylesheets applied to a single node, used where a subtree is shown outside a scene
     * styled by the static overload.
     */
    public void applyStyleSheets(Parent parent) {
        final String bootstrapUrl = MainApp.class.getResource("/css/bootstrap3.css").toExternalForm();
        final String guiUrl = MainApp.class.getResource("/css/gui.css").toExternalForm();
        parent.getStylesheets().setAll(bootstrapUrl, guiUrl);
    }

    /**
     * Replaces the whole window content with the registration view. Setting registerPage also
     * makes getWaitDialogParentPane return this view's pane from now on.
     */
    public void showRegisterWindow() {
        registerPage = new RegisterView(this);
        Scene scene = new Scene(registerPage.getStackPane());
        applyStyleSheets(scene);
        stage.setScene(scene);
    }

    /**
     * Requires setStage to have run. It builds a new MainPage in an 800x600 scene, maximises the
     * window and installs the shortcuts and undo handling. Then it either opens projectPath or,
     * when that is null, shows the connections page. The fixed title set here is replaced by
     * updateWindowTitle when the project changes.
     */
    public void showMainPage(String projectPath) throws FileNotFoundException, IOException, Exception {
        stage.setTitle("Examplesoft Relational Data Generator");
        mainPage = new MainPage(this.model, this);
        final Scene scene = new Scene(mainPage.getNode(), 800, 600);
        stage.setScene(scene);
        stage.setMaximized(true);

        // Both icon sizes are added so the platform can pick the closer match. Each call to
        // showMainPage appends them again to the stage's icon list.
        Image favicon64 = new Image(getClass().getClassLoader().getResourceAsStream("images/favicon_64.png"));
        stage.getIcons().add(favicon64);
        Image favicon16 = new Image(getClass().getClassLoader().getResourceAsStream("images/favicon_16.png"));
        stage.getIcons().add(favicon16);

        // Copies the shortcuts present at this moment. undoManager.install then binds undo
        // handling to the same scene.
        scene.getAccelerators().putAll(accelerators);
        undoManager.install(scene, true);

        if (projectPath==null) {
            goToConnectionsPage();
        }else{
            mainPage.closeDrawer(); // avoid focus on the menu button
            openProject(projectPath);
        }
    }

    /**
     * Created lazily on first request and kept for reuse. debugReloadProject and debugReloadAll
     * reset it so a fresh dialog is built next time.
     */
    private AboutDialog getAboutDialog() {
        if (aboutDialog==null) {
            aboutDialog = new AboutDialog(this);
        }
        return aboutDialog;
    }

    public void showAboutDialog() {
        log.debug("Show about dialog");
        // reuse the same aboutDialog object
        getAboutDialog().getNode().show();
    }

    /**
     * Builds a new RegisterView and dialog attached to the main page's stack pane. It therefore
     * needs showMainPage to have run first.
     */
    private JFXDialog getRegisterDialog() {
        if (registerDialog==null) {
            registerPage = new RegisterView(this);
            registerDialog = registerPage.createDialog(mainPage.getStackPane());
        }
        return registerDialog;
    }

    public void showRegisterDialog() {
        log.debug("Show register dialog");
        // we recreate the dialog every time
        registerDialog = null;
        getRegisterDialog().show();
    }

    /**
     * Builds the title as "name[*] [dir] - tradeName appName". For example, a dirty project saved
     * as "shop.json" in "/data" gives "shop.json* [/data] - " followed by the trade and product
     * names. A project with no file shows "Unnamed.json", and with no project only the trade and
     * product names remain.
     */
    private void updateWindowTitle() {
        if (model.isHeadless()) return; // no stage in headless mode

        StringBuilder title = new StringBuilder();
        ProjectModel project = getProject();
        if (project!=null) {
            String projectName = project.getFileName()==null
                    ? "Unnamed.json"
                    : project.getFileName();
            title.append(projectName);
            if (project.isDirty()) {
                title.append('*');
            }
            // location
            if (project.getFileDir()!=null) {
                title.append(" [").append(project.getFileDir()).append("]");
            }
        }
        // The separator is added only when a project part was written, so an empty title does not
        // start with " - ".
        if (title.length()>0) {
            title.append(" - ");
        }
        title.append(tradeName).append(" ").append(appName);

        stage.setTitle(title.toString());
    }

    /**
     * Register the driver jars and load the driver class.
     */
    public void registerDriverJars(DriverModel driver) throws ClassNotFoundException {
        if (driver==null) return;
        for (String jarFile : driver.getJars()) {
            MyUtil.quietly(() -> DynamicClassPath.instance().addFile(new File(jarFile)));
        }
        Class.forName(driver.getClassName());
    }

    /**
     * Does nothing without a project or connection info. Otherwise it registers the driver and
     * reuses the open pool when user, password and JDBC URL all match. If they differ, it closes
     * the old pool and builds a new one. Any failure closes and forgets the pool and is rethrown
     * with the connection name.
     */
    private void createDataSource() {
        if (getProject()==null) return;
        ConnectionInfo cnxInfo = getProject().getConnectionInfo();
        try {
            if (cnxInfo==null) return;
            registerDriverJars(cnxInfo.getDriver());

            // Objects.equals treats two nulls as equal, so a connection without a user or password
            // still matches an existing pool built the same way.
            if (dataSource!=null && !dataSource.isClosed()) {
                if (Objects.equals(dataSource.getUsername(), cnxInfo.getUser())
                     && Objects.equals(dataSource.getPassword(), cnxInfo.getPassword())
                     && Objects.equals(dataSource.getJdbcUrl(), cnxInfo.getJdbcUrl())) {
                    return;
                }
                MyUtil.ignoringExceptions(() -> dataSource.close());
            }
            HikariConfig config = new HikariConfig();
            config.setJdbcUrl(cnxInfo.getJdbcUrl());
            config.setUsername(cnxInfo.getUser());
            config.setPassword(cnxInfo.getPassword());
            // At most two pooled connections. Auto-commit is off, so work done through this pool
            // is committed only where the fjdbc layer or the tasks commit it.
            config.setMaximumPoolSize(2);
            config.setAutoCommit(false);

            log.debug("Create new HikariDataSource: user={} jdbcUrl={}", cnxInfo.getUser(), cnxInfo.getJdbcUrl());
            dataSource = new HikariDataSource(config);
        }catch(Exception e) {
            // The pool reference is cleared so the next createDataSource starts from scratch
            // instead of reusing a pool in an unknown state.
            MyUtil.ignoringExceptions(() -> dataSource.close());
            dataSource = null;
            throw new RuntimeException(String.format("Connection to database \"%s\" failed!", cnxInfo.getName()), e);
        }
    }

    /**
     * @return error message or null
     */
    public String testConnection(ConnectionInfo cnxInfo) {
        log.info("testConnection "+cnxInfo);
        Connection cnx = null;
        try {
            registerDriverJars(cnxInfo.getDriver());
            dbAuthenticate(cnxInfo);
            cnx = DriverManager.getConnection(cnxInfo.getJdbcUrl(), cnxInfo.getUser(), cnxInfo.getPassword());
            // Asking for the server version forces real communication, so a connection that opens
            // lazily is still checked.
            cnx.getMetaData().getDatabaseMajorVersion();
            return null;
        }catch(ClassNotFoundException e2) {
            return "The driver class was not found. Please check the driver settings.";
        }catch(SQLException | RuntimeException e) {
            return e.getMessage();
        }finally {
            // The test connection is closed whatever happened above; errors while closing are
            // ignored so they cannot replace the returned result.
            try{
                if (cnx!=null) {
                    cnx.close();
                }
            }catch(Exception e) {}
        }
    }

    /**
     * Needs a current project; it checks that project's connection info.
     */
    public boolean dbAuthenticate() {
        return dbAuthenticate(getProject().getConnectionInfo());
    }

    /**
     * Ask for the user and password if needed
     * @return false if there is no connection or the user canceled the dialog.
     */
    public boolean dbAuthenticate(ConnectionInfo cnxInfo) {
        if (cnxInfo == null) {
            return false;
        }
        if (cnxInfo.isSavePassword() || !StringUtils.isEmpty(cnxInfo.getPassword()) || StringUtils.isEmpty(cnxInfo.getUser())) {
            return true;
        }
        Pair<String, String> initialUserInfo = new Pair<>(cnxInfo.getUser(),  "");
        Callback<Pair<String, String>, Void> callback = t -> null;
        LoginDialog dialog = new LoginDialog(initialUserInfo, callback);
        Optional<Pair<String, String>> login = dialog.showAndWait();
        if (!login.isPresent()) {
            return false;
        }
        // Because the password is now non-empty (unless the user left it blank), later calls in
        // the same session take the early return instead of prompting again.
        cnxInfo.setUser(login.get().getKey());
        cnxInfo.setPassword(login.get().getValue());
        return true;
    }

    /**
     * createDataSource returns early without a project or connection info. In that case
     * requireNonNull throws here, before the dialect is looked up.
     */
    public SqlBuilder createFjdbcSql() {
        createDataSource();
        Objects.requireNonNull(dataSource);
        ConnectionInfo cnxInfo = getProject().getConnectionInfo();

        SqlDialect fjdbcDialect = cnxInfo.getDriver().getSqlDialect().toFjdbcDialect();
        ConnectionProvider cnxProvider = new DataSourceConnectionProvider(dataSource);

        return new SqlBuilder(cnxProvider, fjdbcDialect, false);
    }

    /**
     * Adds the button's fire action to the shortcut map and appends the key text to its tooltip.
     * For example, a tooltip "Run" with Ctrl+R becomes "Run   [Ctrl+R]" (the key text depends on
     * the platform), and a button without tooltip text gets just "[Ctrl+R]".
     */
    public void registerAccelerator(Button button, KeyCombination keyCombination) {
        accelerators.put(keyCombination, button::fire);
        Tooltip tooltip = MyUtil.nvl(button.getTooltip(), new Tooltip());
        // Optional.map turns a null tooltip text into an empty string, so the concatenation below
        // never produces "null".
        String msg = Optional.of(tooltip).map(Tooltip::getText).orElse("");
        msg += (StringUtils.isEmpty(msg)?"":"   ") +
                "["+keyCombination.getDisplayText()+"]";
        tooltip.setText(msg);
        button.setTooltip(tooltip);
    }

    /**
     * Closes the current project first and stops if the user cancels. It then installs a project
     * built from fixed defaults with an empty diagram UI state, opens it on the tables sub-page
     * and starts a foreground metadata refresh without crawling keys or constraints. Any exception
     * is shown through handleUncaught.
     */
    public void newProject(ConnectionInfo cnxInfo) {
        try {
            log.info("New project. cnxInfo=", cnxInfo);
            if (!closeCurrentProject()) return;

            JsonDto.ProjectUiStateDTO uiState = new JsonDto.ProjectUiStateDTO(
                new JsonDto.ProjectUiStateDiagramPageDTO(new HashMap<>(), new HashMap<>())
            );
          ProjectModel project = new ProjectModel(1259L,
                    ProjectModel.RandomGenerationTradeoff.FAVOR_RANDOMNESS,
                    cnxInfo, Locale.ENGLISH,
                    10L,
                    null,
                    true,
                    true,
                    1000L,
                    uiState);
          // The project must be in the model before createFjdbcSql, which reads its connection
          // info from getProject().
          model.setProject(project);
          if (cnxInfo != null) {
              // we need db auth to createFjdbcSql()
              dbAuthenticate();
              createFjdbcSql();
          }
          projectPage = new ProjectPage(project, this, model.getSettings().getUiState(), SideMenuItemVM.TABLES);
          mainPage.showPage(projectPage);
          // With no connection, dbAuthenticate inside refreshMetaData returns false, so a project
          // created without a connection skips the refresh.
          refreshMetaData(false, false, true);
        }catch(Exception e) {
            handleUncaught(e);
        }
    }

    public void newProject() {
        newProject(null);
    }

    /**
     * Returns false only when the user cancels or dismisses the save prompt. With no project,
     * after a successful close, or after an error it returns true, so callers such as openProject
     * and newProject go on.
     */
    public boolean closeCurrentProject() {
        try {
            ProjectModel project = getProject();
            if (project==null) {
                return true;
            }
            log.info("close current project");
            if (project.isDirty()) {
                Optional<ButtonType> result = Fx.alert(this.stage, Alert.AlertType.WARNING, String.format("Save the project %s?",
                        project.getFileName()==null
                        ? ""
                        : "\""+project.getFileName()+"\""), ButtonType.YES, ButtonType.NO, ButtonType.CANCEL);
                if (!result.isPresent()) return false;
                 if (result.get() == ButtonType.YES) {
                     // saveProject(false) runs the save task inline, so the file is written before
                     // the project is removed from the model below.
                     saveProject(false);
                 }else if (result.get() == ButtonType.NO ) {
                     // OK
                 } else if (result.get() == ButtonType.CANCEL) {
                     return false;
                 }
            }

            // The closed project's path is recorded in the settings' recent list; openProject
            // removes it again when the same file is reopened.
            if (project.getFilePath()!=null) {
                model.getSettings().pushRecentProject(project.getFilePath());
            }

            // Clearing the model, page, undo stack and navigation history together keeps none of
            // them pointing at the closed project.
            model.setProject(null);
            projectPage = null;
            undoManager.clear();
            mainPage.getHistory().clear();

            goToConnectionsPage();

            // A request to the JVM to reclaim the closed project's objects; the JVM may ignore it.
            System.gc();
            return true;
        }catch(Exception e) {
            handleUncaught(e);
            return true;
        }
    }

    /**
     * Shows a blocking overlay on the current top pane. The dialog is reused unless the pane has
     * changed, for example after switching from the register view to the main page. Without any
     * pane it does nothing.
     */
    public void showWaitOverlay(String msg) {
        StackPane parentPane = getWaitDialogParentPane();
        if (parentPane==null) {
            // probably a headless mode
            return;
        }
        if (waitDialog==null || parentPane != waitDialog.getParentPane()) {
            waitDialog = new WaitDialog(parentPane);
        }
        waitDialog.show(msg);
    }

    /**
     * registerPage takes precedence over mainPage. Once the register window or dialog has been
     * shown, registerPage stays set and its pane keeps being returned.
     */
    public StackPane getWaitDialogParentPane() {
        if (registerPage!=null) {
            return registerPage.getStackPane();
        }
        if (mainPage!=null) {
            return mainPage.getStackPane();
        }
        return null;
    }

    /**
     * Closes the last overlay created, if any. It is called from task handlers whether or not an
     * overlay was shown.
     */
    public void hideWaitOverlay() {
        if (waitDialog!=null) {
            waitDialog.close();
        }
    }

    public void debugBreakPoint() {
        System.out.println("debug Breakpoint");
    }

    /**
     * Drops the cached dialogs and connections page, then reopens the current project from its
     * file on the same sub-page. Unsaved changes go through the usual save prompt in
     * closeCurrentProject. A project that was never saved is not reloaded.
     */
    public void debugReloadProject() {
        aboutDialog = null;
        waitDialog=null;
        connectionsPage = null;
        if (viewModel!=null) {
            viewModel.debugReloadAll();
        }
        ProjectModel project = getProject();
        if (project!=null && project.getFilePath() != null) {
            SideMenuItemVM currentSubPage = projectPage==null
                ? SideMenuItemVM.TABLES
                : projectPage.getCurrentSubPage();
            openProject(project.getFilePath(), currentSubPage);
        }
    }

    /**
     * Builds a new MainPage and sets it as the root of the existing scene. The scene keeps its
     * shortcuts and stylesheets, but the old page's history and drawer state are lost.
     */
    public void debugReloadAll() {
        aboutDialog = null;
        waitDialog=null;
        connectionsPage = null;
        appSettingsPage = null;

        Scene scene = mainPage.getNode().getScene();
        mainPage = new MainPage(this.model, this);
        scene.setRoot(mainPage.getNode());
    }

    /**
     * A single shared handler instance, so removeEventHandler finds the same object that
     * addEventHandler registered.
     */
    public static final EventHandler<Event> logAllEventsHandler = new EventHandler<Event>() {
        @Override
        public void handle(Event e) {
            System.out.println(String.format("Event %s source=%s target=%s", e.getEventType(), e.getSource(), e.getTarget()));
        }
    };

    /**
     * The parameter hides the static logger inside this method. The handler is attached to the
     * current main page node only, so a MainPage rebuilt later starts without it.
     */
    public void debugLogAllEvents(boolean log) {
         if (log) {
             mainPage.getNode().addEventHandler(Event.ANY, logAllEventsHandler);
         }else{
             mainPage.getNode().removeEventHandler(Event.ANY, logAllEventsHandler);
         }
    }

    private boolean logAllEvents;
    /**
     * Toggle state kept here; each Ctrl+L in debug mode flips it and adds or removes the handler.
     */
    public void debugToogleLogAllEvents() {
        logAllEvents = !logAllEvents;
        debugLogAllEvents(logAllEvents);
    }

    /**
     * Lets the user pick a .json project file. Closing the chooser without a choice does nothing.
     */
    public void openProject() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Test Data project", Arrays.asList("*.json")));
        File selected = fileChooser.showOpenDialog(mainPage.getNode().getScene().getWindow());
        if (selected==null) return;

        // Closing the drawer before opening keeps keyboard focus from landing on the menu button.
        mainPage.closeDrawer(); // avoid focus on the menu button
        openProject(selected.getAbsolutePath());
    }

    public void openProject(String filePath) {
        openProject(filePath, SideMenuItemVM.TABLES);
    }

    /**
     * Closes the current project first (stopping if the user cancels), shows the overlay and loads
     * the file in an OpenProjectTask. The task runs on a new thread normally and inline in
     * headless mode. On success a new ProjectPage is shown on the requested sub-page; on failure
     * the overlay is hidden and an alert is shown.
     */
    public void openProject(String filePath, SideMenuItemVM subPageToShow) {
        log.info("Open project {}", filePath);
        if (!closeCurrentProject()) return;
        showWaitOverlay("Opening project...");
        OpenProjectTask task = new OpenProjectTask(projectSerializer, filePath, model);
        // JavaFX runs this handler on the FX thread after the task finishes, so building pages
        // here is allowed. task.get() returns at once because the task has already succeeded.
        task.setOnSucceeded(event -> {
            ProjectModel project = MyUtil.getQuietly(() -> task.get());
            projectPage = new ProjectPage(project, this, model.getSettings().getUiState(), subPageToShow);
            goToProjectPage();
            // The opened file leaves the recent-projects list; closeCurrentProject adds it back
            // when the project is closed.
            model.getSettings().getRecentProjects().removeAll(filePath);
            hideWaitOverlay();
        });
        task.setOnFailed(event -> {
            hideWaitOverlay();
            String msg = "Cannot open project "+filePath;
            log.error(msg, task.getException());
            Fx.alert(msg, task.getException());
        });
        // Headless mode has no FX event loop to wait for, so the task runs on the calling thread
        // and the project is loaded when this method returns.
        boolean async = !model.isHeadless();
        runTask(task, async);
    }

    /**
     * Builds the task without running it or asking for credentials; the caller must authenticate
     * and execute it. Pool creation happens here, so connection errors surface at build time.
     */
    public FillDbTask createFillDbTask(Collection<TableModel> selectedTables, boolean addDependentTables) throws Exception {
        SqlBuilder dsl = createFjdbcSql();
        return getProject().createFillDbTask(dsl, selectedTables, addDependentTables);
    }

    /**
     * Logs the throwable and shows it in an alert. It is static so the nested tasks and other
     * classes can call it.
     */
    public static void handleUncaught(Throwable e) {
        log.catching(e);
        Fx.alert("Error", e);
    }

    /**
     * Authenticates, then empties the table in a background task. Success and failure are both
     * reported through the snackbar; only errors before the task starts go to handleUncaught.
     */
    public void deleteTable(String tableName) {
        try{
            if (!dbAuthenticate()) return;
            log.info("Delete table {}", tableName);
           SqlBuilder dsl = createFjdbcSql();
           DeleteTableTask task = new DeleteTableTask(tableName, dsl);
           task.setOnSucceeded(event -> {
               addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Delete success")));
           });
           task.setOnFailed(event -> {
               String msg = new StringBuilder().append("Error while deleting table ").append(tableName).toString();
               log.error(msg, event.getSource().getException());
               addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout(msg)));
           });
           runTask(task);
        }catch(Exception e) {
            handleUncaught(e);
        }
    }

    /**
     * Counts rows in a background task. The count is shown in an info dialog, and a failure shows
     * a snackbar message with the table name.
     */
    public void countRows(String tableName) {
        try{
            if (!dbAuthenticate()) return;
            log.info("Count rows from table {}", tableName);
            SqlBuilder dsl = createFjdbcSql();
            Task<Long> task = new CountRowsTask(tableName, dsl);
            task.setOnSucceeded(event -> {
                // The task has already succeeded here, so get() returns the count immediately.
                Long count = MyUtil.getQuietly(() -> task.get());
                Fx.info("Rows count", "Row count: "+count);
            });
            task.setOnFailed(event -> {
                String msg = new StringBuilder().append("Error while counting rows from table ").append(tableName).toString();
                log.error(msg, event.getSource().getException());
                addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout(msg)));
            });
            runTask(task);
         }catch(Exception e) {
             handleUncaught(e);
         }
    }

    /**
     * @param selectedTables = tables to be filled.
     * Does execute the task.
     */
    public void fillDb(Collection<TableModel> selectedTables, boolean addDependentTables) {
        try{
            if (!dbAuthenticate()) return;
            log.info("Fill db");
           SqlBuilder dsl = createFjdbcSql();
           FillDbTask task = getProject().createFillDbTask(dsl, selectedTables, addDependentTables);

           // confirm
           List<String> steps = task.getExecutionSteps();
           if (steps.isEmpty()) {
               log.info("Fill db: will not execute since there are no execution steps");
               Fx.alert("There are no tables selected for execution! Please select at least one table.");
               return;
           }
           // Each step becomes a bullet line. For example, two steps A and B give "The following
           // steps will be executed:" followed by "• A" and "• B" on separate lines.
           String confirmMsg = "The following steps will be executed:\n"+
                   steps.stream().map(s -> "\u2022 "+s).collect(Collectors.joining("\n"));
           if (!Fx.confirm("Fill the database ?", confirmMsg)) {
               log.info("Fill db: not confirmed by the user, execution was cancelled.");
               return;
           }

           task.setOnSucceeded(event -> {
               // create report file
               FillDbReport report = task.getReport();
               // The report goes into the model's reports directory under the report's own file
               // name. Errors while writing it are swallowed so the status message below still
               // appears.
               File reportFile = new File(model.getReportsDir(), report.getFileName());
               MyUtil.quietly(() -> {
                   try(Writer writer = new BufferedWriter(new FileWriter(reportFile))){
                       ReportHtmlVisitor visitor = new ReportHtmlVisitor(writer);
                       report.accept(visitor);
                   }
               });
               FillDbReport.Status status = report.getStatus();
               String msg = null;
               // Each of the three report statuses maps to its own snackbar text.
               switch (status) {
                   case OK: msg="Database filled successfully"; break;
                   case OK_WITH_ERRORS: msg="Database filled (with errors)"; break;
                   case KO: msg="Database was not filled due to errors"; break;
               }
               // refresh
               if (getProjectPage().getCurrentSubPage() == SideMenuItemVM.EXECUTION) {
                   getProjectPage().getExecutionPage().refresh();
               }
               // The snackbar stays six seconds. Its action calls goTo(report), which records
               // history and opens the execution history on this report.
               addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout(msg, "SHOW REPORT", e -> goTo(report)), Duration.millis(6000)));
           });
           task.setOnFailed(event -> {
               String msg = "Database error";
               log.error("Database error", task.getException());
               addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Database error")));
           });
           runTask(task);
        }catch(Exception e) {
            handleUncaught(e);
        }
    }

    /**
     * Runs a SELECT * on the calling thread and builds one Row per result row, keyed by the table
     * model's column names. The limit wrapper stops after maxRows and records whether more rows
     * existed. That flag is passed back through the pointer when one is given.
     */
    public <T> List<Row> selectTable(TableModel table, int maxRows, Pointer<Boolean> wasResultSetTruncated) {
        SqlBuilder dsl = createFjdbcSql();
        DriverModel.SqlDialect dialect = getProject().getConnectionInfo().getDriver().getSqlDialect();
        // Values are read by column name for each column in the table model, so result columns the
        // model does not know about are ignored.
        SingleRowExtractor<Row> extractor = (rs) -> {
            RowImpl res = new RowImpl(0);
            for (ColumnModel c : table.getColumnMap().values()) {
                Object value = null;

                String typeName = c.getDescriptor().getTypeName();
                // sqlite
                if (dialect==DriverModel.SqlDialect.SQLITE && typeName.equals("DATETIME")) {
                    value = rs.getTimestamp(c.getName());
                } else {
                    value = rs.getObject(c.getName());
                }

                res.put(c.getName(), value);
            }
            return res;
        };
        SingleRowExtractorWithLimit<Row> extractorWithLimit = new SingleRowExtractorWithLimit<>(maxRows, extractor);
        Query<Row> query = dsl.select("*").from(table.getName()).toQuery(extractorWithLimit);
        List<Row> res = query.toList();
        if (wasResultSetTruncated!=null) {
            wasResultSetTruncated.set(extractorWithLimit.wasResultSetTruncated());
        }
        return res;
    }

    /**
     * Refresh metadata
     * @param foreground If true then shows an overlay wait dialog.
     */
    public void refreshMetaData(boolean crawlForeignKeys, boolean crawlConstraints, boolean foreground) {
        if (!dbAuthenticate()) return;
        log.info("Refresh metadata");

        try{
            if (foreground) {
                showWaitOverlay("Reading database metadata.\nThis might take several minutes...");
            }

            // createFjdbcSql runs here on the calling thread, so a failed pool creation lands in
            // the catch block below instead of in the task's failure handler.
            RefreshMetadataTask task = new RefreshMetadataTask(createFjdbcSql(), getProject(),
                    crawlForeignKeys,
                    crawlConstraints
                    );

            task.setOnSucceeded(event -> {
                addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Refresh metadata completed")));
                hideWaitOverlay();
            });
            task.setOnFailed(event -> {
                hideWaitOverlay();
                String msg = "Error while reading metadata";
                log.error("Error while reading metadata", task.getException());
                addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Error while reading metadata")));
            });

            runTask(task);

         }catch(Throwable e) {
            hideWaitOverlay();
            String msg = "Error while reading metadata";
            log.error("Error while reading metadata", e);
            addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Error while reading metadata")));
        }
    }

    /**
     * Requires the main page to exist, so callers run only after showMainPage.
     */
    public void addToSnackBar(JFXSnackbar.SnackbarEvent event) {
        mainPage.getSnackBar().enqueue(event);
    }

    /**
     * Sets the chosen path on the project before saving, so a later saveProject writes to it
     * directly. Cancelling the chooser leaves the path and the file unchanged.
     */
    public void saveProjectAs(boolean background) {
        log.info("Save project as");
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().add(new FileChooser.ExtensionFilter("Test Data project", Arrays.asList("*.json")));
        File filePath = fileChooser.showSaveDialog(mainPage.getNode().getScene().getWindow());
        if (filePath==null) {
            return;
        }
        getProject().setFilePath(filePath.getAbsolutePath());
        saveProject(background);
    }

    /**
     * Copies the page's UI state into the project, then writes it with a SaveTask. A project
     * without a path goes through saveProjectAs, which sets the path and calls back here. The
     * dirty flag is cleared only in the success handler, so a failed save leaves the project
     * marked as modified.
     */
    public void saveProject(boolean async) {
        updateProjectUiState();
        ProjectModel project = getProject();
        if (project.getFilePath()==null) {
            // open a file chooser
            saveProjectAs(async);
            return;
        }
        log.info("Save project");
        SaveTask task = new SaveTask(projectSerializer, project);
        task.setOnSucceeded(event -> {
            project.setDirty(false);
            addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Successfully saved")));
        });
        task.setOnFailed(event -> {
            String msg = "Cannot save project "+project.getFilePath();
            log.error(msg, task.getException());
            Fx.alert(msg, task.getException());
        });
        runTask(task, async);
    }

    /**
     * No history in headless mode, since no main page exists there.
     */
    public void pushState(UiLocatable locatable) {
        if (model.isHeadless()) return;
        mainPage.getHistory().pushState(locatable);
    }

    /**
     * The problem detection runs on a background thread through the Runnable overload of runTask.
     */
    public void detectProblems() {
        if (getProject()==null) return;
        runTask(getProject()::detectProblems);
    }

    //////////////////////////////////////////////////////////////////////////////////////
    // run tasks

    private static class OpenProjectTask extends Task<ProjectModel>{
        private final ProjectSerializer serializer;
        private final String filePath;
        private final AppModel model;
        /**
         * Holds only what call() needs, so the task does not depend on the controller while it
         * runs off the FX thread.
         */
        public OpenProjectTask(ProjectSerializer serializer, String filePath, AppModel model) {
            this.serializer = serializer;
            this.filePath = filePath;
            this.model = model;
        }

        /**
         * Uses the same two-pass reading as readSettings, checked against
         * ProjectSerializer.VERSION_NUMBER. Here any error makes the task fail instead of falling
         * back to defaults.
         */
        @Override
        protected ProjectModel call() throws Exception {
            updateMessage("Opening project "+filePath);

            // check the version number before reading the whole file
            try(Reader is = new InputStreamReader(new BufferedInputStream(new FileInputStream(filePath)), StandardCharsets.UTF_8)) {
                PeekVersionNumber peek = new PeekVersionNumber(is);
                Optional<Long> versionNumber = peek.peek();
                if (!versionNumber.isPresent()) {
                    throw new RuntimeException("Cannot read project file: the 'version' field is not present!");
                }
                if (versionNumber.get() <=0L) {
                    throw new RuntimeException(String.format("Bad version number: %s", versionNumber.get()));
                }
                if (versionNumber.get() > ProjectSerializer.VERSION_NUMBER) {
                    throw new RuntimeException(String.format("Cannot read project file: it has been created with a more recent version of this software. " +
                            "The file version is %s, but this software can handle versions up to %s only. Please update.", versionNumber.get(), ProjectSerializer.VERSION_NUMBER));
                }
            }

            // now we can read
            try(Reader is = new InputStreamReader(new BufferedInputStream(new FileInputStream(filePath)), StandardCharsets.UTF_8)){
                ProjectModel project = serializer.deserialize(is);
                // The path is set right after deserialising, before the project is used further;
                // the window title reads it once the project is installed below.
                project.setFilePath(filePath);
                // Built-in variables join the project's catalog before linkReferencesToModel, so
                // they are present in the catalog when references are linked.
                project.getVarCatalog().getItems().addAll(model.getBuiltinVariables());
                project.linkReferencesToModel();
                // Cleared after the setup calls above, so a freshly loaded project starts
                // unmodified whatever those calls changed.
                project.setDirty(false);
                // The project is installed from the worker thread when async, which is why the
                // title listener defers its work with Platform.runLater.
                model.setProject(project);
                model.mergeProjectConnection();

                return project;
            }
        }
    }

    /**
     * Static and given only the serializer and project, so the background write uses no controller
     * state.
     */
    private static class SaveTask extends Task<Void>{
        private final ProjectSerializer projectSerializer;
        private final ProjectModel project;
        public SaveTask(ProjectSerializer projectSerializer, ProjectModel project) {
            this.projectSerializer = projectSerializer;
            this.project = project;
        }
        @Override
        protected Void call() throws Exception {
            saveUsingTempFile(writer -> {
                projectSerializer.serialize(project, writer);
            } , new File(project.getFilePath()));
            return null;
        }
    }

    /**
     * An inner class because it uses the controller's licenseChecker. Its online check runs on the
     * task thread and returns the License for the success handler.
     */
    private class RegisterProductTask extends Task<License>{
        private final String licenseKey;
        RegisterProductTask(String licenseKey) {
            this.licenseKey=licenseKey;
        }
        @Override
        protected License call() throws Exception {
            log.info("registerProduct");
            License license = licenseChecker.checkOnline(licenseKey);
            return license;
        }
    }

    /**
     * Runs the runnable inside a Task on a new thread.
     */
    private void runTask(final Runnable runnable) {
        runTask(runnable, true);
    }
    /**
     * Wraps a Runnable in a Task<Void> so it appears in the progress view and reports failures
     * like the other tasks.
     */
    private void runTask(final Runnable runnable, boolean async) {
        Task<Void> task = new Task<Void>(){
            @Override
            protected Void call() throws Exception {
                runnable.run();
                return null;
            }
        };
        runTask(task, async);
    }

    /**
     * The task is listed in the project page's progress view only while a project page exists.
     * When async, it runs on a new plain Thread; otherwise Task.run executes it on the calling
     * thread and returns when call() has finished.
     */
    private void runTask(Task<?> task, boolean async) {
        if (projectPage!=null) {
            projectPage.getTaskProgressView().getTasks().add(task);
        }
        if (async) {
            new Thread(task).start();
        } else {
            task.run();
        }
    }

    private void runTask(Task<?> task) {
        runTask(task, true);
    }

    //////////////////////////////////////////////////////////////////////////
    // helper methods

    public static void saveUsingTempFile(CheckedConsumer<Writer> taskWriter, File file) throws Exception {
        // For a target "project.json" the temporary name starts with "project.json." and gets a
        // generated middle part and the default ".tmp" suffix. If the target has no parent
        // directory, the system temp directory is used instead.
        File tempFile = File.createTempFile(file.getName()+".", null, file.getParentFile());
        try {
            try(Writer writer = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(tempFile)), StandardCharsets.UTF_8)){
                taskWriter.accept(writer);
            }
            // if no exception then rename temp file
            Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }finally {
            MyUtil.deleteQuietly(tempFile);
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////
    // Go to object

    public void goTo(UiLocatable o){
        goTo(o, true);
    }

    /**
     * Null is ignored. The target is recorded in history before navigating, and its type decides
     * which page and selection are shown. An unsupported type throws IllegalArgumentException.
     * Most project targets need projectPage to be set.
     */
    public void goTo(UiLocatable o, boolean pushState) {
        if (o==null) {
            return;
        }
        if (pushState) {
            pushState(o);
        }
        if (o instanceof TableModel) {
            goToTable((TableModel) o);
        } else if (o instanceof ColumnModel) {
            goToColumn((ColumnModel)o);
        } else if (o instanceof ForeignKey) {
            goToForeignKey((ForeignKey) o);
        } else if (o instanceof UniqueConstraint) {
            goToUniqueConstraint((UniqueConstraint) o);
        } else if (o instanceof SideMenuItemVM) {
            goToProjectSubPage((SideMenuItemVM) o);
        } else if (o instanceof FillDbReport) {
            goToExecutionReport((FillDbReport) o);
        } else if (o instanceof TopLevelPage) {
            mainPage.showPage((TopLevelPage) o);
        }  else if (o instanceof Generator) {
            goToGenerator((Generator) o);
        }  else if (o instanceof ConnectionInfo) {
            goToConnection((ConnectionInfo) o);
        }  else if (o instanceof Variable) {
            goToVariable((Variable) o);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The variable is selected before the sub-page is shown, so the page opens with it already
     * selected.
     */
    private void goToVariable(Variable o) {
        mainPage.showPage(projectPage);
        projectPage.getVariablesPage().setSelectedVariable(o);
        projectPage.showSubPage(SideMenuItemVM.VARIABLES);
    }

    /**
     * Uses the lazily created connections page, so it works with no project open.
     */
    private void goToConnection(ConnectionInfo c) {
        ConnectionsPage page = getConnectionsPage();
        mainPage.showPage(page);
        page.setSelectedConnection(c);
    }

    private void goToGenerator(Generator generator) {
        mainPage.showPage(projectPage);
        projectPage.getGeneratorsPage().setSelectedGenerator(generator);
        projectPage.showSubPage(SideMenuItemVM.GENERATORS);
    }

    /**
     * Here the sub-page is shown first and the report chosen after, by its file name, the same
     * name used when the report file was written.
     */
    private void goToExecutionReport(FillDbReport report) {
        mainPage.showPage(projectPage);
        projectPage.showSubPage(SideMenuItemVM.EXECUTION_HISTORY);
        projectPage.getHistoryPage().setCurrentReport(report.getFileName());
    }

    private void goToProjectSubPage(SideMenuItemVM sideMenuItem) {
        mainPage.showPage(projectPage);
        projectPage.showSubPage(sideMenuItem);
    }

    /**
     * Ctrl+Tab does nothing unless the project page is the one on screen.
     */
    public void goToNextSubPage() {
        if (mainPage.getCurrentPage() != projectPage) return;
        projectPage.showNextSubPage();
    }

    public void goToPreviousSubPage() {
        if (mainPage.getCurrentPage() != projectPage) return;
        projectPage.showPreviousSubPage();
    }

    private void goToTable(TableModel table) {
        mainPage.showPage(projectPage);
        projectPage.getTablesPage().setSelectedTable(table);
        projectPage.showSubPage(SideMenuItemVM.TABLES);
    }

    private void goToForeignKey(ForeignKey fk) {
        mainPage.showPage(projectPage);
        projectPage.getForeignKeysPage().setCurrentForeignKey(fk);
        projectPage.showSubPage(SideMenuItemVM.FOREIGN_KEYS);
    }

    private void goToUniqueConstraint(UniqueConstraint uk) {
        mainPage.showPage(projectPage);
        projectPage.getUniqueConstraintsPage().setCurrentUniqueConstraint(uk);
        projectPage.showSubPage(SideMenuItemVM.UNIQUE_CONSTRAINTS);
    }

    private void goToColumn(ColumnModel column) {
        mainPage.showPage(projectPage);
        projectPage.getTablesPage().setSelectedColumn(column);
        projectPage.showSubPage(SideMenuItemVM.TABLES);
    }

    /**
     * Records the project's current sub-page in history, not the page itself, so going back
     * returns to that sub-page.
     */
    public void goToProjectPage() {
        if (model.isHeadless()) {
            return;
        }
        pushState(projectPage.getCurrentSubPage());
        mainPage.showPage(projectPage);
    }

    public void goToConnectionsPage() {
        ConnectionsPage page = getConnectionsPage();
        pushState(page);
        mainPage.showPage(page);
    }

    public void goToAppSettingsPage() {
        AppSettingsPage page = getAppSettingsPage();
        pushState(page);
        mainPage.showPage(page);
    }

    public MainPage getMainPage() {
        return mainPage;
    }

    /**
     * Synchronized lazy creation, so concurrent callers share a single page instance until debug
     * reloads reset it.
     */
    public synchronized ConnectionsPage getConnectionsPage() {
        if (connectionsPage == null) {
            connectionsPage = new ConnectionsPage(model, this);
        }
        return connectionsPage;
    }

    public synchronized AppSettingsPage getAppSettingsPage() {
        if (appSettingsPage == null) {
            appSettingsPage = new AppSettingsPage(this);
        }
        return appSettingsPage;
    }

    public ProjectPage getProjectPage() {
        return projectPage;
    }

    public AppModel getModel() {
        return model;
    }

    /**
     * Created lazily on first request; debugReloadProject asks it to reload only if it exists.
     */
    public AppViewModel getViewModel() {
        if (viewModel==null) {
            viewModel = new AppViewModel();
        }
        return viewModel;
    }

    /**
     * The new driver is added to the in-memory settings at once. It reaches settings.json only at
     * the next saveSettings.
     */
    public DriverModel createNewDriver(String driverName) {
        DriverModel driver = new DriverModel(driverName, null,
                null, null, Collections.emptyList(), true, "", "");
        model.getSettings().getDrivers().add(driver);
        return driver;
    }

    public LicenseChecker getLicenseChecker() {
        return licenseChecker;
    }

    public File getLicenseFile() {return licenseChecker.getLicenseFile();}

    /**
     * Applies the current proxy settings before the online check, so changes made since startup
     * take effect. The license is then checked in the background. A valid license is stored in the
     * model and the register dialog is closed, or the main window is opened when registration came
     * from the standalone register window. An invalid key shows an alert.
     */
    public void registerProduct(String licenseKey) {
        showWaitOverlay("Checking license key online...");
        ProxyService.setProxy(model.getSettings().getProxy());
        RegisterProductTask task = new RegisterProductTask(licenseKey);
        task.setOnSucceeded(event -> {
            hideWaitOverlay();
           License license = task.getValue();
           log.info("LicenseChecker result: {}", license);
           if (license.isValid()) {
               model.setLicense(license);
               Fx.info("Success", "Your product has been successfully registered.\n\nYour license key is stored here:\n"
                       +licenseChecker.getLicenseFile().getAbsolutePath());
               // registerDialog is set only when registration started from inside the main window,
               // so its absence means the standalone register scene is on screen.
               if (registerDialog!=null) {
                   registerDialog.close();
               }else{
                  MyUtil.quietly(() -> showMainPage(null)); // we do not have an owning window now, so let's open new main window.
               }
           }else{
               Fx.alert(String.format("Sorry, the license key %s is invalid.", license.getKey()));
           }
        });

        task.setOnFailed(event -> {
            hideWaitOverlay();
            handleUncaught(task.getException());
        });
        runTask(task);
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * The title is refreshed at once, so a stage set after a project was loaded shows the right
     * title.
     */
    public void setStage(Stage stage) {
        this.stage = stage;
        updateWindowTitle();
    }

    /**
     * Copies the project page's layout into the application settings.
     */
    public void updateUiState() {
        if (projectPage!=null) {
            projectPage.updateUiState(model.getSettings().getUiState());
        }
    }

    /**
     * Copies the project page's layout into the project's own UI state. saveProject calls this
     * before writing so the layout is stored in the file.
     */
    public void updateProjectUiState() {
        if (projectPage!=null) {
            projectPage.updateProjectUiState(model.getProject().getUiState());
        }
    }
}
