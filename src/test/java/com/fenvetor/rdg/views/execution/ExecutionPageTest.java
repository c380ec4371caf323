package com.fenvetor.rdg.views.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.fill.Row;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.Window;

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
        TestEnv.fx(() -> {
            Stage stage = new Stage();
            controller.setStage(stage);
            controller.showMainPage(null);
            stage.show();
            controller.newProject(TestEnv.connection(url));
            return null;
        });
        project = controller.getModel().getProject();
        waitFor(() -> project.getTables().size() == 2);
        TestEnv.fx(() -> {
            controller.refreshMetaData(true, true, false);  // the Refresh button reads the foreign keys
            return null;
        });
        waitFor(() -> project.getForeignKeys().size() == 1);
        TestEnv.fx(() -> {
            TableModel parent = project.getTableCatalog().getItem("parent");
            child = project.getTableCatalog().getItem("child");
            parent.setEnabled(true);
            child.setEnabled(true);
            parent.setTargetRowCount(4);
            child.setTargetRowCount(6);
            // the ids keep their database default (serial)
            setMethod(parent.getColumnMap().get("name"), MethodType.PERSON_FIRST_NAME);
            setMethod(child.getColumnMap().get("label"), MethodType.COMPANY_NAME);
            controller.goTo(SideMenuItemVM.EXECUTION);
            page = controller.getProjectPage().getExecutionPage().getNode();
            controller.getProjectPage().getExecutionPage().selectTable(child);
            return null;
        });
    }

    /** As the Tables page does when a method is picked for a column. */
    private static void setMethod(ColumnModel column, MethodType type) {
        Generator generator = new Generator("", true, project.getRandom());
        generator.setParentColumn(column);
        column.setGenerator(generator);
        generator.setMethod(project.getMethodFactory().create(type));
    }

    @Test
    void previewShowsGeneratedRowsAndRealDataTheTableRows() throws Exception {
        sql("delete from child", "delete from parent");
        waitFor(() -> dataRows().size() == 6);
        assertTrue(dataRows().stream().allMatch(r -> r.get("label") instanceof String && !((String) r.get("label")).isEmpty()));
        assertEquals(List.of("0"), TestEnv.query(url, "select count(*) from child"));  // a preview writes nothing

        sql("insert into parent (id, name) values (7, 'p')", "insert into child (parent_id, label) values (7, 'real one')");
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
        for (File f : reportsDir.listFiles()) {
            f.delete();
        }
        String steps = answer(() -> fillMenuItem("Fill all checked tables").fire(), ButtonType.OK);
        assertEquals("The following steps will be executed:\n\u2022 Delete all data from 'child'\n\u2022 Delete all data from 'parent'\n"
                + "\u2022 Insert data into 'parent' (4 rows)\n\u2022 Insert data into 'child' (6 rows)", steps);
        waitFor(() -> reportsDir.listFiles().length == 1);
        assertEquals(List.of("4,6"), TestEnv.query(url, "select (select count(*) from parent), count(*) from child"));
        assertEquals(List.of("6"), TestEnv.query(url, "select count(*) from child c join parent p on p.id = c.parent_id"));
        File report = reportsDir.listFiles()[0];
        String html = Files.readString(report.toPath());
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
        assertEquals(List.of(report), TestEnv.fx(() -> List.copyOf(reports.getItems())));
        TestEnv.fx(() -> {
            reports.getSelectionModel().select(report);
            return null;
        });
        assertEquals(report, new File(URI.create(TestEnv.fx(() -> ((WebView) history.lookup(".web-view")).getEngine().getLocation()))));

        answer(() -> controller.getProjectPage().getHistoryPage().deleteSelectedFiles(), ButtonType.OK);
        assertFalse(report.exists());
        assertTrue(TestEnv.fx(() -> reports.getItems().isEmpty()));
        TestEnv.fx(() -> {
            controller.goTo(SideMenuItemVM.EXECUTION);
            return null;
        });
    }

    @Test
    void fillCurrentTableWithOrWithoutTheTablesItDependsOn() throws Exception {
        sql("delete from child", "delete from parent");
        answer(() -> fillMenuItem("Fill only current table + dependent tables").fire(), ButtonType.OK);
        waitFor(() -> TestEnv.query(url, "select count(*) from child").equals(List.of("6")));
        List<String> parents = TestEnv.query(url, "select id from parent order by id");
        assertEquals(4, parents.size());
        List<String> children = TestEnv.query(url, "select id from child order by id");

        answer(() -> fillMenuItem("Fill only current table").fire(), ButtonType.OK);
        waitFor(() -> !TestEnv.query(url, "select id from child order by id").equals(children));
        waitFor(() -> TestEnv.query(url, "select count(*) from child").equals(List.of("6")));
        assertEquals(parents, TestEnv.query(url, "select id from parent order by id"));
        assertEquals(List.of("6"), TestEnv.query(url, "select count(*) from child c join parent p on p.id = c.parent_id"));
    }

    @Test
    void countRowsThenDeleteTableContents() throws Exception {
        sql("delete from child", "delete from parent", "insert into parent (id, name) values (1, 'p')",
                "insert into child (parent_id, label) values (1, 'a'), (1, 'b')");
        assertEquals("Row count: 2", answer(() -> tableListMenuItem("Count rows").fire(), ButtonType.OK));
        assertEquals("Delete contents of table child?\nThis action is irreversible.",
                answer(() -> tableListMenuItem("Delete all table contents").fire(), ButtonType.OK));
        waitFor(() -> TestEnv.query(url, "select count(*) from child").equals(List.of("0")));
        assertEquals(List.of("1"), TestEnv.query(url, "select count(*) from parent"));
    }

    private static MenuItem fillMenuItem(String text) {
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
        return ((TableView<Row>) page.lookup(".table-view")).getItems().stream().collect(Collectors.toList());
    }

    /** Runs the action on the JavaFX thread, waits for the dialog it opens, presses the button; returns the dialog's text. */
    private static String answer(Runnable action, ButtonType button) throws Exception {
        Platform.runLater(action);
        Callable<DialogPane> dialog = () -> Window.getWindows().stream()
                .filter(w -> w.isShowing() && w.getScene().getRoot() instanceof DialogPane)
                .map(w -> (DialogPane) w.getScene().getRoot()).findFirst().orElse(null);
        for (int i = 0; i < 300 && TestEnv.fx(dialog) == null; i++) {
            Thread.sleep(100);
        }
        DialogPane pane = TestEnv.fx(dialog);
        assertNotNull(pane);
        String text = TestEnv.fx(() -> {
            ((Button) pane.lookupButton(button)).fire();
            return pane.getContentText();
        });
        TestEnv.fxFlush();  // the action goes on once the dialog is closed
        return text;
    }

    private static void sql(String... statements) throws Exception {
        try (var cnx = TestEnv.connect(url); var st = cnx.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !TestEnv.fx(condition); i++) {
            Thread.sleep(100);
        }
        assertTrue(TestEnv.fx(condition));
    }
}
