/*
 * Toggle switch in a horizontal box with an optional label to its right. The label is disabled
 * while the switch is off, and its text can follow the switch state.
 */
package com.fenvetor.rdg.components;

import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.View;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.controlsfx.control.ToggleSwitch;

public class LabeledToggleSwitch implements View {
	private final ToggleSwitch wrapped;
	private final Label label;
	private final HBox wrapper;

	public LabeledToggleSwitch() {
		this(null);
	}

	/**
	 * The single text becomes the off text with no on text, so it stays the same in both states.
	 */
	public LabeledToggleSwitch(String text) {
		this(null, text);
	}

	public LabeledToggleSwitch(String onText, String offText) {
		wrapped = Fx.toggleSwitch();
		// With neither text the label is null, and getLabel returns null.
		boolean labeled = offText != null || onText != null;
		label = labeled ? new Label() : null;
		wrapper = Fx.hbox(10, wrapped);
		if (labeled) {
			label.setText(offText);
			wrapper.getChildren().add(label);
			label.disableProperty().bind(wrapped.selectedProperty().not());
		}
		// Only when an on text is given does the label text change: onText when selected, offText
		// when deselected, and offText may be null.
		if (onText != null && labeled) {
			wrapped.selectedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
				label.setText(newValue ? onText : offText);
			});
		}
	}

	public ToggleSwitch get() {
		return wrapped;
	}

	public Label getLabel() {
		return label;
	}

	@Override
	public HBox getNode() {
		return wrapper;
	}
}
