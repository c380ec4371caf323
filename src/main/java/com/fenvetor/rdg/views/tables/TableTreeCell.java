/*
 * Tree cell for table subsets whose check box follows each subset's enabled flag. An item with a
 * null value is labelled "root" and is bound to a shared false property.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.TableSubset;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.cell.CheckBoxTreeCell;

public class TableTreeCell extends CheckBoxTreeCell<TableSubset> {
	/**
	 * One property shared by every cell, used for tree items whose value is null.
	 */
	private static final SimpleBooleanProperty falseProperty = new SimpleBooleanProperty(false);

	public TableTreeCell(){
		super(item -> item.getValue() == null ? falseProperty : item.getValue().enabledProperty());
		setGraphic(null);
	}

	@Override
	public void updateItem(TableSubset item, boolean empty) {
		super.updateItem(item, empty);
		if (empty) {
			setText(null);
		} else {
			setText(getLabel(item));
		}
	}

	public String getLabel(TableSubset item) {
		if (item == null)
			return "root";
		StringBuilder sb = new StringBuilder(item.getName());
		return sb.toString();
	}
}
