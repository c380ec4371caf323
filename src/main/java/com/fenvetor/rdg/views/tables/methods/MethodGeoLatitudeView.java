/*
 * Supplies the settings node for MethodGeoLatitude: an empty GridPane styled by
 * FxUtil.applyCommonLook, built once while the view is constructed and returned by every getNode
 * call.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodGeoLatitude;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

public class MethodGeoLatitudeView extends MethodView<MethodGeoLatitude> {

    private final Node node = createNode();

    public MethodGeoLatitudeView(MethodGeoLatitude method) {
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
