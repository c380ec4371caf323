/*
 * Keeps a text area and an optional observable list of strings in step, one item per line. The
 * list is written into the text joined with "\n", and a listener on the text splits it on any line
 * break and replaces the list's contents with the lines. setRawItems takes the listener off while
 * it loads a new list, so loading does not write back into that list. The sort button sorts the
 * list in place and then rewrites the text. The format property is tied to a combo box only when
 * more than one format is allowed; otherwise it just holds the given value.
 */
package com.fenvetor.rdg.components;

import com.fenvetor.rdg.model.base.SerializedListFormat;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.View;

import java.util.Collection;
import java.util.Collections;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * Text area based control adapted to edit a list of strings, with an optional selector for the data format.
 * The control is composed of a text area for input/output panel, and a combo box to select the data format.
 */
public class StringListView implements View {

  /**
   * This is the text area's own textProperty, so setting it changes the displayed text directly.
   */
  private final StringProperty text;
  private final ObjectProperty<SerializedListFormat> format;
  private final VBox node;
  private final TextArea textArea;
  private ObservableList<String> rawItems;
  /**
   * \R matches any line break sequence, including "\r\n", so text pasted with Windows line endings
   * still gives one item per line.
   */
  private static final Pattern lineSepPattern = Pattern.compile("\\R");
  private final Collection<SerializedListFormat> allowedFormats;

  /**
   * Kept in a field so setRawItems can remove and re-add this same listener instance.
   */
  private final ChangeListener<String> textChangedListener;

  public StringListView(boolean showSortButton) {
    // With a null list the text starts empty, and edits are not written anywhere until setRawItems
    // supplies a list.
    this(null, showSortButton);
  }

  public StringListView(ObservableList<String> rawItems, boolean showSortButton) {
    // With a single allowed format, createNode builds no format combo box.
    this(rawItems, SerializedListFormat.STRING_RAW, Collections.singleton(SerializedListFormat.STRING_RAW), showSortButton);
  }

  public StringListView(ObservableList<String> rawItems, final SerializedListFormat format, Collection<SerializedListFormat> allowedFormats, boolean showSortButton) {
    this.allowedFormats = allowedFormats;
    // The text area must exist before setMinHeight, which sets its min and pref height.
    textArea = createTextArea();
    setMinHeight(300);
    this.rawItems = rawItems;
    text = textArea.textProperty();
    // The text is filled before the listener is added, so this first write does not push back into
    // rawItems.
    text.set(getRawItemsAsString());

    this.format = new SimpleObjectProperty<>(format);
    node = createNode(showSortButton);

    textChangedListener = (observable, oldValue, newValue) -> {
      if (this.rawItems == null) return;
      // Trailing empty strings are dropped, so "a\r\nb\n" gives ["a", "b"], while "a\n\nb" keeps
      // an empty middle item and empty text gives one empty item [""].
      String[] lines = lineSepPattern.split(text.get());
      // setAll replaces the whole content in one change, so an edit to any line rebuilds the list.
      this.rawItems.setAll(lines);
    };

    text.addListener(textChangedListener);
  }

  private String getRawItemsAsString() {
    if (rawItems == null) return "";
    // An empty list gives "", the same text as a null list.
    return rawItems.stream().collect(Collectors.joining("\n"));
  }

  private TextArea createTextArea() {
    TextArea res = new TextArea();
    res.setStyle("-fx-border-style: none; -fx-border-width: 0");
    return res;
  }

  public void setMinHeight(double height) {
    textArea.setMinHeight(height);
    textArea.setPrefHeight(height);
  }

  public double getMinHeight() {
    return textArea.getMinHeight();
  }

  private void updateText() {
    text.set(getRawItemsAsString());

  }

  private VBox createNode(boolean showSortButton) {
    HBox actionZone = Fx.hbox(10);
    if (showSortButton) {
      Button sortBtn = Fx.button("Sort", true, AwesomeIcon.ICON_SORT_BY_ALPHABET);
      sortBtn.setOnAction(e -> {
        if (rawItems == null) return;
        // The list is sorted in place. updateText then sets the text while the listener is
        // attached, so the list is rebuilt again from the same lines.
        Collections.sort(rawItems, String.CASE_INSENSITIVE_ORDER);
        updateText();
      });
      actionZone.getChildren().addAll(sortBtn, Fx.hboxSpacer());
    }


    if (allowedFormats.size() > 1) {
      ComboBox<SerializedListFormat> inputFormat = Fx.comboBox(FXCollections.observableArrayList(allowedFormats));
      inputFormat.setCellFactory(lv -> new WithLabelListCell<>());
      inputFormat.setButtonCell(new WithLabelListCell<>());

      // Selecting first makes the combo's value equal format. The bidirectional binding begins by
      // copying the combo's value into format, so format keeps its value.
      inputFormat.getSelectionModel().select(format.get());
      format.bindBidirectional(inputFormat.valueProperty());

      actionZone.getChildren().addAll(new Label("Input format: "), inputFormat);
    }

    VBox res = new VBox(textArea, actionZone);
    // The text area takes any extra height, and the action zone stays at its preferred height.
    VBox.setVgrow(textArea, Priority.ALWAYS);

    res.setPadding(new Insets(4, 4, 4, 4));
    res.setStyle("-fx-border-style: solid; -fx-border-width: 1px; -fx-border-color: #e0e0e0; -fx-background-color: white; -fx-border-radius: 3px");

    return res;
  }

  //region Getters / setters / beans
  @Override
  public Region getNode() {
    return node;
  }

  public final StringProperty textProperty() {
    return text;
  }

  public final String getText() {
    return textProperty().get();
  }

  public final void setText(final String text) {
    textProperty().set(text);
  }

  public final ObjectProperty<SerializedListFormat> formatProperty() {
    return format;
  }

  public final SerializedListFormat getFormat() {
    return formatProperty().get();
  }

  public final void setFormat(final SerializedListFormat format) {
    formatProperty().set(format);
  }

  public TextArea getTextArea() {
    return textArea;
  }

  public ObservableList<String> getRawItems() {
    return rawItems;
  }

  public void setRawItems(ObservableList<String> rawItems) {
    // Detaching the listener keeps the text write below from re-splitting into the new list and
    // firing a change on it.
    text.removeListener(textChangedListener);
    this.rawItems = rawItems;
    text.set(getRawItemsAsString());
    text.addListener(textChangedListener);
  }

  public void setEditable(boolean editable) {
    textArea.setEditable(editable);
  }

  public boolean isEditable() {
    return textArea.isEditable();
  }

  public BooleanProperty editableProperty() {
    // This is the text area's own property, so binding it changes editability directly.
    return textArea.editableProperty();
  }

  //endregion Getters / setters / beans
}
