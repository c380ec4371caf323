/*
 * Abstract base for views that edit a GenerationMethod. It keeps the method and takes the
 * controller from AppController.instance(), and it leaves getNode to subclasses. empty() gives a
 * placeholder with a null method and a blank BorderPane.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.views.View;

import javafx.scene.Node;
import javafx.scene.layout.BorderPane;

/**
 * Used by generators to represent the view of their associated method.
 */
public abstract class MethodView<M extends GenerationMethod<?>> implements View {
	protected final M method;
	protected final AppController controller;

	public static enum Layout {
		NORMAL, SMALL
	}

	public MethodView(M method) {
		this.method = method;
		this.controller = AppController.instance();
	}

	public static MethodView<?> empty() {
		return new EmptyMethodView();
	}

	public static class EmptyMethodView extends MethodView<GenerationMethod<Object>> {
		private final BorderPane node = new BorderPane();
		public EmptyMethodView() {
			super(null);
		}

		@Override
		public Node getNode() {
			return node;
		}
	}
}
