/*
 * Builds the editor for the pick-from-list method: a StringListView that edits the method's raw
 * items in one of eight allowed serialized formats. The method's input format is bound to the list
 * view's format, so the format picked in the editor becomes the method's. getNode returns the list
 * view's node itself, not the hidden grid that also has it added.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.components.StringListView;
import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.model.methods.MethodPickFromList;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import java.util.Arrays;

import javafx.scene.Node;
import javafx.scene.layout.GridPane;

public class MethodPickFromListView extends MethodView<MethodPickFromList> {

	private final StringListView itemsLV;
	private final GridPane grid = new GridPane();

	public MethodPickFromListView(MethodPickFromList method) {
		super(method);
		grid.setVisible(false);
		FxUtil.applyCommonLook(grid);
		int row = -1;

		// Starts from the method's current items and input format; the list offers only the eight
		// formats below.
		itemsLV = new StringListView(
			method.getRawItems(),
			method.getInputFormat(),
			Arrays.asList(
				SerializedListFormat.STRING_RAW,
				SerializedListFormat.STRING_ESCAPES,
				SerializedListFormat.NUMBER,
				SerializedListFormat.STRING_INTERPOLATED_RAW,
				SerializedListFormat.STRING_INTERPOLATED_ESCAPES,
				SerializedListFormat.DATE,
				SerializedListFormat.DATE_TIME,
				SerializedListFormat.TIME
			),
			true
		);
		// One-way binding, so the list view's format drives the method. While bound, setting the
		// method's inputFormat directly throws, as JavaFX does for any bound property.
		method.inputFormatProperty()
			.bind(itemsLV.formatProperty());
		grid.add(itemsLV.getNode(), 0, ++row, 2, 1);
	}

	@Override
	public Node getNode() {
		return itemsLV.getNode();
	}
}
