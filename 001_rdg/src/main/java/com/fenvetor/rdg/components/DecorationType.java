package com.fenvetor.rdg.components;

import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;

import javafx.scene.Node;
import javafx.scene.control.Label;

public enum DecorationType {
	INFO(AwesomeIcon.ICON_INFO_SIGN, "validation-info"),
	WARNING(AwesomeIcon.ICON_WARNING_SIGN, "validation-warning"),
	ERROR(AwesomeIcon.ICON_EXCLAMATION_SIGN, "validation-error");

	private final AwesomeIcon icon;
	private final String styleClass;

	private DecorationType(AwesomeIcon icon, String styleClass) {
		this.icon = icon;
		this.styleClass = styleClass;
	}

	public String getStyleClass() {
		return styleClass;
	}

	/**
	 * A new node each time (a node can only be shown in one place), or null for no graphic.
	 */
	public Node getDecorationNode() {
		if (icon == null) return null;
		Label res = Fx.label(icon, 12);
		res.getStyleClass().add(styleClass);
		return res;
	}
}
