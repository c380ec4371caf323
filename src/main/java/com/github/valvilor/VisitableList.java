package com.github.valvilor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.github.valvilor.util.CompositeIterator;

/**
 * The children of a node, in the order they are visited. Lists are read each time the children are iterated, so
 * that the children added to them later are visited too. Null lists are ignored.
 * 
 * @param <V> The visitor type
 * @see Visitable#getVisitableChildren()
 */
public class VisitableList<V> implements Iterable<IdentifiedVisitable<V>> {

	/**
	 * Each part is read anew on every call to iterator(): either a one-child list or a view over
	 * an Iterable the caller still holds.
	 */
	private final List<Iterable<IdentifiedVisitable<V>>> parts = new ArrayList<>();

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
		// Unlike the Iterable overload, a null child is not skipped: it is wrapped and added as
		// one entry.
		parts.add(Collections.singletonList(new IdentifiedVisitable<>(child, identifier)));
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
		// The caller's Iterable is asked for an iterator only when this list is iterated, so
		// children it gains after this call are visited too. Every child it yields carries the
		// same identifier.
		parts.add(() -> {
			Iterator<T> iterator = children.iterator();
			return new Iterator<IdentifiedVisitable<V>>() {
				@Override
				public boolean hasNext() {
					return iterator.hasNext();
				}

				@Override
				public IdentifiedVisitable<V> next() {
					return new IdentifiedVisitable<>(iterator.next(), identifier);
				}
			};
		});
	}

	@Override
	public Iterator<IdentifiedVisitable<V>> iterator() {
		// Iterators are taken here, in the order the parts were added. A part added after this
		// call is not in the returned iterator.
		List<Iterator<IdentifiedVisitable<V>>> iterators = new ArrayList<>();
		for (Iterable<IdentifiedVisitable<V>> part : parts) {
			iterators.add(part.iterator());
		}
		return new CompositeIterator<>(iterators);
	}
}
