/*
 * Builds the settings panel for the alphanumeric-sequence method: a single text field for the
 * start value. It is filled once from the method, and each edit is pushed back to the method
 * through setStartValue.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodSequenceAlphanumeric;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class MethodSequenceAlphanumericView extends MethodView<MethodSequenceAlphanumeric> {

	private final Node node = createNode();

	public MethodSequenceAlphanumericView(MethodSequenceAlphanumeric method) {
		super(method);
	}

	@Override
	public Node getNode() {
		return node;
	}

	private Node createNode() {
		GridPane res = new GridPane();
		FxUtil.applyCommonLook(res);
		int row = -1;

		TextField startValueField = Fx.textField(method.getStartValue());
		// One-way only: each text change calls setStartValue with the new text. A start value
		// changed on the method elsewhere does not reach the field, which copied its text only
		// when it was created.
		startValueField.textProperty()
			.addListener(
				(ChangeListener<String>) (observable, oldValue, newValue) -> method.setStartValue(newValue));
		res.add(new Label("Start value"), 0, ++row);
		res.add(startValueField, 1, row);
		return res;
	}
}
