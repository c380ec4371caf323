/*
 * Renames the leading component of the selector strings held by pick-from-list and variable method
 * references, and leaves every later component as it is. Each visit parses the selector and swaps
 * its first component when that component equals the old name exactly. It then rebuilds the text,
 * stores it back on the reference and returns CONTINUE, so traversal goes on.
 */
package com.fenvetor.rdg.services.projectfile;

import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.methods.MethodPickFromListRef;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.services.project.SimpleProjectVisitor;
import com.github.valvilor.VisitResult;

import java.util.ArrayList;
import java.util.List;

public class RenameVarVisitor extends SimpleProjectVisitor {
	private final String oldName;
	private final String newName;
	
	/** Rename old selector head name to a new one. */
	public RenameVarVisitor(String oldName, String newName) {
		this.oldName = oldName;
		this.newName = newName;
	}

	@Override
	public VisitResult visit(MethodPickFromListRef methodRef, String name) {
		String newSelector = renameVariable(methodRef.getSelector());
		methodRef.setSelector(newSelector);
		return VisitResult.CONTINUE;
	}
	
	@Override
	public VisitResult visit(EmbeddedMethods.MethodRefVariable methodRef, String name) {
		String newSelector = renameVariable(methodRef.getSelector());
		methodRef.setSelector(newSelector);
		return VisitResult.CONTINUE;
	}

	/**
	 * Example: with oldName "a" and newName "b", the components a, x become b, x. A first
	 * component "ab" stays as it is, because the match is on the whole component and not on a
	 * prefix.
	 */
	private String renameVariable(String selectorText) {
		AnyVal.Selector selector = new AnyVal.Selector(selectorText);

		List<String> newComponents = new ArrayList<>(selector.getComponents().size());
		newComponents.add(selector.getFirst().equals(oldName) ? newName : selector.getFirst());

		newComponents.addAll(selector.getComponentsExceptFirst());
		return new AnyVal.Selector(newComponents).toString();
	}
}
