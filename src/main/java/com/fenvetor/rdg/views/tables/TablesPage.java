/*
 * Assembles the tables page from a filterable multi-select list of tables, a filterable list of
 * the selected tables' columns, and a properties area. Selection flows left to right. Changing the
 * table selection refills availableColumns and selects the first visible column. The column
 * selection then drives the table attributes model, the column and sample views, and
 * selectedGenerator, which in turn feeds the sample output view. Filter toggles and divider
 * positions are read from the UI state DTO at construction and written back into it by getUiState.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.SideMenuItemVM;
import com.fenvetor.rdg.model.TableFilters;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.TransformRegistryVM;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodFactory;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.google.common.primitives.Doubles;

import java.util.Collection;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.textfield.TextFields;

/**
 * The main table page.
 */
public class TablesPage implements ProjectSubPage {

	/**
	 * The extractor makes changes inside a column fire list update events, so the filtered column
	 * list and its cells refresh.
	 */
	private final ObservableList<ColumnModel>    availableColumns   = FXCollections.observableArrayList(column -> new Observable[]{column});
	/**
	 * Generator of the current column selection, or null when none applies;
	 * onSelectedGeneratorChanged reacts to it.
	 */
	private final ObjectProperty<Generator> selectedGenerator  = new SimpleObjectProperty<>();
	private ColumnAttributesView            columnAttributesView;
	private final ObjectProperty<ProjectModel>   project            = new SimpleObjectProperty<>();
	private       TableFilters               tableFilters;
	private final MethodFactory              methodFactory;
	private final Node                       node;
	private final VBox propertiesVBox = new VBox();
	private final AppController controller;
	private final MethodRegistryVM       methodCategories;
	private final TransformRegistryVM      transforms;
	private ListView<TableModel>            tablesLV;
	private ListView<ColumnModel>           columnsLV;
	private SplitPane                       splitPane;
	/**
	 * Serves as both the initial source of the filter and layout state and the object
	 * updateUiState writes back into.
	 */
	private final JsonDto.UiStateTablesPageDTO  uiState;
	private SampleOutputView                generatorValuesView;
	private TableAttributesView             tableAttributesView;
	private SelectGeneratorView             selectGeneratorView;

	public TablesPage(AppController controller, MethodRegistryVM methodCategories, TransformRegistryVM transforms, JsonDto.UiStateTablesPageDTO uiState) {
		this.controller      = controller;
		this.methodCategories     = methodCategories;
		this.transforms        = transforms;
		this.uiState         = uiState;
		// The project must be set before methodFactory and createNode, because both read
		// project.get().
		project.set(controller.getModel().getProject());
		this.methodFactory   = project.get().getMethodFactory();
		this.node            = createNode();
	}

	private Node createNode() {
		// Setup table filtering
		TextField tableFilterField = TextFields.createClearableTextField();
		tableFilterField.setText("");
		tableFilterField.setPromptText("Filter tables");

		// The initial toggle states come from the saved UI state.
		tableFilters = new TableFilters(uiState.hideViews, uiState.hideDisabledTables, uiState.hideStaleTables);
		tableFilters.nameProperty().bind(tableFilterField.textProperty());

		Label filterIcon = Fx.label(AwesomeIcon.ICON_FILTER);
		filterIcon.setAlignment(Pos.CENTER_RIGHT);
		StackPane.setAlignment(filterIcon, Pos.CENTER_RIGHT);

		Button tableFiltersBtn = Fx.button(null, false, Fx.label(AwesomeIcon.ICON_SLIDERS, 16));
		tableFiltersBtn.setStyle("-fx-max-height: 24px; -fx-padding: 0px");
		HBox tableFilterHBox = Fx.hbox(2, Pos.CENTER_LEFT, tableFilterField, tableFiltersBtn);
		HBox.setHgrow(tableFilterField, Priority.ALWAYS);

		// Each click builds a fresh filter view over the same TableFilters, so settings carry over
		// between openings.
		tableFiltersBtn.setOnAction(event -> {
			PopOver popOver = new PopOver(new TableFilterView(tableFilters).getNode());
			popOver.setDetachable(false);
			popOver.setArrowLocation(PopOver.ArrowLocation.TOP_RIGHT);
			popOver.show(tableFiltersBtn);
		});

		// Table ListView
		FilteredList<TableModel> tables_filtered = project.get().getTables().filtered(t -> true);
		// The listener swaps in a new predicate from tableFilters each time it runs, so the list
		// re-filters when any filter changes.
		PropertyUtil.addInvalidationListenerAndRun(tableFilters, l -> tables_filtered.setPredicate(tableFilters.getPredicate()));
		tablesLV = new ListView<>(tables_filtered);
		tablesLV.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
		tablesLV.setPrefWidth(200);
		tablesLV.setMinWidth(20);
		tablesLV.setCellFactory(listView -> new TableListCell());
		VBox tablePane = new VBox(Fx.spacer(0, 12), tableFilterHBox, Fx.spacer(0, 12), tablesLV);
		VBox.setVgrow(tablesLV, Priority.ALWAYS);

		// Delete asks for confirmation before removing. Space sets every selected table to the
		// opposite of "all enabled". For example, with three selected and two enabled, allSelected
		// is false and all three become enabled. With nothing selected, allMatch is true but the
		// loop does nothing.
		tablesLV.setOnKeyPressed(keyEvent -> {
			if (keyEvent.getCode() == KeyCode.DELETE) {
				removeSelectedTables(tablesLV);
			}
			else if (keyEvent.getCode() == KeyCode.SPACE) {
				List<TableModel> selectedTables = getSelectedTables();
				boolean              allSelected    = selectedTables.stream().allMatch(TableModel::isEnabled);

				for (TableModel t : selectedTables) {
					t.setEnabled(!allSelected);
				}

				return;
			}
		});

		createTableContextMenu();
		TextField columnFilter = TextFields.createClearableTextField();
		columnFilter.setText("");
		columnFilter.setPromptText("Filter columns");
		FilteredList<ColumnModel> columns_filtered = availableColumns.filtered(t -> true);

		// The predicate is a case-insensitive substring match on the column name, so empty text
		// matches every column.
		columnFilter.textProperty().addListener((observable, oldValue, newValue) -> columns_filtered.setPredicate(t -> t.getName().toUpperCase().contains(columnFilter.getText().toUpperCase())));
		columnsLV = new ListView<>(columns_filtered);
		columnsLV.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
		columnsLV.setPrefWidth(200);
		columnsLV.setMinWidth(20);
		columnsLV.setCellFactory(listView -> new FancyColumnListCell(methodCategories));
		VBox columnPane = new VBox(Fx.spacer(0, 12), columnFilter, Fx.spacer(0, 12), columnsLV);
		VBox.setVgrow(columnsLV, Priority.ALWAYS);


		generatorValuesView = new SampleOutputView();
		// Passing false makes the table attributes pane start collapsed.
		tableAttributesView = new TableAttributesView(project.get(),false);
		columnAttributesView = new ColumnAttributesView(controller,
			null,methodCategories, methodFactory,transforms);

		propertiesVBox.getChildren().addAll(
		tableAttributesView.getNode(),
		columnAttributesView.getNode(),
		generatorValuesView.getNode());

		// Event listeners for table selection, column selection, etc.
		getSelectedTables().addListener((InvalidationListener) observable -> onSelectedTablesChanged());
		getSelectedColumns().addListener((InvalidationListener) observable -> onSelectedColumnsChanged());
		selectedGenerator.addListener((InvalidationListener) observable -> onSelectedGeneratorChanged());

		ScrollPane propertiesScroll = Fx.scrollPane(propertiesVBox);
		splitPane = Fx.splitPane(tablePane, columnPane,propertiesScroll);
		// Restores the saved divider positions, one per divider.
		splitPane.setDividerPositions(Doubles.toArray(uiState.dividerPositions));
		return splitPane;
	}

	private void onSelectedTablesChanged() {
		// The list is rebuilt from scratch, appending the columns of each selected table in
		// selection order.
		availableColumns.clear();
		for (TableModel table : getSelectedTables()) {
			Collection<ColumnModel> columns = table.getColumns();
			availableColumns.addAll(columns);
		}

		// Index 0 refers to the column list as filtered, so the first column passing the column
		// filter is selected. On an empty list JavaFX ignores an out-of-range index.
		columnsLV.getSelectionModel().select(0);
	}

	private void onSelectedGeneratorChanged() {
		final Generator generator = selectedGenerator.get();
		generatorValuesView.setGenerator(generator);

		if (generator == null) {
			return;
		}
	}

	private void onSelectedColumnsChanged() {
		// Check columns selected
		int columnCount = getSelectedColumns().size();

		// With one column, a generator is attached lazily if it has none, so later code can rely
		// on column.getGenerator().
		if (columnCount == 1) { // Only one column is selected
			ColumnModel column = getSelectedColumns().get(0);

			if (column.getGenerator() == null) {
				Generator generator = new Generator(
					"",
					true,
					project.get().getRandom());
				generator.setParentColumn(column);
				column.setGenerator(generator);
			}

			Generator columnGenerator = column.getGenerator();
			// selectedGenerator is null whenever the project judges the column's generator
			// effectively null, even though a generator object exists.
			selectedGenerator.set(project.get().isGeneratorEffectivelyNull(column) ? null : columnGenerator);

			// Only a single-column selection updates the table and column attribute views; a
			// multi-selection leaves them showing the previous column.
			tableAttributesView.setModel(column.getParentTable());
			generatorValuesView.setSelectedColumn(column);
			columnAttributesView.setSelectedColumn(column);
		}
		else if (columnCount != 0) {  // Several columns are selected
			// Counts distinct generators and stops after two, so a count of 1 means every selected
			// column shares one generator. For example, A and B using g1 and C using g2 give a
			// count of 2, so selectedGenerator becomes null.
			boolean singleGenerator = getSelectedColumns()
				.stream()
				.map(ColumnModel::getGenerator)
				.distinct()
				.limit(2)
				.count() == 1;

			// Pick the first column as the 'driver'
			ColumnModel firstColumn = getSelectedColumns().get(0);
			selectedGenerator.set(singleGenerator ?
				(project.get().isGeneratorEffectivelyNull(firstColumn) ?
					null :
					firstColumn.getGenerator())
				: null);
			// The sample output follows the first selected column. An empty selection changes
			// nothing.
			generatorValuesView.setSelectedColumn(firstColumn);
		}

	}

	private void createTableContextMenu() {
		// Add Open preview
		MenuItem showPreview = new MenuItem("Show in preview page", Fx.label(AwesomeIcon.ICON_EYE_OPEN));
		// Disabled while no table is selected.
		showPreview.disableProperty().bind(tablesLV.getSelectionModel().selectedItemProperty().isNull());
		showPreview.setOnAction(event -> {
			// Switches to the execution page, then selects there the table reported as the list's
			// selected item.
			controller.getProjectPage().showSubPage(SideMenuItemVM.EXECUTION);
			controller.getProjectPage().getExecutionPage().selectTable(tablesLV.getSelectionModel().getSelectedItem());
		});

		// Add Remove
		MenuItem remove = new MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
		remove.disableProperty().bind(tablesLV.getSelectionModel().selectedItemProperty().isNull());
		remove.setOnAction(event -> removeSelectedTables(tablesLV));

		// Remove stale tables
		MenuItem removeMissing = new MenuItem("Delete all tables and columns missing from DB", Fx.label(AwesomeIcon.ICON_TRASH));
		// Acts on the whole project regardless of selection, so this item is never disabled.
		removeMissing.setOnAction(event -> project.get().removeStaleTablesAndColumns());

		// Enable / disable multiple tables action
		MenuItem checkSelected = new MenuItem("Check (select for execution)", Fx.label(AwesomeIcon.ICON_CHECK));
		// Check and uncheck set every selected table explicitly, unlike Space, which toggles.
		checkSelected.setOnAction(event -> getSelectedTables().forEach(t -> t.setEnabled(true)));
		checkSelected.disableProperty().bind(tablesLV.getSelectionModel().selectedItemProperty().isNull());

		MenuItem uncheckSelected = new MenuItem("Uncheck (remove from execution)", Fx.label(AwesomeIcon.ICON_CHECK_EMPTY));
		uncheckSelected.setOnAction(event -> getSelectedTables().forEach(t -> t.setEnabled(false)));
		uncheckSelected.disableProperty().bind(tablesLV.getSelectionModel().selectedItemProperty().isNull());

		// Set context menu
		tablesLV.setContextMenu(new ContextMenu(
			showPreview,
			new SeparatorMenuItem(),
			remove,
			removeMissing,
			new SeparatorMenuItem(),
			checkSelected,
			uncheckSelected
		));
	}

	public void updateState() {
		selectGeneratorView.updateState();
	}

	private void removeSelectedTables(ListView<TableModel> tableList) {
		final ObservableList<TableModel> selectedTables = tableList.getSelectionModel().getSelectedItems();

		// The count in the message is taken from the selection before anything is removed.
		// Cancelling leaves the project unchanged.
		if (Fx.confirm("Remove items", String.format("Are you sure you want to remove %s items?", selectedTables.size()))) {
			project.get().getTables().removeAll(selectedTables);
		}
	}

	@Override
	public Node getNode() {
		return node;
	}

	public final ObjectProperty<Generator> selectedGeneratorProperty() {
		return selectedGenerator;
	}

	public final Generator getSelectedGenerator() {
		return selectedGeneratorProperty().get();
	}

	public final void setSelectedGenerator(Generator generator) {
		selectedGeneratorProperty().set(generator);
	}

	public JsonDto.UiStateTablesPageDTO getUiState() {
		updateUiState();
		return uiState;
	}

	private void updateUiState() {
		// Skips the write-back if the page's node was never built.
		if (node == null) {
			return;
		}

		uiState.hideViews          = tableFilters.isHideViews();
		uiState.hideStaleTables    = tableFilters.isHideStale();
		uiState.hideDisabledTables = tableFilters.isHideDisabled();
		uiState.dividerPositions   = Doubles.asList(splitPane.getDividerPositions());
	}

	public ObservableList<ColumnModel> getSelectedColumns() {
		return columnsLV.getSelectionModel().getSelectedItems();
	}

	public ObservableList<TableModel> getSelectedTables() {
		return tablesLV.getSelectionModel().getSelectedItems();
	}

	public TableModel getSelectedTable() {
		return tablesLV.getSelectionModel().getSelectedItem();
	}

	public void setSelectedTable(TableModel table) {
		// Clearing first makes the given table the only selection; the resulting change refills
		// the column list.
		tablesLV.getSelectionModel().clearSelection();
		tablesLV.getSelectionModel().select(table);
		tablesLV.scrollTo(table);
	}

	public void setSelectedColumn(ColumnModel column) {
		if (column != null) {
			// The parent table is selected first so the column is in availableColumns before it is
			// selected; otherwise select(column) would find nothing. With null, the table
			// selection is left as it is.
			setSelectedTable(column.getParentTable());
		}

		columnsLV.getSelectionModel().clearSelection();
		columnsLV.getSelectionModel().select(column);
		columnsLV.scrollTo(column);
	}

}
