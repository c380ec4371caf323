/*
 * Exercises the Connections page through its controls: creating connections with "+", picking a
 * driver in the pop-over, editing fields, duplicating, deleting, saving the connections file, and
 * the Test, Validate settings and Download driver buttons. setUp runs once and stores the
 * controller, the page node and its connection list. It also points the PostgreSQL download URL at
 * the local test jar, so the download test reads a local file. The tests share that controller and
 * page, so connections and driver jars added by one test stay for those run after it. The helpers
 * find controls by label, prompt text or item text, and answerDialog presses OK on the dialog an
 * action opens.
 */
package com.fenvetor.rdg.views.cnx;

import static com.fenvetor.rdg.TestEnv.button;
import static com.fenvetor.rdg.TestEnv.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.cnxfile.ConnectionsSerializer;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.util.List;
import java.util.Objects;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.GridPane;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Connections page and its driver part, shown as the main page is without a project. */
class ConnectionsPageTest {

    private static AppController controller;
    private static Node page;
    private static ListView<ConnectionInfo> list;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void setUp() throws Exception {
        TestEnv.start();
        controller = AppController.instance();
        // the default settings have empty download URLs: this one is a local file
        controller.getModel().getSettings().getDriver("PostgreSQL").setDownloadUrl(new File(TestEnv.JDBC_JAR).toURI().toString());
        TestEnv.mainWindow();
        page = TestEnv.fx(() -> controller.getConnectionsPage().getNode());
        // Any ListView matches, so the first one found on the page is taken as the connection
        // list.
        list = find(page, ListView.class, l -> true);
    }

    @Test
    void addEditDuplicateDeleteAndSaveConnections() throws Exception {
        // newConnection returns the item selected after "+", which is the connection the field
        // edits below change.
        ConnectionInfo added = newConnection("PostgreSQL");
        TestEnv.fx(() -> {
            field("Name:").setText("crud");
            field("JDBC url:").setText(TestEnv.DB_URL);
            field("User: ").setText("rdg");
            find(page, PasswordField.class, f -> true).setText("secret");
            // Duplicate is fired after the edits, so the copy carries the edited name, URL, user
            // and driver; the copy is then taken as the last entry of the model's connection list.
            menuItem(list.getContextMenu(), "Duplicate").fire();
            return null;
        });
        assertEquals("crud", added.getName());
        assertEquals(TestEnv.DB_URL, added.getJdbcUrl());
        assertEquals("secret", added.getPassword());
        List<ConnectionInfo> connections = controller.getModel().getConnections();
        ConnectionInfo copy = connections.get(connections.size() - 1);
        // The copy must get its own id while keeping the other attributes.
        assertNotEquals(added.getId(), copy.getId());
        assertEquals(List.of("crud", TestEnv.DB_URL, "rdg", "PostgreSQL"),
                List.of(copy.getName(), copy.getJdbcUrl(), copy.getUser(), copy.getDriver().getName()));

        TestEnv.fx(() -> {
            // The selection is cleared first so that only the original connection is selected when
            // Delete runs.
            list.getSelectionModel().clearSelection();
            list.getSelectionModel().select(added);
            return null;
        });
        // OK confirms the deletion; afterwards only the original is gone and the copy remains.
        assertEquals("Delete connection: Are you sure you want to delete the connection \"crud\"?",
                answerDialog(() -> menuItem(list.getContextMenu(), "Delete").fire()));
        assertFalse(connections.contains(added));
        assertTrue(connections.contains(copy));

        TestEnv.fx(() -> {
            TextField filter = find(page, TextField.class, f -> "Filter connections".equals(f.getPromptText()));
            ((Button) filter.getParent().getChildrenUnmodifiable().get(1)).fire();  // the "..." menu
            // The menu opened by the "..." button is found among the open windows as the first
            // ContextMenu, and it is hidden once the save item has been fired.
            ContextMenu menu = (ContextMenu) Window.getWindows().stream().filter(w -> w instanceof ContextMenu).findFirst().get();
            menuItem(menu, "Save connections file").fire();
            menu.hide();
            return null;
        });
        List<ConnectionInfo> saved;
        try (Reader reader = new FileReader(controller.getConnectionsFile())) {
            // The serializer is given the model's driver list, because each saved connection's
            // driver is checked by name below.
            saved = new ConnectionsSerializer(controller.getModel().getSettings().getDrivers()).deserialize(reader);
        }
        assertTrue(saved.stream().noneMatch(c -> c.getId().equals(added.getId())));
        ConnectionInfo savedCopy = saved.stream().filter(c -> c.getId().equals(copy.getId())).findFirst().get();
        assertEquals(List.of("crud", TestEnv.DB_URL, "rdg", "PostgreSQL"),
                List.of(savedCopy.getName(), savedCopy.getJdbcUrl(), savedCopy.getUser(), savedCopy.getDriver().getName()));
        assertNull(savedCopy.getPassword());  // "Save password" is off
    }

    @Test
    void testConnectionFailsWithoutDriverClassAndSucceedsWithDriverJar() throws Exception {
        newConnection(null);  // a new connection has the Oracle driver, whose jar is not there
        // With no class available for the driver, the Test button reports failure through the
        // dialog; "Unnamed connection" is the name a new connection starts with.
        assertEquals("Error: Connection to database \"Unnamed connection\" failed! "
                + "The driver class was not found. Please check the driver settings.", answerDialog(() -> button(page, "Test").fire()));

        TestEnv.postgresDriver();  // its jar added
        newConnection("PostgreSQL");
        TestEnv.fx(() -> {
            field("JDBC url:").setText(TestEnv.DB_URL);
            field("User: ").setText(TestEnv.DB_USER);
            find(page, PasswordField.class, f -> true).setText(TestEnv.DB_PASSWORD);
            return null;
        });
        assertEquals("Success: Connection to database \"Unnamed connection\" was successful",
                answerDialog(() -> button(page, "Test").fire()));
    }

    @Test
    void validateDriverSettingsFindsTheClassOnlyWithItsJar() throws Exception {
        newConnection(null);
        // Validate settings names the class it looked for: the starting driver's class is not
        // found, while the PostgreSQL class is found once TestEnv.postgresDriver has added its
        // jar.
        assertEquals("Settings error: The driver class was not found! (oracle.jdbc.OracleDriver)",
                answerDialog(() -> button(page, "Validate settings").fire()));

        TestEnv.postgresDriver();
        newConnection("PostgreSQL");
        assertEquals("Settings OK: The driver class was found (org.postgresql.Driver)",
                answerDialog(() -> button(page, "Validate settings").fire()));
    }

    @Test
    void downloadDriverAddsTheDownloadedJar() throws Exception {
        newConnection("PostgreSQL");
        DriverModel driver = controller.getModel().getSettings().getDriver("PostgreSQL");
        // The expected jar is the driver's download file name inside the model's drivers
        // directory. The download finishes after the button returns, so the test polls until the
        // driver's jar list holds that absolute path, then compares the file's bytes with the
        // local source jar.
        File jar = new File(controller.getModel().getDriversDir(), driver.getDownloadFileName());
        TestEnv.fx(() -> {
            button(page, "Download driver from Internet").fire();
            return null;
        });
        TestEnv.waitFor(() -> driver.getJars().contains(jar.getAbsolutePath()));
        assertArrayEquals(Files.readAllBytes(new File(TestEnv.JDBC_JAR).toPath()), Files.readAllBytes(jar.toPath()));
    }

    /** Clicks "+" and, if a driver name is given, picks the driver in the drop-down; returns the new connection. */
    private static ConnectionInfo newConnection(String driverName) throws Exception {
        return TestEnv.fx(() -> {
            TestEnv.click(TestEnv.tooltipButton(page, "Create new database connection"));
            if (driverName != null) {
                // The driver button is labelled with the driver a new connection starts with;
                // firing it opens a pop-over, taken as the first showing PopupWindow, whose filter
                // field takes the name while ENTER picks the match.
                button(page, "Oracle").fire();
                Window popOver = Window.getWindows().stream().filter(w -> w instanceof PopupWindow && w.isShowing()).findFirst().get();
                TextField filter = find(popOver.getScene().getRoot(), TextField.class, f -> "Filter by name...".equals(f.getPromptText()));
                filter.setText(driverName);
                Event.fireEvent(filter, TestEnv.keyPressed(KeyCode.ENTER, false, false, false));
            }
            // The selection is read after the driver is picked, so the returned connection is the
            // one just created, with its driver set.
            return list.getSelectionModel().getSelectedItem();
        });
    }

    /** Runs the action that opens a modal dialog, presses OK and returns the dialog's "header: content". */
    private static String answerDialog(Runnable action) throws Exception {
        DialogPane dialog = TestEnv.answer(action, ButtonType.OK);
        return dialog.getHeaderText() + ": " + dialog.getContentText();
    }

    /** The text field beside the label of the connection attributes. */
    private static TextField field(String label) {
        Label lbl = find(page, Label.class, l -> label.equals(l.getText()));
        // The field is the TextField under the same parent as the label that shares its GridPane
        // row; Objects.equals also matches when both row indexes are null, which GridPane returns
        // when no row index was set.
        return (TextField) lbl.getParent().getChildrenUnmodifiable().stream()
                .filter(n -> n instanceof TextField && Objects.equals(GridPane.getRowIndex(n), GridPane.getRowIndex(lbl)))
                .findFirst().get();
    }

    private static MenuItem menuItem(ContextMenu menu, String text) {
        // If no item has exactly this text, get throws NoSuchElementException and the test fails
        // there.
        return menu.getItems().stream().filter(m -> text.equals(m.getText())).findFirst().get();
    }
}
