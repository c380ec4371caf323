// Stand-in for the fxgraph fork (com.fxgraph, a modified fxgraph that is not served) that
// views/diagram/DiagramPage was written against: written from how DiagramPage calls it.
package com.fxgraph.graph;

import javafx.scene.layout.Region;

/** A node of the graph; its graphic is the node placed in the graph's pane. */
public interface ICell {

	Region getGraphic();

	default double getLayoutX() {
		return getGraphic().getLayoutX();
	}

	default double getLayoutY() {
		return getGraphic().getLayoutY();
	}
}
