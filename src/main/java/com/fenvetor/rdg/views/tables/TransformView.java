package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.Transform;

import javafx.scene.Node;

/**
 * Base for a view of one transform. Subclasses build the node for the stored transform and supply
 * its label through WithLabel.
 */
public abstract class TransformView<T extends Transform<?>> implements WithLabel {
	protected final T transform;

	public TransformView(T model) {
		this.transform = model;
	}

	public abstract Node createNode();

}
