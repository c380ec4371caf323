/*
 * Runs the Preview/Execution page against a parent and a child table whose ids come from the
 * database. The tests cover the preview and real-data views, the three fill actions, row count and
 * delete from the table list menu, and the report a fill writes, which the Execution history page
 * then shows and deletes. setUp enables both tables with 4 and 6 target rows, gives the name and
 * label columns generators, opens the Execution page and selects child; all tests share this page
 * and selection. Each test first empties or fills the tables itself, and polls with waitFor
 * because previews and fills finish after the action returns.
 */
package com.fenvetor.rdg.views.execution;

import static com.fenvetor.rdg.TestEnv.answer;
import static com.fenvetor.rdg.TestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.fill.Row;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.web.WebView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Preview/Execution page (preview, real data, fills, delete, count) and the reports of the Execution history page. */
class ExecutionPageTest {

    private static String url;
    private static AppController controller;
    private static ProjectModel project;
    private static TableModel child;
    private static Node page;

    @BeforeAll
    static void setUp() throws Exception {
        TestEnv.start();
        url = TestEnv.schema("executionpagetest",
                "create table parent (id serial primary key, name varchar(50))",
                "create table child (id serial primary key, parent_id int not null references parent (id), label varchar(50))");
        controller = AppController.instance();
        project = TestEnv.newProject(url, 2);
        TestEnv.refresh(() -> project.getForeignKeys().size() == 1);  // the Refresh button reads the foreign keys
        TestEnv.fx(() -> {
            TableModel parent = project.getTableCatalog().getItem("parent");
            // child is kept in a field so setUp can select it as the page's current table.
            child = project.getTableCatalog().getItem("child");
            parent.setEnabled(true);
            child.setEnabled(true);
            parent.setTargetRowCount(4);
            child.setTargetRowCount(6);
            // the ids keep their database default (serial)
            TestEnv.generator(project, parent, "name", MethodType.PERSON_FIRST_NAME);
            TestEnv.generator(project, child, "label", MethodType.COMPANY_NAME);
            controller.goTo(SideMenuItemVM.EXECUTION);
            page = controller.getProjectPage().getExecutionPage().getNode();
            controller.getProjectPage().getExecutionPage().selectTable(child);
            return null;
        });
    }

    @Test
    void previewShowsGeneratedRowsAndRealDataTheTableRows() throws Exception {
        // The tables are emptied first, so the 6 rows shown and the count of 0 below can only come
        // from the preview.
        TestEnv.sql(url, "delete from child", "delete from parent");
        waitFor(() -> dataRows().size() == 6);
        assertTrue(dataRows().stream().allMatch(r -> r.get("label") instanceof String && !((String) r.get("label")).isEmpty()));
        assertEquals(List.of("0"), TestEnv.query(url, "select count(*) from child"));  // a preview writes nothing

        // A parent with id 7 is inserted so the child row's not-null foreign key holds; Real data
        // must then list only that row, with parent_id 7.
        TestEnv.sql(url, "insert into parent (id, name) values (7, 'p')", "insert into child (parent_id, label) values (7, 'real one')");
        TestEnv.fx(() -> {
            toggle("Real data").fire();
            return null;
        });
        waitFor(() -> dataRows().size() == 1 && "real one".equals(dataRows().get(0).get("label")));
        assertEquals(7, dataRows().get(0).get("parent_id"));
        TestEnv.fx(() -> {
            toggle("Preview data").fire();
            return null;
        });
        waitFor(() -> dataRows().size() == 6);
    }

    @Test
    void fillAllCheckedTablesWritesReportThatHistoryShowsAndDeletes() throws Exception {
        File reportsDir = controller.getModel().getReportsDir();
        // The reports directory is emptied first, so the single file that appears afterwards is
        // this fill's report.
        for (File f : reportsDir.listFiles()) {
            f.delete();
        }
        // The confirmation deletes child before parent and inserts parent before child, the order
        // the foreign key needs; pressing OK starts the fill.
        String steps = answer(() -> fillMenuItem("Fill all checked tables").fire(), ButtonType.OK).getContentText();
        assertEquals("The following steps will be executed:\n\u2022 Delete all data from 'child'\n\u2022 Delete all data from 'parent'\n"
                + "\u2022 Insert data into 'parent' (4 rows)\n\u2022 Insert data into 'child' (6 rows)", steps);
        waitFor(() -> reportsDir.listFiles().length == 1);
        assertEquals(List.of("4,6"), TestEnv.query(url, "select (select count(*) from parent), count(*) from child"));
        // Every one of the 6 children joins to a parent, so the generated parent_id values point
        // at inserted parents.
        assertEquals(List.of("6"), TestEnv.query(url, "select count(*) from child c join parent p on p.id = c.parent_id"));
        File report = reportsDir.listFiles()[0];
        String html = Files.readString(report.toPath());
        // html is passed as the failure message, so a failing check prints the whole report.
        assertTrue(html.contains("child</h2>") && html.contains("Rows loaded: 6/6") && html.contains("Rows loaded: 4/4"), html);

        // the Execution history page lists the report and shows the one picked
        TestEnv.fx(() -> {
            controller.goTo(SideMenuItemVM.EXECUTION_HISTORY);
            return null;
        });
        Node history = controller.getProjectPage().getHistoryPage().getNode();
        waitFor(() -> history.lookup(".web-view") != null);  // shown
        @SuppressWarnings("unchecked")
        ListView<File> reports = TestEnv.fx(() -> (ListView<File>) history.lookup(".list-view"));
        // List.copyOf takes a copy of the list's items inside TestEnv.fx for the comparison.
        assertEquals(List.of(report), TestEnv.fx(() -> List.copyOf(reports.getItems())));
        TestEnv.fx(() -> {
            reports.getSelectionModel().select(report);
            return null;
        });
        // The web view's location is a file URI; turning it back into a File shows that the picked
        // report is the one displayed.
        assertEquals(report, new File(URI.create(TestEnv.fx(() -> ((WebView) history.lookup(".web-view")).getEngine().getLocation()))));

        answer(() -> controller.getProjectPage().getHistoryPage().deleteSelectedFiles(), ButtonType.OK);
        assertFalse(report.exists());
        assertTrue(TestEnv.fx(() -> reports.getItems().isEmpty()));
        TestEnv.fx(() -> {
            // The test ends back on the Execution page, which the other tests work on.
            controller.goTo(SideMenuItemVM.EXECUTION);
            return null;
        });
    }

    @Test
    void fillCurrentTableWithOrWithoutTheTablesItDependsOn() throws Exception {
        TestEnv.sql(url, "delete from child", "delete from parent");
        // With the tables it depends on, parent is filled too: 4 parent ids and 6 children are
        // expected.
        answer(() -> fillMenuItem("Fill only current table + dependent tables").fire(), ButtonType.OK);
        waitFor(() -> TestEnv.query(url, "select count(*) from child").equals(List.of("6")));
        List<String> parents = TestEnv.query(url, "select id from parent order by id");
        assertEquals(4, parents.size());
        List<String> children = TestEnv.query(url, "select id from child order by id");

        // Filling only child must replace its rows, which shows as new serial ids. The first wait
        // ends when the ids change and the second when all 6 rows are in; the parent ids stay the
        // same and each new child still joins to an existing parent.
        answer(() -> fillMenuItem("Fill only current table").fire(), ButtonType.OK);
        waitFor(() -> !TestEnv.query(url, "select id from child order by id").equals(children));
        waitFor(() -> TestEnv.query(url, "select count(*) from child").equals(List.of("6")));
        assertEquals(parents, TestEnv.query(url, "select id from parent order by id"));
        assertEquals(List.of("6"), TestEnv.query(url, "select count(*) from child c join parent p on p.id = c.parent_id"));
    }

    @Test
    void countRowsThenDeleteTableContents() throws Exception {
        // Two child rows under one parent give a known count of 2 for Count rows.
        TestEnv.sql(url, "delete from child", "delete from parent", "insert into parent (id, name) values (1, 'p')",
                "insert into child (parent_id, label) values (1, 'a'), (1, 'b')");
        assertEquals("Row count: 2", answer(() -> tableListMenuItem("Count rows").fire(), ButtonType.OK).getContentText());
        assertEquals("Delete contents of table child?\nThis action is irreversible.",
                answer(() -> tableListMenuItem("Delete all table contents").fire(), ButtonType.OK).getContentText());
        waitFor(() -> TestEnv.query(url, "select count(*) from child").equals(List.of("0")));
        // Deleting child's contents leaves parent's single row in place.
        assertEquals(List.of("1"), TestEnv.query(url, "select count(*) from parent"));
    }

    private static MenuItem fillMenuItem(String text) {
        // The first split menu button on the page holds the fill actions; an item text that does
        // not match makes get throw, failing the test.
        return ((SplitMenuButton) page.lookup(".split-menu-button")).getItems().stream()
                .filter(i -> i.getText().equals(text)).findFirst().get();
    }

    private static MenuItem tableListMenuItem(String text) {
        return ((ListView<?>) page.lookup(".list-view")).getContextMenu().getItems().stream()
                .filter(i -> i.getText().equals(text)).findFirst().get();
    }

    private static ToggleButton toggle(String text) {
        return (ToggleButton) page.lookupAll(".toggle-button").stream()
                .filter(b -> text.equals(((ToggleButton) b).getText())).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    private static List<Row> dataRows() {
        // Copies the table's current items into a new list, so each waitFor poll checks a fixed
        // snapshot.
        return ((TableView<Row>) page.lookup(".table-view")).getItems().stream().collect(Collectors.toList());
    }
}
