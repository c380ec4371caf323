/*
 * Edits a round transform with a rounding-mode combo, a digit-count field and a digit-mode combo.
 * The combos work on view-model wrappers rather than on the model enums themselves, so two local
 * properties hold the selected wrappers. They are seeded from the transform in the constructor,
 * and listeners push each new selection's wrapped value back. The sync runs one way only, so a
 * change made to the transform afterwards does not move the combos. The digit count instead goes
 * through a direct integer-to-text binding.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.DigitModeVM;
import com.fenvetor.rdg.model.RoundingModeVM;
import com.fenvetor.rdg.model.transforms.TransformRound;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.TransformView;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

public class TransformRoundView extends TransformView<TransformRound> {

    /**
     * Created and bound once in the constructor, then placed by createNode.
     */
    private TextField digitCountField;
    /**
     * Holds a view-model wrapper rather than the model enum, because the combo lists
     * RoundingModeVM values.
     */
    private final ObjectProperty<RoundingModeVM> selectedRoundingMode = new SimpleObjectProperty<>();
    private final ObjectProperty<DigitModeVM> selectedDigitMode = new SimpleObjectProperty<>();

    public TransformRoundView(TransformRound transform) {
        super(transform);
        digitCountField = Fx.textField();
        digitCountField.setPrefColumnCount(2);
        // digitCountProperty is a primitive int property, so asObject adapts it for the
        // integer-to-text binding.
        PropertyUtil.bindIntegerToText(transform.digitCountProperty().asObject(), digitCountField.textProperty());

        // Seeded from the transform before the listeners are attached, so this initial set writes
        // nothing back.
        selectedRoundingMode.set(RoundingModeVM.fromObject(transform.getRoundingMode()));
        selectedDigitMode.set(DigitModeVM.fromObject(transform.getDigitMode()));

        // The wrapper is unwrapped with getWrapped before it is stored, so the transform only ever
        // holds the model values.
        selectedRoundingMode.addListener((observable, oldValue, newValue) -> transform.setRoundingMode(newValue.getWrapped()));
        selectedDigitMode.addListener((observable, oldValue, newValue) -> transform.setDigitMode(newValue.getWrapped()));
    }

    @Override
    public Node createNode() {
        // Both combos list every wrapper value, and the binding to the local properties triggers
        // the listeners above.
        var roundingModeParam = Fx.comboBox(FXCollections.observableArrayList(RoundingModeVM.values()), selectedRoundingMode, WithLabelListCell::new);
        var digitModeParam = Fx.comboBox(FXCollections.observableArrayList(DigitModeVM.values()), selectedDigitMode, WithLabelListCell::new);

        // Laid out to read as a phrase: "<rounding mode> to <digits> <digit mode>".
        var res = new HBox(16);
        res.setAlignment(Pos.CENTER_LEFT);
        res.getChildren().add(roundingModeParam);
        res.getChildren().add(new Label("to"));
        res.getChildren().add(digitCountField);
        res.getChildren().add(digitModeParam);
        return res;
    }

    @Override
    public String getLabel() {
        return "Round";
    }

    public String getTooltip() {
        return null;
    }
}
