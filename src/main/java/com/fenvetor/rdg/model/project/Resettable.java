/*
 * Single-method contract for objects that can return to a starting state.
 */
package com.fenvetor.rdg.model.project;

public interface Resettable {
	void reset();
}
