/*
 * Shows the current project's problems in a read-only table and lets the user rerun problem
 * detection through the controller. The view is built once, on the first getNode call, and bound
 * directly to the project's problem list, so the table follows changes to that list rather than
 * holding a copy. The refresh method and both Refresh buttons call controller.detectProblems; the
 * page itself never edits the list.
 */
package com.fenvetor.rdg.views.problems;

import com.fenvetor.rdg.model.project.Problem;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.ProjectSubPage;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class ProblemsPage implements ProjectSubPage {

    private Node node;
    private final ProjectModel project;
    private final AppController controller;
    private final JsonDto.UiStateProblemsPageDTO uiState;

    public ProblemsPage(AppController controller, JsonDto.UiStateProblemsPageDTO uiState) {
        // The project is read once here, so the table stays bound to the problem list of the
        // project loaded when this page was constructed.
        this.project = controller.getModel().getProject();
        this.controller = controller;
        this.uiState = uiState;
    }

    private Node createNode() {
        Button refreshBtn = createRefreshButton();
        TableView<Problem> table = new TableView<>(project.getProblems());
        // A null selection model means rows cannot be selected; the table is display only.
        table.setSelectionModel(null);

        TableColumn<Problem, String> severityCol = new TableColumn<>("Severity");
        severityCol.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getSeverity().getLabel()));
        table.getColumns().add(severityCol);

        TableColumn<Problem, String> categoryCol = new TableColumn<>("Category");
        categoryCol.setCellValueFactory(c -> new ReadOnlyStringWrapper(c.getValue().getCategory().getLabel()));
        categoryCol.setPrefWidth(250);
        table.getColumns().add(categoryCol);

        TableColumn<Problem, Node> descriptionCol = new TableColumn<>("Description");
        descriptionCol.setPrefWidth(1000);
        // Description cells hold a whole Node rather than text: Fx.link gets the controller, the
        // problem's label and its links, and a new link node is created each time this factory
        // runs.
        descriptionCol.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(Fx.link(controller, c.getValue().getLabel(), c.getValue().getLinks())));
        table.getColumns().add(descriptionCol);

        // Shown in place of rows while the problem list is empty; it gets its own button from
        // createRefreshButton because one Node cannot sit in two places in the scene graph.
        HBox placeholder = Fx.hbox(12, new Label("No problems detected"), createRefreshButton());
        placeholder.setAlignment(Pos.CENTER);
        table.setPlaceholder(placeholder);

        VBox vbox = new VBox(16, new Node[]{refreshBtn, table});
        vbox.setPadding(new Insets(16, 0, 0, 0));
        // Lets the table take all the vertical space left below the button.
        VBox.setVgrow(table, Priority.ALWAYS);

        return vbox;
    }

    private Button createRefreshButton() {
        Button refreshBtn = Fx.button("Refresh", true, AwesomeIcon.ICON_REFRESH);
        refreshBtn.setOnAction(e -> controller.detectProblems());
        return refreshBtn;
    }

    @Override
    public Node getNode() {
        // The node tree is built once and reused on every later call.
        if (node == null) {
            node = createNode();
        }
        return node;
    }

    public JsonDto.UiStateProblemsPageDTO getUiState() {
        updateUiState();
        return uiState;
    }

    private void updateUiState() {
    }

    @Override
    public void refresh() {
        // ProjectPage calls this each time the page is displayed, so opening the page reruns
        // detection.
        controller.detectProblems();
    }
}
