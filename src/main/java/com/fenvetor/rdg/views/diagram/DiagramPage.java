/*
 * Shows the project's tables as boxes and its valid foreign keys as arrows in a JavaFX graph, with
 * a toolbar for layout and edge labels and a side panel that edits whatever is selected. getNode
 * builds the view once, and refresh rebuilds every cell and edge from the project. refresh also
 * mirrors the same tables and keys into a JGraphT directed graph wrapped by a JGraphX adapter.
 * layout runs a JGraphX algorithm on that adapter and copies the resulting positions back onto the
 * JavaFX cells. Box positions and edge control points are read from projectUiState when cells and
 * edges are built and are written back by updateProjectUiState.
 */
package com.fenvetor.rdg.views.diagram;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.json.JsonDto.ProjectUiStateDiagramPageDTO;
import com.fenvetor.rdg.model.project.json.JsonDto.Vec2DTO;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.model.settings.json.JsonDto.UiStateDiagramPageDTO;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.fenvetor.rdg.views.fk.FkAttributesView;
import com.fenvetor.rdg.views.tables.TableAttributesView;
import com.fxgraph.cells.RectangleCell;
import com.fxgraph.edges.Edge;
import com.fxgraph.graph.Graph;
import com.fxgraph.graph.ICell;
import com.fxgraph.graph.IEdge;
import com.fxgraph.graph.Model;
import com.mxgraph.layout.hierarchical.mxHierarchicalLayout;
import com.mxgraph.layout.mxCompactTreeLayout;
import com.mxgraph.layout.mxFastOrganicLayout;
import com.mxgraph.layout.mxIGraphLayout;
import com.mxgraph.model.mxICell;
import com.mxgraph.util.mxRectangle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jgrapht.ext.JGraphXAdapter;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;

public class DiagramPage implements ProjectSubPage {

	private static final Logger log = LogManager.getLogger(DiagramPage.class);

    private final AppController controller;
    private Node node;
	private Graph fxGraph;
	private Model fxModel;

	private final ProjectModel project;
	private JGraphXAdapter<String, DefaultEdge> graphX;

	private DefaultDirectedGraph<String, DefaultEdge> graphT;

	/**
	 * Keyed by table name, while the inverse map turns a selected cell back into its TableModel; a
	 * repeated name overwrites the earlier entry.
	 */
	private final Map<String, ICell> fxCellMap = new HashMap<>();
	private final Map<ICell, TableModel> fxInverseCellMap = new HashMap<>();
	/**
	 * Keyed by foreign key name and holds only keys that passed project.isValid in refresh.
	 */
	private final Map<String, IEdge> fxEdgeMap = new HashMap<>();
	private final Map<IEdge, ForeignKey> fxInverseEdgeMap = new HashMap<>();

	private SplitMenuButton layoutSplitMenuBtn;

	/**
	 * Picks which foreign key property the edge labels show, starting at DISPLAY_NAME;
	 * bindEdgeTextProperty reads it.
	 */
	private final ObjectProperty<FkLabelSource> selectedFkLabelSource = new SimpleObjectProperty<>(FkLabelSource.DISPLAY_NAME);

	private final JsonDto.UiStateDiagramPageDTO uiState;
	private final ProjectUiStateDiagramPageDTO projectUiState;


	/**
	 * Each constant builds a JGraphX layout with its spacing or distance settings for the adapter
	 * that layout() passes in.
	 */
	public enum LayoutMethod {
		HIERARCHICAL {
			@Override
			public mxIGraphLayout createLayout(JGraphXAdapter<String, DefaultEdge> graphAdapter) {
				mxHierarchicalLayout res = new mxHierarchicalLayout(graphAdapter);
				res.setIntraCellSpacing(100);
				res.setInterHierarchySpacing(100);
				res.setFineTuning(true);
				return res;
			}
		},
		COMPACT_TREE {
			@Override
			public mxIGraphLayout createLayout(JGraphXAdapter<String, DefaultEdge> graphAdapter) {
				mxCompactTreeLayout res = new mxCompactTreeLayout(graphAdapter);
				res.setLevelDistance(100);
				res.setMoveTree(false);
				return res;
			}
		},
		// FIXME The rectangles may overlap with this layout
		ORGANIC {
			@Override
			public mxIGraphLayout createLayout(JGraphXAdapter<String, DefaultEdge> graphAdapter) {
				mxFastOrganicLayout res = new mxFastOrganicLayout(graphAdapter);
				res.setUseBoundingBox(true);
				res.setMaxDistanceLimit(300.);
				return res;
			}
		};

		public abstract mxIGraphLayout createLayout(JGraphXAdapter<String, DefaultEdge> graphAdapter);
	}

	/**
	 * The constants carry an id and a display label through WithId and WithLabel.
	 */
	public enum FkLabelSource implements WithId, WithLabel{
		NONE("NONE", "None"),
		NAME("NAME", "Foreign key name"),
		DISPLAY_NAME("DISPLAY_NAME", "Foreign key display name"),
		FOREIGN_COLUMNS("FOREIGN_COLUMNS", "Foreign columns");

		private String id;
		private String label;

		FkLabelSource(String id, String label) {
			this.id = id;
			this.label = label;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getLabel() {
			return label;
		}
	}

    public DiagramPage(AppController controller,
					   UiStateDiagramPageDTO uiState,
					   ProjectUiStateDiagramPageDTO projectUiState) {
        this.controller = controller;
		this.uiState = uiState;
		this.projectUiState = projectUiState;
		this.project = controller.getModel().getProject();
    }

	private void updateUiState() {
	}

	/**
	 * Positions are cast to long, so 120.7 is stored as 120. The fks map is not cleared, so
	 * entries are replaced by name only.
	 */
	private void updateProjectUiState() {
		projectUiState.tables.clear();
		for (String tableName : fxCellMap.keySet()) {
			ICell cell = fxCellMap.get(tableName);
			Vec2DTO pos = new Vec2DTO((long) cell.getLayoutX(), (long) cell.getLayoutY());
			projectUiState.tables.put(tableName, pos);
		}

		for (String fkName : fxEdgeMap.keySet()) {
			IEdge edge = fxEdgeMap.get(fkName);
			Edge.EdgeGraphic graphic = edge.getGraphic();
			Vec2DTO controlPoint = new Vec2DTO((long)graphic.getControlDeltaX(),
					(long)graphic.getControlDeltaY());
			projectUiState.fks.put(fkName, controlPoint);
		}
	}

	/**
	 * Returns the stored DTO after syncing it, so callers never get a snapshot older than the
	 * call.
	 */
	public UiStateDiagramPageDTO getUiState() {
		updateUiState();
		return uiState;
	}

	/**
	 * Refreshes table positions and control points from the live graph before returning.
	 */
	public ProjectUiStateDiagramPageDTO getProjectUiState() {
		updateProjectUiState();
		return projectUiState;
	}

	@Override
    public Node getNode() {
        if (node == null) {
            node = createNode();
        }
        return node;
    }

    /**
     * fxGraph, fxModel and graphT must exist before refresh, which uses all three.
     */
    private Node createNode() {
		fxGraph = new Graph();
		fxModel = fxGraph.getModel();
		graphT = new DefaultDirectedGraph<>(DefaultEdge.class);
		refresh();

		// no stored table positions yet, so lay the diagram out hierarchically
		if (projectUiState.tables.isEmpty()) {
			// Running the layout before updateProjectUiState means the computed positions are what
			// gets stored.
			layout(LayoutMethod.HIERARCHICAL);
			updateProjectUiState();  // kept by the refresh() that ProjectPage calls after getNode()
		}

		ScrollPane scrollPane = fxGraph.getScrollPane();
		scrollPane.getStyleClass().add("diagramBackground");

        // TOOLBAR
		layoutSplitMenuBtn = createLayoutSplitMenuButton();

		Button centerBtn = Fx.button("Center view", true, AwesomeIcon.ICON_BULLSEYE);
		centerBtn.setOnAction(e -> fxGraph.centerViewport());

		var fkLabelSources = Arrays.asList(FkLabelSource.DISPLAY_NAME, FkLabelSource.NAME,
				FkLabelSource.FOREIGN_COLUMNS, FkLabelSource.NONE);
		ComboBox<FkLabelSource> selectFkLabelSourceField = Fx.comboBox(fkLabelSources, selectedFkLabelSource);
		// Rebinds each drawn edge's label to the chosen source. Keys absent from fxEdgeMap, namely
		// the ones refresh skipped as invalid, are passed over.
		selectFkLabelSourceField.getSelectionModel().selectedItemProperty().addListener((o, old, val) -> {
					for (ForeignKey fk : project.getForeignKeys()) {
						IEdge edge = fxEdgeMap.get(fk.getName());
						if (edge == null) continue;
						bindEdgeTextProperty(edge, fk);
					}
				});

		// PROPERTIES (RIGHT PANEL)
		TableAttributesView tableAttributesView = new TableAttributesView(
				controller.getModel().getProject(), true);
		FxUtil.setVisible(tableAttributesView.getNode(), false);

		FkAttributesView fkAttributesView = new FkAttributesView(controller);
		FxUtil.setVisible(fkAttributesView.getNode(), false);

		// The selected cell is mapped back to its table through fxInverseCellMap, and the table
		// view is shown only while a cell is selected.
		fxGraph.getModel().getCellSelection().latestProperty().addListener((o, old, val) -> {
			tableAttributesView.setModel(val == null ? null : fxInverseCellMap.get(val));
			FxUtil.setVisible(tableAttributesView.getNode(), val != null);
		});

		// Edge selection drives the foreign key view in the same way, using fxInverseEdgeMap.
		fxGraph.getModel().getEdgeSelection().latestProperty().addListener((o, old, val) -> {
			fkAttributesView.setModel(val == null ? null : fxInverseEdgeMap.get(val));
			FxUtil.setVisible(fkAttributesView.getNode(), val != null);
		});

		// TABLE, FK ATTRIBUTES (RIGHT PANEL)
		var propertiesScroll = Fx.scrollPane(new VBox(
				tableAttributesView.getNode(), fkAttributesView.getNode()));

		VBox.setVgrow(fkAttributesView.getNode(), Priority.ALWAYS);
		VBox.setVgrow(propertiesScroll, Priority.ALWAYS);

		// FINALIZATION
		SplitPane splitPane = new SplitPane(
			new VBox(Fx.spacer(0, 12),
					Fx.hbox(12, Fx.spacer(12, 0), layoutSplitMenuBtn, centerBtn,
							new Label("Relation labels: "), selectFkLabelSourceField),
					Fx.spacer(0, 12), scrollPane),
				propertiesScroll
		);

		VBox.setVgrow(scrollPane, Priority.ALWAYS);
		// Gives the diagram 70% of the width and the property panel the rest.
		splitPane.setDividerPositions(0.70);
        return splitPane;
    }

    @Override
    public void refresh() {
		fxCellMap.clear();
		fxInverseCellMap.clear();
		fxEdgeMap.clear();
		fxInverseEdgeMap.clear();

		// Copies the vertex and edge sets before removing because the live views cannot be
		// modified while they are being iterated. Removing vertices already drops their edges, so
		// the second call clears whatever remains.
		graphT.removeAllVertices(new ArrayList<>(graphT.vertexSet()));
		graphT.removeAllEdges(new ArrayList<>(graphT.edgeSet()));
		fxGraph.beginUpdate();

		fxModel.clear();
		// Tables must be added before foreign keys because addEdge looks up both end cells by
		// table name.
		for (TableModel table : project.getTables()) {
			addCell(table);
		}

		for (ForeignKey fk : project.getForeignKeys()) {
			if (!project.isValid(fk)) {
			    continue;
            }
			addEdge(fk);
		}
		fxGraph.endUpdate();
		// The adapter is built from graphT as it stands now, so it is recreated after every
		// rebuild for layout() to see the current tables and keys.
		graphX = new JGraphXAdapter<>(graphT);
    }

	private SplitMenuButton createLayoutSplitMenuButton() {
		MenuItem hierarchicalLayoutBtn = new MenuItem("Hierarchical layout");
		MenuItem compactTreeLayoutBtn = new MenuItem("Compact tree layout");
		MenuItem organicLayoutBtn = new MenuItem("Organic layout");

		hierarchicalLayoutBtn.setOnAction(e -> layout(LayoutMethod.HIERARCHICAL));
		compactTreeLayoutBtn.setOnAction(e -> layout(LayoutMethod.COMPACT_TREE));
		organicLayoutBtn.setOnAction(e -> layout(LayoutMethod.ORGANIC));

		return Fx.splitMenuButton(hierarchicalLayoutBtn, compactTreeLayoutBtn, organicLayoutBtn);
	}


	/**
	 * A cell with no stored position keeps the default location of RectangleCell.
	 */
	private void addCell(TableModel table) {
		String id = table.getName();
		ICell tableCell = new RectangleCell(id);

		Vec2DTO cellUiState = projectUiState.tables.get(id);
		if (cellUiState != null) {
			tableCell.getGraphic().relocate(cellUiState.x, cellUiState.y);
		}

		graphT.addVertex(table.getName());
		// FIXME Table is not used in RectangleCell yet,
		//  we might show all columns in the rectangle box further
		fxModel.addCell(tableCell);

		fxCellMap.put(id, tableCell);
		fxInverseCellMap.put(tableCell, table);
	}

	private void addEdge(ForeignKey fk) {
	    String foreignTable = fk.getForeignTable();
		String primaryTable = fk.getPrimaryTable();
		// DefaultDirectedGraph allows no parallel edges, so a second key between the same two
		// tables adds nothing here. It still gets its own JavaFX edge below.
		graphT.addEdge(foreignTable, primaryTable);

		// The arrow runs from the referencing table to the referenced one; the cardinality goes at
		// the start and "1" at the primary end.
		Edge fxEdge = new Edge(fxCellMap.get(foreignTable), fxCellMap.get(primaryTable));
		bindEdgeTextProperty(fxEdge, fk);
		fxEdge.startTextProperty().bind(fk.cardinalityAsStringProperty());
		fxEdge.endTextProperty().setValue("1");

		fxModel.addEdge(fxEdge);

		fxEdgeMap.put(fk.getName(), fxEdge);
		fxInverseEdgeMap.put(fxEdge, fk);

		// A stored control point is applied after the edge is created, restoring the bend the user
		// saved under this key name.
		Vec2DTO cellUiState = projectUiState.fks.get(fk.getName());
		if (cellUiState != null) {
			fxEdge.getGraphic().setControlDelta(cellUiState.x, cellUiState.y);
		}
	}

	private void bindEdgeTextProperty(IEdge fxEdge, ForeignKey fk) {
		// Unbinding comes first because NONE calls setValue, which a bound property rejects, and
		// because the other cases swap the binding source.
		fxEdge.textProperty().unbind();
		switch (selectedFkLabelSource.get()) {
			case NAME:
				fxEdge.textProperty().bind(fk.nameProperty());
				break;
			case DISPLAY_NAME:
				fxEdge.textProperty().bind(fk.nameOrDisplayNameProperty());
				break;
			case FOREIGN_COLUMNS:
				fxEdge.textProperty().bind(fk.foreignColumnsAsStringProperty());
				break;
			case NONE:
				fxEdge.textProperty().setValue("");
				break;
			default:
				// Reached only if a constant is added without a matching case.
				throw new AssertionError();
		}
	}

    /**
     * Needs graphX from a prior refresh. Only the JGraphX cells move; the JavaFX boxes are then
     * placed from their bounds.
     */
    private void layout(LayoutMethod layoutMethod) {
		mxIGraphLayout graphXLayout = layoutMethod.createLayout(graphX);
		graphXLayout.execute(graphX.getDefaultParent());

		// Our Rectangle does not interfere with original JGraphX Rectangle so we have to copy
		// positions
		HashMap<String, mxICell> vertexToCellMap = graphX.getVertexToCellMap();

		for (TableModel table : project.getTables()) {
			com.mxgraph.model.mxICell mxCell = vertexToCellMap.get(table.getName());
			ICell cell = fxCellMap.get(table.getName());
			Region cellRegion = cell.getGraphic();

			mxRectangle bounds = graphX.getCellBounds(mxCell);

			// Stretches the JGraphX coordinates to fit the larger JavaFX boxes: bounds at (200,
			// 100) become layoutX 220 and layoutY 280.
			double scaleX = 1.1;
			double scaleY = 2.8;  // box might be higher than it's in JGraphX -> try to scale
			cellRegion.setLayoutX(bounds.getX() * scaleX);
			cellRegion.setLayoutY(bounds.getY() * scaleY);
		}

		// edges get their default control points back
		for (IEdge edge : fxEdgeMap.values()) {
			var graphic = edge.getGraphic();
			graphic.resetControlPoint();
		}
    }
}
