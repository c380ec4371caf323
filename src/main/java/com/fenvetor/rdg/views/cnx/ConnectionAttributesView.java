/*
 * Builds a titled form that edits one ConnectionInfo at a time: its name, driver, JDBC url, user,
 * password and save-password flag, plus Test and Connect buttons. Setting the cnx property
 * triggers a listener that rebinds every control from the previous connection's property to the
 * new one's, so the same controls always edit whichever connection is current. The driver is
 * picked through a pop-over that writes selectedDriver, and a second listener copies that choice
 * into the current connection and updates the button label. Test and Connect both hand the current
 * connection to the AppController.
 */
package com.fenvetor.rdg.views.cnx;

import com.fenvetor.rdg.components.SelectOnePopOver;
import com.fenvetor.rdg.model.AppModel;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.CatalogUtil;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

public class ConnectionAttributesView {

    private final TitledPane node;
    private final AppController controller;
    /**
     * The connection being edited; the grid's visibility is bound to this being non-null, so the
     * form is hidden while it is null.
     */
    private final ObjectProperty<ConnectionInfo> cnx = new SimpleObjectProperty<>();
    private final ObservableList<DriverModel> drivers;
    /**
     * Shared by the driver pop-over, the "New driver" action and the rebinding to the connection's
     * driver property; each write reaches the selectedDriver listener.
     */
    private final ObjectProperty<DriverModel> selectedDriver = new SimpleObjectProperty<>();
    /**
     * Kept as a field so requestFocus can reach it after the node is built.
     */
    private TextField nameField;

    public ConnectionAttributesView(AppModel appModel, AppController controller) {
        
        this.controller = controller;
        drivers = appModel.getSettings().getDrivers();
        node = createNode();
    }

    private TitledPane createNode() {

        GridPane grid = new GridPane();
        FxUtil.applyCommonLook(grid);
        // Visibility is later bound to cnx being set, which keeps the grid hidden until a
        // connection is assigned.
        grid.setVisible(false);
        // Starts at -1 so the first ++row yields row 0; each label pre-increments to claim the
        // next grid row.
        int row = -1;
        grid.add(new Label("Name:"), 0, ++row);
        nameField = Fx.textField();
        grid.add(nameField, 1, row);

        // Lists the drivers by name and writes the picked one into selectedDriver.
        SelectOnePopOver<DriverModel> selectDriverDropDown = new SelectOnePopOver<>(drivers, DriverModel::getName, selectedDriver, DriverListCell::new);
        Button selectDriverField = Fx.button("Select...", false, Fx.label(AwesomeIcon.ICON_CARET_DOWN));
        selectDriverField.setContentDisplay(ContentDisplay.RIGHT);
        
        selectDriverField.setCursor(Cursor.HAND);
        selectDriverField.setOnAction(e -> {
            selectDriverDropDown.show(selectDriverField);
        });

        Button newBtn = Fx.button("New driver", true, AwesomeIcon.ICON_PLUS_SIGN_ALT, 12);
        newBtn.setOnAction(e -> createNewDriver());

        grid.add(new Label("Driver:"), 0, ++row);
        Region spacer = Fx.spacer(16,0);
        HBox.setHgrow(spacer, Priority.ALWAYS);
        grid.add(Fx.hbox(0, Pos.CENTER_LEFT, selectDriverField, spacer, newBtn), 1, row);

        grid.add(new Label("JDBC url:"), 0, ++row);
        TextField urlField = Fx.textField();
        grid.add(urlField, 1, row);

        TitledPane titledPane = Fx.titledPane("Connection attributes:", new BorderPane(grid));
        grid.visibleProperty().bind(cnx.isNotNull());

        grid.add(new Label("User: "), 0, ++row);
        TextField userField = Fx.textField();
        grid.add(userField, 1, row);

        grid.add(new Label("Password: "), 0, ++row);

        TextField pwdField = new PasswordField();
        HBox.setHgrow(pwdField, Priority.ALWAYS);
        CheckBox savePwdField = new CheckBox("Save password");
        grid.add(Fx.hbox(12, pwdField, savePwdField), 1, row);
        Label warnClearTextLbl = Fx.validationLabel(Fx.ValidationLevel.WARN, "Warning: the password will be stored in cleartext!");
        warnClearTextLbl.visibleProperty().bind(savePwdField.selectedProperty());
        // The warning gets its own row in column 1, directly under the password field.
        row++;
        grid.add(warnClearTextLbl, 1, row);

        Button connectBtn = createConnectBtn();
        Button testBtn = createTestConnectionBtn();
        row++;

        grid.add(testBtn, 0, row);
        grid.add(connectBtn, 1, row);
        GridPane.setHalignment(connectBtn, HPos.RIGHT);

        // Runs on every change of the edited connection, including to or from null.
        cnx.addListener((o, old, val) -> {

            PropertyUtil.rebindBidirectional(nameField.textProperty(), ConnectionInfo::nameProperty, old, val);
            PropertyUtil.rebindBidirectional(urlField.textProperty(), ConnectionInfo::jdbcUrlProperty, old, val);
            // Rebinding selectedDriver can change its value, which also fires the selectedDriver
            // listener.
            PropertyUtil.rebindBidirectional(selectedDriver, ConnectionInfo::driverProperty, old, val);
            PropertyUtil.rebindBidirectional(userField.textProperty(), ConnectionInfo::userProperty, old, val);
            PropertyUtil.rebindBidirectional(pwdField.textProperty(), ConnectionInfo::passwordProperty, old, val);
            PropertyUtil.rebindBidirectional(savePwdField.selectedProperty(), ConnectionInfo::savePasswordProperty, old, val);

            titledPane.setText("Connection attributes: " + (val != null ? val.getName() : ""));
            // Follows connection, then driver, then driver name, and falls back to "Select..."
            // when any step is null, e.g. a connection with no driver.
            String driverName = MyUtil.nvl(MyUtil.map(val, ConnectionInfo::getDriver, DriverModel::getName), "Select...");
            selectDriverField.setText(driverName);

        });

        selectedDriver.addListener((o,old,val)-> {

            selectDriverField.setText(val == null ? "Select..." : val.getName());
            // Pushes the chosen driver into the current connection, so a pick from the pop-over or
            // a newly created driver is stored on it.
            cnx.getValue().setDriver(val);
        });

        titledPane.setMinHeight(Region.USE_PREF_SIZE);

        return titledPane;
    }

    /**
     * Asks for a new id checked against the driver catalog, offering "Unnamed". Cancelling returns
     * without changes; otherwise the new driver is selected and, through the selectedDriver
     * listener, assigned to the current connection.
     */
    private void createNewDriver() {

        Optional<String> driverName = CatalogUtil.askNewId(
                controller.getModel().getSettings().getDriverCatalog(),
                "Unnamed",
                "New driver name:",
                null);

        if (! driverName.isPresent())
            return;

        DriverModel newDriver = controller.createNewDriver(driverName.get());
        selectedDriver.set(newDriver);
    }

    private Button createTestConnectionBtn() {

        Button res = Fx.button("Test", false, AwesomeIcon.ICON_PLUG);
        res.setOnAction(e -> {

            ConnectionInfo cnxInfo = getCnx();
            // A null result counts as success; any other string is shown as the failure reason in
            // an error dialog.
            String errorMsg = controller.testConnection(cnxInfo);
            boolean success = errorMsg == null;
            String msg =  success ?
                String.format("Connection to database \"%s\" was successful", cnxInfo.getName()) :
                String.format("Connection to database \"%s\" failed! %s", cnxInfo.getName(), errorMsg);

            Alert.AlertType alertType = success ? Alert.AlertType.INFORMATION : Alert.AlertType.ERROR;
            Alert alert = new Alert(alertType, msg);
            alert.setTitle(success ? "Success" : "Error");
            alert.setHeaderText(success ? "Success" : "Error");
            // Blocks until the user dismisses the dialog.
            alert.showAndWait();
        });

        return res;
    }

    private Button createConnectBtn() {

        Button res = Fx.button("Connect", true, AwesomeIcon.ICON_PLUG);
        res.getStyleClass().add("primary");
        res.setOnAction(
                e -> controller.newProject(getCnx())
        );

        return res;
    }

    public final ObjectProperty<ConnectionInfo> cnxProperty() { return cnx; }
    public final ConnectionInfo getCnx() { return cnxProperty().get(); }
    public final void setCnx(ConnectionInfo cnx) { cnxProperty().set(cnx); }

    public TitledPane getNode() {
        return node;
    }

    //
    // *** Misc ***
    //

    public void requestFocus() {
        // Used to put the caret in the name field after a new connection is selected.
        nameField.requestFocus();
    }
}
