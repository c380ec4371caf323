/*
 * Groups variables as one visitor node whose children are the variables themselves. The
 * constructor copies the given collection into its own list for getItems. It also builds the
 * visitable children from that same collection once, so both start with the variables present at
 * construction.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.github.valvilor.IdentifiedVisitable;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VariableList implements Visitable<ProjectVisitor> {
	private final List<Variable> items;
	private final VisitableList<ProjectVisitor> visitableChildren = new VisitableList<>();

	public VariableList(Collection<Variable> items) {
		super();
		this.items = new ArrayList<>(items);
		this.visitableChildren.add(items);
	}

	@Override
	public void event(VisitEvent event, ProjectVisitor visitor) {
		visitor.event(event, this);
	}

	@Override
	public VisitResult visit(ProjectVisitor visitor, String identifier) {
		return visitor.visit(this, identifier);
	}
	
	@Override
	public Iterable<IdentifiedVisitable<ProjectVisitor>> getVisitableChildren() {
		return visitableChildren;
	}

	public List<Variable> getItems() {
		return items;
	}

}
