package com.github.valvilor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The children of a node, in the order they are visited. Null lists are ignored.
 * 
 * @param <V> The visitor type
 * @see Visitable#getVisitableChildren()
 */
public class VisitableList<V> implements Iterable<IdentifiedVisitable<V>> {

	private final List<IdentifiedVisitable<V>> children = new ArrayList<>();

	/**
	 * @return a new list without children
	 */
	public static <V> VisitableList<V> empty() {
		return new VisitableList<>();
	}

	/**
	 * @param child The child to add, may be null
	 */
	public void add(Visitable<V> child) {
		add(child, null);
	}

	/**
	 * @param child The child to add, may be null
	 * @param identifier Description of this child
	 */
	public void add(Visitable<V> child, String identifier) {
		children.add(new IdentifiedVisitable<>(child, identifier));
	}

	/**
	 * @param children The children to add, may be null
	 */
	public <T extends Visitable<V>> void add(Iterable<T> children) {
		add(children, null);
	}

	/**
	 * @param children The children to add, may be null
	 * @param identifier Description of each of these children
	 */
	public <T extends Visitable<V>> void add(Iterable<T> children, String identifier) {
		if (children == null) {
			return;
		}
		for (T child : children) {
			add(child, identifier);
		}
	}

	@Override
	public Iterator<IdentifiedVisitable<V>> iterator() {
		return children.iterator();
	}
}
