// Stand-in for the fxgraph fork (com.fxgraph, a modified fxgraph that is not served) that
// views/diagram/DiagramPage was written against: written from how DiagramPage calls it.
package com.fxgraph.graph;

import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

/** Shows a {@link Model}: a scroll pane around a pane holding the edges' and cells' graphics. */
public class Graph {

	private final Model model = new Model();
	private final Pane canvas = new Pane();
	private final ScrollPane scrollPane = new ScrollPane(canvas);

	public Graph() {
		// the pane fills the viewport at least, so a click anywhere beside the cells and edges clears the selection
		scrollPane.viewportBoundsProperty().addListener((o, old, b) -> canvas.setMinSize(b.getWidth(), b.getHeight()));
		canvas.addEventHandler(MouseEvent.MOUSE_PRESSED, e -> {
			if (e.getTarget() == canvas) {
				model.clearSelection();
			}
		});
	}

	public Model getModel() {
		return model;
	}

	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	public void centerViewport() {
		scrollPane.setHvalue((scrollPane.getHmin() + scrollPane.getHmax()) / 2);
		scrollPane.setVvalue((scrollPane.getVmin() + scrollPane.getVmax()) / 2);
	}

	/** Changes are made to the model between beginUpdate and endUpdate. */
	public void beginUpdate() {
	}

	/** Puts the model's edges and cells (cells on top) on the pane. */
	public void endUpdate() {
		canvas.getChildren().clear();
		model.getEdges().forEach(edge -> canvas.getChildren().add(edge.getGraphic()));
		model.getCells().forEach(cell -> canvas.getChildren().add(cell.getGraphic()));
	}
}
