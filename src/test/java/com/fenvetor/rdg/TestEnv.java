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
import com.fenvetor.rdg.util.DynamicClassPath;

import java.io.File;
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

import javafx.application.Platform;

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

    private static boolean started;

    private TestEnv() {
    }

    /** Sets rdg.userAppDir (a new temporary dir) and rdg.appDir, and starts JavaFX. Call before AppController is loaded. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        System.setProperty("rdg.userAppDir", Files.createTempDirectory("rdg-user").toString());
        System.setProperty("rdg.appDir", new File(".").getAbsolutePath());
        CompletableFuture<Void> fxStarted = new CompletableFuture<>();
        Platform.startup(() -> fxStarted.complete(null));
        fxStarted.get(30, TimeUnit.SECONDS);
        Platform.setImplicitExit(false);
        started = true;
    }

    /** Runs the callable on the JavaFX thread and waits for its result. */
    public static <T> T fx(Callable<T> callable) throws Exception {
        CompletableFuture<T> res = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                res.complete(callable.call());
            } catch (Throwable e) {
                res.completeExceptionally(e);
            }
        });
        return res.get(120, TimeUnit.SECONDS);
    }

    /** Waits until the JavaFX thread has run what was queued before. */
    public static void fxFlush() throws Exception {
        fx(() -> null);
    }

    /** The JDBC URL of the schema, dropped and made anew with the statements. */
    public static String schema(String schema, String... statements) throws Exception {
        try (Connection cnx = connect(DB_URL); Statement st = cnx.createStatement()) {
            st.execute("drop schema if exists " + schema + " cascade");
            st.execute("create schema " + schema);
            st.execute("set search_path to " + schema);
            for (String sql : statements) {
                st.execute(sql);
            }
        }
        return DB_URL + "?currentSchema=" + schema;
    }

    public static Connection connect(String url) throws Exception {
        DynamicClassPath.instance().addFile(new File(JDBC_JAR));
        return DriverManager.getConnection(url, DB_USER, DB_PASSWORD);
    }

    /** The rows of the query, each row's values joined by commas. */
    public static List<String> query(String url, String sql) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Connection cnx = connect(url); Statement st = cnx.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                List<String> values = new ArrayList<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    values.add(String.valueOf(rs.getObject(i)));
                }
                rows.add(String.join(",", values));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
        return rows;
    }

    /** The PostgreSQL driver of the settings, with the driver's jar added as "Add driver" does. */
    public static DriverModel postgresDriver() {
        DriverModel driver = AppController.instance().getModel().getSettings().getDriver("PostgreSQL");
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
        RefreshMetadataTask refresh = new RefreshMetadataTask(controller.createFjdbcSql(), project, true, true);
        refresh.run();
        refresh.get();
        fxFlush();
        return project;
    }

    /** A new generator of the column with a method of the type, as the Tables page makes it. */
    public static Generator generator(ProjectModel project, TableModel table, String column, MethodType type) {
        Generator generator = new Generator("", true, project.getRandom());
        generator.setParentColumn(table.getColumnMap().get(column));
        table.getColumnMap().get(column).setGenerator(generator);
        generator.setMethod(project.getMethodFactory().create(type));
        return generator;
    }
}
