/*
 * Builds the editor for a random-string method: fields for minimum and maximum length, toggle
 * buttons that choose character ranges, and fields for extra characters to include or exclude. The
 * constructor creates the buttons first. Each one is sorted into an ASCII list or a Unicode list
 * and mapped to its CharRange. createNode then lays those lists out in two rows. When a button is
 * clicked, its handler adds its range to the model's char ranges or removes it.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodStringRandom;
import com.fenvetor.rdg.model.methods.MethodStringRandom.CharRange;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;

public class MethodStringRandomView extends MethodView<MethodStringRandom> {
    private final Node node;
    private final List<ToggleButton> rangeBtns_ascii = new ArrayList<>();
    private final List<ToggleButton> rangeBtns_unicode = new ArrayList<>();
    /**
     * Lets the shared click handler find which CharRange a button stands for.
     */
    private final Map<ToggleButton, CharRange> rangeMap = new HashMap<>();

    /**
     * These fields are created with the view, and createNode places them and binds them.
     */
    private final TextField includeCharactersField = Fx.textField();
    private final TextField excludeCharactersField = Fx.textField();

    public MethodStringRandomView(MethodStringRandom method) {
        super(method);
        addRangeButton("Uppercase letters", CharRange.UPPER, true);
        addRangeButton("Lowercase letters", CharRange.LOWER, true);
        addRangeButton("Digits", CharRange.DIGIT, true);
        addRangeButton("Special", CharRange.SPECIAL, true);
        addRangeButton("Punctuation", CharRange.PUNCTUATION, true);

        addRangeButton("Accented", CharRange.ACCENTED, false);
        // Shares its label with the ASCII Special button, so only the row it sits in tells the two
        // apart.
        addRangeButton("Special", CharRange.SPECIAL_UNICODE, false);
        addRangeButton("Greek", CharRange.GREEK_AND_COPTIC, false);
        addRangeButton("Cyrillic", CharRange.CYRILLIC, false);
        addRangeButton("Hiragana", CharRange.HIRAGANA, false);
        addRangeButton("Katakana", CharRange.KATAKANA, false);
        addRangeButton("Phonetic", CharRange.PHONETIC, false);
        addRangeButton("Phonetic extensions", CharRange.PHONETIC_EXTENSIONS, false);
        addRangeButton("Braille patterns", CharRange.BRAILLE_PATTERNS, false);


        // This must come after the addRangeButton calls, because createNode reads the filled
        // button lists.
        this.node = createNode();
    }

    private void addRangeButton(String label, CharRange charRange, boolean ascii) {
        final ToggleButton btn = createToggleButton(label);
        if (ascii)
            rangeBtns_ascii.add(btn);
        else
            rangeBtns_unicode.add(btn);
        // Mirrors the model's current ranges. setSelected does not fire the action handler, so
        // this does not change the model.
        btn.setSelected(method.getCharRanges().contains(charRange));
        // The handler reads this map only on click, so registering the button after it is created
        // is enough.
        rangeMap.put(btn, charRange);
    }

    @Override
    public Node getNode() {
        return node;
    }

    private Node createNode() {
        final GridPane res = new GridPane();
        FxUtil.applyCommonLook(res);
        int row = 0;

        res.add(Fx.label("Min length: ", Fx.LabelFlags.WRAP_TEXT), 0, row);
        final TextField minLengthField = Fx.textField(method.getMinLength().toString());
        PropertyUtil.bindPositiveIntegerToText(method.minLengthProperty(), minLengthField.textProperty());
        res.add(minLengthField, 1, row);

        res.add(Fx.label("Max length: ", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        final TextField maxLengthField = Fx.textField(method.getMaxLength().toString());
        PropertyUtil.bindPositiveIntegerToText(method.maxLengthProperty(), maxLengthField.textProperty());
        res.add(maxLengthField, 1, row);

        res.add(Fx.label("Include characters: ", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        // The buttons appear in the order the constructor added them.
        res.add(new FlowPane(rangeBtns_ascii.toArray(new ToggleButton[0])), 1, row);

        res.add(Fx.label("Include characters (Unicode): ", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        res.add(new FlowPane(rangeBtns_unicode.toArray(new ToggleButton[0])), 1, row);

        res.add(Fx.label("Additional characters: ", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        res.add(includeCharactersField, 1, row);
        // With bindBidirectional, the field first takes the model's current text, and later edits
        // go both ways.
        this.includeCharactersField.textProperty().bindBidirectional(method.includeCharactersProperty());

        res.add(Fx.label("Exclude characters: ", Fx.LabelFlags.WRAP_TEXT), 0, ++row);
        res.add(excludeCharactersField, 1, row);
        this.excludeCharactersField.textProperty().bindBidirectional(method.excludeCharactersProperty());

        return res;
    }

    private ToggleButton createToggleButton(String text) {
        final ToggleButton res = new ToggleButton();
        res.getStyleClass().add("toggleButton");
        res.setText(text);
        // A click has already toggled the selection, so isSelected gives the new state. Selecting
        // adds the button's range and deselecting removes it.
        res.setOnAction(e -> {
            CharRange charRange = rangeMap.get(res);
            if (res.isSelected())
                method.getCharRanges().add(charRange);
            else
                method.getCharRanges().remove(charRange);
        });
        return res;
    }
}
