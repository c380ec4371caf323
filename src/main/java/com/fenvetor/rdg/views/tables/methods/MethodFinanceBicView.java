/*
 * Gives MethodFinanceBic a view whose getNode returns whatever createNode yielded during
 * construction; no controls are added for this method.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodFinanceBic;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;

public class MethodFinanceBicView extends MethodView<MethodFinanceBic> {

    private final Node node = createNode();

    public MethodFinanceBicView(MethodFinanceBic method) {
        super (method);
    }

    @Override
    public Node getNode () {
        return node;
    }

    private Node createNode () {
        return null;
    }

}
