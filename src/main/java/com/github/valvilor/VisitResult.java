package com.github.valvilor;

/**
 * The result of a visit, telling the traversal how to go on.
 * 
 * @see Visitable#accept(Object, String)
 */
public enum VisitResult
{
	/**
	 * Visit the children of this node, then its siblings.
	 */
	CONTINUE(false, false, false),

	/**
	 * Do not visit the children of this node. The {@link VisitEvent#LEAVE} event is still fired.
	 */
	SKIP_CHILDREN(true, false, false),

	/**
	 * Do not visit the children of this node, and fire no {@link VisitEvent#LEAVE} event for it.
	 */
	SKIP_NODE(true, false, true),

	/**
	 * Visit the children of this node, but not the siblings that follow it.
	 */
	SKIP_SIBLINGS(false, true, false),

	/**
	 * Stop the traversal.
	 */
	ABORT(true, true, true);

	/**
	 * Flags per constant: CONTINUE none; SKIP_CHILDREN children; SKIP_NODE children and LEAVE;
	 * SKIP_SIBLINGS siblings; ABORT all three. Traversals check ABORT by identity before reading
	 * any flag.
	 */
	private final boolean skipChildren;
	private final boolean skipSiblings;
	private final boolean skipCurrentNode;

	/**
	 * Argument order is skipChildren, skipSiblings, skipCurrentNode, as in the constant
	 * declarations above.
	 */
	private VisitResult(boolean skipChildren, boolean skipSiblings, boolean skipCurrentNode) {
		this.skipChildren = skipChildren;
		this.skipSiblings = skipSiblings;
		this.skipCurrentNode = skipCurrentNode;
	}

	/**
	 * @return true if the children of the node are not visited
	 */
	public boolean skipChildren() {
		return skipChildren;
	}

	/**
	 * @return true if the siblings following the node are not visited
	 */
	public boolean skipSiblings() {
		return skipSiblings;
	}

	/**
	 * @return true if no {@link VisitEvent#LEAVE} event is fired for the node
	 */
	public boolean skipCurrentNode() {
		return skipCurrentNode;
	}
}
