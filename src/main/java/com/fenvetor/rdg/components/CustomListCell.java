/*
 * List cell that shows each item as the text from a label function and draws a thin bottom border
 * under chosen items as a separator. Cells are reused for different items, so updateItem sets both
 * text and style on every call.
 */
package com.fenvetor.rdg.components;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import javafx.scene.control.ListCell;

public final class CustomListCell<T> extends ListCell<T> {

	private final Function<T, String> labelFunction;
	/**
	 * Copied into a HashSet, so later changes to the caller's collection have no effect;
	 * membership uses the items' equals and hashCode.
	 */
	private final Set<T> addSeparatorAfterItems;

	public CustomListCell(Function<T, String> labelFunction, Collection<T> addSeparatorAfterItems) {
		super();

		this.labelFunction = labelFunction;
		this.addSeparatorAfterItems = new HashSet<>(addSeparatorAfterItems);
	}

	public CustomListCell(Function<T, String> labelFunction) {
		this(labelFunction, Collections.emptyList());
	}

	@Override
	protected void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		// Empty rows clear both text and border, so a recycled cell keeps nothing from its
		// previous item.
		if (item == null || empty) {
			setText(null);
			setStyle("");
		} else {
			String withLabel = labelFunction.apply(item);
			boolean separated = addSeparatorAfterItems.contains(item);
			// Border widths are top, right, bottom, left, so only a 1 px bottom line is drawn.
			setStyle(separated ? "-fx-border-color: #b0b0b0; -fx-border-width: 0 0 1 0" : "");
			setText(withLabel == null ? null : withLabel);
		}
	}
}
