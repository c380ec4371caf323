/*
 * Builds the settings panel for the IP-address method: a one-row grid whose combo box lists every
 * IpVersion constant. Fx.comboBox ties the combo box to the method's ipVersionProperty, and
 * WithLabelListCell renders each entry.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.methods.MethodInternetIpAddress;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

public class MethodInternetIpAddressView extends MethodView<MethodInternetIpAddress> {

	/**
	 * Field initializers run after super(method) has stored the method, so createNode can already
	 * read method.ipVersionProperty here.
	 */
	private final Node node = createNode();

	public MethodInternetIpAddressView(MethodInternetIpAddress method) {
		super(method);
	}

	@Override
	public Node getNode() {
		return node;
	}

	private Node createNode() {
		GridPane grid = new GridPane();
		FxUtil.applyCommonLook(grid);
		// Starts at -1 so the first ++row puts the label and the combo box in row 0.
		int row = -1;

		grid.add(new Label("IP version"), 0, ++row);
		ComboBox<MethodInternetIpAddress.IpVersion> ipVersionField = Fx.comboBox(
			FXCollections.observableArrayList(MethodInternetIpAddress.IpVersion.values()),
			method.ipVersionProperty(),
			WithLabelListCell::new
		);
		grid.add(ipVersionField, 1, row);

		return grid;
	}
}
