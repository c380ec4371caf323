/*
 * Takes one project through the main window in four tests that run in @Order sequence. They share
 * the static controller, the database URL and the temp directory, so each test starts from the
 * state the one before it left. Test 1 opens a project on a connection, test 2 adds a table with
 * SQL and reads it back with F5, test 3 saves to a file, and test 4 closes the project and reopens
 * it from the recent list. Window actions run inside TestEnv.fx, and waitFor polls until the
 * background work shows up in the model. Tests 2 to 4 fail if run alone, because project() is then
 * null or lacks the earlier data.
 */
package com.fenvetor.rdg.services;

import static com.fenvetor.rdg.TestEnv.find;
import static com.fenvetor.rdg.TestEnv.keyPressed;
import static com.fenvetor.rdg.TestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.UniqueConstraint;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** A project's life in the main window: new (connect and read the tables), F5, save (as), close, open from the recent list. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AppControllerProjectTest {

    /**
     * Set once in setUp. Every test reaches the window, its pages and the model through this same
     * instance.
     */
    private static AppController controller;
    /**
     * JDBC URL of the schema made in setUp. Test 2 also runs SQL against it to add the orders
     * table.
     */
    private static String url;

    @TempDir
    static Path dir;

    @BeforeAll
    static void setUp() throws Exception {
        TestEnv.start();
        // The schema starts with the customer table only, so the new project must list exactly one
        // table.
        url = TestEnv.schema("appcontrollerprojecttest",
                "create table customer (id int primary key, name varchar(40))");
        controller = TestEnv.mainWindow();
    }

    @Test
    @Order(1)
    void newProjectConnectsAndShowsTheTables() throws Exception {
        // The block returns null only because TestEnv.fx takes a value-returning block; the result
        // is not used here.
        TestEnv.fx(() -> {
            controller.newProject(TestEnv.connection(url));
            return null;
        });
        // Tables are read in the background after newProject returns, so the test polls until the
        // project exists and holds its one table.
        waitFor(() -> project() != null && project().getTables().size() == 1);
        assertSame(controller.getProjectPage(), controller.getMainPage().getCurrentPage());
        // The match-all predicate takes the first ListView found under the tables page. Its items
        // are read on the JavaFX thread.
        assertEquals(List.of("customer"), TestEnv.fx(() -> names(
                find(controller.getProjectPage().getTablesPage().getNode(), ListView.class, l -> true).getItems())));
        // A project that has no file path yet shows "Unnamed.json" at the start of the window
        // title.
        assertTrue(controller.getStage().getTitle().startsWith("Unnamed.json"));
    }

    @Test
    @Order(2)
    void f5ReadsNewTablesWithForeignKeysAndUniqueConstraints() throws Exception {
        // orders brings one foreign key to customer and a unique ref_no, so the refresh must find
        // 1 foreign key and 3 unique constraints: two primary keys plus ref_no.
        TestEnv.sql(url, "create table orders (id int primary key, customer_id int references customer (id), ref_no varchar(9) unique)");
        TestEnv.fx(() -> {
            // F5 is fired at the scene root with all three flags of keyPressed false.
            Event.fireEvent(controller.getStage().getScene().getRoot(), keyPressed(KeyCode.F5, false, false, false));
            return null;
        });
        // The refresh is asynchronous, and it is done once the second table appears.
        waitFor(() -> project().getTables().size() == 2);
        // The descriptions are joined with no separator, so the string matches only when there is
        // exactly one foreign key.
        assertEquals("orders [customer_id] -> customer [id]", project().getForeignKeys().stream()
                .map(fk -> fk.getForeignTable() + " " + fk.getForeignColumns() + " -> " + fk.getPrimaryTable() + " " + fk.getPrimaryColumns())
                .collect(Collectors.joining()));
        // The list is sorted because the order of constraints in the project is not checked.
        assertEquals(List.of("customer [id]", "orders [id]", "orders [ref_no]"), project().getUniqueConstraints().stream()
                .map(uk -> uk.getTable() + " " + uk.getColumns()).sorted().collect(Collectors.toList()));
    }

    @Test
    @Order(3)
    void saveWritesTheFileChosenInSaveAs() throws Exception {
        // test 4 later reads this path back through project().getFilePath().
        File file = dir.resolve("p1.json").toFile();
        TestEnv.fx(() -> {
            // 42 is checked again after the reopen in test 4, which proves the save wrote the row
            // count.
            project().getTableCatalog().getItem("customer").setTargetRowCount(42L);
            project().setFilePath(file.getAbsolutePath());  // what "Save project as..." does with the file dialog's answer
            // The same S key with the second flag of keyPressed set. This is the save shortcut,
            // and it writes to the path set above.
            Event.fireEvent(controller.getStage().getScene().getRoot(), keyPressed(KeyCode.S, false, true, false));
            return null;
        });
        // The save counts as finished once the project is no longer dirty.
        waitFor(() -> !project().isDirty());
        assertTrue(file.length() > 0);
        // The title is the file name, then its directory in brackets, then the application name.
        assertEquals("p1.json [" + dir + "] - Examplesoft Relational Data Generator", TestEnv.fx(() -> controller.getStage().getTitle()));
    }

    @Test
    @Order(4)
    void closeAddsToRecentProjectsAndOpeningFromThereRestoresTheProject() throws Exception {
        // The path is read first, because project() returns null once the project is closed.
        String path = project().getFilePath();
        TestEnv.fx(() -> {
            // The close button has no other handle here, so it is found by its tooltip text.
            TestEnv.tooltipButton(controller.getMainPage().getNode(), "Close project").fire();
            return null;
        });
        // This is checked right after the fx call with no waitFor, so closing must finish within
        // that call.
        assertNull(project());
        assertSame(controller.getConnectionsPage(), controller.getMainPage().getCurrentPage());
        // The recent list must then hold exactly the one path that was just closed.
        assertEquals(List.of(path), controller.getModel().getSettings().getRecentProjects());

        TestEnv.fx(() -> {
            // A recent-project button is recognised by a tooltip equal to the file path, and only
            // among visible buttons.
            find(controller.getMainPage().getNode(), Button.class,
                    b -> b.isVisible() && b.getTooltip() != null && path.equals(b.getTooltip().getText())).fire();
            return null;
        });
        // Opening loads in the background. The test waits until a project exists and the project
        // page is also the current page.
        waitFor(() -> project() != null && controller.getMainPage().getCurrentPage() == controller.getProjectPage());
        ProjectModel project = project();
        // The tables, the row count of 42, the foreign key and the unique constraint must all
        // survive the round trip through the file.
        assertEquals(List.of("customer", "orders"), names(project.getTables()));
        assertEquals(42L, project.getTableCatalog().getItem("customer").getTargetRowCount());
        assertEquals(1, project.getForeignKeys().size());
        assertTrue(project.getUniqueConstraints().stream().anyMatch(uk -> uk.getType() == UniqueConstraint.UkType.UNIQUE_CONSTRAINT));
        // A project that was just opened is not dirty.
        assertFalse(project.isDirty());
        // With its only entry now open again, the recent list is left empty.
        assertTrue(controller.getModel().getSettings().getRecentProjects().isEmpty());
    }

    /**
     * Returns null while no project is open, which test 4 checks after closing.
     */
    private static ProjectModel project() {
        return controller.getModel().getProject();
    }

    /**
     * Each item is cast to TableModel. This fits both ListView items and getTables, and any other
     * element type throws ClassCastException.
     */
    private static List<String> names(List<?> tables) {
        return tables.stream().map(t -> ((TableModel) t).getName()).collect(Collectors.toList());
    }
}
