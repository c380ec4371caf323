/*
 * List cell whose check box is bound to each table's enabled flag. Its text is the table name,
 * with " (missing from DB)" appended when the table is stale.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.TableModel;

import javafx.scene.control.cell.CheckBoxListCell;

public class TableListCell extends CheckBoxListCell<TableModel> {
	public TableListCell() {
		super(item -> item.enabledProperty());
		setGraphic(null);
	}

	@Override
	public void updateItem(TableModel item, boolean empty) {
		super.updateItem(item, empty);
		// Empty cells clear their text so a reused cell does not keep showing a previous table's
		// name.
		if (empty) {
			setText(null);
		} else {
			setText(getLabel(item));
		}
	}

	public String getLabel(TableModel item) {
		StringBuilder sb = new StringBuilder(item.getName());

		if (item.isStale()) {
			sb.append(" (missing from DB)");
		}

		return sb.toString();
	}
}
