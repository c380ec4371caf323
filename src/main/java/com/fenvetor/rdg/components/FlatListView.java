/*
 * Vertical list that renders each element of an ObservableList through a view function and keeps
 * child i in step with element i through a change listener. The public constructor makes it
 * read-only; setAddFunction makes it editable, shows an add button and rebuilds every row so each
 * gains delete and drag controls. Dragging lifts a row into a floating transparent window and
 * leaves a same-sized placeholder among the children, which moves as the pointer crosses row
 * midpoints. On release the element is moved within the list, and the listener rebuilds its row.
 */
package com.fenvetor.rdg.components;

import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.View;

import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Point2D;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlatListView <T> implements View {
	private final static boolean debug = false;
	
	@SuppressWarnings("unused")
	private final static Logger log = LogManager.getLogger(FlatListView.class);

	private ObservableList<T> items;
	private final Function<T, Node> viewFunction;
	private final VBox vbox = new VBox();
	private Supplier<T> addFunction;
	private final BooleanProperty disable = new SimpleBooleanProperty(false);
	private boolean readOnly;
	/**
	 * Created on press and read by drag and release, which return early while it is null.
	 */
	private Stage draggedStage;
	/**
	 * Pointer offset from the row's top-left corner at press, which keeps the floating window from
	 * jumping under the cursor.
	 */
	private Point2D draggedDelta;
	/**
	 * One shared placeholder that holds the dragged row's slot among the children during a drag.
	 */
	private final Pane draggedItemPlaceHolder = new BorderPane();
	private final StringProperty addBtnLabel = new SimpleStringProperty();
	private Region node;
	private final ListChangeListener<T> itemsChangedListener;
	
	
	public FlatListView(ObservableList<T> items, Function<T, Node> viewFunction) {
		this(items, viewFunction, true);
	}

	private FlatListView(ObservableList<T> items, Function<T, Node> viewFunction, boolean readOnly) {
		this.viewFunction = viewFunction;
		this.readOnly = readOnly;
		node = createNode();
		// Permutations are not applied to the children. A single one-for-one replacement swaps
		// only that child. Otherwise removals come first, removing the child at getFrom once per
		// removed element because each removal shifts the next one down; new rows are then built
		// for indexes getFrom up to getTo.
		itemsChangedListener = change -> {
			while (change.next()) {
				if (!change.wasPermutated()) {
					if (change.wasReplaced() && change.getRemovedSize() == 1 && change.getAddedSize() == 1) {
						vbox.getChildren().set(change.getFrom(), createItemNode(change.getList().get(change.getFrom()), vbox));
					} else {
						if (change.wasRemoved()) {
							for (int i = 0; i < change.getRemovedSize(); i++) {
								vbox.getChildren().remove(change.getFrom());
							}
						}
						if (change.wasAdded()) {
							for (int i = change.getFrom(); i < change.getTo(); i++) {
								vbox.getChildren().add(i, createItemNode(change.getList().get(i), vbox));
							}
						}
					}
				}
			}
		};
		// Runs last because setItems registers the listener assigned above.
		setItems(items);
	}

	/**
	 * The rebuild is needed because rows built while read-only lack delete and move controls; a
	 * non-null label also makes the add button visible.
	 */
	public void setAddFunction(String addBtnLabel, Supplier<T> addFunction) {
		this.addBtnLabel.set(addBtnLabel);
		this.addFunction = addFunction; 
		this.readOnly = false;
		setItems(items);
	}

	/**
	 * The add button stays hidden while its label is null, which is the case before
	 * setAddFunction. A null result from addFunction adds nothing.
	 */
	private Region createNode() {
		VBox res = new VBox(0);

		res.getChildren().add(vbox);

		Button addBtn = Fx.button("", false, AwesomeIcon.ICON_PLUS);
		addBtn.textProperty().bind(addBtnLabel);
		addBtn.setOnAction(event -> {
			T newItem = addFunction.get();
			if (newItem != null) {
				items.add(newItem);
			}
		});
		
		PropertyUtil.addListenerAndRun(addBtnLabel, (observable, oldValue, newValue) -> FxUtil.setVisible(addBtn, newValue != null));
		res.getChildren().add(addBtn);
		return res;
	}

	@Override
	public Region getNode() {
		return node;
	}

	private BorderPane createItemNode(T item, Pane parentNode) {
		Node contents = viewFunction.apply(item);
		BorderPane itemNode = new BorderPane();
		itemNode.setBackground(Fx.background(Color.WHITE));
		itemNode.setCenter(contents);
		if (!readOnly) {
			Button deleteBtn = Fx.button(null, false, AwesomeIcon.ICON_TRASH);
			// Removes the first equal element, and the listener then drops its row.
			deleteBtn.setOnAction(event -> items.remove(item));

			Label moveBtn = Fx.label(AwesomeIcon.ICON_ELLIPSIS_VERTICAL);
			moveBtn.setCursor(Cursor.OPEN_HAND);
			moveBtn.setTextFill(Color.GRAY);
			moveBtn.setPadding(new Insets(0, 10, 0, 10));
			// The placeholder's slot is the target index. The placeholder is first put back at the
			// element's old position so the children match the list again; removing and
			// re-inserting the element then lets the listener replace it with a fresh row at the
			// target. An element at 3 dropped in slot 1 ends at index 1.
			moveBtn.setOnMouseReleased(event -> {
				itemNode.getStyleClass().remove("dragged");
				moveBtn.setCursor(Cursor.OPEN_HAND);
				if (draggedStage == null) return;
				int index = parentNode.getChildren().indexOf(draggedItemPlaceHolder);
				// Found with equals, so among equal elements the first one's position is used.
				int previousIndex = items.indexOf(item);
				parentNode.getChildren().remove(index);
				parentNode.getChildren().add(previousIndex, draggedItemPlaceHolder);
				items.remove(previousIndex);
				items.add(index, item);
				draggedStage.close();
			});
			// Swaps the row for a placeholder of the same size and moves the row into an owned,
			// always-on-top transparent window under the pointer; the view must be showing in a
			// window for initOwner. A row whose scene left edge is at 100, pressed at scene x 130,
			// gives a delta x of 30, so the window sits at screen x minus 30.
			moveBtn.setOnMousePressed(event -> {
				if (!itemNode.getStyleClass().contains("dragged")) {
					itemNode.getStyleClass().add("dragged");
				}
				moveBtn.setCursor(Cursor.CLOSED_HAND);
				int index = parentNode.getChildren().indexOf(itemNode);
				if (index >= 0) {
					Bounds itemBounds = itemNode.localToScene(itemNode.getBoundsInLocal());
					draggedItemPlaceHolder.setPrefSize(itemBounds.getWidth(), itemBounds.getHeight());
					draggedDelta = new Point2D(event.getSceneX() - itemBounds.getMinX(), event.getSceneY() - itemBounds.getMinY());
					draggedItemPlaceHolder.setMinSize(itemBounds.getWidth(), itemBounds.getHeight());
					parentNode.getChildren().set(index, draggedItemPlaceHolder);
					draggedStage = new Stage(StageStyle.TRANSPARENT);
					draggedStage.setAlwaysOnTop(true);
					draggedStage.initOwner(vbox.getScene().getWindow());
					Scene draggedScene = new Scene(new BorderPane(itemNode));
					draggedStage.setScene(draggedScene);
					draggedStage.setWidth(itemBounds.getWidth());
					draggedStage.setHeight(itemBounds.getHeight());
					draggedStage.setX(event.getScreenX() - draggedDelta.getX());
					draggedStage.setY(event.getScreenY() - draggedDelta.getY());
					draggedStage.setAlwaysOnTop(true);
					AppController.applyStyleSheets(draggedScene);
					draggedStage.show();
				}
			});
			// Moves the placeholder to the first row whose midpoint the pointer has crossed toward
			// it, at most once per event. With the placeholder at 2 and row 1 spanning y 40 to 80,
			// a pointer at y 55 moves it to 1.
			moveBtn.setOnMouseDragged(event -> {
				if (draggedStage == null) return;
				draggedStage.setX(event.getScreenX() - draggedDelta.getX());
				draggedStage.setY(event.getScreenY() - draggedDelta.getY());
				int index = parentNode.getChildren().indexOf(draggedItemPlaceHolder);
				for (int i = 0; i < parentNode.getChildren().size(); i++) {
					if (index != i) {
						Node childNode = parentNode.getChildren().get(i);
						Bounds childBounds = childNode.localToScene(childNode.getBoundsInLocal());
						if ((index > i && event.getSceneY() < childBounds.getMinY() + childBounds.getHeight() * 0.5)
						|| (index < i && event.getSceneY() > childBounds.getMinY() + childBounds.getHeight() * 0.5)) {
							parentNode.getChildren().remove(index);
							parentNode.getChildren().add(i, draggedItemPlaceHolder);
							return;
						}
					}
				}
			});
			itemNode.setRight(Fx.hbox(5, deleteBtn, moveBtn));
		}
		return itemNode;
	}

	public final BooleanProperty disableProperty() {
		return this.disable;
	}

	public final boolean isDisable() {
		return this.disableProperty().get();
	}

	public final void setDisable(final boolean disable) {
		this.disableProperty().set(disable);
	}
	
	public final ObservableList<T> getItems() {
		return items;
	}

	/**
	 * The listener is detached from the old list so that list no longer drives this view; a null
	 * list leaves the view empty with no listener.
	 */
	public final void setItems(ObservableList<T> items) {
		if (this.items != null) {
			this.items.removeListener(itemsChangedListener);
		}
		this.items = items;
		vbox.getChildren().clear();
		if (items != null) {
			for (T item: items) {
				vbox.getChildren().add(createItemNode(item, vbox));
			}
			items.addListener(itemsChangedListener);
		}
	}
}
