/*
 * Supplies the editor for the Shakespeare text method, which has nothing to configure. The node is
 * an empty grid given the common look, built once and returned by getNode.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodTextShakespeare;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

public class MethodTextShakespeareView extends MethodView<MethodTextShakespeare> {
    private final Node node;

    public MethodTextShakespeareView(MethodTextShakespeare method) {
        super(method);

        this.node = createNode();
    }

    @Override
    public Node getNode() {
        return node;
    }


    /**
     * Returns a grid with no controls, so the method offers nothing for the user to edit.
     */
    private Node createNode() {
        final GridPane res = new GridPane();
        FxUtil.applyCommonLook(res);

        return res;
    }
}
