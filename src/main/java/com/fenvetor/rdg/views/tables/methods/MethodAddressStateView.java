/*
 * Supplies the settings node for MethodAddressState: an empty GridPane styled by
 * FxUtil.applyCommonLook, built once while the view is constructed and returned by every getNode
 * call.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodAddressState;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

public class MethodAddressStateView extends MethodView<MethodAddressState> {

    private final Node node = createNode();

    public MethodAddressStateView(MethodAddressState method) {
        super (method);
    }

    @Override
    public Node getNode () {
        return node;
    }

    private Node createNode () {
        GridPane res = new GridPane();
        FxUtil.applyCommonLook(res);        
        return res;
    }

}
