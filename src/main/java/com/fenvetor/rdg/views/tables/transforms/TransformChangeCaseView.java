/*
 * Edits a change-case transform with a single combo box that is bound directly to the transform's
 * case type.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.base.CaseType;
import com.fenvetor.rdg.model.transforms.TransformChangeCase;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.tables.TransformView;

import javafx.collections.FXCollections;
import javafx.scene.Node;

public class TransformChangeCaseView extends TransformView<TransformChangeCase> {

    public TransformChangeCaseView(TransformChangeCase transform) {
        super(transform);
    }

    @Override
    public String getLabel() {
        return "Change case";
    }

    /**
     * Returns no tooltip text for this transform.
     */
    public String getTooltip() {
        return null;
    }

    @Override
    public Node createNode() {
        // Lists every CaseType value; the binding writes each pick straight into the transform's
        // caseTypeProperty.
        return Fx.comboBox(FXCollections.observableArrayList(CaseType.values()), transform.caseTypeProperty(), WithLabelListCell::new);
    }
}
