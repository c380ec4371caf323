package com.fenvetor.rdg.components;

import com.fenvetor.rdg.util.FxUtil;

import java.util.function.Function;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.Node;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.VBox;

import org.controlsfx.control.PopOver;
import org.controlsfx.control.textfield.TextFields;

/**
 * Select one item from a dropdown, with a filter field.
 * It contains an Property<T> that is populated on item selection.
 *
 * The view is a PopOver.
 */
public class SelectOnePopOver<T> {

  private final FilteredList<T> items_filtered;
  private final TextField filterField = TextFields.createClearableTextField();
  private ListView<T> listView;
  private final PopOver node;
  private final Property<T> selectedItemProperty;
  private final Function<T, String> labelFunction;
  private final Supplier<ListCell<T>> cellFactory;

  /**
   * Constructor
   * @param items Shown items
   * @param labelFunction Function to convert an item to a string (to be shown)
   * @param selectedProperty Property changed with the item selected
   * @param cellFactory Factory used to create cells in the list view
   */
  public SelectOnePopOver(ObservableList<T> items, Function<T, String> labelFunction, Property<T> selectedProperty, Supplier<ListCell<T>> cellFactory) {
    this.selectedItemProperty = selectedProperty;
    this.labelFunction = labelFunction;
    this.cellFactory = cellFactory;
    // Wraps the given list, so its changes show through. With no predicate yet, all items show.
    items_filtered = new FilteredList<>(items);
    this.node = createNode();
  }

  /**
   * Create the node, including the filterField and the list view
   */
  private PopOver createNode() {
    PopOver popOver = new PopOver();

    listView = new ListView<>(items_filtered);
    listView.setPrefSize(400, 300);
    // selectItem only takes getSelectedItem, the last selected item.
    listView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

    listView.setCellFactory(lv -> cellFactory.get());
    listView.getStyleClass().add("dropDown");
    listView.setStyle("-fx-focus-color: transparent; -fx-font-size: 12px");

    filterField.setPromptText("Filter by name...");
    filterField.setBorder(null);

    VBox content = new VBox(filterField, listView);
    popOver.setContentNode(content);
    popOver.setArrowLocation(PopOver.ArrowLocation.TOP_RIGHT);

    // mouse handle item selection by primary button click
    listView.setOnMouseClicked(e -> {
      if (e.getButton() == MouseButton.PRIMARY) {
        selectItem();
      }
    });

    // Escape: hide, no matter where focus is
    content.addEventHandler(KeyEvent.KEY_PRESSED, e -> {
      if (e.getCode() == KeyCode.ESCAPE) {
        popOver.hide();
        e.consume();
      }
    });

    // Enter: select current item from the graphics list
    listView.setOnKeyPressed(e -> {
      if (e.getCode() == KeyCode.ESCAPE) {
        popOver.hide();
      } else if (e.getCode() == KeyCode.ENTER) {
        selectItem();
      }
    });

    // redirect keyboard input from text field to list
    filterField.setOnKeyPressed(e -> {
      if (e.getCode() == KeyCode.ENTER) {
        selectItem();
      } else if (e.getCode() == KeyCode.ESCAPE) {
        popOver.hide();
      } else if (e.getCode() == KeyCode.DOWN) {
        FxUtil.selectNext(listView.getSelectionModel());
      } else if (e.getCode() == KeyCode.UP) {
        FxUtil.selectPrevious(listView.getSelectionModel());
      }
    });

    // auto filter by string
    filterField.textProperty().addListener((observable, oldValue, newValue) -> {
      // Case-insensitive substring match on the label. An empty filter matches all. labelFunction
      // must not return null.
      items_filtered.setPredicate(g -> labelFunction.apply(g).toUpperCase().contains(newValue.toUpperCase()));
      if (!items_filtered.isEmpty()) {
        // The top match is selected so Enter in the filter field picks it.
        listView.getSelectionModel().selectFirst();
      }
    });

    return popOver;
  }

  /**
   * Action to select the current list item
   */
  private void selectItem() {
    T selected = listView.getSelectionModel().getSelectedItem();
    // With nothing selected, Enter or a click does nothing and the popover stays open.
    if (selected == null) return;
    listView.requestFocus();
    selectedItemProperty.setValue(selected);
    // Deferred so the popover closes only after the current event has been handled.
    Platform.runLater(node::hide);
  }

  public void show(Node owner) {
    // Each show starts with no selection and the filter reset to match all items.
    listView.getSelectionModel().clearSelection();
    filterField.setText("");
    filterField.requestFocus();

    node.show(owner);
  }
}
