/*
 * Shows a generator in a list cell as a link with its name, built by Fx.link. Empty or null cells
 * clear both text and graphic, so reused cells do not keep an old link.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;

import javafx.scene.Node;
import javafx.scene.control.ListCell;

public class HyperlinkedGeneratorListCell extends ListCell<Generator> {
	private final AppController controller;
	public HyperlinkedGeneratorListCell(AppController controller) {
		this.controller = controller;
	}

	@Override
	protected void updateItem(Generator item, boolean empty) {
		super.updateItem(item, empty);
		if (!empty && item != null) {
			setText(null);
			Node link = Fx.link(controller, item.getName(), item);
			setGraphic(link);
		} else {
			setText(null);
			setGraphic(null);
		}
	}
}
