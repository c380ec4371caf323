package com.fenvetor.rdg.components;

import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.paint.Color;

import org.apache.commons.lang3.StringUtils;

/**
 * Text Field, adapted to read and write a list of strings.
 * Items are inputed in different cells. The TAB or the ENTER key puts the focus on a new text box (input one item).
 *
 */
public class ListTextField extends FlowPane {

  /**
   * Extra keys that commit the pending text. Unlike Enter and Tab, they always consume the key,
   * even when the input is empty or Shift is down.
   */
  private final Set<KeyCode> delimiters = new HashSet<>();

  private final Set<Character> forbiddenChars = new HashSet<>();
  /**
   * Input box for the next item. It always stays the last child, after the item fields, so child
   * indexes equal item indexes.
   */
  private final TextField nextTxt = new TextField();
  private final BooleanProperty editable = new SimpleBooleanProperty(true);
  private final List<TextField> itemFields = new ArrayList<>();
  /**
   * Caller's list, kept in step with the item fields: same order, same index.
   */
  private List<String> items;


  public ListTextField() {
    this(new ArrayList<>());
  }

  public ListTextField(List<String> mutableList) {
    this.items = mutableList;
    setCursor(Cursor.TEXT);
    getStyleClass().add("list-text-field");

    nextTxt.setBorder(Fx.border(Color.TRANSPARENT));
    nextTxt.setBackground(Fx.background(Color.TRANSPARENT));
    nextTxt.setVisible(false);

    // commit pending text on focus change, hide the input field when it loses focus
    nextTxt.focusedProperty().addListener((observable, oldValue, newValue) -> {
      // Commits pending text on focus gain and loss alike. On gain the box is normally empty, so
      // nothing is added.
      goToNextItem();
      if (!newValue) {
        nextTxt.setVisible(false);
      }
    });

    // Copy first: setItems clears items, which is mutableList itself, before adding back.
    setItems(new ArrayList<>(mutableList));

    setPadding(new Insets(8));
    setHgap(8);
    setVgap(8);
    setBorder(Fx.border(Color.gray(0.5)));
    setOnMousePressed(e -> {
      nextTxt.setVisible(true);
      nextTxt.requestFocus();
      e.consume();
    });

    nextTxt.setOnKeyPressed(e -> {
      boolean nextTextEmpty = StringUtils.isEmpty(nextTxt.getText());
      boolean shift = e.isShiftDown();
      KeyCode key = e.getCode();
      // Enter or Tab commits only non-empty text without Shift. On an empty box they pass through,
      // so Tab still moves focus.
      if ((!nextTextEmpty && !shift && (key == KeyCode.ENTER || key == KeyCode.TAB)) || delimiters.contains(key)) {
        goToNextItem();
        e.consume();
      } else if ((key == KeyCode.BACK_SPACE || (shift && key == KeyCode.TAB)) && nextTextEmpty && getItemCount() >= 1) {
        String last = getItems().get(getItemCount() - 1);
        removeItem(getItemCount() - 1);
        nextTxt.setText(last);
        nextTxt.selectAll();
        e.consume();
      }
    });

    // strip forbidden characters and resize automatically
    nextTxt.textProperty().addListener((observable, oldValue, newValue) -> {
      String filtered = newValue;
      // clearItems sets the text to null, which ends up here.
      if (filtered == null) {
        return;
      }
      for (Character c : forbiddenChars) {
        filtered = filtered.replace(c.toString(), "");
      }
      nextTxt.setText(filtered);
      // Width comes from the unfiltered value, plus 20 px of slack for the caret and padding.
      double width = FxUtil.computeWidth(newValue, nextTxt.getFont()) + 20;
      nextTxt.setMaxWidth(width);
      nextTxt.setPrefWidth(width);
    });

    // react on external editable property change
    editable.addListener((observable, oldValue, newValue) -> {
      itemFields.forEach(t -> t.setEditable(newValue));
      nextTxt.setEditable(newValue);
    });


  }


  private void goToNextItem() {
    if (!StringUtils.isEmpty(nextTxt.getText())) {
      addItem(nextTxt.getText());
      nextTxt.setText("");
    }
  }

  //region Init methods
  public int getItemCount() {
    return itemFields.size();
  }

  /**
   * Built fresh from the fields' current text, not from the backing list.
   */
  public List<String> getItems() {
    return itemFields.stream().map(TextInputControl::getText).collect(Collectors.toList());
  }

  /**
   * Also empties the caller's list passed as reference.
   */
  public void clearItems() {
    items.clear();
    itemFields.clear();
    this.getChildren().clear();
    this.getChildren().add(nextTxt);
    nextTxt.setText(null);
  }

  /**
   * If newItems is the backing list itself, clearItems empties it before iteration, so pass a
   * copy.
   */
  public void setItems(Collection<String> newItems) {
    clearItems();
    newItems.forEach(this::addItem);
  }

  /**
   * The items will be filled from the given list (elements are removed when removing items).
   * Warning, given list must not be modified directly after that call!
   */
  public void setItemsRef(List<String> mutableList) {
    this.items = mutableList;
    setItems(new ArrayList<>(mutableList));
  }

  /**
   * One index is applied to the backing list, the fields and the children, which relies on the
   * children order. An index out of range throws before anything is removed.
   */
  public void removeItem(int index) {
    items.remove(index);
    itemFields.remove(index);

    getChildren().remove(index);
  }

  /**
   * The object must be a current item field, otherwise the index is -1 and removal throws.
   */
  public void removeItem(TextField object) {
    int index = itemFields.indexOf(object);
    removeItem(index);
  }

  public void addItem(String item) {
    TextField txt = new TextField(item);
    txt.setEditable(editable.get());
    txt.getStyleClass().add("list-text-field-item");
    FxUtil.autoresizeField(txt);

    // size - 1 is the slot of nextTxt, which therefore stays last.
    getChildren().add(getChildren().size() - 1, txt); // insert just before nextTxt
    items.add(item);
    itemFields.add(txt);

    // Runs on focus gain and loss. A removed field is no longer found (index -1), so the
    // write-back is skipped.
    txt.focusedProperty().addListener((observable, oldValue, newValue) -> {
      if (!newValue && StringUtils.isEmpty(txt.getText())) {
        // if text field is empty, just remove it on focus out
        removeItem(txt);
      }
      int index = itemFields.indexOf(txt);
      if (index >= 0) {
        items.set(index, txt.getText());
      }
    });
  }

  /**
   * Define additional keys that trigger the change of field.
   * Default: none
   */
  public void setDelimiters(KeyCode... characters) {
    // Adds to the current set, so repeated calls accumulate.
    delimiters.addAll(Arrays.asList(characters));
  }

  /**
   * Define the characters that will be automatically trimmed out of the user input.
   * Default: none
   */
  public void setForbiddenChars(Character... characters) {
    // Adds to the current set. It filters only the input box on its next change. Committed items
    // and later edits in item fields are not filtered.
    forbiddenChars.addAll(Arrays.asList(characters));
  }
  //endregion Init methods


  //region Properties
  public final BooleanProperty editableProperty() {
    return this.editable;
  }

  public final boolean isEditable() {
    return this.editableProperty().get();
  }

  public final void setEditable(final boolean editable) {
    this.editableProperty().set(editable);
  }

  //endregion Properties
}
