/*
 * Builds a panel with two tabs: one to enter a license key and show the current license, one to
 * edit proxy settings. The constructor reads the license and the ProxySettings from the
 * controller's model and builds the node once. createDialog and getStackPane both hand out that
 * same node. The proxy tab's controls are bound to ProxySettings properties, so edits go straight
 * into the model. Radio-button changes become ProxyMode values through a toggle listener. The
 * register button passes the typed key to the controller.
 */
package com.fenvetor.rdg.views.register;

import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.settings.ProxyMode;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.model.settings.ProxyStrategy;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.licensefile.License;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.jfoenix.controls.JFXDialog;

import java.util.HashMap;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class RegisterView {
  private final AppController controller;
  private final StackPane node;
  /**
   * Label-to-value rows shown under "Current License". Because this is a HashMap, the order in
   * which the rows appear follows the map's iteration order, not the order of the put calls.
   */
  private final Map<String,String> licenseProps = new HashMap<>();
  private final ProxySettings proxySettings;


  public RegisterView(AppController controller) {
    this.controller = controller;
    this.proxySettings = controller.getModel().getSettings().getProxy();

    License license = controller.getModel().getLicense();
    licenseProps.put("Current license key",license.getKey());
    // A missing expiration date is shown as the text "None" rather than left blank.
    licenseProps.put("Expiration date",license.getExpirationDate()==null?"None":license.getExpirationDate().toString());
    licenseProps.put("License type",license.getType().getLabel());

    // Must run last, because createNode reads both proxySettings and licenseProps.
    this.node = createNode();
  }

  private StackPane createNode() {
    final Label title = new Label("Register product");
    title.getStyleClass().add("dialogTitle");
    title.setPadding(new Insets(0,0,0,24));

    TabPane tabPane = new TabPane();
    tabPane.setPrefSize(600,460);
    tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
    tabPane.getTabs().add(new Tab("Register product", createRegisterProductTab()));
    tabPane.getTabs().add(new Tab("Proxy settings", createProxySettingsTab(proxySettings)));

    final VBox vbox = Fx.vbox(16d, Pos.TOP_LEFT, title, tabPane);
    vbox.setPadding(new Insets(24,0,24,0));
    vbox.setPrefSize(600,400);

    return new StackPane(vbox);
  }

  private Node createRegisterProductTab() {

    final GridPane grid = new GridPane();
    FxUtil.applyCommonLook(grid);
    grid.setHgap(16);
    grid.setVgap(6);
    grid.setPadding(new Insets(32));

    // Starts at -1 so that each ++row advances to the next grid row, and the first add lands on
    // row 0.
    int row=-1;

    grid.add(new Label("Enter license key:"), 0, ++row);

    final TextField licenseField = Fx.textField();
    licenseField.setPromptText("XXXX-XXXX-XXXX-XXXX-XXXX-XXXX");

    final Button registerBtn = Fx.button("REGISTER", true, AwesomeIcon.ICON_CHECK);

    HBox.setHgrow(licenseField, Priority.ALWAYS);
    registerBtn.getStyleClass().add("primary");
    grid.add(Fx.hbox(16d, Pos.CENTER_LEFT, licenseField, registerBtn), 1, row);

    // An empty 24-pixel-high spacer on its own row separates the key entry from the license
    // details.
    grid.add(Fx.spacer(0d,24d),0,++row);

    Label currentLicenseLbl = new Label("Current License");
    currentLicenseLbl.getStyleClass().add("h1");

    grid.add(currentLicenseLbl, 0, ++row, 2, 1);

    // Each entry adds one row: a label with a colon in column 0 and a field holding the value in
    // column 1. With three entries this fills the three rows after the heading.
    for (Map.Entry<String, String> entry : licenseProps.entrySet()) {
      grid.add(new Label(entry.getKey()+":"), 0, ++row);
      grid.add(Fx.textField(entry.getValue(), false), 1, row);
    }

    // The raw field text is handed to the controller as is. Nothing here trims, validates or
    // clears it.
    registerBtn.setOnAction(e -> {
      controller.registerProduct(licenseField.getText());
    });

    return grid;
  }

  /**
   * Static and driven only by the given ProxySettings, so the same tab can be built without a
   * RegisterView. Mode changes are written to that object as soon as the user picks a button.
   */
  public static Node createProxySettingsTab(ProxySettings proxySettings) {
    final GridPane grid = new GridPane();
    grid.setHgap(10);
    grid.setVgap(12);
    grid.getColumnConstraints().add(new ColumnConstraints());
    grid.getColumnConstraints().add(new ColumnConstraints());
    // Only the third column grows, so the HTTP host box, which sits in column 2, takes all the
    // spare width.
    grid.getColumnConstraints().add(new ColumnConstraints(0,0,Double.MAX_VALUE,Priority.ALWAYS,HPos.LEFT,true));
    grid.setPadding(new Insets(32));



    ToggleGroup toggleGroup = new ToggleGroup();

    int row=-1;

    RadioButton autoDetectBtn = new RadioButton("Auto-detect settings");
    // Each button's initial state comes from the current mode. If the mode matches none of the
    // four buttons, nothing starts selected.
    autoDetectBtn.setSelected( proxySettings.getMode()==ProxyMode.AUTO_DETECT);
    autoDetectBtn.setToggleGroup(toggleGroup);
    grid.add(autoDetectBtn,0,++row);

    RadioButton importBtn = new RadioButton("Import settings from ");
    importBtn.setSelected( proxySettings.getMode()==ProxyMode.IMPORT);
    importBtn.setToggleGroup(toggleGroup);
    grid.add(importBtn,0,++row);

    ObservableList<ProxyStrategy> strategies = FXCollections.observableArrayList(ProxyStrategy.values());
    final ComboBox<ProxyStrategy> strategiesField = Fx.comboBox(strategies, proxySettings.importStrategyProperty(), WithLabelListCell::new);
    // The strategy picker is only usable while "Import settings from" is selected.
    strategiesField.disableProperty().bind(importBtn.selectedProperty().not());
    grid.add(strategiesField,1,row,2,1);

    RadioButton manualBtn = new RadioButton("Manual settings");
    manualBtn.setSelected( proxySettings.getMode()==ProxyMode.MANUAL);
    manualBtn.setToggleGroup(toggleGroup);
    grid.add(manualBtn,0,++row);

    TextField httpProxyField = Fx.textField(proxySettings.getHttpHost());
    TextField httpPortField = Fx.textField();

    // After this binding, host edits in the field and changes to the model property stay in sync
    // both ways.
    httpProxyField.textProperty().bindBidirectional(proxySettings.httpHostProperty());
    // The port text and the integer port property are kept in sync by the PropertyUtil helper.
    PropertyUtil.bindBidirectionalPositiveIntegerToText(proxySettings.httpPortProperty(), httpPortField.textProperty());
    httpPortField.setPrefColumnCount(4);

    HBox httpHBox = Fx.hbox(4d, httpProxyField, new Label("Port"), httpPortField);
    HBox.setHgrow(httpProxyField, Priority.ALWAYS);

    Label httpLbl = new Label("HTTP: ");
    grid.add(httpLbl,1,row);
    grid.add(httpHBox, 2, row);

    // The HTTP label and the host/port box are disabled unless "Manual settings" is selected.
    httpLbl.disableProperty().bind(manualBtn.selectedProperty().not());
    httpHBox.disableProperty().bind(manualBtn.selectedProperty().not());

    RadioButton noProxyBtn = new RadioButton("No proxy");
    noProxyBtn.setSelected( proxySettings.getMode()==ProxyMode.NONE);
    noProxyBtn.setToggleGroup(toggleGroup);
    grid.add(noProxyBtn,0,++row);

    // Registered after the initial setSelected calls, so the starting selection is not written
    // back to the model. A null newToggle matches no branch and leaves the mode unchanged.
    toggleGroup.selectedToggleProperty().addListener((observable, oldToggle, newToggle) -> {
      if (newToggle == autoDetectBtn) {
        proxySettings.setMode(ProxyMode.AUTO_DETECT);
      } else if (newToggle == importBtn) {
        proxySettings.setMode(ProxyMode.IMPORT);
      } else if (newToggle == noProxyBtn) {
        proxySettings.setMode(ProxyMode.NONE);
      } else if (newToggle == manualBtn) {
        proxySettings.setMode(ProxyMode.MANUAL);
      }
    });

    return grid;
  }

  public JFXDialog createDialog(StackPane parentPane) {
    // The dialog wraps the node built in the constructor, so every dialog shares that node. The
    // last argument lets a click on the overlay close the dialog.
    final JFXDialog res = new JFXDialog(parentPane, node, JFXDialog.DialogTransition.CENTER, true);
    return res;
  }

  public StackPane getStackPane() {
    return node;
  }


}
