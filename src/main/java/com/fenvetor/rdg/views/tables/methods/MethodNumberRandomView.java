/*
 * Builds the editor for the random-number method: a distribution-type combo box, one text field
 * per parameter of that type, and a line chart of the distribution's probability density. Choosing
 * a type writes it to the method. Listeners on the method then keep the view in step: a type
 * change rebuilds the parameter fields, and a distribution change recomputes the chart's 100
 * points in place. The chart and the parameter grid both read the method's current state, so the
 * method has to hold a usable distribution and type before this view is constructed.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.model.methods.MethodNumberRandom;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.MethodView;

import java.math.BigDecimal;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import org.apache.commons.math3.distribution.RealDistribution;

public class MethodNumberRandomView extends MethodView<MethodNumberRandom> {

	/**
	 * Holds exactly 100 points once the first update has run; later updates change these Data
	 * objects in place instead of replacing them.
	 */
	private final ObservableList<XYChart.Data<Number, Number>> chartData = FXCollections.observableArrayList();
	/**
	 * Rebuilt from scratch by updateParamsGrid whenever the distribution type changes; it stays
	 * inside the outer grid the whole time.
	 */
	private final GridPane paramsGrid = new GridPane();
	private final Node node;

	public MethodNumberRandomView(MethodNumberRandom method) {
		super(method);
		// Assigned here rather than at the declaration so that createNode runs after super has
		// stored the method; createNode reads the method and fills both fields above.
		node = createNode();

		// Registered after createNode has done the first fill. The chart and the parameter fields
		// are filled once up front and afterwards only on change.
		method.distributionProperty().addListener((InvalidationListener) l -> updateChartData());
		method.distributionTypeProperty().addListener((InvalidationListener) l -> updateParamsGrid());
	}

	@Override
	public Node getNode() {
		return node;
	}

	private Node createNode() {
		paramsGrid.setHgap(12);
		paramsGrid.setVgap(2);

		GridPane grid = new GridPane();
		FxUtil.applyCommonLook(grid);
		int row = -1;

		grid.add(new Label("Distribution: "), 0, ++row);
		ComboBox<MethodNumberRandom.DistributionType> typeField = Fx.comboBox(
			FXCollections.observableArrayList(MethodNumberRandom.DistributionType.values())
		);
		typeField.setPrefWidth(Double.MAX_VALUE);
		GridPane.setHgrow(typeField, Priority.ALWAYS);
		typeField.setCellFactory(listView -> new DistributionTypeListCell());
		typeField.setButtonCell(new DistributionTypeListCell());
		// Selects the current type before the listener below is attached, so this initial
		// selection does not call setDistributionType back on the method.
		typeField.getSelectionModel().select(method.getDistributionType());
		typeField.getSelectionModel().selectedItemProperty().addListener(
			(ChangeListener<MethodNumberRandom.DistributionType>) (observable, oldValue, newValue) -> method.setDistributionType(
				newValue)
		);
		grid.add(typeField, 1, row);

		grid.add(new Label("Parameters: "), 0, ++row);
		// Fills paramsGrid with the fields for the current type before the grid is placed in the
		// layout.
		updateParamsGrid();
		grid.add(paramsGrid, 1, row);

		// Define Axes
		final NumberAxis xAxis = new NumberAxis();
		xAxis.setAutoRanging(true);
		xAxis.setForceZeroInRange(false);
		final NumberAxis yAxis = new NumberAxis();
		yAxis.setAutoRanging(true);
		yAxis.setForceZeroInRange(false);
		LineChart<Number, Number> chart = new LineChart<>(xAxis, yAxis);
		XYChart.Series<Number, Number> series = new XYChart.Series<>();
		// Fills chartData with 100 points before the series is pointed at it.
		updateChartData();
		series.setData(chartData);
		series.setName("Probability density function");
		chart.getData().add(series);
		chart.setCreateSymbols(false);
		chart.getYAxis().setAutoRanging(true);

		row++;
		grid.add(chart, 0, row, 2, 1);

		return grid;
	}

	private void updateParamsGrid() {
		paramsGrid.getChildren().clear();
		int row = -1;
		// Each parameter of the current type gets a label and a text field in a new row, both
		// showing its help text as a tooltip. The field starts with the stored value, and
		// bindDecimalToText ties its text to the method's parameter entry under the same code.
		for (MethodNumberRandom.DistributionParam param : method.getDistributionType().getParams()) {
			Label paramLbl = new Label(param.getLabel());
			paramLbl.setTooltip(new Tooltip(param.getHelpMsg()));
			paramsGrid.add(paramLbl, 0, ++row);

			BigDecimal paramValue = method.getParamValue(param.getCode());
			TextField paramField = Fx.textField(String.valueOf(paramValue));
			paramField.setTooltip(new Tooltip(param.getHelpMsg()));
			PropertyUtil.bindDecimalToText(method.getParams().get(param.getCode()), paramField.textProperty());

			paramsGrid.add(paramField, 1, row);
		}
	}

	private void updateChartData() {
		RealDistribution distribution = method.getDistribution();

		// cut off the tails on sides with an asymptote
		double threshold = 0.01;
		// With an asymptote on the left, the 1% quantile marks the left edge. Otherwise quantile 0
		// is used, which for commons-math distributions is the lower bound of the support.
		double xMin = distribution.inverseCumulativeProbability(method.getDistributionType().isAsymptoteLeft()
				? threshold
				: 0.0);
		// The same rule on the right: the 99% quantile with an asymptote, otherwise quantile 1,
		// the upper bound of the support.
		double xMax = distribution.inverseCumulativeProbability(method.getDistributionType().isAsymptoteRight()
				? (1 - threshold)
				: 1.0);

		int dataCount = 100;
		// Placeholder points are created only on the first call. After that the loop below
		// overwrites the same objects, so the series always keeps 100 items.
		if (chartData.isEmpty()) {
			for (int i = 0; i < dataCount; i++) {
				chartData.add(new XYChart.Data<>(0.0, 0.0));
			}
		}
		for (int i = 0; i < dataCount; i++) {
			// Spreads i over the range with a divisor of dataCount + 1. With xMin = 0 and xMax =
			// 101, x runs 0, 1, …, 99, so the last point stops at 99/101 of the way to xMax.
			double x = ((double) i) / (dataCount + 1) * (xMax - xMin) + xMin;
			double y = distribution.density(x);
			chartData.get(i).setXValue(x);
			chartData.get(i).setYValue(y);
		}
	}

	/**
	 * Shows each distribution type by its label, both in the drop-down list and on the combo box
	 * button. Empty or null cells clear their text because cells are reused for other items.
	 */
	private static class DistributionTypeListCell extends ListCell<MethodNumberRandom.DistributionType> {

		@Override
		protected void updateItem(MethodNumberRandom.DistributionType item, boolean empty) {
			super.updateItem(item, empty);

			if (item != null && !empty) {
				setText(item.getLabel());
			} else {
				setText(null);
			}
		}
	}
}
