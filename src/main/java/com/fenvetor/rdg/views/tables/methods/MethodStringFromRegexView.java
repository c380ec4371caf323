/*
 * Builds the editor for a string-from-regex method, which is a single text field bound both ways
 * to the model's regex. The field carries a large tooltip with a syntax cheat sheet, built once
 * when the form is created. createTooltipNode lays that sheet out in four columns. Columns 0 and 1
 * list character classes, and columns 2 and 3 list quantifiers, alternation and grouping.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodStringFromRegex;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class MethodStringFromRegexView extends MethodView<MethodStringFromRegex> {
    private final Node node;

    public MethodStringFromRegexView(MethodStringFromRegex method) {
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
        int row = 0;

        res.add(Fx.label("Regular expression: ", Fx.LabelFlags.WRAP_TEXT), 0, 0);
        // On binding below, the field takes the model's current regex, so this literal shows only
        // until then.
        TextField regexField = new TextField("[a-z]{1,10}");
        // The tooltip content is built here, once per view.
        FxUtil.installBigTooltip(regexField, createTooltipNode());
        regexField.textProperty().bindBidirectional(method.regexProperty());
        res.add(regexField, 1, 0);

        return res;
    }

    /**
     * Each entry puts a pattern in an even column and its description in the next one. Both column
     * pairs share the same rows.
     */
    public GridPane createTooltipNode() {
        // Starts at -1 so that the header lands on row 0.
        int row = -1;
        GridPane grid = new GridPane();
        grid.setHgap(18);
        grid.setVgap(2);

        // The header spans two columns, and the spacers in column 0 open 10-pixel gaps between
        // groups.
        grid.add(new Label("Syntax:"), 0, ++row, 2, 1);
        grid.add(Fx.spacer(0, 10), 0, ++row);
        grid.add(new Label("[abc]"), 0, ++row);
        grid.add(new Label("Generate either a, b or c"), 1, row);
        grid.add(new Label("[^abc]"), 0, ++row);
        grid.add(new Label("Generate anything but a, b or c"), 1, row);
        grid.add(new Label("[a-c]"), 0, ++row);
        grid.add(new Label("Range: generate a character between a and c"), 1, row);

        grid.add(Fx.spacer(0, 10), 0, ++row);

        grid.add(new Label("."), 0, ++row);
        grid.add(new Label("Generate any character"), 1, row);
        grid.add(new Label("\\w"), 0, ++row);
        grid.add(new Label("Generate a letter, digit or \"_\""), 1, row);
        grid.add(new Label("\\d"), 0, ++row);
        grid.add(new Label("Generate a digit"), 1, row);

        // second column pair starts again near the top
        row = 1;

        // Since row was reset to 1, this is row 2, level with [abc]. The quantifiers then run down
        // to row 7.
        grid.add(new Label("X?"), 2, ++row);
        grid.add(new Label("Generate X 0 or 1 times."), 3, row);

        grid.add(new Label("X*"), 2, ++row);
        grid.add(new Label("Generate X 0 or more times"), 3, row);
        grid.add(new Label("X+"), 2, ++row);
        grid.add(new Label("Generate X 1 or more times"), 3, row);
        grid.add(new Label("X{n}"), 2, ++row);
        grid.add(new Label("Generate X exactly n times"), 3, row);
        grid.add(new Label("X{n,}"), 2, ++row);
        grid.add(new Label("Generate X at least n times"), 3, row);
        grid.add(new Label("X{n,m}"), 2, ++row);
        grid.add(new Label("Generate X at least n times but not more than m times"), 3, row);

        grid.add(Fx.spacer(0, 10), 0, ++row);

        // These land on rows 9 and 10, below the last left-hand entry on row 8.
        grid.add(new Label("X|Y"), 2, ++row);
        grid.add(new Label("Generate X or Y"), 3, row);
        grid.add(new Label("(XY)"), 2, ++row);
        grid.add(new Label("Group XY as a single expression"), 3, row);

        return grid;
    }
}
