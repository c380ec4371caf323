/*
 * Tests the Tables page and the Generators page in a fixed @Order, because each test builds on the
 * project state left by the one before. setUp opens the Tables page at customer.name through
 * controller.goTo; the tests check the table and set its row count, try every method, transform
 * and interleave source, switch to a numeric sequence and extract it as a generator, and finally
 * show and add generators. The uncaught-exception handler installed in setUp collects what
 * listeners throw, and noErrors fails any test after which that list is not empty.
 */
package com.fenvetor.rdg.views.tables;

import static com.fenvetor.rdg.TestEnv.all;
import static com.fenvetor.rdg.TestEnv.button;
import static com.fenvetor.rdg.TestEnv.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.transform.TransformTypeVM;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.FlowPane;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The Tables page (tables, row counts, a column's generator: methods, transforms, interleave, samples) and the Generators page. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TablesPageTest {

    /**
     * Filled by the handler set in setUp and emptied after each test by noErrors.
     */
    private static final List<Throwable> errors = new ArrayList<>();
    private static AppController controller;
    private static ProjectModel project;
    private static TableModel customer;
    private static ColumnModel name;

    @BeforeAll
    static void setUp() throws Exception {
        TestEnv.start();
        String url = TestEnv.schema("tablespagetest",
                "create table customer (id int primary key, name varchar(40), email varchar(60) unique)");
        controller = AppController.instance();
        TestEnv.fx(() -> {
            // Installed on the thread that runs the fx lambda, so exceptions thrown by listeners
            // there are collected rather than only printed.
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> errors.add(e));  // what listeners throw
            return null;
        });
        project = TestEnv.newProject(url, 1);
        customer = project.getTableCatalog().getItem("customer");
        name = customer.getColumnMap().get("name");
        TestEnv.fx(() -> {
            controller.goTo(name);
            return null;
        });
    }

    @AfterEach
    void noErrors() {
        // Copied and cleared before asserting, so the next test starts with an empty list even
        // when this one fails.
        List<Throwable> thrown = new ArrayList<>(errors);
        errors.clear();
        assertEquals(List.of(), thrown);
    }

    @Test
    @Order(1)
    void checkTableAndSetTargetRowCount() throws Exception {
        TestEnv.fx(() -> {
            ListView<?> tables = find(page(), ListView.class, l -> l.getItems().contains(customer));
            // The context-menu item checks the table for execution, which shows as isEnabled.
            tables.getContextMenu().getItems().stream().filter(m -> "Check (select for execution)".equals(m.getText())).findFirst().get().fire();
            Label label = find(page(), Label.class, l -> "Target row count".equals(l.getText()));
            ((TextField) label.getParent().getChildrenUnmodifiable().get(1)).setText("42");
            return null;
        });
        assertTrue(customer.isEnabled());
        assertEquals(42L, customer.getTargetRowCount());
    }

    @Test
    @Order(2)
    void everyMethodOfThePickerOpensItsEditor() throws Exception {
        Button select = TestEnv.fx(() -> button(page(), "Select..."));
        List<Label> methods = TestEnv.fx(() -> {
            select.fire();
            PopOver popOver = (PopOver) Window.getWindows().stream().filter(w -> w instanceof PopOver).findFirst().get();
            return all(popOver.getContentNode(), Label.class, l -> l.getStyleClass().contains("methodType"));
        });
        // The picker's popover is expected to list 32 methods, found by the methodType style
        // class.
        assertEquals(32, methods.size());
        for (Label method : methods) {
            TestEnv.fx(() -> {
                TestEnv.click(method);
                // Constant value offers kinds in a combo; each selection is expected to become the
                // generator's method type.
                if (method.getText().equals("Constant value")) {  // the constant's kinds, then the lists' toggles
                    for (MethodType kind : MethodViewFactory.getConstantTypes()) {
                        find(page(), ComboBox.class, c -> c.getItems().contains(kind)).getSelectionModel().select(kind);
                        assertEquals(kind, name.getGenerator().getMethod().getType());
                    }
                }
                if (method.getText().equals("Pick from list")) {
                    for (MethodType kind : List.of(MethodType.PICK_FROM_LIST_REF, MethodType.PICK_FROM_LIST)) {
                        // Each fire turns the unselected toggle on, first giving
                        // PICK_FROM_LIST_REF and then PICK_FROM_LIST.
                        find(page(), ToggleButton.class, b -> !b.isSelected()).fire();
                        assertEquals(kind, name.getGenerator().getMethod().getType());
                    }
                }
                return null;
            });
            // The button's text ends with "/" and the method's label, e.g. "Sequence/Numerical
            // sequence".
            assertTrue(select.getText().endsWith("/" + method.getText()), select.getText());
        }
    }

    @Test
    @Order(3)
    void transformsAndInterleaveSourcesOfEveryTypeOpenTheirEditors() throws Exception {
        TestEnv.fx(() -> {
            button(page(), "Transform/filter").fire();
            for (TransformTypeVM type : TransformTypeVM.values()) {
                // The combo offering JOIN is the transform-type combo; each choice changes the
                // type of the first transform.
                find(page(), ComboBox.class, c -> c.getItems().contains(TransformTypeVM.JOIN)).getSelectionModel().select(type);
                assertEquals(type.getWrapped(), name.getGenerator().getTransforms().get(0).getType());
            }
            button(page(), "Interleave").fire();
            ComboBox<Object> sources = find(page(), ComboBox.class, c -> c.getItems().contains(MethodType.REF_COLUMN));
            // Iterates over a copy of the items, selecting each source type in turn.
            for (Object type : new ArrayList<>(sources.getItems())) {
                sources.getSelectionModel().select(type);
                assertEquals(type, name.getGenerator().getInterleaveSources().get(0).getMethod().getType());
            }
            // Cleared so the next test starts from a generator with no transforms or interleave
            // sources.
            name.getGenerator().getTransforms().clear();
            name.getGenerator().getInterleaveSources().clear();
            return null;
        });
    }

    @Test
    @Order(4)
    void sampleValuesAndExtractToGenerator() throws Exception {
        Generator generator = name.getGenerator();
        TestEnv.fx(() -> {
            // A numeric sequence makes the samples predictable, 1 to 10.
            generator.setMethod(project.getMethodFactory().create(MethodType.SEQUENCE_NUMERIC));
            button(page(), "See more...").fire();
            return null;
        });
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), TestEnv.fx(this::samples));

        TestEnv.fx(() -> {
            // Fires every "Extract to generator" item in the context menu of any button on the
            // page.
            for (Button b : all(page(), Button.class, b -> b.getContextMenu() != null)) {
                for (MenuItem item : b.getContextMenu().getItems()) {
                    if ("Extract to generator".equals(item.getText())) {
                        item.fire();
                    }
                }
            }
            return null;
        });
        // The column's generator becomes the project's only generator, named after the column, and
        // the column's method now refers to it.
        assertEquals(List.of(generator), project.getGenerators());
        assertEquals("name", generator.getName());
        assertSame(generator, ((EmbeddedMethods.MethodRefGenerator) name.getGenerator().getMethod()).getGenerator());
    }

    @Test
    @Order(5)
    void generatorsPageShowsTheGeneratorAndAddsOne() throws Exception {
        Node page = TestEnv.fx(() -> {
            // Going to a generator switches the project page to GENERATORS.
            controller.goTo(project.getGenerators().get(0));
            return controller.getProjectPage().getGeneratorsPage().getNode();
        });
        assertEquals(SideMenuItemVM.GENERATORS, controller.getProjectPage().getCurrentSubPage());
        TestEnv.fx(() -> {
            page.getScene().getRoot().applyCss();  // the skins, as the next pulse makes them
            // The attributes show the generator's method as one button.
            assertTrue(all(page, Button.class, b -> "Sequence/Numerical sequence".equals(b.getText())).size() == 1);
            TestEnv.tooltipButton(page, "Create new generator").fire();
            return null;
        });
        // The new generator is named "Generator" and follows the extracted one.
        assertEquals(List.of("name", "Generator"), project.getGenerators().stream().map(Generator::getName).collect(Collectors.toList()));
        assertSame(project.getGenerators().get(1), TestEnv.fx(() -> find(page, ListView.class, l -> true).getSelectionModel().getSelectedItem()));
        TestEnv.fx(() -> {
            ListView<?> generators = find(page, ListView.class, l -> true);
            generators.getSelectionModel().select(0);
            generators.getSelectionModel().clearSelection();  // the attributes forget the generator
            assertTrue(all(page, Button.class, b -> "Sequence/Numerical sequence".equals(b.getText())).isEmpty());
            return null;
        });
    }

    private List<String> samples() {
        // Reads the first FlowPane's children, each cast to Label, as the shown sample values.
        return all(page(), FlowPane.class, f -> true).get(0).getChildren().stream().map(n -> ((Label) n).getText()).collect(Collectors.toList());
    }

    private static Node page() {
        return controller.getProjectPage().getTablesPage().getNode();
    }
}
