package com.fenvetor.rdg;

import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.metadata.RefreshMetadataTask;
import com.fenvetor.rdg.stubs.licenseserver.LicenseServerStandIn;
import com.fenvetor.rdg.util.DynamicClassPath;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * What the tests share: the system properties that the launchers set (a fresh user data dir), the JavaFX
 * toolkit, and the PostgreSQL database that .ci/run makes, each test class in a schema of its own.
 * The JDBC driver is not on the tests' class path: it is loaded from its jar, as the user's driver settings do.
 */
public final class TestEnv {
    public static final String DB_URL = "jdbc:postgresql://localhost:5432/rdg";
    public static final String DB_USER = "rdg";
    public static final String DB_PASSWORD = "rdg";
    public static final String JDBC_JAR = System.getProperty("rdg.test.jdbcJar");

    /**
     * Only read and written inside the synchronized start(). The JavaFX toolkit can be started
     * only once per JVM.
     */
    private static boolean started;

    private TestEnv() {
    }

    /** Sets rdg.userAppDir (a new temporary dir) and rdg.appDir, and starts JavaFX. Call before AppController is loaded. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        // A new directory for each JVM, so no settings of an earlier run are read.
        System.setProperty("rdg.userAppDir", Files.createTempDirectory("rdg-user").toString());
        System.setProperty("rdg.appDir", new File(".").getAbsolutePath());
        CompletableFuture<Void> fxStarted = new CompletableFuture<>();
        // The runnable runs on the JavaFX thread once the toolkit is up. Waiting on the future
        // means start() never returns before that, and it fails after 30 s.
        Platform.startup(() -> fxStarted.complete(null));
        fxStarted.get(30, TimeUnit.SECONDS);
        // Without this, closing the last window would end the toolkit, which later tests cannot
        // start again.
        Platform.setImplicitExit(false);
        started = true;
    }

    /** start() for tests without a stage: the controller is used as rdgconsole does. */
    public static void startHeadless() throws Exception {
        // Set before start(), which returns at once when an earlier call has already run.
        System.setProperty("rdg.headless", "true");
        start();
    }

    /** Runs the callable on the JavaFX thread and waits for its result. */
    public static <T> T fx(Callable<T> callable) throws Exception {
        CompletableFuture<T> res = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                // Catches Throwable so that a failed assertion inside the callable reaches the
                // test thread through get(). Otherwise the test would wait for the 120 s timeout
                // instead.
                res.complete(callable.call());
            } catch (Throwable e) {
                res.completeExceptionally(e);
            }
        });
        return res.get(120, TimeUnit.SECONDS);
    }

    /** Waits until the JavaFX thread has run what was queued before. */
    public static void fxFlush() throws Exception {
        // runLater runs its tasks in order, so this empty task completes only after everything
        // queued before it.
        fx(() -> null);
    }

    /** Waits (a minute at most) until the condition, checked on the JavaFX thread, holds; fails if it does not. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 600 checks 100 ms apart, which is about a minute plus the time each check takes.
        // The check after the loop decides the outcome.
        for (int i = 0; i < 600 && !fx(condition); i++) {
            Thread.sleep(100);
        }
        if (!fx(condition)) {
            throw new AssertionError("condition not met");
        }
    }

    /** Starts the licence-server stand-in on a free port of this machine; returns the port. */
    public static int licenseServer() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        LicenseServerStandIn.main(new String[] {String.valueOf(port)});
        return port;
    }

    /** The JDBC URL of the schema, dropped and made anew with the statements. */
    public static String schema(String schema, String... statements) throws Exception {
        // Drop with cascade removes the tables of a previous run. The schema name is pasted into
        // the SQL as it is.
        sql(DB_URL, "drop schema if exists " + schema + " cascade", "create schema " + schema);
        // With currentSchema, unqualified table names in the statements resolve to this schema.
        String url = DB_URL + "?currentSchema=" + schema;
        sql(url, statements);
        return url;
    }

    /** Runs the statements on the URL. */
    public static void sql(String url, String... statements) throws Exception {
        try (Connection cnx = connect(url); Statement st = cnx.createStatement()) {
            for (String sql : statements) {
                st.execute(sql);
            }
        }
    }

    public static Connection connect(String url) throws Exception {
        // Done before every connection: the driver is not on the tests' class path, so
        // DriverManager finds it only through this jar.
        DynamicClassPath.instance().addFile(new File(JDBC_JAR));
        return DriverManager.getConnection(url, DB_USER, DB_PASSWORD);
    }

    /** The rows of the query, each row's values joined by commas. */
    public static List<String> query(String url, String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection cnx = connect(url); Statement st = cnx.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                List<String> values = new ArrayList<>();
                // JDBC columns start at 1. A SQL null becomes the text "null", so the row (1,
                // null) reads "1,null".
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    values.add(String.valueOf(rs.getObject(i)));
                }
                rows.add(String.join(",", values));
            }
        } catch (SQLException e) {
            // The SQL text becomes the message, so a failing query shows which statement it was.
            throw new IllegalStateException(sql, e);
        }
        return rows;
    }

    /** The PostgreSQL driver of the settings, with the driver's jar added as "Add driver" does. */
    public static DriverModel postgresDriver() {
        DriverModel driver = AppController.instance().getModel().getSettings().getDriver("PostgreSQL");
        // Several tests share the same settings, and this check keeps the jar from being listed
        // twice.
        if (!driver.getJars().contains(JDBC_JAR)) {
            driver.getJars().add(JDBC_JAR);
        }
        return driver;
    }

    /** A connection of the user's list to the URL, with its password saved. */
    public static ConnectionInfo connection(String url) {
        return new ConnectionInfo(ConnectionInfo.newId(), "test", DB_USER, DB_PASSWORD, true, url, postgresDriver(), Instant.now());
    }

    /** A project on the URL as AppController.newProject(cnxInfo) makes it, then "Refresh" with foreign keys and constraints. */
    public static ProjectModel refreshedProject(String url) throws Exception {
        AppController controller = AppController.instance();
        ProjectModel project = new ProjectModel(1259L, ProjectModel.RandomGenerationTradeoff.FAVOR_RANDOMNESS,
                connection(url), Locale.ENGLISH, 10L, null, true, true, 1000L,
                new JsonDto.ProjectUiStateDTO(new JsonDto.ProjectUiStateDiagramPageDTO(new HashMap<>(), new HashMap<>())));
        controller.getModel().setProject(project);
        // The two true arguments ask for foreign keys and constraints. The task runs on this
        // thread, and get() rethrows its failure.
        RefreshMetadataTask refresh = new RefreshMetadataTask(controller.createFjdbcSql(), project, true, true);
        refresh.run();
        refresh.get();
        // Anything the task queued on the JavaFX thread has run before the project is returned.
        fxFlush();
        return project;
    }

    /** A new generator of the column with a method of the type, as the Tables page makes it. */
    public static Generator generator(ProjectModel project, TableModel table, String column, MethodType type) {
        // The generator and its column are linked in both directions, as the two calls below do.
        Generator generator = new Generator("", true, project.getRandom());
        generator.setParentColumn(table.getColumnMap().get(column));
        table.getColumnMap().get(column).setGenerator(generator);
        generator.setMethod(project.getMethodFactory().create(type));
        return generator;
    }

    /** Shows the main window as MainApp does after a valid licence: a stage with the main page, no project opened. */
    public static AppController mainWindow() throws Exception {
        AppController controller = AppController.instance();
        fx(() -> {
            Stage stage = new Stage();
            controller.setStage(stage);
            controller.showMainPage(null);
            stage.show();
            return null;
        });
        return controller;
    }

    /** The main window with a new project on the URL, as "Connect" makes it, once it has read that many tables. */
    public static ProjectModel newProject(String url, int tables) throws Exception {
        AppController controller = mainWindow();
        fx(() -> {
            controller.newProject(connection(url));
            return null;
        });
        ProjectModel project = controller.getModel().getProject();
        // Polled rather than read once, because the count is checked after newProject returns. A
        // count that never matches fails after about a minute.
        waitFor(() -> project.getTables().size() == tables);
        return project;
    }

    /** "Refresh" of the project's metadata as its button does (tables, foreign keys, constraints), then waits for the condition. */
    public static void refresh(Callable<Boolean> condition) throws Exception {
        fx(() -> {
            AppController.instance().refreshMetaData(true, true, false);
            return null;
        });
        waitFor(condition);
    }

    /** The nodes of the type below the root (and the root) that pass the test, breadth first. */
    public static <T> List<T> all(Node root, Class<T> type, Predicate<T> test) {
        List<T> res = new ArrayList<>();
        List<Node> nodes = new ArrayList<>(List.of(root));
        // The list grows while it is walked by index, which gives breadth-first order without a
        // separate queue. The root itself is tested first.
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (type.isInstance(node) && test.test(type.cast(node))) {
                res.add(type.cast(node));
            }
            if (node instanceof Parent) {
                nodes.addAll(((Parent) node).getChildrenUnmodifiable());
            }
        }
        return res;
    }

    /** The first of all(root, type, test); fails if there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T find(Node root, Class<? super T> type, Predicate<T> test) {
        List<T> res = all(root, (Class<T>) type, test);
        if (res.isEmpty()) {
            throw new AssertionError("not found: " + type.getSimpleName());
        }
        // In breadth-first order, the first match is one of those nearest the root.
        return res.get(0);
    }

    /** The first button of the text below the root. */
    public static Button button(Node root, String text) {
        return find(root, Button.class, b -> text.equals(b.getText()));
    }

    /** The first button of the tooltip below the root. */
    public static Button tooltipButton(Node root, String tooltip) {
        return find(root, Button.class, b -> b.getTooltip() != null && tooltip.equals(b.getTooltip().getText()));
    }

    /** Fires a click of the primary mouse button on the node. */
    public static void click(Node node) {
        // No modifiers, the primary button down, and marked as synthesized, at coordinates 0.
        // Handlers of pressed or released events do not run, because only a MOUSE_CLICKED event is
        // fired.
        Event.fireEvent(node, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null));
    }

    /** A key pressed event of the code, with the modifiers. */
    public static KeyEvent keyPressed(KeyCode code, boolean shift, boolean control, boolean alt) {
        // Empty character and text, and meta not down.
        return new KeyEvent(KeyEvent.KEY_PRESSED, "", "", code, shift, control, alt, false);
    }

    /** Runs the action on the JavaFX thread, waits for the dialog it opens and presses the button; returns the dialog. */
    public static DialogPane answer(Runnable action, ButtonType button) throws Exception {
        // Queued, not run through fx(): fx() would wait for the action, which does not go on while
        // its dialog is open.
        Platform.runLater(action);
        // The first showing window whose root is a DialogPane. If several dialogs are open, any of
        // them may be the one returned.
        Callable<DialogPane> dialog = () -> Window.getWindows().stream()
                .filter(w -> w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> (DialogPane) w.getScene().getRoot()).findFirst().orElse(null);
        // The same polling as waitFor: about a minute, then "no dialog".
        for (int i = 0; i < 600 && fx(dialog) == null; i++) {
            Thread.sleep(100);
        }
        DialogPane pane = fx(dialog);
        if (pane == null) {
            throw new AssertionError("no dialog");
        }
        fx(() -> {
            ((Button) pane.lookupButton(button)).fire();
            return null;
        });
        fxFlush();  // the action goes on once the dialog is closed
        return pane;
    }
}
