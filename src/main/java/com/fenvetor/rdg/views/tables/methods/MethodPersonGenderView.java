/*
 * Supplies an empty settings panel for the gender method: a grid styled by FxUtil.applyCommonLook
 * with no controls, created once and returned by every getNode call.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodPersonGender;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

public class MethodPersonGenderView extends MethodView<MethodPersonGender> {

	private final Node node = createNode();

	public MethodPersonGenderView(MethodPersonGender method) {
		super(method);
	}

	@Override
	public Node getNode() {
		return node;
	}

	private Node createNode() {
		GridPane res = new GridPane();
		FxUtil.applyCommonLook(res);
		return res;
	}
}
