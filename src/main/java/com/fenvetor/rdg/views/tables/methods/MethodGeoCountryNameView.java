/*
 * Gives MethodGeoCountryName a view whose getNode returns whatever createNode yielded during
 * construction; no controls are added for this method.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodGeoCountryName;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;

public class MethodGeoCountryNameView extends MethodView<MethodGeoCountryName> {

    private final Node node = createNode();

    public MethodGeoCountryNameView(MethodGeoCountryName method) {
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
