/*
 * Titled panel for editing one variable. It has a grid with name and description fields, a bar of
 * four toggle buttons, and below that a drop-down method editor that switches among constant
 * generation types. Setting the variable property refills the name and description fields through
 * a listener. Private builders create other value editors: a primitive text field, a string list,
 * an external-source file row, and a tree editor for complex values with JSON and CSV import.
 * Those that register a listener on the same variable property keep themselves in step with it.
 */
package com.fenvetor.rdg.views.var;

import com.fenvetor.rdg.components.StringListView;
import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodViewFactory;
import com.fenvetor.rdg.services.csv.CsvReader;
import com.fenvetor.rdg.services.var.AnyValFromCsv;
import com.fenvetor.rdg.services.var.AnyValFromJson;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.views.View;
import com.fenvetor.rdg.views.tables.methods.SwitchableMethodView;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.FileChooser;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VariableAttributesView implements View {

    private static final Logger log = LogManager.getLogger(VariableAttributesView.class);

    private final TitledPane titledPane;
    private final ObjectProperty<Variable> variable = new SimpleObjectProperty<>();
    private final MethodViewFactory viewFactory = new MethodViewFactory();
    private final AppController controller = AppController.instance();
    /**
     * Resolved once at construction; importJsonFile uses its variable catalog.
     */
    private final ProjectModel project = controller.getModel().getProject();

    public VariableAttributesView() {
        var grid = new GridPane();
        FxUtil.applyCommonLook(grid);
        var nodeWrapper = new BorderPane();
        var vbox = new VBox(18, grid, nodeWrapper);
        vbox.setPadding(new Insets(16, 8, 16, 14));

        // The row counter starts at -1 so each ++row opens the next row: name on 0, description on
        // 1, the spacer on 2, "Value:" on 3 and the toggle bar on 4, spanning both columns.
        int row = -1;
        grid.add(Fx.label("Name:", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        TextField nameField = Fx.textField();
        grid.add(nameField, 1, row);
        grid.add(Fx.label("Description:", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        TextField descriptionField = Fx.textField();
        grid.add(descriptionField, 1, row);
        grid.add(Fx.spacer(0, 12), 0, ++row);
        grid.add(new Label("Value:"), 0, ++row);

        ToggleButton primitiveBtn = createToggleButton("Primitive");
        ToggleButton simpleListBtn = createToggleButton("Simple list");
        ToggleButton complexObjectBtn = createToggleButton("Complex list/object");
        ToggleButton externalSourceBtn = createToggleButton("External source");
        primitiveBtn.getStyleClass().add("first");
        externalSourceBtn.getStyleClass().add("last");
        // The group makes the four buttons mutually exclusive; the "first" and "last" style
        // classes mark the two ends of the bar for styling.
        ToggleGroup toggleGroup = new ToggleGroup();
        toggleGroup.getToggles().addAll(primitiveBtn, simpleListBtn, complexObjectBtn, externalSourceBtn);
        grid.add(Fx.hbox(0, primitiveBtn, simpleListBtn, complexObjectBtn, externalSourceBtn), 0, ++row, 2, 1);

        // The editor writes into this local property. The types offered are the constant types
        // plus list, composite-value and external-source constants.
        ObjectProperty<GenerationMethod<?>> method = new SimpleObjectProperty<>();
        List<MethodType> types = new ArrayList<>(MethodViewFactory.getConstantTypes());
        types.add(MethodType.CONSTANT_LIST);
        types.add(MethodType.CONSTANT_COMPOSITE_VAL);
        types.add(MethodType.CONSTANT_EXTERNAL_SOURCE);
        SwitchableMethodView methodView = new SwitchableMethodView(
                types, viewFactory, method, SwitchableMethodView.SwitchableMethodLayout.DROP_DOWN,
                Arrays.asList(MethodType.CONSTANT_DATE_TIME, MethodType.CONSTANT_STRING_INTERPOLATED)
        );
        nodeWrapper.setCenter(methodView.getNode());

        // Fires on every change of the variable property, so the fields follow the newly set
        // variable's name and description.
        variable.addListener((observable, oldValue, newValue) -> {
            nameField.setText(MyUtil.map(newValue, Variable::getName));
            descriptionField.setText(MyUtil.map(newValue, Variable::getDescription));
        });

        titledPane = Fx.titledPane("Variable attributes", vbox, true);
        // Keeps the pane from shrinking below its preferred height in its parent layout.
        titledPane.setMinHeight(Region.USE_PREF_SIZE);
    }

    private ToggleButton createToggleButton(String text) {
        var res = new ToggleButton(text);
        res.getStyleClass().add("toggleButton");
        // Padding is 10 pixels top and bottom and 28 pixels left and right.
        res.setPadding(new Insets(10, 28, 10, 28));
        return res;
    }

    private Node createPrimitiveView() {
        TextField textField = Fx.textField();
        // A null variable or a null value leaves the previous text in place.
        variable.addListener((observable, oldValue, newValue) -> {
            if (newValue != null && newValue.getValue() != null) {
                textField.setText(newValue.getValue().toHintString());
            }
        });
        return textField;
    }

    private Node createSimpleListView() {
        // Starts with an empty list in raw-string format, offering raw and escaped string formats.
        var lv = new StringListView(FXCollections.observableArrayList(),
                SerializedListFormat.STRING_RAW, Arrays.asList(
                SerializedListFormat.STRING_RAW, SerializedListFormat.STRING_ESCAPES
                ), true);
        return lv.getNode();
    }

    private Node createExternalSourceView() {
        var vbox = new VBox(12);

        // The type chooser and the file field share one bordered HBox so they look like a single
        // input; the field's own border is made transparent and it is not grown horizontally.
        ComboBox<String> typeField = Fx.comboBox(FXCollections.observableArrayList("JSON", "CSV", "Text"));
        typeField.getStyleClass().add("compactDropDown");
        var methodViewWrapper = Fx.hbox(0, typeField);

        TextField child = Fx.textField();
        child.setPrefHeight(36);
        child.setStyle("-fx-text-box-border: transparent");
        methodViewWrapper.getChildren().add(child);
        methodViewWrapper.setBorder(Fx.border(Color.gray(.8)));
        HBox.setHgrow(child, Priority.NEVER);

        vbox.getChildren().add(Fx.hbox(4,
                Fx.label("File:", Fx.LabelFlags.WRAP_TEXT),
                methodViewWrapper
        ));

        return vbox;
    }

    private Node createComplexObjectView() {
        var grid = new GridPane();
        FxUtil.applyCommonLook(grid);
        int row = -1;

        TreeView<AnyVal> valueView = new TreeView<>();
        valueView.setEditable(true);
        MenuItem addPrimitiveMenuItem = new MenuItem("Add value");
        // Appends a string leaf, built through TreeItemFromNodeVal, as a child of the currently
        // selected tree item.
        addPrimitiveMenuItem.setOnAction(e -> valueView.getSelectionModel()
                .getSelectedItem().getChildren().add(
                    new TreeItemFromNodeVal(PrimitiveVal.string("TODO")).build()
                ));
        ContextMenu ctxMenu = new ContextMenu(addPrimitiveMenuItem);
        valueView.setContextMenu(ctxMenu);
        grid.add(valueView, 0, ++row, 2, 1);

        Button importJsonBtn = Fx.button("Import JSON", false, AwesomeIcon.ICON_UPLOAD_ALT);
        importJsonBtn.setOnAction(e -> importJsonFile(valueView));
        Button importCsvBtn = Fx.button("Import CSV", false, AwesomeIcon.ICON_UPLOAD_ALT);
        importCsvBtn.setOnAction(e -> importCsvFile(valueView));
        grid.add(Fx.hbox(8, importJsonBtn, importCsvBtn), 0, ++row, 2, 1);

        // Rebuilds the whole tree from the new variable's value, converted with toAnyVal(true); a
        // null variable leaves the old tree shown.
        variable.addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                valueView.setRoot(new TreeItemFromNodeVal(newValue.getValue().toAnyVal(true)).build());
            }
        });

        return grid;
    }

    private void importJsonFile(TreeView<AnyVal> valueView) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("JSON files (*.json)", "*.json"),
                new FileChooser.ExtensionFilter("All files (*.*)", "*.*")
        );
        // The dialog is owned by the stage's owner window; if the user cancels, it returns null
        // and the import stops with nothing changed.
        File jsonFile = fileChooser.showOpenDialog(AppController.instance().getStage().getOwner());
        if (jsonFile == null) {
            return;
        }
        JsonFactory jsonFactory = new JsonFactory();
        // Any failure is logged and shown in an alert instead of being thrown; because parsing
        // happens first, a parse failure leaves both the variable and the tree unchanged.
        try {
            JsonParser parser = jsonFactory.createParser(jsonFile);
            var parsed = AnyValFromJson.instance().parse(parser);
            // The parsed value is first stored on the variable as a generation method built
            // against the project's variable catalog, then shown in the tree.
            variable.get().setValue(parsed.toMethod(project.getVarCatalog()));
            TreeItem<AnyVal> root = new TreeItemFromNodeVal(parsed).build();
            valueView.setRoot(root);
        }
        catch (Exception ex) {
            log.catching(ex);
            Fx.alert("Cannot parse JSON file", ex);
        }
    }

    @SneakyThrows
    private void importCsvFile(TreeView<AnyVal> valueView) {
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("CSV files (*.csv)", "*.csv"),
                new FileChooser.ExtensionFilter("All files (*.*)", "*.*")
        );
        File csvFile = fileChooser.showOpenDialog(AppController.instance().getStage().getOwner());
        if (csvFile == null) {
            return;
        }
        // try-with-resources closes the CsvReader whether parsing succeeds or fails.
        try (CsvReader reader = new CsvReader(new BufferedReader(new FileReader(csvFile)))) {
            // Unlike the JSON import, the CSV result is only shown in the tree; the variable's
            // value is not updated.
            var parsed = new AnyValFromCsv(reader).parse();
            TreeItem<AnyVal> root = new TreeItemFromNodeVal(parsed).build();
            valueView.setRoot(root);
        }
        catch (Exception ex) {
            log.catching(ex);
            Fx.alert("Cannot parse CSV file", ex);
        }
    }

    @Override
    public Node getNode() {
        return titledPane;
    }

    /**
     * JavaFX property accessors; every set fires the listeners registered in the constructor and
     * the view builders.
     */
    public final ObjectProperty<Variable> variableProperty() {
        return variable;
    }

    public final Variable getVariable() {
        return variableProperty().get();
    }

    public final void setVariable(Variable variable) {
        this.variableProperty().set(variable);
    }
}
