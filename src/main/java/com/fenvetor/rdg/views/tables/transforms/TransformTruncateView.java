/*
 * Builds a single row, "to [n] chars", whose number field is bound to the truncate transform's max
 * length. The row is created once in the constructor, and createNode hands back that same instance
 * every time.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.model.transforms.TransformTruncate;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.TransformView;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

public class TransformTruncateView extends TransformView<TransformTruncate> {

    private final TextField maxLengthField = Fx.textField();
    private final HBox hbox;

    public TransformTruncateView(TransformTruncate transform) {
        super(transform);
        maxLengthField.setPrefColumnCount(4);
        // The int property is wrapped as an Integer property so PropertyUtil can bind it to the
        // field's text.
        PropertyUtil.bindIntegerToText(transform.maxLengthProperty().asObject(), maxLengthField.textProperty());
        hbox = Fx.hbox(16, new Label("to"), maxLengthField, new Label("chars"));
    }

    @Override
    public Node createNode() {
        // Returns the node built in the constructor rather than a new one on each call.
        return hbox;
    }

    @Override
    public String getLabel() {
        return "Truncate";
    }

    public String getTooltip() {
        return null;
    }
}
