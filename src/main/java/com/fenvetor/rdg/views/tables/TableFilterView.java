/*
 * Builds a grid of toggle switches for the table list filters. Each switch's selected state is
 * bound bidirectionally to a property of the shared TableFilters. Toggling a switch therefore
 * updates that object, and the switches show its current values as soon as they are created.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.components.LabeledToggleSwitch;
import com.fenvetor.rdg.model.TableFilters;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.GridPane;

public class TableFilterView {
	private final Node         node;
	private final TableFilters tableFilters;

	public TableFilterView(TableFilters tableFilters) {
		this.tableFilters = tableFilters;
		this.node         = createNode();
	}

	private Node createNode() {
		GridPane grid = new GridPane();
		grid.setPadding(new Insets(16));
		// Starts at -1 so the first ++row is 0; each switch takes its own row in column 0.
		int row = -1;

		LabeledToggleSwitch hideViewsField = new LabeledToggleSwitch("Hide views");
		hideViewsField.get().selectedProperty().bindBidirectional(tableFilters.hideViewsProperty());
		grid.add(hideViewsField.getNode(), 0, ++row);

		LabeledToggleSwitch hideStaleTablesField = new LabeledToggleSwitch("Hide tables missing from database");
		hideStaleTablesField.get().selectedProperty().bindBidirectional(tableFilters.hideStaleProperty());
		grid.add(hideStaleTablesField.getNode(), 0, ++row);

		LabeledToggleSwitch hideDisabledTablesField = new LabeledToggleSwitch("Hide tables not selected for execution");
		hideDisabledTablesField.get().selectedProperty().bindBidirectional(tableFilters.hideDisabledProperty());
		grid.add(hideDisabledTablesField.getNode(), 0, ++row);
		return grid;
	}

	public Node getNode() {
		return node;
	}
}
