/*
 * Builds the editor for the pick-from-list-by-reference method. Its text field holds a variable
 * selector, kept in two-way sync with the method's selectorProperty and offered suggestions from
 * the method's variable catalog. A "Go to" link jumps to the selected variable through the shared
 * AppController. A second link appends a select-field transform to the method's parent generator.
 * The whole layout is built in the constructor, and getNode returns that one box.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionBinding;
import com.fenvetor.rdg.model.methods.MethodPickFromListRef;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.FieldVal;
import com.fenvetor.rdg.model.var.ObjectVal;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.TransformFactory;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.MethodView;
import com.fenvetor.rdg.views.tables.transforms.TransformSelectFieldView;

import java.util.Collection;

import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MethodPickFromListRefView extends MethodView<MethodPickFromListRef> {

	private static final Logger log = LogManager.getLogger(MethodPickFromListRefView.class);

	private final ProjectModel project;
	private final Region node;
	private final AppController controller;
	private final AnyVal.ValType type;
	private TransformFactory transformFactory;

	public MethodPickFromListRefView(MethodPickFromListRef method) {
		// Delegates with a null value type.
		this(method, null);
	}

	public MethodPickFromListRefView(MethodPickFromListRef method, AnyVal.ValType type) {
		super(method);
		this.type = type;
		this.transformFactory = new TransformFactory();
		// Takes the application-wide controller once; the go-to link calls it later.
		controller = AppController.instance();
		project = controller.getModel().getProject();

		TextField varField = new TextField();
		// The catalog is turned into an ObjectVal once, here, for the converter. autoComplete
		// rebuilds it from the catalog on each request instead.
		ObjectVal rootObject = method.getVarCatalog()
			.toObjectVal();
		// Suggestions come from autoComplete. The converter is handed the root object and the
		// field's text so it can render a chosen FieldVal as the last component of its path.
		FxUtil.bindAutoCompletion(
			varField,
			this::autoComplete,
			new TransformSelectFieldView.LastComponentToStringConverter(rootObject, varField.textProperty())
		);
		// Two-way binding: typing updates the method's selector, and a selector set on the method
		// shows up in the field.
		varField.textProperty()
			.bindBidirectional(method.selectorProperty());

		Hyperlink gotoLink = new Hyperlink("Go to ›");
		gotoLink.setOnAction(e -> controller.goTo(method.getVariable()));
		// The link is disabled while the selector text is empty, so goTo is only called once
		// something has been entered.
		gotoLink.disableProperty()
			.bind(varField.textProperty()
				.isEmpty());

		// hint on how to pick a single field of the selected object
		Label infoLbl = Fx.validationLabel(Fx.ValidationLevel.INFO, "To select a specific field, add a transformer: ");
		Hyperlink addTransformBtn = new Hyperlink("Select object field");
		// Each click creates a new SELECT_FIELD transform for the parent generator and appends it
		// to that generator's transform list, so repeated clicks add more than one.
		addTransformBtn.setOnAction(e -> method.getParentGenerator()
			.getTransforms()
			.add(transformFactory.create(TransformType.SELECT_FIELD, method.getParentGenerator())));

		node = Fx.vbox(8,
			Fx.hbox(8, varField, gotoLink),
			Fx.spacer(1, 12),
			Fx.hbox(2, infoLbl, addTransformBtn)
		);
		// Lets the selector field take up the row's spare width, pushing the go-to link to the
		// right.
		HBox.setHgrow(varField, Priority.ALWAYS);
	}

	@Override
	public Node getNode() {
		return node;
	}


	/**
	 * Asks the freshly built root object for the fields matching the user's typed text. A runtime
	 * failure is written to the log and then rethrown, so the completion binding still sees it.
	 */
	private Collection<FieldVal> autoComplete(MyAutoCompletionBinding.ISuggestionRequest request) {
		try {
			return method.getVarCatalog()
				.toObjectVal()
				.autoCompleteSelector(request.getUserText());
		} catch (RuntimeException e) {
			log.error(e, e);
			throw e;
		}
	}
}
