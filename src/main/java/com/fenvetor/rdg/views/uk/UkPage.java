/*
 * Page listing the project's unique constraints in a table, with an attributes form on the other
 * side of a split pane. The table selection drives the form through a binding. A floating button
 * adds logical constraints; a context menu and the Delete and F2 keys delete or rename the
 * selected one. The node is built lazily on the first getNode, and the split divider position is
 * read from and written back to the supplied UI state object.
 */
package com.fenvetor.rdg.views.uk;

import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.CatalogUtil;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.jfoenix.controls.JFXButton;

import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class UkPage implements ProjectSubPage {

    private Node node;
    private final ProjectModel project;
    private final UkAttributesView attributesView;
    private TableView<UniqueConstraint> table;
    private final JsonDto.UiStateUkPageDTO uiState;
    private SplitPane splitPane;
    private final AppController controller;

    public UkPage(AppController controller, JsonDto.UiStateUkPageDTO uiState) {
        this.controller = controller;
        this.project = controller.getModel().getProject();
        this.uiState = uiState;
        this.attributesView = new UkAttributesView(controller);
    }

    private Node createNode() {
        // The table shows the project's constraint list directly, so removing an item from that
        // list also removes its row.
        table = new TableView<>(project.getUniqueConstraints());
        table.setFixedCellSize(30);
        Button refreshBtn = Fx.button("Refresh metadata", true, AwesomeIcon.ICON_REFRESH);
        // With no constraints the placeholder offers a metadata refresh from the controller.
        refreshBtn.setOnAction(e -> controller.refreshMetaData(true, true, false));
        VBox placeholder = new VBox(12, new Label("No unique constraint"), refreshBtn);
        placeholder.setAlignment(Pos.CENTER);
        table.setPlaceholder(placeholder);
        TableColumn<UniqueConstraint, String> nameCol = new TableColumn<>("Name");
        nameCol.setCellValueFactory(c -> c.getValue().nameProperty());
        table.getColumns().add(nameCol);
        TableColumn<UniqueConstraint, String> typeCol = new TableColumn<>("Type");
        // The type label is wrapped once per cell value, so it is a snapshot rather than a live
        // binding.
        typeCol.setCellValueFactory(c -> new ReadOnlyStringWrapper(c.getValue().getType().getLabel()));
        table.getColumns().add(typeCol);
        TableColumn<UniqueConstraint, String> tableCol = new TableColumn<>("Table");
        tableCol.setCellValueFactory(c -> c.getValue().tableProperty());
        table.getColumns().add(tableCol);
        TableColumn<UniqueConstraint, String> columnsCol = new TableColumn<>("Columns");
        columnsCol.setCellValueFactory(c -> c.getValue().columnsAsStringProperty());
        table.getColumns().add(columnsCol);
        ScrollPane tableScrollPane = new ScrollPane(table);
        tableScrollPane.setFitToHeight(true);
        tableScrollPane.setFitToWidth(true);

        Button addBtn = createAddBtn();

        StackPane tableStackPane = new StackPane(tableScrollPane, addBtn);
        StackPane.setMargin(addBtn, new Insets(24));
        StackPane.setAlignment(addBtn, Pos.BOTTOM_RIGHT);

        // While this binding holds, the form's model can change only through table selection.
        attributesView.modelProperty().bind(table.getSelectionModel().selectedItemProperty());
        VBox propertiesVBox = new VBox(attributesView.getNode());

        MenuItem deleteMenuItem = new MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
        deleteMenuItem.setOnAction(e -> deleteUk());
        MenuItem renameMenuItem = new MenuItem("Rename");
        renameMenuItem.setOnAction(e -> renameUk());
        ContextMenu ctxMenu = new ContextMenu(deleteMenuItem, renameMenuItem);

        table.setContextMenu(ctxMenu);
        // Delete and F2 are shortcuts to the same actions as the context menu items.
        table.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.DELETE) deleteUk();
            else if (e.getCode() == KeyCode.F2) renameUk();
        });

        splitPane = Fx.splitPane(tableStackPane, Fx.scrollPane(propertiesVBox));
        // Restores the divider position saved in the UI state.
        splitPane.setDividerPositions(uiState.dividerPosition);

        return splitPane;
    }

    private Button createAddBtn() {
        JFXButton addBtn = Fx.floatingActionButton(AwesomeIcon.ICON_PLUS);
        addBtn.setTooltip(new Tooltip("Create new unique constraint"));
        addBtn.setOnAction(e -> {
            // New constraints are always LOGICAL and named "Unnamed". Selecting and scrolling to
            // the new one shows it in the attributes form.
            UniqueConstraint uk = project.getUkCatalog().create("Unnamed", UniqueConstraint.UkType.LOGICAL);
            table.getSelectionModel().select(uk);
            table.scrollTo(table.getSelectionModel().getSelectedIndex());
        });
        return addBtn;
    }

    private void deleteUk() {
        UniqueConstraint selected = table.getSelectionModel().getSelectedItem();
        if (selected == null) return;
        // Only removes the constraint from the project list after confirmation; the message says
        // the database structure is not changed.
        if(Fx.confirm("Delete unique constraint", String.format("Are you sure you want to delete the unique constraint %s?\n\nNote: the database structure will not be changed in any way.", selected.getName())))
            project.getUniqueConstraints().remove(selected);
    }

    private void renameUk() {
        UniqueConstraint selected = table.getSelectionModel().getSelectedItem();
        if (selected == null) return;
        // Constraints whose type is physical only get an alert. Others are renamed through the
        // catalog by id.
        if (selected.getType().isPhysical())
            Fx.alert(String.format("The unique constraint \"%s\" cannot be renamed because it represents an actual object from the database.", selected.getName()));
        else
            CatalogUtil.rename(project.getUkCatalog(), selected.getId());
    }

    @Override
    public Node getNode() {
        // Builds the node on first call; table and splitPane exist only after this has run.
        if (node == null) node = createNode();
        return node;
    }

    // --- PROPERTIES

    public void setCurrentUniqueConstraint(UniqueConstraint uk) {
        // Clearing first makes the selection change even when the same constraint is requested.
        // The table must already be built, so getNode has to be called first.
        table.getSelectionModel().clearSelection();
        table.getSelectionModel().select(uk);
    }

    public JsonDto.UiStateUkPageDTO getUiState() {
        // Refreshes the divider value before handing out the state object.
        updateUiState();
        return uiState;
    }

    private void updateUiState() {
        // Before the node is built there is no split pane, so the stored divider value is left
        // unchanged.
        if (node == null) return;
        uiState.dividerPosition = splitPane.getDividerPositions()[0];
    }
}
