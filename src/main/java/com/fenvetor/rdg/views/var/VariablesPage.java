/*
 * Builds the project's variables editor: a three-column table bound to the project's variable
 * catalog list, wrapped in a scroll pane and a stack pane with a floating add button, all inside a
 * split pane that getNode returns. Adding, deleting and renaming all change that shared catalog
 * list, so the table shows the change without a manual refresh. Built-in variables are guarded in
 * each path: value edits are cancelled, and delete or rename shows an alert instead. A successful
 * rename is followed by updating references to the old name across the project.
 */
package com.fenvetor.rdg.views.var;

import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.var.Variable;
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
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;

public class VariablesPage implements ProjectSubPage {
    private final Node node;
    private final ProjectModel project = AppController.instance().getModel().getProject();
    /**
     * The table uses the catalog's own item list as its items, so adding to or removing from that
     * list adds or removes rows directly.
     */
    private final TableView<Variable> varsLV = new TableView<>(project.getVarCatalog().getItems());
    private final TableColumn<Variable,String> nameCol = new TableColumn<>("Name");

    public VariablesPage() {
        // create the columns for the table

        nameCol.setCellValueFactory(c -> c.getValue().nameProperty());
        nameCol.setPrefWidth(300);
        varsLV.getColumns().add(nameCol);

        TableColumn<Variable, GenerationMethod<?>> valueCol = new TableColumn<>("Value");
        valueCol.setCellValueFactory(c -> c.getValue().valueProperty());
        valueCol.setPrefWidth(600);
        varsLV.getColumns().add(valueCol);
        // built-in variables cannot be edited
        valueCol.setOnEditStart(e -> { if (e.getRowValue().isBuiltin()) { e.getTableView().edit(-1, null); e.consume(); } });
        valueCol.setCellFactory(c -> new AnyValTableCell());


        TableColumn<Variable,String> builtinCol = new TableColumn<>("Built-in?");
        // A new read-only wrapper is made for each cell, so this column shows the flag as "Yes" or
        // "No" and offers nothing to edit.
        builtinCol.setCellValueFactory(c -> new ReadOnlyStringWrapper(c.getValue().isBuiltin() ? "Yes" : "No"));
        varsLV.getColumns().add(builtinCol);

        varsLV.setEditable(true);
        // Cell selection lets a single Value cell be picked for editing, while getSelected still
        // returns the whole row's variable.
        varsLV.getSelectionModel().cellSelectionEnabledProperty().set(true);

        ScrollPane varsLVScrollPane = new ScrollPane(varsLV);
        varsLVScrollPane.setFitToHeight(true);
        varsLVScrollPane.setFitToWidth(true);

        // add a button for creating the variables
        JFXButton addBtn = Fx.floatingActionButton(AwesomeIcon.ICON_PLUS);
        addBtn.setOnAction(e -> {
            // The catalog supplies an id built from the prefix "unnamed", which becomes the new
            // variable's name.
            String name = project.getVarCatalog().nextFreeIdFromPrefix("unnamed");
            // New variables are never built-in and start with an empty constant string as their
            // value.
            Variable var = new Variable(name, null, new EmbeddedMethods.MethodConstantString(""), false);
            project.getVarCatalog().getItems().add(var);
        });
        
        // make it so the button appears in the bottom right corner
        StackPane varsLVStackPane = new StackPane(varsLVScrollPane, addBtn);
        StackPane.setMargin(addBtn, new Insets(24));
        // Margin plus bottom-right alignment keeps the button floating over the table's corner.
        StackPane.setAlignment(addBtn, Pos.BOTTOM_RIGHT);

        // on the var list view, the delete key deletes the variable and F2 renames it
        varsLV.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.DELETE) {
                deleteVariable();
            } else if (e.getCode() == KeyCode.F2) {
                renameVariable();
            } });

        // make context menu

        MenuItem deleteMenuItem = new MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
        deleteMenuItem.setOnAction(e -> deleteVariable());

        MenuItem renameMenuItem = new MenuItem("Rename");
        renameMenuItem.setOnAction(e -> renameVariable());

        ContextMenu contextMenu = new ContextMenu(deleteMenuItem, renameMenuItem);
        varsLV.setContextMenu(contextMenu);

        // layout

        node = new SplitPane(varsLVStackPane);
    }

    @Override
    public Node getNode() {
        return node;
    }

    public void setSelectedVariable(Variable var) {
        // Selects the row holding this variable, letting other views jump to a variable in this
        // table.
        varsLV.getSelectionModel().select(var);
    }

    private Variable getSelected() {
        return varsLV.getSelectionModel().getSelectedItem();
    }

    private void deleteVariable() {
        Variable selected = getSelected();
        // With no row selected, both delete and rename do nothing.
        if (selected == null) return;

        if (selected.isBuiltin()) {
            Fx.alert(String.format("The variable \"%s\" cannot be deleted because it is built-in.", selected.getName()));
            return;
        }

        if (!Fx.confirm("Delete variable",
                String.format("Are you sure you want to delete the variable \"%s\"?", selected.getName())))
            return;

        // Removal happens only after the user confirms, and it drops the row from the table
        // through the shared list.
        project.getVarCatalog().getItems().remove(selected);
    }

    private void renameVariable() {
        Variable selected = getSelected();
        if (selected == null) return;

        if (selected.isBuiltin()) {
            Fx.alert(String.format("The variable \"%s\" cannot be renamed because it is built-in.", selected.getName()));
            return;
        }

        // The old name is kept before renaming because CatalogUtil.rename is given only the name,
        // and the new name is then read back from selected.
        String oldName = selected.getName();
        boolean renamed = CatalogUtil.rename(project.getVarCatalog(), selected.getName());
        if (renamed) {
            // References are rewritten only when rename reports success, so a cancelled or failed
            // rename leaves them untouched.
            project.renameVariableReferences(oldName, selected.getName());
        }
    }
}
