/*
 * List cell that shows a WithLabel item by its label, adding a tooltip only when the item supplies
 * tooltip text; empty or null rows are cleared.
 */
package com.fenvetor.rdg.components;

import com.fenvetor.rdg.model.base.WithLabel;

import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;

public class WithLabelListCell<T extends WithLabel> extends ListCell<T> {

	@Override
	protected void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		if (item == null || empty) {
			setText(null);
			setTooltip(null);
		} else {
			setText(item.getLabel());
			String tooltip = item.getTooltip();
			setTooltip(tooltip == null ? null : new Tooltip(tooltip));
		}
	}
}
