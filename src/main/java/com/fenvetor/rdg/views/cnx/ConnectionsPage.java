/*
 * Shows the database connections in a filterable list beside the connection and driver attribute
 * editors, with add, delete, duplicate and save actions. The list displays a FilteredList over the
 * application model's connections, so every add and remove goes to the model list and shows
 * through the filter. The selection drives the right-hand side: the attribute view's cnx is bound
 * to the selected item, and a selection listener rebinds the driver view to the selected
 * connection's driver property. A double-click opens a project for the selected connection through
 * the controller.
 */
package com.fenvetor.rdg.views.cnx;

import com.fenvetor.rdg.model.AppModel;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.TopLevelPage;
import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXSnackbar;
import com.jfoenix.controls.JFXSnackbarLayout;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.controlsfx.control.textfield.TextFields;

/**
 * The page allowing the creation/removal of database connection's info
 */
public class ConnectionsPage implements TopLevelPage {

    private final Node node;
    private final ConnectionAttributesView cnxAttributes;
    private final DriverAttributesView driverAttributes;
    private final ObservableList<ConnectionInfo> connections;
    private final ObservableList<DriverModel> drivers;
    private final AppController controller;
    /**
     * Assigned inside createNode, so it is set once the constructor returns; the selection helpers
     * read it.
     */
    private ListView<ConnectionInfo> connectionsLV;

    public ConnectionsPage(AppModel appModel, AppController controller) {

        this.controller = controller;
        connections = appModel.getConnections();
        drivers = appModel.getSettings().getDrivers();
        cnxAttributes = new ConnectionAttributesView(appModel, controller);
        driverAttributes = new DriverAttributesView(appModel.getDriversDir(), controller);
        node = createNode();
    }

    /**
     * Returns the first driver whose name equals the argument, or null when none matches;
     * Objects.equals also handles a null name.
     */
    private DriverModel getDriver(String driverName) {

        Optional<DriverModel> driver = drivers.stream()
        .filter(d ->  Objects.equals(driverName, d.getName()))
        .findFirst();

        return driver.orElse(null);
    }

    /**
     * Creates the node
     * @return the root node of the page
     */
    private Node createNode() {

        FilteredList<ConnectionInfo> filteredConnections = new FilteredList<>(connections);
        TextField filterField = TextFields.createClearableTextField();
        // Text is set before the listener is attached, so no predicate is installed and every
        // connection shows until the user types.
        filterField.setText("");
        filterField.setPromptText("Filter connections");
        // Each edit replaces the predicate with a case-insensitive substring test on the name;
        // typing "ora" keeps a connection named "Oracle prod".
        filterField.textProperty().addListener((o, old, val) -> filteredConnections.setPredicate(
                c -> c.getName().toLowerCase().contains((val.toLowerCase()))));

        filterField.setMinWidth(50);

        // *** list view ***

        connectionsLV = new ListView<>();
        connectionsLV.setItems(filteredConnections);
        connectionsLV.setCellFactory(c -> new ConnectionInfoCell());
        // Multiple selection lets delete and duplicate act on several connections, while
        // getSelectedConnection still returns a single item.
        connectionsLV.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        connectionsLV.setPrefWidth(400);
        connectionsLV.setBorder(Fx.border(Color.gray(0.86)));

        // ** list view events ***

        connectionsLV.setOnMousePressed(e -> {

            // *** double click open the connection
            if (FxUtil.isDoubleCick(e)) {
                ConnectionInfo selectedItem = getSelectedConnection();
                // A double-click with nothing selected does nothing.
                if (selectedItem == null)
                    return;

                controller.newProject(selectedItem);
            }
        });

        // *** context menu ***

        MenuItem removeMenuItem = new javafx.scene.control.MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
        // Delete and Duplicate are disabled while nothing is selected.
        removeMenuItem.disableProperty().bind(connectionsLV.getSelectionModel().selectedItemProperty().isNull());
        removeMenuItem.setOnAction(e -> removeSelectedConnections());
        MenuItem duplicateMenuItem = new javafx.scene.control.MenuItem("Duplicate", Fx.label(AwesomeIcon.ICON_CLONE));
        duplicateMenuItem.disableProperty().bind(connectionsLV.getSelectionModel().selectedItemProperty().isNull());
        duplicateMenuItem.setOnAction(e -> duplicateSelectedConnections());
        connectionsLV.setContextMenu(new ContextMenu(removeMenuItem, duplicateMenuItem));

        connectionsLV.setOnKeyPressed(e -> {
            // The Delete key goes through the same confirmation path as the context menu.
            if (e.getCode() == KeyCode.DELETE)
                removeSelectedConnections();
        });

        // *** new connection button ***/

        JFXButton newBtn = Fx.floatingActionButton(AwesomeIcon.ICON_PLUS);
        newBtn.setTooltip(Fx.tooltip("Create new database connection"));
        newBtn.setOnMouseClicked(e -> {

            // A new connection gets a fresh id, a placeholder name and url, the driver named
            // "Oracle" (null when no driver has that name) and the current instant.
            ConnectionInfo cnxInfo = new ConnectionInfo(ConnectionInfo.newId(),
                    "Unnamed connection",
                    "",
                    "",
                    false,
                    "url",
                    getDriver("Oracle"),
                    Instant.now());

            connections.add(cnxInfo);

            // Clearing first makes the new connection the only selection, which through the
            // binding shows it in the attribute view before focus moves to its name field.
            connectionsLV.getSelectionModel().clearSelection();
            connectionsLV.getSelectionModel().select(cnxInfo);
            cnxAttributes.requestFocus();
        });
        StackPane connectionsPane = new StackPane(connectionsLV, newBtn);
        connectionsPane.setAlignment(Pos.BOTTOM_RIGHT);

        StackPane.setMargin(newBtn, new Insets(24));

        // While bound, the attribute view's cnx follows the list selection and cannot be set on
        // its own.
        cnxAttributes.cnxProperty().bind(connectionsLV.getSelectionModel().selectedItemProperty());

        connectionsLV.getSelectionModel().selectedItemProperty().addListener((o, old, val) -> {
            // Unbinding first detaches the driver view from the previous connection; when nothing
            // is selected it keeps its last value.
            driverAttributes.driverProperty().unbind();

            if (val != null)
                driverAttributes.driverProperty().bind(val.driverProperty());
        });

        Button additionalActionsBtn = Fx.button(null, false, AwesomeIcon.ICON_ELLIPSIS_VERTICAL);
        MenuItem saveConnectionsBtn = new MenuItem("Save connections file", Fx.label(AwesomeIcon.ICON_SAVE));
        saveConnectionsBtn.setOnAction(
                e -> {
                    try {
                        // Saves first and only then shows the file's absolute path in a snackbar;
                        // any failure is passed to handleUncaught.
                        controller.saveConnections();
                        controller.addToSnackBar(new JFXSnackbar.SnackbarEvent(new JFXSnackbarLayout("Connections file saved" +
                                "\n(" +
                                controller.getConnectionsFile().getAbsolutePath() + ")")));
                    } catch (Exception e1) {
                        AppController.handleUncaught(e1);
                    }
                });

        ContextMenu contextMenu = new ContextMenu(saveConnectionsBtn);

        additionalActionsBtn.setOnAction(
                e -> contextMenu.show(additionalActionsBtn, Side.BOTTOM, 0, 0)
        );

        // The left pane holds the filter row and the list; the right pane scrolls the connection
        // and driver editors stacked vertically.
        SplitPane split = Fx.splitPane(
                Fx.vbox(10, Pos.CENTER_LEFT, new Insets(12),
                        Fx.hbox(10, filterField, additionalActionsBtn),
                        connectionsPane),
                Fx.scrollPane(new VBox(cnxAttributes.getNode(), driverAttributes.getNode())));

        VBox.setVgrow(connectionsPane, Priority.ALWAYS);
        VBox.setVgrow(connectionsLV, Priority.ALWAYS);
        HBox.setHgrow(filterField, Priority.SOMETIMES);
        // Gives the list side 45% of the width.
        split.setDividerPositions(0.45);

        return split;
    }

    /**
     * Duplicate the currently selected connections and add them
     */
    private void duplicateSelectedConnections() {

        // Each copy is appended to the model list; the originals stay selected.
        for (ConnectionInfo cnxInfo : getSelectedConnections()) {
            ConnectionInfo copy = cnxInfo.copy();
            connections.add(copy);
        }
    }

    /**
     * @return Returns the single selected item or null if none
     */
    private ConnectionInfo getSelectedConnection() {
        return connectionsLV.getSelectionModel().getSelectedItem();
    }

    /**
     * @return Returns the selected items
     */
    private ObservableList<ConnectionInfo> getSelectedConnections() {
        return connectionsLV.getSelectionModel().getSelectedItems();
    }

    /**
     * Select a specific connection in the list
     * @param connection
     */
    public void setSelectedConnection(ConnectionInfo connection) {

        // Clearing first ensures the given connection ends up as the only selection.
        connectionsLV.getSelectionModel().clearSelection();
        connectionsLV.getSelectionModel().select(connection);
    }

    /**
     * Removes the selected connections. Asks for a confirmation first.
     */
    private void removeSelectedConnections() {

        List<ConnectionInfo> selected = getSelectedConnections();

        if (selected.isEmpty())
            return;

        // One selection names the connection; several give a count, e.g. three selected produce
        // "delete 3 connections".
        String msg = selected.size() == 1 ?
                String.format("Are you sure you want to delete the connection \"%s\"?", selected.get(0).getName()) :
                String.format("Are you sure you want to delete %s connections ?", selected.size());
        if (Fx.confirm("Delete connection", msg))
            connections.removeAll(selected);
    }

    //
    // *** Top level page implementation ***
    //

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    public ReadOnlyStringProperty nameProperty() {
        // Wraps the fixed page name in a new property on each call.
        return new ReadOnlyStringWrapper( getName());
    }

    @Override
    public String getName() {
        return "Database connections";
    }

    //
    // *** inner types ***
    //

    private static class ConnectionInfoCell extends ListCell<ConnectionInfo> {

        @Override
        public void updateItem(ConnectionInfo item, boolean empty) {

            super.updateItem(item, empty);

            // Cells are reused, so empty cells must clear both text and icon or they would keep
            // showing a previous connection.
            if (item != null &&  ! empty) {
                setText(item.getName());
                setGraphic(Fx.label(AwesomeIcon.ICON_DATABASE));
            }
            else {
                setGraphic(null);
                setText(null);
            }
        }
    }
}
