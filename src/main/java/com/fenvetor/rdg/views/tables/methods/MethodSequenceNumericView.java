/*
 * Builds a two-row form for a numeric sequence method's start value and step, created once in the
 * constructor. Each text field is pre-filled from the model and then bound to its decimal property
 * through PropertyUtil.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodSequenceNumeric;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class MethodSequenceNumericView extends MethodView<MethodSequenceNumeric> {
    private final Node node;

    public MethodSequenceNumericView(MethodSequenceNumeric method) {
        super(method);

        this.node = createNode();
    }

    @Override
    public Node getNode() {
        return node;
    }


    private Node createNode() {
        final GridPane res = new GridPane();
        FxUtil.applyCommonLook(res);
        // The first row uses row as it is, and later rows use ++row.
        int row = 0;

        res.add(new Label("Start value: "), 0, row);
        // toPlainString writes the value without exponent notation; for a BigDecimal, 1E+3 shows
        // as 1000.
        TextField startValueField = Fx.textField(method.getStartValue().toPlainString());
        // Only the start value field gets a preferred width of 8 columns.
        startValueField.setPrefColumnCount(8);
        PropertyUtil.bindDecimalToText(method.startValueProperty(), startValueField.textProperty());
        res.add(startValueField, 1, row);


        res.add(new Label("Step: "), 0, ++row);
        TextField stepField = Fx.textField(method.getStep().toPlainString());
        PropertyUtil.bindDecimalToText(method.stepProperty(), stepField.textProperty());
        res.add(stepField, 1, row);


        return res;
    }

}
