/*
 * Shows a variable in a list as a two-line card: its name as the title and a hint of its value
 * below in smaller text, next to an icon label that spans both rows. The grid is built once and
 * reused on every updateItem call.
 */
package com.fenvetor.rdg.views.var;

import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.util.Fx;

import java.util.Optional;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

public class FancyVariableListCell extends ListCell<Variable> {

    private final Label titleLabel = new Label();
    private final Label subTitleLabel = new Label();
    private final GridPane grid;
    private final Label icon = Fx.label(null, 20);

    public FancyVariableListCell() {
        subTitleLabel.setStyle("-fx-font-size: 11px");
        grid = new GridPane();
        grid.add(icon, 0, 0, 1, 2);
        grid.add(titleLabel, 1, 0);
        grid.add(subTitleLabel, 1, 1);
        grid.setPadding(new Insets(4));
        grid.getColumnConstraints().add(new ColumnConstraints(32));
    }

    @Override
    protected void updateItem(Variable item, boolean empty) {
        super.updateItem(item, empty);
        setText(null);
        if (empty) {
            setGraphic(null);
        }
        else {
            // A variable with no value shows "NULL" as its subtitle; otherwise the value is
            // converted with toAnyVal(false) before its hint string is taken.
            var val = Optional.ofNullable(item.getValue())
                    .map(v -> v.toAnyVal(false));
            titleLabel.setText(item.getName());
            subTitleLabel.setText(
                    val.map(AnyVal::toHintString).orElse("NULL")
            );
            setGraphic(grid);
        }
    }

}
