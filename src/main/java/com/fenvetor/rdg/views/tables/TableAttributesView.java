/*
 * Builds a collapsible panel that shows one table's target row count and the range that count must
 * stay in. Setting the model re-titles the pane and asks the project for the range implied by
 * foreign key cardinalities. It also moves the table's targetRowCount binding from the previous
 * table to the new one. The long property derived from the text field is the single source, and
 * whichever table is current follows it one way.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.google.common.collect.Range;

import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.GridPane;

public class TableAttributesView {
	/**
	 * The table currently shown. Null clears the range field and empties the row count field.
	 * Every change is handled by the listener installed in createNode.
	 */
	private final ObjectProperty<TableModel> model = new SimpleObjectProperty<>();
	private final Node                       node;
	private final ProjectModel project;

	public TableAttributesView(ProjectModel project, boolean expanded) {
		this.project = project;
		// The node is built once here; later model changes only update its contents through that
		// listener.
		this.node     = createNode(expanded);
	}

	private Node createNode(boolean expanded) {
		GridPane grid = new GridPane();
		FxUtil.applyCommonLook(grid);
		grid.setPadding(new Insets(16.0, 8.0, 16.0, 14.0));
		// Starts at -1 so the first ++row yields 0; each label sits in column 0 and its editor
		// sits in column 1 of the same row.
		int row = -1;

		grid.add(new Label("Target row count"), 0, ++row);
		TextField        rowCountField              = Fx.textField();
		// The table's targetRowCount is bound to this derived long property, not to the raw text.
		LongProperty rowCountFieldValueProperty = PropertyUtil.forcePositiveLong(rowCountField.textProperty());
		grid.add(rowCountField, 1, row);

		grid.add(new Label("Row count constraints"), 0, ++row);
		TextField rowCountConstraintsField     = Fx.textField(null, false);
		Label     constraintDesc = new Label("According to foreign key cardinality constraints, the target row count must be in this range:");
		constraintDesc.setWrapText(true);
		grid.add(Fx.hbox(12, Fx.label(AwesomeIcon.ICON_INFO_SIGN), Fx.vbox(2, constraintDesc, rowCountConstraintsField)), 1, row);

		String    title       = "Table attributes:";
		TitledPane titledPane = Fx.titledPane(title, grid);
		model.addListener((observable, oldValue, newValue) -> {
			TableModel old = oldValue;
			TableModel val = newValue;

			// With no table the title becomes "Table attributes: " with a trailing space.
			titledPane.setText(title + " " + (val == null ? "" : val.getName()));

			if (val != null) {
				Range<Long> targetRowCountRange     = project.computeTargetRowCountRange(val);
				// A null range means the cardinalities conflict. Otherwise Guava's Range text is
				// shown, for example "[10..50]" for a closed range.
				String      targetRowCountRange_str = targetRowCountRange == null ? "(cardinalities are in conflict)" : targetRowCountRange.toString();
				rowCountConstraintsField.setText(targetRowCountRange_str);
			} else {
				rowCountConstraintsField.setText(null);
			}

			// The old table is unbound first so it keeps its last value and stops following the
			// field that is about to show another table.
			if (old != null)
				old.targetRowCountProperty().unbind();

			// The text is set before binding because bind copies the source value into the target
			// at once. Binding first would overwrite the new table's count with the previous
			// table's value.
			rowCountField.setText(val == null ? "" : String.valueOf(val.getTargetRowCount()));

			if (val != null)
				val.targetRowCountProperty().bind(rowCountFieldValueProperty);
		});

		titledPane.setExpanded(expanded);
		return titledPane;
	}



	public Node getNode() {
		return node;
	}

	public final ObjectProperty<TableModel> modelProperty() {
		return model;
	}

	public final TableModel getModel() {
		return modelProperty().get();
	}

	public final void setModel(TableModel model) {
		modelProperty().set(model);
	}
}
