/*
 * Shows the rows of one table at a time, either as generated preview data or as real database
 * contents, with a filterable table list on the left and a data grid on the right inside a split
 * pane that is built lazily on the first getNode call. Selecting a table, editing the max rows
 * field or switching the data origin all lead to updateDataTable, which clears the grid and then,
 * on a later UI pulse, adds one grid column per model column and loads rows from the source that
 * dataOrigin names. Both row loaders append a "..." row when more rows exist than are shown; a
 * primary click on it raises the effective limit by 10 and reloads. The divider position, max rows
 * and origin are copied into the shared uiState object only when getUiState is called.
 */
package com.fenvetor.rdg.views.execution;

import com.fenvetor.rdg.components.EditableLabel;
import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.fill.FillDbTask;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.Pointer;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.fenvetor.rdg.views.tables.TableListCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.controlsfx.control.textfield.TextFields;

public class ExecutionPage implements ProjectSubPage {
	private static final Logger log = LogManager.getLogger(ProjectModel.class);

	private Node node = null;
	private ListView<TableModel> tableList;
	private final TableView<Row> dataTable = new TableView<>();
	/**
	 * The limit the user typed; maxRowsEffective starts equal to it and grows by 10 with each
	 * click on the "..." row.
	 */
	private final IntegerProperty maxRows;
	private final IntegerProperty maxRowsEffective;

	private final ObjectProperty<ProjectModel> project = new SimpleObjectProperty<>();
	private final AppController controller;

	private final ObjectProperty<DataOrigin> dataOrigin = new SimpleObjectProperty<>(DataOrigin.PREVIEW_DATA);
	private final JsonDto.UiStateExecutionPageDTO uiState;
	private SplitPane splitPane;

	public ExecutionPage(AppController controller, JsonDto.UiStateExecutionPageDTO uiState) {
		this.controller = controller;
		this.uiState = uiState;
		project.set(controller.getModel().getProject());


		maxRows = new SimpleIntegerProperty(uiState.maxRows);
		maxRowsEffective = new SimpleIntegerProperty(uiState.maxRows);
		// Any edit resets the grown limit: with maxRows 20 and two "..." clicks the effective
		// limit is 40, and typing 25 sets it back to 25.
		maxRows.addListener((o, old, val) -> maxRowsEffective.setValue(val));
	}


	private Node createNode() {


		// table list
		TextField tableFilter = TextFields.createClearableTextField();
		tableFilter.setText("");
		tableFilter.setPromptText("Filter tables");

		// The always-true predicate shows every table until the filter text first changes.
		FilteredList<TableModel> tables_filtered = project.get().getTables().filtered(t -> true);
		// Case-insensitive substring match, done by upper-casing both sides; an empty filter
		// matches every name because every string contains "".
		tableFilter.textProperty().addListener((o, old, val) -> tables_filtered.setPredicate(t -> t.getName().toUpperCase().contains(tableFilter.getText().toUpperCase())));

		tableList = new ListView<>(tables_filtered);

		tableList.setPrefWidth(200);
		tableList.setMinWidth(20);
		tableList.setCellFactory(c -> new TableListCell());
		VBox tablePane = new VBox(Fx.spacer(0, 26), tableFilter, Fx.spacer(0, 14), tableList);
		VBox.setVgrow(tableList, Priority.ALWAYS);

		ReadOnlyObjectProperty<TableModel> selectedTable = tableList.getSelectionModel().selectedItemProperty();

		ContextMenu tableListMenu = new ContextMenu(createGotoTableMenuItem(), createDeleteTableMenuItem(), createCountRowsMenuItem());
		tableList.setContextMenu(tableListMenu);
		// Space toggles the selected table's enabled flag from the keyboard; with no selection
		// nothing happens.
		tableList.setOnKeyPressed(e -> {
			if (e.getCode() == KeyCode.SPACE) {
				TableModel selected = getSelectedTable();
				if (selected != null) {
					selected.setEnabled(!selected.isEnabled());
				}
			}
		});


		selectedTable.addListener((o, old, val) -> {
			updateDataTable();
		});

		MenuItem executeSelected = Fx.menuItem("Fill only current table", AwesomeIcon.ICON_CARET_RIGHT);
		executeSelected.setOnAction(e -> fillCurrentTable(false));
		MenuItem executeSelectedPlusDeps = Fx.menuItem("Fill only current table + dependent tables", AwesomeIcon.ICON_CARET_RIGHT);
		executeSelectedPlusDeps.setOnAction(e -> fillCurrentTable(true));
		MenuItem executeAll = Fx.menuItem("Fill all checked tables", AwesomeIcon.ICON_CARET_RIGHT);
		// A null table set with no dependents is what this page passes for the "all checked
		// tables" action.
		executeAll.setOnAction(e -> controller.fillDb(null, false));
		SplitMenuButton executeSplitMenuBtn = Fx.splitMenuButton(executeAll, executeSelected, executeSelectedPlusDeps);
		executeSplitMenuBtn.setFocusTraversable(false);


		TextField maxRowsField = new EditableLabel();
		maxRowsField.getStyleClass().add("secondary");
		maxRowsField.setPrefColumnCount(3);

		PropertyUtil.bindIntegerToText(maxRows.asObject(), maxRowsField.textProperty());
		// updateDataTable defers its rebuild with runLater, so by the time rows are read the
		// constructor's listener has already reset maxRowsEffective.
		maxRows.addListener((InvalidationListener) l -> updateDataTable());


		ToggleGroup dataSourceToggleGroup = new ToggleGroup();

		ToggleButton previewDataBtn = Fx.toggleButton("Preview data");
		previewDataBtn.setSelected(dataOrigin.get() == DataOrigin.PREVIEW_DATA);
		previewDataBtn.getStyleClass().addAll("first");
		previewDataBtn.selectedProperty().addListener((o, old, val) -> dataOrigin.set(DataOrigin.PREVIEW_DATA));
		previewDataBtn.setToggleGroup(dataSourceToggleGroup);

		ToggleButton realDataBtn = Fx.toggleButton("Real data");
		realDataBtn.setSelected(dataOrigin.get() == DataOrigin.REAL_DATA);
		realDataBtn.getStyleClass().addAll("last");
		realDataBtn.setToggleGroup(dataSourceToggleGroup);

		// Only the preview button maps to PREVIEW_DATA; any other selected toggle, including none
		// at all, maps to REAL_DATA.
		dataSourceToggleGroup.selectedToggleProperty().addListener((o, old, val) -> dataOrigin.set(val == previewDataBtn ? DataOrigin.PREVIEW_DATA : DataOrigin.REAL_DATA));

		// Unlike the table list menu, the grid's first item jumps to the column under the selected
		// cell rather than to the table.
		ContextMenu dataTableMenu = new ContextMenu(createGotoGeneratorMenuItem(), createDeleteTableMenuItem(), createCountRowsMenuItem());
		dataTable.setContextMenu(dataTableMenu);

		splitPane = Fx.splitPane(tablePane,
			new VBox(
				Fx.spacer(0, 16),
				Fx.hbox(0,
					Fx.spacer(12, 0),
					executeSplitMenuBtn,
					Fx.hboxSpacer(),
					Fx.label("Show ", "secondary"), maxRowsField, Fx.label(" rows max", "secondary"),
					Fx.spacer(24, 0),
					Fx.hbox(0, previewDataBtn, realDataBtn),
					Fx.spacer(12, 0)),
				Fx.spacer(0, 14),
				dataTable,
				Fx.spacer(0, 14)
			)
		);


		VBox.setVgrow(dataTable, Priority.ALWAYS);
		splitPane.setDividerPositions(uiState.dividerPosition);
		// Registered last, so the initial setSelected calls on the toggles above trigger no
		// reload.
		dataOrigin.addListener((o, old, val) -> updateDataTable());

		return splitPane;
	}

	/**
	 * Fills only the selected table, plus its dependent tables when includeDeps is true; with no
	 * selection it alerts and does nothing.
	 */
	private void fillCurrentTable(boolean includeDeps) {
		TableModel selectedItem = tableList.getSelectionModel().getSelectedItem();
		if (selectedItem == null) {
			Fx.alert("Please select one table.");
		} else {
			controller.fillDb(Collections.singleton(selectedItem), includeDeps);
		}
	}

	private MenuItem createGotoGeneratorMenuItem() {
		MenuItem gotoGeneratorMenuItem = new MenuItem("Show in Tables page", Fx.label(AwesomeIcon.ICON_CIRCLE_ARROW_RIGHT));
		gotoGeneratorMenuItem.setOnAction(e -> {
			// Grid column headers are built from model column names, so the header text serves as
			// the key into the table's column map.
			String columnName = getSelectedColumnName(dataTable);
			if (columnName == null) {
				return;
			}

			TableModel table = tableList.getSelectionModel().getSelectedItem();

			ColumnModel column = table.getColumnMap().get(columnName);
			if (column == null) {
				return;
			}

			controller.goTo(column);
		});
		return gotoGeneratorMenuItem;
	}

	private MenuItem createGotoTableMenuItem() {
		MenuItem res = new MenuItem("Show in Tables page", Fx.label(AwesomeIcon.ICON_CIRCLE_ARROW_RIGHT));
		res.setOnAction(e -> {
			TableModel table = tableList.getSelectionModel().getSelectedItem();
			if (table == null) {
				return;
			}
			controller.goTo(table);
		});
		return res;
	}

	private MenuItem createDeleteTableMenuItem() {
		MenuItem res = new MenuItem("Delete all table contents", Fx.label(AwesomeIcon.ICON_REMOVE));
		res.setOnAction(e -> {
			TableModel table = tableList.getSelectionModel().getSelectedItem();
			if (table == null) {
				return;
			}
			// The controller is called only after the user confirms; cancelling returns silently.
			boolean confirm = Fx.confirm("Delete all table contents",
				String.format("Delete contents of table %s?\nThis action is irreversible.", table.getName()));
			if (!confirm) return;
			controller.deleteTable(table.getName());
		});
		return res;
	}

	private MenuItem createCountRowsMenuItem() {
		MenuItem res = new MenuItem("Count rows");
		res.setOnAction(e -> {
			TableModel table = tableList.getSelectionModel().getSelectedItem();
			if (table == null) {
				return;
			}
			controller.countRows(table.getName());
		});
		return res;
	}

	/**
	 * Uses only the first selected cell; returns null when no cell is selected.
	 */
	private <T> String getSelectedColumnName(TableView<T> tableView) {
		ObservableList<TablePosition> selectedCells = tableView.getSelectionModel().getSelectedCells();
		if (selectedCells == null || selectedCells.isEmpty()) {
			return null;
		}
		return selectedCells.get(0).getTableColumn().getText();
	}

	private void createTableRows_real(TableModel table) {
		try {
			// Output argument that selectTable sets when the database holds more rows than the
			// limit.
			var wasResultSetTruncated = new Pointer<>(false);

			// Nothing is loaded if authentication is refused, but the style class below is still
			// switched.
			if (!controller.dbAuthenticate()) {
				return;
			}

			List<Row> rows = controller.selectTable(table, maxRowsEffective.get(), wasResultSetTruncated);
			dataTable.getItems().setAll(rows);
			if (wasResultSetTruncated.get()) {
				// clicking the "..." row loads 10 more rows
				Row loadMoreRowsPlaceholder = Row.constant(0, "...");
				dataTable.getItems().add(loadMoreRowsPlaceholder);
				// Replaces any earlier click handler on the grid, so only the latest placeholder
				// responds.
				dataTable.setOnMouseClicked(e -> {
					if (e.getButton() != MouseButton.PRIMARY) {
						return;
					}
					List<Row> selected = dataTable.getSelectionModel().getSelectedItems();
					if (selected.size() == 1 && selected.get(0) == loadMoreRowsPlaceholder) {
						// For example, a limit of 20 becomes 30 and the same table is queried
						// again.
						maxRowsEffective.set(maxRowsEffective.get() + 10);
						createTableRows_real(table);
					}
				});
			}
		} catch (Exception e) {
			AppController.handleUncaught(e);
		}
		// Remove both markers, then add one, so the grid carries exactly one data-origin style
		// class; this runs even after an exception.
		dataTable.getStyleClass().remove("previewData");
		dataTable.getStyleClass().remove("realData");
		dataTable.getStyleClass().add("realData");
	}

	@Override
	public void refresh() {
		updateDataTable();
	}

	private void updateDataTable() {
		// Cleared at once so stale rows vanish, while columns and rows are rebuilt on a later
		// pulse via runLater.
		dataTable.getColumns().clear();
		dataTable.getItems().clear();

		TableModel table = tableList.getSelectionModel().getSelectedItem();
		if (table == null) {
			return;
		}

		Platform.runLater(() -> {
			table.getColumns().forEach(column -> {
				TableColumn<Row, Object> tableColumn = new TableColumn<>(column.getName());
				// Each cell reads its value from the row by the model column's name.
				tableColumn.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().get(column.getName())));
				dataTable.getColumns().add(tableColumn);
			});
			createTableRows(table);
		});
	}

	private void createTableRows(TableModel table) {
		MyUtil.quietly(() -> {
			switch (dataOrigin.get()) {
				case PREVIEW_DATA: {
					createTableRows_preview(table);
					break;
				}
				case REAL_DATA: {
					createTableRows_real(table);
					break;
				}
			}
		});
	}

	private void createTableRows_preview(TableModel table) {
		dataTable.getStyleClass().remove("previewData");
		dataTable.getStyleClass().remove("realData");
		dataTable.getStyleClass().add("previewData");

		try {
			if (!controller.dbAuthenticate()) {
				return;
			}

			// The second argument is the same flag fillCurrentTable passes as includeDeps, so
			// loaders for the dependent tables are created as well.
			FillDbTask fillDb = controller.createFillDbTask(Collections.singleton(table), true);
			FillDbTask.TableLoader tableLoader = fillDb.getTableLoader(table.getName());

			if (tableLoader == null) {
				return;
			}

			// Every loader except the displayed one is marked to be precomputed; only the
			// displayed table is read row by row below.
			for (FillDbTask.TableLoader t : fillDb.getTableLoaders().values()) {
				if (t != tableLoader) {
					t.setToBePrecomputed(true);
				}
			}
			// The task is initialised before the single loader, the order used here for both
			// steps.
			fillDb.initBeforeExecution();


			tableLoader.initBeforeExecution();

			// Example: a target of 1000 rows with a limit of 20 yields 20 rows plus "..."; a
			// target of 5 yields 5 rows and no placeholder.
			long displayedRows = Math.min(tableLoader.getTargetRowCount(), maxRowsEffective.get());
			// One extra slot leaves room for the placeholder row.
			List<Row> rows = new ArrayList<>((int) displayedRows + 1);
			for (int i = 0; i < displayedRows; i++) {
				// A failing row is logged and skipped, so the grid can show fewer rows than the
				// limit.
				try {
					Row row = tableLoader.nextRow();
					rows.add(row);
				} catch (Exception e) {
					log.catching(e);
				}
			}
			if (tableLoader.getTargetRowCount() > maxRowsEffective.get()) {
				// clicking the "..." row loads 10 more rows
				final Row loadMoreRowsPlaceholder = Row.constant(0, "...");
				rows.add(loadMoreRowsPlaceholder);
				dataTable.setOnMouseClicked(e -> {
					if (e.getButton() != MouseButton.PRIMARY) {
						return;
					}
					List<Row> selected = dataTable.getSelectionModel().getSelectedItems();
					if (selected.size() == 1 && selected.get(0) == loadMoreRowsPlaceholder) {
						maxRowsEffective.set(maxRowsEffective.get() + 10);
						createTableRows_preview(table);
					}
				});
			}
			// Rows are set in one call after the loop so the grid updates once.
			dataTable.getItems().setAll(rows);
		} catch (Exception e) {
			AppController.handleUncaught(e);
		}
	}

	public void selectTable(TableModel table) {
		tableList.getSelectionModel().select(table);
	}

	@Override
	public Node getNode() {
		// Built once and reused; tableList and splitPane stay null until this has run, so
		// selectTable and getSelectedTable depend on it.
		if (node == null) {
			node = createNode();
		}
		return node;
	}

	public JsonDto.UiStateExecutionPageDTO getUiState() {
		updateUiState();
		return uiState;
	}

	private void updateUiState() {
		// If the page was never shown, uiState keeps the values it was constructed with.
		if (node == null) return;

		// Only the first divider exists, since the split pane holds two panes.
		uiState.dividerPosition = splitPane.getDividerPositions()[0];
		uiState.maxRows = maxRows.get();
		uiState.dataOrigin = dataOrigin.get().getId();
	}

	public TableModel getSelectedTable() {
		return tableList.getSelectionModel().getSelectedItem();
	}

	/**
	 * Each id equals its constant name and is the string written to uiState.dataOrigin.
	 */
	private enum DataOrigin implements WithId {
		PREVIEW_DATA("PREVIEW_DATA"), REAL_DATA("REAL_DATA");

		private final String code;

		DataOrigin(String code) {
			this.code = code;
		}

		@Override
		public String getId() {
			return code;
		}
	}


}
