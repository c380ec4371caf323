/*
 * Form for the attributes of one unique constraint: name, table and columns. It follows whatever
 * constraint is put into the model property. On each change the listener moves the bindings from
 * the old constraint to the new one, replaces the column list, and sets editability. Only LOGICAL
 * constraints can be edited; for any other type an info label explains that the constraint is
 * read-only. The whole grid is hidden while the model is null.
 */
package com.fenvetor.rdg.views.uk;

import com.fenvetor.rdg.components.StringListView;
import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionTextFieldBinding;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

public class UkAttributesView {

    private final TitledPane node;
    /**
     * The constraint being shown; UkPage binds it to the table selection.
     */
    private final ObjectProperty<UniqueConstraint> model = new SimpleObjectProperty<>();
    private final ProjectModel project;

    public UkAttributesView(AppController controller) {
        this.project = controller.getModel().getProject();
        node = createNode();
    }

    private TitledPane createNode() {
        GridPane grid = new GridPane();
        grid.visibleProperty().bind(model.isNotNull());
        FxUtil.applyCommonLook(grid);

        // Starts at -1 so that each ++row yields 0, 1, 2, 3 for the four grid rows.
        int row = -1;

        grid.add(new Label("Unique constraint name: "), 0, ++row);
        TextField nameField = Fx.textField("", false);
        grid.add(nameField, 1, row);

        grid.add(new Label("Table: "), 0, ++row);
        TextField tableField = Fx.textField();
        MyAutoCompletionTextFieldBinding<String> tableAutoCompletion =
                FxUtil.bindAutoCompletion(
                        tableField, project.getTableCatalog().getItemMap().keySet());
        grid.add(tableField, 1, row);

        grid.add(new Label("Columns: "), 0, ++row);
        StringListView columnsField = new StringListView(false);
        columnsField.setMinHeight(80);
        grid.add(columnsField.getNode(), 1, row);

        Label physicalInfo = Fx.validationLabel(Fx.ValidationLevel.INFO, "This unique constraint is read-only because it represents a real object from the database.");
        physicalInfo.setWrapText(true);
        grid.add(physicalInfo, 0, ++row, 2,1);

        TitledPane titledPane = Fx.titledPane("Unique constraints attributes:", Fx.borderPane(grid), true);

        // Unbinds the fields from the old constraint and binds them to the new one, so typing
        // never writes into a constraint that is no longer selected.
        model.addListener((o, oldValue, newValue) -> {
            titledPane.setText("Unique constraints attributes: " + (newValue == null ? "" : newValue.getName()));
            PropertyUtil.rebindBidirectional(nameField.textProperty(), UniqueConstraint::nameProperty, oldValue, newValue);
            PropertyUtil.rebindBidirectional(tableField.textProperty(), UniqueConstraint::tableProperty, oldValue, newValue);
            // Hides any suggestion popup left open for the previous constraint.
            tableAutoCompletion.hidePopup();
            columnsField.setRawItems(newValue == null ? null : newValue.getColumns());
            // Null or non-LOGICAL constraints make the table and columns read-only and show the
            // info label.
            boolean editable = newValue != null && newValue.getType() == UniqueConstraint.UkType.LOGICAL;
            tableField.setEditable(editable);
            columnsField.setEditable(editable);
            physicalInfo.setVisible(!editable);
        });

        // A minimum of negative infinity is JavaFX's USE_PREF_SIZE, so the pane never shrinks
        // below its preferred height.
        titledPane.setMinHeight(Double.NEGATIVE_INFINITY);

        return titledPane;
    }

    // --- PROPERTIES

    public TitledPane getNode() { return node; }

    public final ObjectProperty<UniqueConstraint> modelProperty() { return model; }
    public final UniqueConstraint getModel() { return modelProperty().get(); }
    public final void setModel(UniqueConstraint model) { modelProperty().set(model);}
}
