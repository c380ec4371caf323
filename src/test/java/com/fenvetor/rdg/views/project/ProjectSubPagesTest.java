/*
 * GUI tests that open the project page's side-menu sub-pages and edit relations, unique
 * constraints and variables through their controls. They also cover Ctrl+F5 problem detection and
 * the diagram page. Every test shares one schema, one project and the AppController built once in
 * setUp, so objects created by one test remain in the project for the others. Each page is reached
 * through show, and its controls are found by text, tooltip, type or grid row. UI work is passed
 * to TestEnv.fx, and after a change the helper layout builds skins so that cells and links can be
 * found.
 */
package com.fenvetor.rdg.views.project;

import static com.fenvetor.rdg.TestEnv.all;
import static com.fenvetor.rdg.TestEnv.answer;
import static com.fenvetor.rdg.TestEnv.find;
import static com.fenvetor.rdg.TestEnv.keyPressed;
import static com.fenvetor.rdg.TestEnv.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.components.EditableLabel;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.methods.EmbeddedMethods.MethodConstantExternalSource.ExternalSourceFormat;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.views.var.AnyValTableCell;
import com.jfoenix.controls.JFXButton;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The pages of the project's side menu that edit relations, unique constraints and variables, and Problems. */
class ProjectSubPagesTest {

    /**
     * Set once in setUp and shared by every test, as is project.
     */
    private static AppController controller;
    private static ProjectModel project;

    /**
     * JUnit makes one directory for the whole class because the field is static; the variables
     * test writes its JSON and CSV files here.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void setUp() throws Exception {
        // Started before the schema, the controller or the project is touched.
        TestEnv.start();
        // orders has a declared reference to customer, but invoice.order_ref has none to
        // orders.ref_no, which the relations test joins with a logical foreign key.
        String url = TestEnv.schema("projectsubpagestest",
                "create table customer (id int primary key, name varchar(40))",
                "create table orders (id int primary key, customer_id int references customer (id), ref_no varchar(20))",
                "create table invoice (id int primary key, order_ref varchar(20))");
        controller = AppController.instance();
        project = TestEnv.newProject(url, 3);
    }

    @Test
    void relationsPageAddsEditsAndDeletesLogicalForeignKey() throws Exception {
        Node page = show(SideMenuItemVM.FOREIGN_KEYS, () -> controller.getProjectPage().getForeignKeysPage().getNode());
        ForeignKey fk = TestEnv.fx(() -> {
            TestEnv.tooltipButton(page, "Create new relation").fire();
            // Clearing the flag after the relation is created makes the later isDirty assertion
            // depend on the field edits alone.
            project.setDirty(false);
            inRow(page, "Foreign table: ", TextField.class).setText("invoice");
            inRow(page, "Foreign columns: ", TextArea.class).setText("order_ref");
            inRow(page, "Primary table: ", TextField.class).setText("orders");
            inRow(page, "Primary columns: ", TextArea.class).setText("ref_no");
            // The labels are taken in node order: the first holds the minimum cardinality and the
            // second the maximum, as the assertion below checks.
            List<EditableLabel> cardinality = all(page, EditableLabel.class, l -> true);
            cardinality.get(0).setText("1");
            cardinality.get(1).setText("3");
            // The newly created relation is the row the table selects.
            return (ForeignKey) find(page, TableView.class, t -> true).getSelectionModel().getSelectedItem();
        });
        assertFalse(fk.getPhysical());
        assertEquals(List.of("invoice", "[order_ref]", "orders", "[ref_no]", "1", "3"), List.of(fk.getForeignTable(),
                fk.getForeignColumns().toString(), fk.getPrimaryTable(), fk.getPrimaryColumns().toString(),
                "" + fk.getMinCardinality(), "" + fk.getMaxCardinality()));
        assertTrue(project.isValid(fk));
        assertTrue(project.isDirty());  // closing asks to save the edits

        // DELETE is fired at the table with all three modifier flags off, and the confirmation
        // dialog is answered OK.
        answer(() -> Event.fireEvent(find(page, TableView.class, t -> true), keyPressed(KeyCode.DELETE, false, false, false)), ButtonType.OK);
        assertFalse(project.getForeignKeys().contains(fk));
        // Deletion must reach the catalog's item map as well as the project's list.
        assertFalse(project.getFkCatalog().getItemMap().containsValue(fk));
    }

    @Test
    void uniqueConstraintsPageAddsEditsAndDeletesLogicalConstraint() throws Exception {
        Node page = show(SideMenuItemVM.UNIQUE_CONSTRAINTS, () -> controller.getProjectPage().getUniqueConstraintsPage().getNode());
        UniqueConstraint uk = TestEnv.fx(() -> {
            TestEnv.tooltipButton(page, "Create new unique constraint").fire();
            inRow(page, "Table: ", TextField.class).setText("orders");
            // Columns are given one per line; the constraint renders them as "(customer_id,
            // ref_no)".
            inRow(page, "Columns: ", TextArea.class).setText("customer_id\nref_no");
            return (UniqueConstraint) find(page, TableView.class, t -> true).getSelectionModel().getSelectedItem();
        });
        assertEquals(UniqueConstraint.UkType.LOGICAL, uk.getType());
        assertEquals("orders", uk.getTable());
        assertEquals("(customer_id, ref_no)", uk.getColumnsAsString());

        answer(() -> Event.fireEvent(find(page, TableView.class, t -> true), keyPressed(KeyCode.DELETE, false, false, false)), ButtonType.OK);
        assertFalse(project.getUniqueConstraints().contains(uk));
        assertFalse(project.getUkCatalog().getItemMap().containsValue(uk));
    }

    @Test
    @SuppressWarnings("unchecked")
    void variablesPageTakesValuesFromJsonAndCsvFilesAndDeletes() throws Exception {
        // JSON with an array and a number, read below as ${name.n} and ${name.cities.1}.
        Path json = Files.writeString(dir.resolve("cities.json"), "{\"cities\": [\"Paris\", \"Lyon\"], \"n\": 2}");
        Path csv = Files.writeString(dir.resolve("people.csv"), "name,age\nann,31\nbob,42\n");
        Node page = show(SideMenuItemVM.VARIABLES, () -> controller.getProjectPage().getVariablesPage().getNode());
        Variable cities = addFileVariable(page, ExternalSourceFormat.JSON, json);
        Variable people = addFileVariable(page, ExternalSourceFormat.CSV, csv);

        assertEquals(MethodType.CONSTANT_EXTERNAL_SOURCE, cities.getValue().getType());
        assertEquals("File: " + json, cities.getValue().toHintString());
        // ${x.n} resolves to 2 and ${x.cities.1} to the array's second element, "Lyon", so indexes
        // start at 0.
        assertEquals("2 Lyon", project.getVarCatalog().interpolate("${" + cities.getName() + ".n} ${" + cities.getName() + ".cities.1}"));
        // CSV rows are addressed by index and header name: row 1 is the second data row, so 1.name
        // is "bob" and 1.age is 42.
        assertEquals("bob 42", project.getVarCatalog().interpolate("${" + people.getName() + ".1.name} ${" + people.getName() + ".1.age}"));

        // The editing cell is moved to index size+1, past the last row; it must stop editing and
        // drop its editor graphic.
        AnyValTableCell reused = TestEnv.fx(() -> {  // the cell being edited is scrolled onto an empty row
            TableView<Variable> table = find(page, TableView.class, t -> true);
            table.edit(table.getItems().indexOf(people), table.getColumns().get(1));
            AnyValTableCell cell = find(table, AnyValTableCell.class, AnyValTableCell::isEditing);
            cell.updateIndex(table.getItems().size() + 1);
            return cell;
        });
        assertFalse(reused.isEditing());
        assertNull(TestEnv.fx(reused::getGraphic));

        answer(() -> {
            TableView<Variable> table = find(page, TableView.class, t -> true);
            // A row and its first column are selected so that DELETE removes only people.
            table.getSelectionModel().select(table.getItems().indexOf(people), table.getColumns().get(0));
            Event.fireEvent(table, keyPressed(KeyCode.DELETE, false, false, false));
        }, ButtonType.OK);
        assertFalse(project.getVarCatalog().getItems().contains(people));
        // The other variable stays, so only the selected row was deleted.
        assertTrue(project.getVarCatalog().getItems().contains(cities));
    }

    @Test
    void ctrlF5DetectsProblemsAndTheirLinksLeadToTheObject() throws Exception {
        // fk_bad points at a table that does not exist; fk_bounded allows at most 2 rows while
        // customer's target row count is set to 0. Both are logical, and Ctrl+F5 is then fired at
        // the scene root.
        ForeignKey fk = TestEnv.fx(() -> {
            ForeignKey res = project.getFkCatalog().create("fk_bad", false);
            res.setForeignTable("invoice");
            res.setPrimaryTable("nosuch");
            ForeignKey bounded = project.getFkCatalog().create("fk_bounded", false);
            bounded.setForeignTable("invoice");
            bounded.setPrimaryTable("customer");
            bounded.setMaxCardinality(2);
            project.getTableCatalog().getItem("customer").setTargetRowCount(0);
            Event.fireEvent(controller.getStage().getScene().getRoot(), keyPressed(KeyCode.F5, false, true, false));
            return res;
        });
        // The problem list is polled until it fills instead of being read at once after the key
        // event.
        waitFor(() -> !project.getProblems().isEmpty());
        assertEquals("The table nosuch referenced by the foreign key [fk_bad] does not exist", project.getProblems().get(0).getLabel());
        assertTrue(project.getProblems().stream().anyMatch(p -> p.getLabel().contains("[fk_bounded] is incompatible with target row counts")));

        Node page = show(SideMenuItemVM.PROBLEMS, () -> controller.getProjectPage().getProblemsPage().getNode());
        // The Problems toggle shows the count after two spaces, e.g. "Problems  (2)" for two
        // problems.
        assertTrue(TestEnv.fx(() -> find(controller.getProjectPage().getNode(), ToggleButton.class,
                b -> b.getText().startsWith("Problems")).getText().equals("Problems  (" + project.getProblems().size() + ")")));
        TestEnv.fx(() -> {
            TableView<?> table = find(page, TableView.class, t -> true);
            // Laying out the table first creates the cells that hold the hyperlinks.
            table.layout();
            TestEnv.click(find(table, Hyperlink.class, h -> "fk_bad".equals(h.getText())));
            return null;
        });
        // Applies the sub-page switch the link caused before it is checked.
        layout();
        assertEquals(SideMenuItemVM.FOREIGN_KEYS, controller.getProjectPage().getCurrentSubPage());
        // The link must select the same ForeignKey instance that the catalog created, not an equal
        // copy.
        assertSame(fk, TestEnv.fx(() -> find(controller.getProjectPage().getForeignKeysPage().getNode(), TableView.class, t -> true)
                .getSelectionModel().getSelectedItem()));
    }

    @Test
    void diagramOpensFromTheSideMenu() throws Exception {
        Node page = show(SideMenuItemVM.DIAGRAM, () -> controller.getProjectPage().getDiagramPage().getNode());
        // Exactly one label reading "customer" on the diagram.
        assertTrue(TestEnv.fx(() -> all(page, Label.class, l -> "customer".equals(l.getText())).size() == 1));
    }

    /** Clicks the side menu item and returns the page's node, once it is the project page's content. */
    private static Node show(SideMenuItemVM item, Callable<Node> pageNode) throws Exception {
        // Matched by prefix because some labels carry extra text, such as the Problems count.
        TestEnv.fx(() -> {
            find(controller.getProjectPage().getNode(), ToggleButton.class, b -> b.getText().startsWith(item.getLabel())).fire();
            return null;
        });
        // Builds the new content before its node is read.
        layout();
        Node node = TestEnv.fx(pageNode);
        // Fails unless the clicked item made this page the project page's content.
        assertSame(node, TestEnv.fx(() -> controller.getProjectPage().getContent()));
        return node;
    }

    /** "+", then in the value cell's editor: type "File", the format, the path as the file chooser sets it, "Done". */
    @SuppressWarnings("unchecked")
    private static Variable addFileVariable(Node page, ExternalSourceFormat format, Path file) throws Exception {
        return TestEnv.fx(() -> {
            TableView<Variable> table = find(page, TableView.class, t -> true);
            // The first JFXButton on the page is the "+" button, and the new variable is appended
            // as the last row.
            find(page, JFXButton.class, b -> true).fire();
            Variable var = table.getItems().get(table.getItems().size() - 1);
            // Creates the table's cells so that edit finds a cell to put into editing.
            table.layout();
            table.edit(table.getItems().indexOf(var), table.getColumns().get(1));
            AnyValTableCell cell = find(table, AnyValTableCell.class, AnyValTableCell::isEditing);
            // The two combo boxes are told apart by their items: first the method type, then the
            // format list that choice shows.
            find(cell, ComboBox.class, c -> c.getItems().contains(MethodType.CONSTANT_EXTERNAL_SOURCE))
                    .getSelectionModel().select(MethodType.CONSTANT_EXTERNAL_SOURCE);
            find(cell, ComboBox.class, c -> c.getItems().contains(format)).getSelectionModel().select(format);
            // The path field is the TextField whose parent starts with a ComboBox.
            find(cell, TextField.class, t -> t.getParent() != null && t.getParent().getChildrenUnmodifiable().get(0) instanceof ComboBox)
                    .setText(file.toString());
            TestEnv.button(cell, "Done").fire();
            return var;
        });
    }

    /** Makes the skins and the layout as the next pulse would. */
    private static void layout() throws Exception {
        TestEnv.fx(() -> {
            Parent root = controller.getStage().getScene().getRoot();
            // CSS is applied before layout so that skins exist when the layout runs.
            root.applyCss();
            root.layout();
            return null;
        });
    }

    /** The node of the type in the attributes grid's row of the label. */
    private static <T> T inRow(Node page, String label, Class<T> type) {
        Label lbl = find(page, Label.class, l -> label.equals(l.getText()));
        // The sibling sharing the label's GridPane row index; Objects.equals also matches two
        // unset (null) indexes, and get throws if no sibling is found.
        Node cell = lbl.getParent().getChildrenUnmodifiable().stream()
                .filter(n -> n != lbl && Objects.equals(GridPane.getRowIndex(n), GridPane.getRowIndex(lbl))).findFirst().get();
        return find(cell, type, t -> true);
    }
}
