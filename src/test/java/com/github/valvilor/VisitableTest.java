/*
 * Tests of the Visitable traversal on a small tree: root with children a (holding a1), b and c.
 * Recorder logs each visit as name(identifier) and each event as "EVENT name". Each node returns
 * the result mapped to its name, and an unmapped name gives null, which the first test shows is
 * traversed like CONTINUE. The tests check depth-first event order, SKIP_CHILDREN, SKIP_NODE,
 * ABORT, breadth-first SKIP_SIBLINGS, and that VisitableList reads a list only when iterated.
 */
package com.github.valvilor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class VisitableTest {

	/** A visitor that records what happens and answers each node's name from a map of results. */
	static class Recorder {
		final List<String> log = new ArrayList<>();
		/**
		 * Looked up by node name; names missing from the map give null.
		 */
		final Map<String, VisitResult> results;

		Recorder(Map<String, VisitResult> results) {
			this.results = results;
		}
	}

	static class Node implements Visitable<Recorder> {
		final String name;
		final List<Node> children;

		Node(String name, Node... children) {
			this.name = name;
			// List.of rejects null entries in the array.
			this.children = List.of(children);
		}

		@Override
		public VisitResult visit(Recorder visitor, String identifier) {
			// The root logs "null" because accept supplies no identifier for it.
			visitor.log.add(name + "(" + identifier + ")");
			return visitor.results.get(name);
		}

		@Override
		public void event(VisitEvent event, Recorder visitor) {
			visitor.log.add(event + " " + name);
		}

		@Override
		public Iterable<IdentifiedVisitable<Recorder>> getVisitableChildren() {
			VisitableList<Recorder> list = new VisitableList<>();
			// Every child is reported under the identifier "child".
			list.add(children, "child");
			// The expected logs show a null iterable adds no children.
			list.add((Iterable<Node>) null);
			return list;
		}
	}

	private static String traverse(Map<String, VisitResult> results) {
		Node tree = new Node("root", new Node("a", new Node("a1")), new Node("b"), new Node("c"));
		Recorder recorder = new Recorder(results);
		VisitResult result = tree.accept(recorder);
		return result + ": " + String.join(", ", recorder.log);
	}

	@Test
	void continueVisitsEveryNodeWithItsEvents() {
		assertEquals("CONTINUE: root(null), BEFORE_CHILD root, a(child), BEFORE_CHILD a, a1(child), LEAVE a1, AFTER_CHILD a, LEAVE a, "
				+ "AFTER_CHILD root, INBETWEEN_CHILDREN root, BEFORE_CHILD root, b(child), LEAVE b, AFTER_CHILD root, "
				+ "INBETWEEN_CHILDREN root, BEFORE_CHILD root, c(child), LEAVE c, AFTER_CHILD root, LEAVE root",
				traverse(Map.of()));
	}

	@Test
	void skipChildrenKeepsLeaveAndSkipNodeDropsIt() {
		// SKIP_CHILDREN on a keeps its LEAVE event but emits no BEFORE_CHILD for a1; SKIP_NODE on
		// b drops even LEAVE b, while c is visited normally.
		assertEquals("CONTINUE: root(null), BEFORE_CHILD root, a(child), LEAVE a, AFTER_CHILD root, "
				+ "INBETWEEN_CHILDREN root, BEFORE_CHILD root, b(child), AFTER_CHILD root, "
				+ "INBETWEEN_CHILDREN root, BEFORE_CHILD root, c(child), LEAVE c, AFTER_CHILD root, LEAVE root",
				traverse(Map.of("a", VisitResult.SKIP_CHILDREN, "b", VisitResult.SKIP_NODE)));
	}

	@Test
	void listsAreReadWhenTheChildrenAreIterated() {
		List<Node> late = new ArrayList<>();
		VisitableList<Recorder> list = new VisitableList<>();
		list.add(new Node("first"), "one");
		list.add(late, "late");
		// Added after the list was registered, yet still seen below.
		late.add(new Node("added later"));
		List<String> seen = new ArrayList<>();
		list.forEach(child -> seen.add(((Node) child.get()).name + ":" + child.getIdentifier()));
		assertEquals(List.of("first:one", "added later:late"), seen);
	}

	@Test
	void breadthFirstSkipSiblingsSkipsOnlyTheRestOfItsLevel() {
		Recorder recorder = new Recorder(Map.of("b", VisitResult.SKIP_SIBLINGS));
		new Node("root", new Node("a", new Node("a1")), new Node("b"), new Node("c")).accept_breadthFirst(recorder);
		// Breadth-first logs only visits: root, then a and b; SKIP_SIBLINGS at b drops c, yet a1
		// on the next level is still visited.
		assertEquals(List.of("root(null)", "a(child)", "b(child)", "a1(child)"), recorder.log);
	}

	@Test
	void abortStopsTheWholeTraversal() {
		// ABORT at a1 ends everything: no LEAVE a1, no further siblings, and the overall result is
		// ABORT.
		assertEquals("ABORT: root(null), BEFORE_CHILD root, a(child), BEFORE_CHILD a, a1(child)",
				traverse(Map.of("a1", VisitResult.ABORT)));
	}
}
