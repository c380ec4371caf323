// Stand-in for the fxgraph fork (com.fxgraph, a modified fxgraph that is not served) that
// views/diagram/DiagramPage was written against: written from how DiagramPage calls it.
package com.fxgraph.graph;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.input.MouseEvent;

/** The cells and edges of a graph, and which of them was clicked last. */
public class Model {

	/** The latest clicked cell or edge (null when none, or after a click on something else). */
	public static class Selection<T> {
		private final ReadOnlyObjectWrapper<T> latest = new ReadOnlyObjectWrapper<>();

		public ReadOnlyObjectProperty<T> latestProperty() {
			return latest.getReadOnlyProperty();
		}
	}

	private final List<ICell> cells = new ArrayList<>();
	private final List<IEdge> edges = new ArrayList<>();
	private final Selection<ICell> cellSelection = new Selection<>();
	private final Selection<IEdge> edgeSelection = new Selection<>();

	public void clear() {
		cells.clear();
		edges.clear();
		clearSelection();
	}

	public void addCell(ICell cell) {
		cells.add(cell);
		cell.getGraphic().addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
			edgeSelection.latest.set(null);
			cellSelection.latest.set(cell);
		});
	}

	public void addEdge(IEdge edge) {
		edges.add(edge);
		edge.getGraphic().addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
			cellSelection.latest.set(null);
			edgeSelection.latest.set(edge);
		});
	}

	public Selection<ICell> getCellSelection() {
		return cellSelection;
	}

	public Selection<IEdge> getEdgeSelection() {
		return edgeSelection;
	}

	List<ICell> getCells() {
		return cells;
	}

	List<IEdge> getEdges() {
		return edges;
	}

	void clearSelection() {
		cellSelection.latest.set(null);
		edgeSelection.latest.set(null);
	}
}
