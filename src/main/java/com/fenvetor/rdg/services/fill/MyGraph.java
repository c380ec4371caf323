/*
 * Wraps a directed JGraphT graph of string vertices so callers can add vertices and edges, break
 * cycles, then read a topological order. removeCycles has to run before
 * computeTopologicalOrdering, which throws if any cycle remains. removeCycles changes the wrapped
 * graph in place and returns the vertices whose incoming edges it dropped.
 */
package com.fenvetor.rdg.services.fill;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jgrapht.DirectedGraph;
import org.jgrapht.alg.CycleDetector;
import org.jgrapht.graph.DefaultEdge;
import org.jgrapht.traverse.TopologicalOrderIterator;

/** 
 * This class is a wrapper around JGraphT. It is used to produce the topological ordering.
 */
public class MyGraph {
	
	private static final Logger log = LogManager.getLogger(MyGraph.class);
	
	final private DirectedGraph<String, DefaultEdge> wrapped;
	
	public MyGraph(DirectedGraph<String, DefaultEdge> wrapped) {
		this.wrapped = wrapped;
	}

	public void addVertex(String vertex) {
		wrapped.addVertex(vertex);
	}

	/**
	 * Both endpoints are added first because JGraphT rejects an edge whose vertices are not yet in
	 * the graph; adding a vertex that is already there has no effect.
	 */
	public void addEdge(String from, String to) {
		wrapped.addVertex(from);
		wrapped.addVertex(to);
		wrapped.addEdge(from, to);
	}
	
	/** remove cycles and return the Feedback Vertex Set
	 **/
	public Set<String> removeCycles() {
		log.debug("Remove cycles");
		Set<String> res = new HashSet<>();
		final CycleDetector<String,DefaultEdge> cycleDetector = new CycleDetector<>(this.wrapped);
		Set<String> cycles;
		// Each pass takes the first vertex the cycle set yields and drops all of its incoming
		// edges, which breaks every cycle through it while the vertex itself stays. Passes repeat
		// until findCycles reports nothing, so the chosen vertices depend on set iteration order.
		while( ! (cycles = cycleDetector.findCycles()).isEmpty() ) {
			String vertexToRemove = cycles.iterator().next();
			res.add(vertexToRemove);
			Collection<DefaultEdge> edgesToRemove = new ArrayList<>(this.wrapped.incomingEdgesOf(vertexToRemove));
			this.wrapped.removeAllEdges(edgesToRemove);
		}
		
		log.debug("Remove cycles finished. Feedback vertex set is: "+res);
		return res;
	}

	/** Return the vertices in topological ordering. Cycles must have been removed first.*/
	public List<String> computeTopologicalOrdering() {
		log.debug("compute topological ordering. Edges are: {}",wrapped.edgeSet());
		
		Set<String> cycles = new CycleDetector<>(this.wrapped).findCycles();
		if( !cycles.isEmpty() ) {
			log.error("Cycles have been found! The offending vertices are: {}",cycles);
			throw new RuntimeException("Cycles have been found");
		}
		
		List<String> vertices_ordered = new ArrayList<>();
		TopologicalOrderIterator<String, DefaultEdge> it;
		// An edge from A to B puts A before B in the returned list.
		for( it = new TopologicalOrderIterator<>(this.wrapped); it.hasNext(); ) {
		    vertices_ordered.add(it.next());
		}

		return vertices_ordered;
	}
}
