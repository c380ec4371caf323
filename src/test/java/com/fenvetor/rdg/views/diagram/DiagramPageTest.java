/*
 * Builds a two-table schema with one foreign key and opens the diagram page for a new project. It
 * checks that the page draws one box per table and one edge, places the two boxes apart, and
 * labels the edge according to the label-source combo box. The project is refreshed first so the
 * foreign key is in the model, and the canvas is read only once the page's scroll pane exists.
 * edgeTexts and selectLabelSource read the edge's labels inside TestEnv.fx, the second after
 * changing the combo's selection.
 */
package com.fenvetor.rdg.views.diagram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.views.diagram.DiagramPage.FkLabelSource;
import com.fxgraph.edges.Edge;

import java.util.List;
import java.util.stream.Collectors;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.Pane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DiagramPageTest {

    private static String url;

    @BeforeAll
    static void setUp() throws Exception {
        TestEnv.start();
        url = TestEnv.schema("diagrampagetest",
                "create table dept (id int primary key, name varchar(40))",
                "create table emp (id int primary key, dept_id int,"
                        + " constraint emp_dept_fk foreign key (dept_id) references dept (id))");
    }

    @Test
    void diagramShowsTablesAndForeignKeyWithChosenLabels() throws Exception {
        AppController controller = AppController.instance();
        ProjectModel project = TestEnv.newProject(url, 2);
        TestEnv.refresh(() -> project.getForeignKeys().size() == 1);  // the Refresh button reads the foreign keys
        ForeignKey fk = project.getForeignKeys().get(0);

        TestEnv.fx(() -> {
            controller.goTo(SideMenuItemVM.DIAGRAM);
            return null;
        });
        Node page = controller.getProjectPage().getDiagramPage().getNode();
        TestEnv.waitFor(() -> page.lookup(".diagramBackground") != null);  // a child of the split pane once its skin is made
        Pane canvas = TestEnv.fx(() -> (Pane) ((ScrollPane) page.lookup(".diagramBackground")).getContent());
        // Labels placed directly in the canvas are the table boxes and EdgeGraphic children are
        // the foreign-key edges; other children are ignored.
        List<Label> cells = canvas.getChildren().stream().filter(n -> n instanceof Label).map(Label.class::cast)
                .collect(Collectors.toList());
        List<Edge.EdgeGraphic> edges = canvas.getChildren().stream().filter(n -> n instanceof Edge.EdgeGraphic)
                .map(Edge.EdgeGraphic.class::cast).collect(Collectors.toList());
        // The names are sorted because the test does not fix the order of the boxes in the canvas.
        assertEquals(List.of("dept", "emp"), cells.stream().map(Label::getText).sorted().collect(Collectors.toList()));
        assertEquals(1, edges.size());
        // laid out (no stored positions): the two boxes are not on each other
        assertNotEquals(new Point2D(cells.get(0).getLayoutX(), cells.get(0).getLayoutY()),
                new Point2D(cells.get(1).getLayoutX(), cells.get(1).getLayoutY()));

        @SuppressWarnings("unchecked")
        ComboBox<FkLabelSource> labelSource = (ComboBox<FkLabelSource>) page.lookupAll(".combo-box").stream()
                .filter(n -> ((ComboBox<?>) n).getItems().contains(FkLabelSource.NONE)).findFirst().get();
        // Before any change the middle label shows the constraint name, the foreign end shows 0..*
        // and the primary end shows 1.
        assertEquals(List.of("emp_dept_fk", "0..*", "1"), edgeTexts(edges.get(0)));
        TestEnv.fx(() -> {
            // Setting the display name changes the middle text at once, without touching the combo
            // box.
            fk.setDisplayName("works in");
            return null;
        });
        assertEquals("works in", edgeTexts(edges.get(0)).get(0));
        // Each selection returns the edge's first label, the middle one: NAME gives the constraint
        // name, FOREIGN_COLUMNS the referencing column, NONE an empty text, and DISPLAY_NAME the
        // name set above.
        assertEquals("emp_dept_fk", selectLabelSource(labelSource, FkLabelSource.NAME, edges.get(0)));
        assertEquals("dept_id", selectLabelSource(labelSource, FkLabelSource.FOREIGN_COLUMNS, edges.get(0)));
        assertEquals("", selectLabelSource(labelSource, FkLabelSource.NONE, edges.get(0)));
        assertEquals("works in", selectLabelSource(labelSource, FkLabelSource.DISPLAY_NAME, edges.get(0)));
    }

    /** The edge's non-empty texts: middle, foreign end (cardinality), primary end. */
    private static List<String> edgeTexts(Edge.EdgeGraphic edge) throws Exception {
        // Empty texts are dropped, so with NONE selected only the two end labels would be
        // returned.
        return TestEnv.fx(() -> edge.getChildren().stream().filter(n -> n instanceof Label)
                .map(n -> ((Label) n).getText()).filter(t -> !t.isEmpty()).collect(Collectors.toList()));
    }

    private static String selectLabelSource(ComboBox<FkLabelSource> combo, FkLabelSource source, Edge.EdgeGraphic edge)
            throws Exception {
        return TestEnv.fx(() -> {
            combo.getSelectionModel().select(source);
            return ((Label) edge.getChildren().stream().filter(n -> n instanceof Label).findFirst().get()).getText();
        });
    }
}
