package com.github.valvilor;

/**
 * Represents the occurrence of events interlaced between visit events on child nodes.
 * 
 * @see Visitable
 */
public enum VisitEvent
{
	/**
	 * The event indicating traversal out of this node. The visitor continues unbound.
	 * 
	 * @see VisitResult#skipCurrentNode()
	 */
	LEAVE,

	/**
	 * The event to be triggered before a child is being visited.
	 */
	BEFORE_CHILD,

	/**
	 * The event to be triggered after a child has been visited.
	 */
	AFTER_CHILD,

	/**
	 * The event indicating that a child event has ended, and another one started.
	 */
	INBETWEEN_CHILDREN;
}
