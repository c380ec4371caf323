/*
 * Builds the settings form for a chronological sequence method: one row sets the start date and
 * time, and the other sets the step as an amount plus a temporal unit. The grid is built once in
 * the constructor and returned by getNode, and every control writes straight into the method
 * model.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodSequenceChronological;
import com.fenvetor.rdg.model.methods.MethodSequenceChronological.MyTemporalUnit;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.MethodView;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.time.LocalDateTime;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class MethodSequenceChronologicalView extends MethodView<MethodSequenceChronological> {
    private final Node node;

    public MethodSequenceChronologicalView(MethodSequenceChronological method) {
        super(method);

        GridPane res = new GridPane();
        FxUtil.applyCommonLook(res);
        // Relies on FxUtil.applyCommonLook having added at least one column constraint, since
        // get(0) on an empty list throws IndexOutOfBoundsException.
        res.getColumnConstraints().get(0).setPrefWidth(190);

        // Starts at -1 so that the first ++row gives row 0.
        int row = -1;
        JFXDatePicker dateField = new JFXDatePicker(method.getStartDate().toLocalDate());
        // Combines the picked date with the time already in the model, so a date change keeps the
        // time; the time listener below does the reverse.
        dateField.valueProperty().addListener((observable, oldValue, newValue) -> method.setStartDate(LocalDateTime.of(newValue, method.getStartDate().toLocalTime())));
        JFXTimePicker timeField = new JFXTimePicker(method.getStartDate().toLocalTime());
        timeField.valueProperty().addListener((observable, oldValue, newValue) -> method.setStartDate(LocalDateTime.of(method.getStartDate().toLocalDate(), newValue)));

        res.add(new Label("Start date:"), 0, ++row);
        res.add(Fx.hbox(6, dateField, timeField), 1, row);

        TextField incrementField = new TextField(String.valueOf(method.getIncrement()));
        PropertyUtil.bindLongToText(method.incrementProperty(), incrementField.textProperty());
        // Offers every MyTemporalUnit value, tied to the model's temporal unit property.
        ComboBox<MyTemporalUnit> unitField = Fx.comboBox(MyTemporalUnit.values(), method.temporalUnitProperty());

        res.add(new Label("Step"), 0, ++row);
        res.add(Fx.hbox(8, incrementField, unitField), 1, row);

        node = res;
    }


    @Override
    public Node getNode() {
        return node;
    }

}
