package com.fenvetor.rdg.components;

import com.fenvetor.rdg.util.Fx;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * Each decoration takes its style class and icon from the validation level it wraps.
 */
public enum DecorationType {
	INFO(Fx.ValidationLevel.INFO),
	WARNING(Fx.ValidationLevel.WARN),
	ERROR(Fx.ValidationLevel.ERROR);

	private final Fx.ValidationLevel level;

	private DecorationType(Fx.ValidationLevel level) {
		this.level = level;
	}

	public String getStyleClass() {
		return level.getStyleClass();
	}

	/**
	 * A new node each time (a node can only be shown in one place).
	 */
	public Node getDecorationNode() {
		Label res = Fx.label(level.getIcon(), 12);
		res.getStyleClass().add(level.getStyleClass());
		return res;
	}
}
