/*
 * Builds an editing panel for one ForeignKey held in the model property. The panel is a grid with
 * the key's names, its foreign and primary tables and their column lists, and a min..max
 * cardinality strip. Setting a new model fires one listener that moves the field bindings from the
 * previous key to the new one, fills the plain fields and sets which fields may be edited. Typing
 * in either cardinality field writes straight into whatever key model holds at that moment. The
 * grid hides itself whenever model is null.
 */
package com.fenvetor.rdg.views.fk;

import com.fenvetor.rdg.components.EditableLabel;
import com.fenvetor.rdg.components.StringListView;
import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionTextFieldBinding;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.PropertyUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.paint.Color;

import org.apache.commons.lang3.StringUtils;

public class FkAttributesView {

    private final TitledPane node;
    /**
     * Key being shown. Every edit made in this view goes into the key held here at the time of the
     * edit, and null clears the fields.
     */
    private final ObjectProperty<ForeignKey> model = new SimpleObjectProperty<>();
    private TextField nameField;
    private TextField displayNameField;
    private final AppController controller;
    private final ProjectModel project;

    public FkAttributesView(AppController controller) {
        this.controller = controller;
        this.project = controller.getModel().getProject();
        node = createNode();
    }

    private TitledPane createNode() {

        GridPane grid = new GridPane();
        grid.visibleProperty().bind(model.isNotNull());

        FxUtil.applyCommonLook(grid);

        // Starts at -1 so the first ++row puts the name on row 0, and the labelled fields then
        // fill rows 0 to 6.
        int row = -1;

        grid.add(new Label("Foreign key name: "), 0, ++row);
        nameField = Fx.textField();
        // The name is display only and is refilled on every model change, while the display name
        // below is the editable alias.
        nameField.setEditable(false);
        grid.add(nameField, 1, row);

        grid.add(new Label("Display name: "), 0, ++row);
        displayNameField = Fx.textField();
        grid.add(displayNameField, 1, row);

        grid.add(new Label("Foreign table: "), 0, ++row);
        TextField foreignTableField = Fx.textField();
        // Suggestions come from the key set of the table catalog's item map, the same source the
        // primary table field uses below.
        MyAutoCompletionTextFieldBinding<String> foreignTableAutoCompletion = FxUtil.bindAutoCompletion(
                foreignTableField,
                project.getTableCatalog().getItemMap().keySet());
        grid.add(foreignTableField, 1, row);

        grid.add(new Label("Foreign columns: "), 0, ++row);
        StringListView foreignColumnsField = new StringListView(
                FXCollections.observableArrayList(),
                false);
        foreignColumnsField.setMinHeight(80);
        grid.add(foreignColumnsField.getNode(), 1, row);

        grid.add(new Label("Primary table: "), 0, ++row);
        TextField primaryTableField = Fx.textField();
        MyAutoCompletionTextFieldBinding<String> primaryTableAutoCompletion = FxUtil.bindAutoCompletion(
                primaryTableField,
                project.getTableCatalog().getItemMap().keySet());
        grid.add(primaryTableField, 1, row);

        grid.add(new Label("Primary columns: "), 0, ++row);
        StringListView primaryColumnsField = new StringListView(
                FXCollections.observableArrayList(),
                false);
        primaryColumnsField.setMinHeight(80);
        grid.add(primaryColumnsField.getNode(), 1, row);

        grid.add(new Label("Cardinality: "), 0, ++row);
        Pane line = new Pane();
        line.setBorder(Fx.border(Color.LIGHTGRAY));
        line.setMaxHeight(1);
        TextField cardinalityMinField = new EditableLabel();
        TextField cardinalityMaxField = new EditableLabel();
        cardinalityMinField.setPrefColumnCount(1);
        cardinalityMaxField.setPrefColumnCount(1);
        cardinalityMinField.setTooltip(Fx.tooltip("Set the minimum number of rows from the foreign table that will reference the primary table."));
        cardinalityMaxField.setTooltip(Fx.tooltip("Set the maximum number of rows from the foreign table that will reference the primary table."
                + "\n\nUse '*' to represent an unbounded number of rows."));
        Label primaryTableLabel = new Label();
        Label foreignTableLabel = new Label();
        // Post-increments here: the strip of table names goes on row 6 beside the Cardinality
        // label and the min..max strip on row 7, leaving row at 8.
        grid.add(Fx.hbox(1, primaryTableLabel, line, foreignTableLabel), 1, row++);
        // Lets the grey line stretch between the primary and foreign table names.
        HBox.setHgrow(line, Priority.ALWAYS);
        grid.add(Fx.hbox(1, new Label("1"), Fx.hboxSpacer(), cardinalityMinField, new Label(".."), cardinalityMaxField), 1, row++);

        // limit min/max integers
        cardinalityMinField.textProperty().addListener((observable, oldValue, newValue) -> {
            // The model listener's setText calls also land here, after model already holds the new
            // key, so the shown value is written back into that same key.
            ForeignKey fk = model.get();
            if (fk == null)
                return;

            // Empty text is ignored, so clearing the field leaves the stored minimum as it was.
            if (StringUtils.isEmpty(newValue))
                return;

            // The text is trimmed before parsing, so ' 2 ' is read as '2', and the current minimum
            // is passed as the fallback argument.
            int val_int = MyUtil.tryParseUnsignedInt(newValue.trim(), fk.getMinCardinality());
            fk.setMinCardinality(val_int);
        });
        cardinalityMaxField.textProperty().addListener((observable, oldValue, newValue) -> {
            ForeignKey fk = model.get();
            if (fk == null)
                return;

            if (StringUtils.isEmpty(newValue))
                return;

            // valid values: positive integer OR asterisk
            if (newValue.trim().equals("*")) {
                // After '*' stores CARDINALITY_UNBOUNDED, the parse below still runs and receives
                // that freshly stored value as its fallback argument.
                fk.setMaxCardinality(ForeignKey.CARDINALITY_UNBOUNDED);
            }
            int val_int = MyUtil.tryParseUnsignedInt(newValue.trim(), fk.getMaxCardinality());
            fk.setMaxCardinality(val_int);
        });

        Label physicalFkInfo = Fx.validationLabel(Fx.ValidationLevel.INFO,
                "This foreign key is read-only because it represents a real object from the database.");
        physicalFkInfo.setWrapText(true);
        // ++row moves row from 8 to 9, and the info label spans both columns of that row.
        grid.add(physicalFkInfo, 0, ++row, 2, 1);

        BorderPane gridBorderPane = Fx.borderPane(grid);
        gridBorderPane.setPrefHeight(800);

        TitledPane titledPane = Fx.titledPane("Relation attributes:", gridBorderPane, true);

        // The only place a newly selected key is applied. It needs both old and new values so that
        // each binding can be moved rather than duplicated.
        model.addListener((observable, oldValue, newValue) -> {
            titledPane.setText("Relation attributes: " + (newValue == null ? "" : newValue.getName()));
            nameField.setText(newValue == null ? "" : newValue.getName());
            // Given the field's property, a ForeignKey accessor and both keys, this moves the
            // two-way link from the previous key to the new one; either key may be null.
            PropertyUtil.rebindBidirectional(displayNameField.textProperty(), ForeignKey::displayNameProperty, oldValue, newValue);
            PropertyUtil.rebindBidirectional(foreignTableField.textProperty(), ForeignKey::foreignTableProperty, oldValue, newValue);
            // Hides any suggestion popup the rebinding may have opened by changing the field's
            // text.
            foreignTableAutoCompletion.hidePopup();
            // Filled once per selection, so this label does not follow later typing in the foreign
            // table field.
            foreignTableLabel.setText(newValue == null ? "" : newValue.getForeignTable());
            PropertyUtil.rebindBidirectional(primaryTableField.textProperty(), ForeignKey::primaryTableProperty, oldValue, newValue);
            primaryTableAutoCompletion.hidePopup();
            primaryTableLabel.setText(newValue == null ? "" : newValue.getPrimaryTable());
            cardinalityMinField.setText(newValue == null ? "" : String.valueOf(newValue.getMinCardinality()));
            // Any negative maximum is shown as '*', while a maximum of 3 is shown as '3'.
            cardinalityMaxField.setText(newValue == null ? "" : (newValue.getMaxCardinality() < 0 ? "*" : String.valueOf(newValue.getMaxCardinality())));
            // The view is given the key's own column list. With no key it gets a fresh empty list.
            primaryColumnsField.setRawItems(newValue == null
                    ? FXCollections.observableArrayList()
                    : newValue.getPrimaryColumns());
            foreignColumnsField.setRawItems(newValue == null
                    ? FXCollections.observableArrayList()
                    : newValue.getForeignColumns());

            // physical foreign keys are read-only
            boolean editable = newValue != null && !newValue.getPhysical();
            // The display name stays editable for physical keys, and only the structural fields
            // lock.
            displayNameField.setEditable(newValue != null);
            foreignTableField.setEditable(editable);
            foreignColumnsField.setEditable(editable);
            primaryTableField.setEditable(editable);
            primaryColumnsField.setEditable(editable);

            // With no key this label is set visible, but the grid that holds it is hidden by its
            // visibility binding.
            physicalFkInfo.setVisible(!editable);
        });

        return titledPane;
    }

    public TitledPane getNode() {
        return node;
    }

    public final ObjectProperty<ForeignKey> modelProperty() {
        return model;
    }

    public final ForeignKey getModel() {
        return modelProperty().getValue();
    }

    /**
     * JavaFX rejects setValue on a bound property, so this throws while FkPage has model bound to
     * its table selection.
     */
    public final void setModel(ForeignKey model) {
        modelProperty().setValue(model);
    }
}
