package com.github.valvilor;

/**
 * A child node together with the identifier that describes it in its parent.
 * 
 * @param <V> The visitor type
 * @see Visitable#getVisitableChildren()
 */
public class IdentifiedVisitable<V> {

	/**
	 * Either field may be null; traversals treat a null visitable as an empty child.
	 */
	private final Visitable<V> visitable;
	private final String identifier;

	/**
	 * @param visitable The child node, may be null
	 * @param identifier Description of this child, may be null
	 */
	public IdentifiedVisitable(Visitable<V> visitable, String identifier) {
		this.visitable = visitable;
		this.identifier = identifier;
	}

	/**
	 * @return the child node
	 */
	public Visitable<V> get() {
		return visitable;
	}

	/**
	 * @return the description of this child
	 */
	public String getIdentifier() {
		return identifier;
	}
}
