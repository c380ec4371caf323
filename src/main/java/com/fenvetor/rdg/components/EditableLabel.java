/*
 * Text field that looks and sizes like a label until it is focused. It is read-only while
 * unfocused, becomes editable with all text selected on focus, and recomputes its preferred width
 * when focus or the column count changes.
 */
package com.fenvetor.rdg.components;

import com.fenvetor.rdg.util.FxUtil;

import java.util.Collections;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.scene.control.TextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EditableLabel extends TextField {
	private final static Logger log = LogManager.getLogger(EditableLabel.class);
	
	public EditableLabel() {
		this(null);
	}

	public EditableLabel(String text) {
		super(text);
		
		// -1 is USE_COMPUTED_SIZE, which applies until resize first runs.
		setPrefWidth(-1);
		setEditable(false);
		prefColumnCountProperty().addListener((InvalidationListener) observable -> resize(isFocused()));
		focusedProperty().addListener((observable, oldValue, newValue) -> {
			setEditable(newValue);
			resize(newValue);
			if (newValue) {
				// Deferred to a later pulse so the selection is made after the focus change has
				// been processed.
				Platform.runLater(() -> selectAll());
			}
		});
	}

	/**
	 * Width fits the text if it is longer than the column count, otherwise that many m glyphs,
	 * plus 20 px when focused or 15 when not. With 12 columns and the text abc, it is twelve m's
	 * plus 15. Text edits alone do not trigger this.
	 */
	private void resize(Boolean focused) {
		String placeHolderText = getText() != null && getText().length() > getPrefColumnCount()
				? getText()
				: String.join("", Collections.nCopies(getPrefColumnCount(), "m"));
		double width = FxUtil.computeWidth(placeHolderText, getFont()) + (focused ? 20 : 15);
		setPrefWidth(width);
	}
}
