package com.github.valvilor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Interface to be implemented by nodes that can be traversed by a visitor.
 * 
 * @param <V> The visitor type, a visitor is expected to have at least one visit(...) method added.
 * @see Visitor
 * @see VisitResult
 */
public interface Visitable<V> {

	/**
	 * Start visiting this node.
	 * 
	 * @param visitor Instance of the visitor
	 * @return the final state of the visitor
	 */
	default VisitResult accept(V visitor) {
		return accept(visitor, null);
	}

	/**
	 * Start visiting this node.
	 * 
	 * @param visitor Instance of the visitor
	 * @param identifier Identifier of this child
	 * @return the final state of the visitor
	 */
	default VisitResult accept(V visitor, String identifier) {
		VisitResult result = visit(visitor, identifier);
		if (result == null) {
			result = VisitResult.CONTINUE;
		}
		if (result == VisitResult.ABORT) {
			return VisitResult.ABORT;
		}
		if (!result.skipChildren()) {
			// The next child is fetched only after the BEFORE_CHILD event has been fired
			Iterator<? extends IdentifiedVisitable<V>> children = this.getVisitableChildren().iterator();
			boolean firstChild = true;
			while (children.hasNext()) {
				if (!firstChild) {
					event(VisitEvent.INBETWEEN_CHILDREN, visitor);
				}
				firstChild = false;

				VisitResult child;
				event(VisitEvent.BEFORE_CHILD, visitor);
				IdentifiedVisitable<V> visitableChild = children.next();
				if (visitableChild == null || visitableChild.get() == null) {
					child = VisitResult.CONTINUE;
				} else {
					child = visitableChild.get().accept(visitor, visitableChild.getIdentifier());
				}
				if (child == VisitResult.ABORT) {
					return VisitResult.ABORT;
				}
				event(VisitEvent.AFTER_CHILD, visitor);
				if (child.skipSiblings()) {
					break;
				}
			}
		}
		if (!result.skipCurrentNode()) {
			event(VisitEvent.LEAVE, visitor);
		}
		return result;
	}

	/**
	 * Start visiting this node, using a Breadth-First traversal strategy.
	 *
	 * @param visitor Instance of the visitor
	 */
	default void accept_breadthFirst(V visitor) {
		Queue<IdentifiedVisitable<V>> processing = new LinkedList<>();
		processing.add(new IdentifiedVisitable<>(this, null));
		int leftInLevel = 1;
		while (!processing.isEmpty()) {
			if (leftInLevel == 0) {
				leftInLevel = processing.size();
			}
			IdentifiedVisitable<V> process = processing.remove();
			leftInLevel--;
			if (process == null || process.get() == null) {
				continue;
			}
			VisitResult executionResult = process.get().visit(visitor, process.getIdentifier());
			if (executionResult == null) {
				executionResult = VisitResult.CONTINUE;
			}
			if (executionResult == VisitResult.ABORT) {
				return;
			}
			if (executionResult.skipSiblings()) {
				//Skip all other nodes from this level.
				for (; leftInLevel > 0; leftInLevel--) {
					processing.remove();
				}
			}
			if (!executionResult.skipChildren()) {
				process.get().getVisitableChildren().forEach(processing::add);
			}
		}
	}

	/**
	 * Get all children from this node, supports processing of null lists.
	 * 
	 * @return newly allocated list with child elements, including identifiers
	 */
	default Iterable<IdentifiedVisitable<V>> getVisitableChildren() {
		return VisitableList.empty();
	}

	/**
	 * Event handler to be called in between children, and when the visitor is leaving this node.
	 *
	 * @param event Indicates what event is occurring
	 * @param visitor The visitor
	 */
	void event(VisitEvent event, V visitor);

	/**
	 * Should be normal visit method. The callback should contain a reference to the visitor, for example by
	 * using a callback method on the visitor to have the class descriptor and the caller to the resolved callback
	 * method.
	 *
	 * @param visitor The visitor
	 * @param identifier Description of this child
	 * @return normal result, skip children or abort
	 */
	VisitResult visit(V visitor, String identifier);

}
