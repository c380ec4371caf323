/*
 * Shows the project's foreign keys in a table on the left of a split pane and the attributes of
 * the selected key on the right. The attributes view's model is bound to the table selection.
 * Selecting a row, creating a key with the add button, or calling setCurrentForeignKey therefore
 * changes what the right side shows. Delete, F2 and the context menu act on the selected key
 * through deleteFk and renameFk. The divider position is read from, and written back to, the
 * UI-state object passed to the constructor.
 */
package com.fenvetor.rdg.views.fk;

import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.CatalogUtil;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.jfoenix.controls.JFXButton;

import javafx.beans.Observable;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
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

public class FkPage implements ProjectSubPage {

    private Node node;
    private final FkAttributesView attributesView;
    private final ObjectProperty<ProjectModel> project = new SimpleObjectProperty<>();
    private TableView<ForeignKey> table;
    /**
     * Held by the caller as well: createNode restores the divider position from it, and
     * updateUiState writes the current position back into it.
     */
    private final JsonDto.UiStateFkPageDTO uiState;
    private SplitPane splitPane;
    private final AppController controller;

    public FkPage(AppController controller, JsonDto.UiStateFkPageDTO uiState) {
        this.controller = controller;
        this.uiState = uiState;
        project.set(controller.getModel().getProject());
        attributesView = new FkAttributesView(controller);
        node = createNode();
    }

    private Node createNode() {
        // create TableView on the left
        ObservableList<ForeignKey> foreignKeysWithObservables = FXCollections.observableArrayList(fk -> new Observable[]{
                fk.nameProperty(),
                fk.primaryTableProperty(),
                fk.foreignTableProperty()
        });
        ObservableList<ForeignKey> foreignKeys = project.get().getForeignKeys();
        // One-way content binding: additions and removals in the project's list are mirrored into
        // the observable copy the table displays.
        Bindings.bindContent(foreignKeysWithObservables, foreignKeys);
        table = new TableView<>(foreignKeysWithObservables);
        table.setFixedCellSize(30);

        Button refreshBtn = Fx.button("Refresh metadata", true, AwesomeIcon.ICON_REFRESH);
        refreshBtn.setOnAction(e -> controller.refreshMetaData(true, true, false));
        // Shown only while the table has no rows, offering a metadata refresh as the way to fill
        // it.
        VBox placeholder = new VBox(12, new Label("No foreign key"), refreshBtn);
        placeholder.setAlignment(Pos.CENTER);
        table.setPlaceholder(placeholder);

        TableColumn<ForeignKey, String> nameCol = new TableColumn<>("Name");
        nameCol.setCellValueFactory(c -> c.getValue().nameProperty());
        table.getColumns().add(nameCol);

        TableColumn<ForeignKey, Boolean> physicalCol = new TableColumn<>("Physical?");
        physicalCol.setCellValueFactory(c -> c.getValue().physicalProperty());
        table.getColumns().add(physicalCol);

        TableColumn<ForeignKey, String> foreignTableCol = new TableColumn<>("Foreign table");
        foreignTableCol.setCellValueFactory(c -> c.getValue().foreignTableProperty());
        table.getColumns().add(foreignTableCol);

        TableColumn<ForeignKey, String> primaryTableCol = new TableColumn<>("Primary table");
        primaryTableCol.setCellValueFactory(c -> c.getValue().primaryTableProperty());
        table.getColumns().add(primaryTableCol);

        // Both keys act on the current selection and do nothing when no row is selected.
        table.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.DELETE) {
                deleteFk();
            } else if (e.getCode() == KeyCode.F2) {
                renameFk();
            }
        });

        ScrollPane tableScrollPane = new ScrollPane(table);
        tableScrollPane.setFitToHeight(true);
        tableScrollPane.setFitToWidth(true);

        MenuItem deleteMenuItem = new MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
        deleteMenuItem.setOnAction(e -> deleteFk());
        MenuItem renameMenuItem = new MenuItem("Rename");
        renameMenuItem.setOnAction(e -> renameFk());
        ContextMenu contextMenu = new ContextMenu(deleteMenuItem, renameMenuItem);
        table.setContextMenu(contextMenu);

        JFXButton addBtn = createAddBtn();

        StackPane tableStackPane = new StackPane(tableScrollPane, addBtn);
        StackPane.setMargin(addBtn, new Insets(24));
        StackPane.setAlignment(addBtn, Pos.BOTTOM_RIGHT);
        StackPane.setAlignment(tableScrollPane, Pos.TOP_CENTER);

        // bind the attributes view to the selected foreign key in the table
        attributesView.modelProperty().bind(table.getSelectionModel().selectedItemProperty());
        VBox propertiesVBox = new VBox(attributesView.getNode());

        splitPane = Fx.splitPane(tableStackPane, Fx.scrollPane(propertiesVBox));
        // Restores only the first divider, from the saved state.
        splitPane.setDividerPositions(uiState.dividerPosition);

        return splitPane;
    }

    private ForeignKey getSelectedFk() {
        return table.getSelectionModel().getSelectedItem();
    }

    private void deleteFk() {
        ForeignKey fk = getSelectedFk();
        // With no selection nothing happens, and declining the dialog leaves the catalog
        // unchanged.
        if (fk == null)
            return;
        // ask confirmation
        if (Fx.confirm("Delete relationship", String.format("""
                Are you sure you want to delete the relationship "%s"?
                
                Note: the database structure will not be changed in any way.""", fk.getName()))) {
            // Removes the key from the foreign-key catalog's item list.
            project.get().getFkCatalog().getItems().remove(fk);
        }
    }

    private void renameFk() {
        ForeignKey fk = getSelectedFk();
        if (fk == null)
            return;
        // Physical keys keep their database name and only get an alert; the display name is the
        // way to show another label.
        if (fk.getPhysical()) {
            Fx.alert(String.format("The relationship \"%s\" cannot be renamed because it represents an actual foreign key from the database. Use the \"Display name\" attribute if you want to show a different name.",
                    fk.getName()));
        } else {
            // Renaming goes through the catalog and uses the key's id rather than the object.
            CatalogUtil.rename(project.get().getFkCatalog(), fk.getId());
        }
    }

    private JFXButton createAddBtn() {
        JFXButton res = Fx.floatingActionButton(AwesomeIcon.ICON_PLUS);
        res.setTooltip(new Tooltip("Create new relation"));
        res.setOnAction(e -> {
            // Each click creates a new key. Selecting it shows it on the right, and the scroll
            // then uses whatever index the selection settled on.
            ForeignKey fk = project.get().getFkCatalog().create("Unnamed", false);
            table.getSelectionModel().select(fk);
            table.scrollTo(table.getSelectionModel().getSelectedIndex());
        });
        return res;
    }

    @Override
    public Node getNode() {
        // Builds the view on demand if no node is held yet.
        if (node == null) {
            node = createNode();
        }
        return node;
    }

    public void setCurrentForeignKey(ForeignKey fk) {
        table.getSelectionModel().select(fk);
    }

    public JsonDto.UiStateFkPageDTO getUiState() {
        // Refreshes the divider position first, so the returned object matches the current layout.
        updateUiState();
        return uiState;
    }

    private void updateUiState() {
        // Without a built node there is no split pane to read, so the stored position is kept.
        if (node == null) {
            return;
        }
        // Reads only the first divider, matching the single divider that createNode restores.
        uiState.dividerPosition = splitPane.getDividerPositions()[0];
    }

}
