// Stand-in for the fxgraph fork (com.fxgraph, a modified fxgraph that is not served) that
// views/diagram/DiagramPage was written against: written from how DiagramPage calls it.
package com.fxgraph.graph;

import com.fxgraph.edges.Edge;

import javafx.beans.property.StringProperty;

/** A line between two cells; its graphic is the node placed in the graph's pane. */
public interface IEdge {

	Edge.EdgeGraphic getGraphic();

	StringProperty textProperty();
}
