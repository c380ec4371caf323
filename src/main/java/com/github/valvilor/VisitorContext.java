package com.github.valvilor;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;

/**
 * The path from the root to the node being visited: a stack of (name, node) pairs that a visitor pushes when it
 * visits a node and pops when it leaves it.
 * 
 * @param <V> The visitor type
 */
public class VisitorContext<V> {

	/**
	 * The head of the deque is the innermost node, and both push and pop act on it.
	 */
	private final Deque<Map.Entry<String, Object>> path = new ArrayDeque<>();

	/**
	 * @param name Name of the node
	 * @param node The node being entered
	 */
	public void push(String name, Object node) {
		path.push(new AbstractMap.SimpleImmutableEntry<>(name, node));
	}

	/**
	 * @return the node being left
	 */
	public Object pop() {
		// Throws NoSuchElementException when nothing is left to pop.
		return path.pop().getValue();
	}
}
