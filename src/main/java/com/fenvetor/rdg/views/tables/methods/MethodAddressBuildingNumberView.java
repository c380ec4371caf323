/*
 * Supplies the editor node for MethodAddressBuildingNumber as an empty Region, built once while
 * the view is constructed and then returned unchanged by every getNode call.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodAddressBuildingNumber;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.layout.Region;

public class MethodAddressBuildingNumberView extends MethodView<MethodAddressBuildingNumber> {

    private final Node node = createNode();

    public MethodAddressBuildingNumberView(MethodAddressBuildingNumber method) {
        super (method);
    }

    @Override
    public Node getNode () {
        return node;
    }

    private Node createNode () {
        return new Region();
    }

}
