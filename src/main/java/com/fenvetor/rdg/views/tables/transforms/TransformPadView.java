/*
 * Edits a pad transform: a direction combo, a padding-string field and a length field, laid out to
 * read as one sentence. The two text fields are created and bound once in the constructor, while
 * createNode builds the combo and labels around them.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.transforms.PaddingDirection;
import com.fenvetor.rdg.model.transforms.TransformPad;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.TransformView;

import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class TransformPadView extends TransformView<TransformPad> {

    /**
     * Holds the target length as text, converted to and from the transform's integer length.
     */
    private final TextField lengthField = Fx.textField();
    private final TextField paddingStringField;

    public TransformPadView(TransformPad transform) {
        super(transform);
        lengthField.setPrefColumnCount(3);
        // lengthProperty is a primitive int property, and asObject adapts it to the Integer
        // property the text binding helper takes.
        PropertyUtil.bindIntegerToText(transform.lengthProperty().asObject(), lengthField.textProperty());
        paddingStringField = Fx.textField();
        paddingStringField.setPrefColumnCount(4);
        // Bidirectional, so typing updates the model and model changes update the field.
        paddingStringField.textProperty().bindBidirectional(transform.paddingStringProperty());
    }

    @Override
    public Node createNode() {
        var directionParam = Fx.comboBox(FXCollections.observableArrayList(PaddingDirection.values()), transform.directionProperty(), WithLabelListCell::new);
        // Reads like "Left with 0 up to 8 characters", in the order the nodes are added.
        return Fx.hbox(12, Pos.CENTER_LEFT,
                directionParam,
                new Label("with"),
                paddingStringField,
                new Label("up to"),
                lengthField,
                new Label("characters"));
    }

    @Override
    public String getLabel() {
        return "Pad";
    }

    public String getTooltip() {
        return null;
    }
}
