/*
 * Edits a join transform with two controls: a SwitchableMethodView choosing what to join with, and
 * a combo box choosing the position. Both controls are bound to the transform's own properties, so
 * there is no state to sync back by hand.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.transforms.TransformJoin;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodViewFactory;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.tables.TransformView;
import com.fenvetor.rdg.views.tables.methods.SwitchableMethodView;

import java.util.Arrays;
import java.util.List;

import javafx.scene.Node;

public class TransformJoinView extends TransformView<TransformJoin> {

    private final AppController controller;
    private final MethodViewFactory methodviewFactory;

    public TransformJoinView(TransformJoin transform, AppController controller) {
        super(transform);
        this.controller = controller;
        // Each view gets its own factory instance.
        this.methodviewFactory = new MethodViewFactory();
    }

    @Override
    public Node createNode() {
        var positionField = Fx.comboBox(TransformJoin.Position.values(), transform.positionProperty());

        // List order is the drop-down order, so constants come first, then references and
        // interpolation.
        List<MethodType> methodTypes = Arrays.asList(
                MethodType.CONSTANT_NULL,
                MethodType.CONSTANT_STRING,
                MethodType.CONSTANT_NUMBER,
                MethodType.CONSTANT_DATE,
                MethodType.CONSTANT_TIME,
                MethodType.CONSTANT_DATE_TIME,
                MethodType.REF_VARIABLE,
                MethodType.CONSTANT_STRING_INTERPOLATED,
                MethodType.REF_COLUMN,
                MethodType.REF_GENERATOR
        );
        // Bound to transform.methodProperty(), so picking a type replaces the transform's method.
        var methodView = new SwitchableMethodView(
                methodTypes,
                methodviewFactory,
                transform.methodProperty(),
                SwitchableMethodView.SwitchableMethodLayout.DROP_DOWN,
                Arrays.asList(MethodType.CONSTANT_DATE_TIME));

        // The trailing spacer adds 12px of space after the position field.
        return Fx.hbox(6, methodView.getNode(), positionField, Fx.spacer(12, 0));
    }

    @Override
    public String getLabel() {
        return "Join with";
    }

    public String getTooltip() {
        return null;
    }


}
