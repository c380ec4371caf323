/*
 * Builds one row for an interleave source: a 0–100 weight slider, a label, and, for any source
 * other than the generator's own, a drop-down method editor. That editor is limited to a fixed set
 * of constant and reference method types. The generator's own source gets an empty view and the
 * label "This generator", so only its weight can be edited.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.InterleaveSource;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodViewFactory;
import com.fenvetor.rdg.views.View;
import com.fenvetor.rdg.views.tables.methods.SwitchableMethodView;
import com.jfoenix.controls.JFXSlider;

import java.util.Arrays;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class InterleaveSourceView extends HBox {
	private final InterleaveSource model;
	private final AppController controller;
	private final MethodViewFactory methodviewFactory;
	public InterleaveSourceView(InterleaveSource model, AppController controller) {
		super(12);
		setAlignment(Pos.CENTER_LEFT);
		this.model = model;
		this.controller = controller;
		this.methodviewFactory = new MethodViewFactory();

		// The method types offered in the drop-down; the order of the list is the order passed to
		// SwitchableMethodView.
		List<MethodType> methodTypes = Arrays.asList(
				MethodType.CONSTANT_NULL, MethodType.CONSTANT_STRING, MethodType.CONSTANT_NUMBER,
				MethodType.CONSTANT_DATE, MethodType.CONSTANT_TIME, MethodType.CONSTANT_DATE_TIME,
				MethodType.REF_VARIABLE, MethodType.CONSTANT_STRING_INTERPOLATED, MethodType.REF_COLUMN, MethodType.REF_GENERATOR);
		View methodView = model.isThisGeneratorSource() ? View.empty() : new SwitchableMethodView(methodTypes, methodviewFactory, model.methodProperty(), SwitchableMethodView.SwitchableMethodLayout.DROP_DOWN, Arrays.asList(MethodType.CONSTANT_DATE_TIME));
		JFXSlider weightField = new JFXSlider(0, 100, 50); {
			weightField.setPrefWidth(80);
			// The two-way binding copies the model's weight into the slider, which replaces the
			// initial 50.
			weightField.valueProperty().bindBidirectional(model.weightProperty());
		}
		Label label = new Label(model.isThisGeneratorSource() ? "This generator" : "Interleave with "); {
			// A value of -1 is Region.USE_COMPUTED_SIZE, so the label's minimum width follows its
			// text.
			label.setMinWidth(-1);
		}
		getChildren().addAll(weightField, label, methodView.getNode());
	}

}
