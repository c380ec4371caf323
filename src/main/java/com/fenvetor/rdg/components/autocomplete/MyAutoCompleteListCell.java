/*
 * Autocomplete list cell that renders each item according to its runtime type. Variable and
 * FieldVal items share one two-row grid: a larger title sits over a wrapped, smaller description,
 * beside an icon column. WithLabel items show their label as plain text, and any other item falls
 * back to its string form. The grid and labels are built once per cell and reused whenever the
 * ListView recycles the cell for another item.
 */
package com.fenvetor.rdg.components.autocomplete;

import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.var.FieldVal;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.util.Fx;

import java.util.Objects;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

public class MyAutoCompleteListCell<T> extends ListCell<T> {

    private final Label titleLabel = new Label();
    private final Label subTitleLabel = new Label();
    private final GridPane grid;
    private final Label icon = Fx.label(null, 20);

    public MyAutoCompleteListCell() {
        titleLabel.setStyle("-fx-font-size: 16px");
        subTitleLabel.setStyle("-fx-font-size: 11px");
        subTitleLabel.setWrapText(true);
        subTitleLabel.setPrefWidth(300);

        grid = new GridPane();
        // The icon spans both rows of column 0, so the title and subtitle stack in column 1 beside
        // it.
        grid.add(icon, 0, 0, 1, 2);
        grid.add(titleLabel, 1, 0);
        grid.add(subTitleLabel, 1, 1);
        grid.setPadding(new Insets(4d));

        // Only the first column gets a constraint, which fixes the icon column at 32 pixels; the
        // text column sizes itself.
        grid.getColumnConstraints().add(new ColumnConstraints(32));
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);

        // An empty or null slot must clear both text and graphic, because a recycled cell may
        // still hold a previous item's grid.
        if ((item == null) || empty) {
            setText(null);
            setGraphic(null);
        } else {
            if (item instanceof Variable) {
                Variable _item = (Variable) item;
                titleLabel.setText(_item.getName());
                subTitleLabel.setText(_item.getDescription());
                setText(null);
                setGraphic(grid);
            } else if (item instanceof FieldVal) {
                FieldVal _item = (FieldVal) item;

                titleLabel.setText(_item.getKey());
                subTitleLabel.setText(_item.getDescription());
                setText(null);
                setGraphic(grid);
            } else if (item instanceof WithLabel) {
                WithLabel _item = (WithLabel) item;
                setText(_item.getLabel());
                setGraphic(null);
            } else {
                setText(Objects.toString(item));
            }
        }
    }

}
