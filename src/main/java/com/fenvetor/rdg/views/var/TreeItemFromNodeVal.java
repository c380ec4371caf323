/*
 * Builds a JavaFX TreeItem tree that mirrors an AnyVal value; build() converts the value passed to
 * the constructor. The conversion recurses through list items and object fields. A field whose
 * value is composite adopts that value's children directly, so no extra level appears between the
 * field and its contents. All other values become leaves.
 */
package com.fenvetor.rdg.views.var;

import com.fenvetor.rdg.model.var.AnyVal;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.TreeItem;

public class TreeItemFromNodeVal {

    private final AnyVal val;

    public TreeItemFromNodeVal(AnyVal val) {
        this.val = val;
    }

    public TreeItem<AnyVal> build() {
        return convert(val);
    }

    private TreeItem<AnyVal> convert(AnyVal val) {
        var res = new TreeItem<>(val);
        // Types not listed in the switch fall through it and return a childless item.
        switch (val.getType()) {
            case FIELD:
                var field = val.getAsField();
                // a field only contributes the children of its composite value
                if (field.getValue().getType().isComposite()) {
                    res.getChildren().addAll(convert(field.getValue()).getChildren());
                }
                break;
            case LIST:
                List<TreeItem<AnyVal>> children = val.getAsList()
                        .getItems().stream()
                        .map(this::convert)
                        .collect(Collectors.toList());
                res.getChildren().addAll(children);
                break;
            case OBJECT:
                List<TreeItem<AnyVal>> objectChildren = val.getAsObject()
                        .getFields().stream()
                        .map(this::convert)
                        .collect(Collectors.toList());
                res.getChildren().addAll(objectChildren);
                break;
        }
        return res;
    }

}
