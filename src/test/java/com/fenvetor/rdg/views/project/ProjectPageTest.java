/*
 * Drives the project page against one shared set-up made once in setUp: a schema with a person
 * table, a project on it, and a first-name generator on person.first_name. Every test reaches the
 * window through the helpers at the end: sideMenu fires a side-menu toggle, key fires a key press
 * at the focus owner, and currentSubPage reads which sub-page is shown; both actions call
 * TestEnv.fxFlush before the test asserts. All state is static, so the page and settings left by
 * one test carry into the next, and each test first picks its own page.
 */
package com.fenvetor.rdg.views.project;

import static com.fenvetor.rdg.TestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.fill.Row;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Moving between the project's pages (side menu, back/forward, Ctrl+Tab), undo/redo, and the Project configuration page. */
class ProjectPageTest {

    /**
     * Connection URL returned by TestEnv.schema; it is reused by TestEnv.sql to add a table while
     * the project is open.
     */
    private static String url;
    private static AppController controller;
    private static ProjectModel project;
    /**
     * Read from the catalog inside the fx call in setUp, where the generator is also put on its
     * first_name column.
     */
    private static TableModel person;

    @BeforeAll
    static void setUp() throws Exception {
        TestEnv.start();
        url = TestEnv.schema("projectpagetest", "create table person (id serial primary key, first_name varchar(50))");
        controller = AppController.instance();
        project = TestEnv.newProject(url, 1);
        // The lambda's return value, the generator, is not kept; only the assignment to person
        // matters afterwards.
        TestEnv.fx(() -> {
            person = project.getTableCatalog().getItem("person");
            return TestEnv.generator(project, person, "first_name", MethodType.PERSON_FIRST_NAME);
        });
    }

    @Test
    void ctrlTabAndCtrlShiftTabStepThroughTheSubPages() throws Exception {
        // Project configuration is SETTINGS; Ctrl+Tab steps forward to TABLES, then Ctrl+Shift+Tab
        // steps back to SETTINGS and once more to EXECUTION_HISTORY.
        sideMenu("Project configuration");
        // key's flags are shift, control, alt, so this is Ctrl+Tab and the next calls are
        // Ctrl+Shift+Tab.
        key(KeyCode.TAB, false, true, false);
        assertEquals(SideMenuItemVM.TABLES, currentSubPage());
        key(KeyCode.TAB, true, true, false);
        assertEquals(SideMenuItemVM.SETTINGS, currentSubPage());
        key(KeyCode.TAB, true, true, false);
        assertEquals(SideMenuItemVM.EXECUTION_HISTORY, currentSubPage());
    }

    @Test
    void backAndForwardRetraceTheVisitedPages() throws Exception {
        sideMenu("Tables");
        sideMenu("Preview/Execution");
        // Selects person in the execution page's list and fires the first context-menu item, which
        // must be the jump to Tables; that jump counts as a third visit.
        TestEnv.fx(() -> {
            controller.getProjectPage().getExecutionPage().selectTable(person);
            MenuItem show = ((ListView<?>) controller.getProjectPage().getExecutionPage().getNode().lookup(".list-view"))
                    .getContextMenu().getItems().get(0);
            assertEquals("Show in Tables page", show.getText());
            show.fire();
            return null;
        });
        assertEquals(SideMenuItemVM.TABLES, currentSubPage());
        // Alt+Left goes back. The visits are Tables, Execution, Tables, so back leads to
        // EXECUTION, back again to TABLES, and Alt+Right forward to EXECUTION.
        key(KeyCode.LEFT, false, false, true);
        assertEquals(SideMenuItemVM.EXECUTION, currentSubPage());
        key(KeyCode.LEFT, false, false, true);
        assertEquals(SideMenuItemVM.TABLES, currentSubPage());
        key(KeyCode.RIGHT, false, false, true);
        assertEquals(SideMenuItemVM.EXECUTION, currentSubPage());
        sideMenu("Problems");  // a new page ends the way forward
        // With the forward steps dropped, Alt+Right leaves PROBLEMS shown, and back returns to
        // EXECUTION.
        key(KeyCode.RIGHT, false, false, true);
        assertEquals(SideMenuItemVM.PROBLEMS, currentSubPage());
        key(KeyCode.LEFT, false, false, true);
        assertEquals(SideMenuItemVM.EXECUTION, currentSubPage());
    }

    @Test
    void undoAndRedoASettingsChange() throws Exception {
        sideMenu("Project configuration");
        // The settings combo whose items include FAVOR_RANDOMNESS is the tradeoff combo; the
        // project starts on that value, as the undo assertion shows.
        ComboBox<ProjectModel.RandomGenerationTradeoff> tradeoff = settingsCombo(ProjectModel.RandomGenerationTradeoff.FAVOR_RANDOMNESS);
        TestEnv.fx(() -> {
            // Focus matters because key fires at the focus owner, so Ctrl+Z and Ctrl+Y are
            // delivered through the combo.
            tradeoff.requestFocus();
            tradeoff.setValue(ProjectModel.RandomGenerationTradeoff.FAVOR_COMBINATORIAL_COVERAGE);
            return null;
        });
        // The assertions read the project model, so setValue on the combo is expected to write
        // through to it.
        assertEquals(ProjectModel.RandomGenerationTradeoff.FAVOR_COMBINATORIAL_COVERAGE, project.getRandomGenerationTradeoff());
        key(KeyCode.Z, false, true, false);
        assertEquals(ProjectModel.RandomGenerationTradeoff.FAVOR_RANDOMNESS, project.getRandomGenerationTradeoff());
        key(KeyCode.Y, false, true, false);
        assertEquals(ProjectModel.RandomGenerationTradeoff.FAVOR_COMBINATORIAL_COVERAGE, project.getRandomGenerationTradeoff());
    }

    @Test
    void configurationSetsLanguageOfGeneratorsAndRowCountOfNewTables() throws Exception {
        // Names taken before any language change, under the project's starting language.
        List<Object> english = previewNames();
        sideMenu("Project configuration");
        // The settings combo offering Locale.GERMAN is taken as the language combo.
        ComboBox<Locale> language = settingsCombo(Locale.GERMAN);
        TestEnv.fx(() -> {
            language.getSelectionModel().select(Locale.GERMAN);
            return null;
        });
        List<Object> german = previewNames();
        assertNotEquals(english, german);
        // Returns to the configuration page before switching back, since previewNames left
        // Preview/Execution shown.
        sideMenu("Project configuration");
        TestEnv.fx(() -> {
            language.getSelectionModel().select(Locale.ENGLISH);
            return null;
        });
        assertEquals(english, previewNames());  // the same seed gives the same values again

        sideMenu("Project configuration");
        // The first text field on the settings page is taken as the row count for new tables.
        Node rowCount = lookup(controller.getProjectPage().getSettingsPage().getNode(), ".text-field");
        TestEnv.fx(() -> {
            ((TextField) rowCount).setText("3");
            return null;
        });
        // The table is created straight in the database; TestEnv.refresh is given the condition
        // that pet has appeared in the catalog.
        TestEnv.sql(url, "create table pet (id int primary key)");
        TestEnv.refresh(() -> project.getTableCatalog().getItem("pet") != null);
        // The new table picks up the 3 set above as its target row count.
        assertEquals(3, project.getTableCatalog().getItem("pet").getTargetRowCount());
    }

    /** The first names that the Preview/Execution page shows for the person table. */
    @SuppressWarnings("unchecked")
    private static List<Object> previewNames() throws Exception {
        // Selects person and refreshes the preview so the values are made under the current
        // language.
        sideMenu("Preview/Execution");
        TestEnv.fx(() -> {
            controller.getProjectPage().getExecutionPage().selectTable(person);
            controller.getProjectPage().getExecutionPage().refresh();
            return null;
        });
        TableView<Row> data = (TableView<Row>) lookup(controller.getProjectPage().getExecutionPage().getNode(), ".table-view");
        // Waits until 10 rows are shown, so the names are read only once the whole preview is in.
        waitFor(() -> data.getItems().size() == 10);
        return TestEnv.fx(() -> data.getItems().stream().map(r -> r.get("first_name")).collect(Collectors.toList()));
    }

    @SuppressWarnings("unchecked")
    private static <T> ComboBox<T> settingsCombo(Object item) throws Exception {
        Node page = controller.getProjectPage().getSettingsPage().getNode();
        // Called only to wait until a combo box exists; the node it returns is discarded.
        lookup(page, ".combo-box");
        // Takes the first combo whose items include item; get() throws if none does.
        return TestEnv.fx(() -> (ComboBox<T>) page.lookupAll(".combo-box").stream()
                .filter(c -> ((ComboBox<?>) c).getItems().contains(item)).findFirst().get());
    }

    /** The node, once the page is shown (the skins of split and scroll panes add their content then). */
    private static Node lookup(Node page, String selector) throws Exception {
        // Polls before the fx call, so it waits while the skins are being built.
        waitFor(() -> page.lookup(selector) != null);
        return TestEnv.fx(() -> page.lookup(selector));
    }

    /** Clicks the side menu's item. */
    private static void sideMenu(String label) throws Exception {
        // Matches the toggle's text exactly; get() throws if no .sideMenuItem has that label.
        TestEnv.fx(() -> {
            ((ToggleButton) controller.getProjectPage().getSideMenu().getNode().lookupAll(".sideMenuItem").stream()
                    .filter(b -> label.equals(((ToggleButton) b).getText())).findFirst().get()).fire();
            return null;
        });
        TestEnv.fxFlush();
    }

    /** A key pressed in the window, where the focus is. */
    private static void key(KeyCode code, boolean shift, boolean control, boolean alt) throws Exception {
        TestEnv.fx(() -> {
            Scene scene = controller.getStage().getScene();
            // With nothing focused the key goes to the scene root, so page-level shortcuts still
            // see it.
            Node target = scene.getFocusOwner() != null ? scene.getFocusOwner() : scene.getRoot();
            Event.fireEvent(target, TestEnv.keyPressed(code, shift, control, alt));
            return null;
        });
        TestEnv.fxFlush();
    }

    private static SideMenuItemVM currentSubPage() throws Exception {
        return TestEnv.fx(() -> controller.getProjectPage().getCurrentSubPage());
    }
}
