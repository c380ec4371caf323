/*
 * Edits a transform's field selector in a text field that is bound both ways to the transform's
 * selector property. When the transform's sample value is an AnyVal, autocompletion is attached.
 * autoComplete supplies candidate fields for the typed text, and the nested converter maps between
 * a chosen field and the full selector text.
 */
package com.fenvetor.rdg.views.tables.transforms;

import com.fenvetor.rdg.components.autocomplete.MyAutoCompletionBinding;
import com.fenvetor.rdg.model.transforms.TransformSelectField;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.FieldVal;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.views.tables.TransformView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.TextField;
import javafx.util.StringConverter;

/** View of a transform that selects a field of a structured value. */
public class TransformSelectFieldView extends TransformView<TransformSelectField> {

  /**
   * Converts between a suggested field and the whole selector string, reusing every component
   * typed so far except the last one.
   */
  public static class LastComponentToStringConverter extends StringConverter<FieldVal> {

    // the object the selector is resolved against
    private final AnyVal rootObject;

    /**
     * Live text of the selector field, read at each conversion so the prefix matches what is typed
     * at that moment.
     */
    private final StringProperty currentText;

    public LastComponentToStringConverter(AnyVal rootObject, StringProperty currentText) {
      this.rootObject = rootObject;
      this.currentText = currentText;
    }

    @Override
    public FieldVal fromString(String lastComponent) {
      // Resolves the parent value from all components but the last, then asks that parent for the
      // field matching the last component.
      AnyVal.Selector selector = new AnyVal.Selector(currentText.get());
      ArrayList<String> l = new ArrayList<>(selector.getComponentsExceptLast());
      AnyVal parent = rootObject.select(l);
      return parent.getFieldForAutoCompletion(lastComponent);
    }

    @Override
    public String toString(FieldVal lastComponent) {
      // Replaces only the last component with the chosen field's key. For example, if the typed
      // text yields components a and b, picking a field with key c produces "a.c".
      AnyVal.Selector selector = new AnyVal.Selector(currentText.get());
      ArrayList<String> l = new ArrayList<>(selector.getComponentsExceptLast());
      l.add(lastComponent.getKey());
      return l.stream().collect(Collectors.joining("."));
    }
  }

  public TransformSelectFieldView(TransformSelectField transform) {
    super(transform);
  }

  @Override
  public Node createNode() {
    TextField selectField = new TextField();
    selectField.textProperty().bindBidirectional(transform.selectorProperty());
    Object sampleValue = transform.getSampleValue();
    // Autocompletion is attached only when the sample value is an AnyVal; otherwise the field
    // stays a plain text input. The converter keeps the sample found at this moment as its root.
    if (sampleValue != null && sampleValue instanceof AnyVal) {
      AnyVal rootObject = (AnyVal) sampleValue;
      FxUtil.bindAutoCompletion(
          selectField,
          this::autoComplete,
          new LastComponentToStringConverter(rootObject, selectField.textProperty()));
    }
    return selectField;
  }

  /**
   * Re-reads the sample value on each request and returns an empty list when it is not an AnyVal.
   */
  public Collection<FieldVal> autoComplete(MyAutoCompletionBinding.ISuggestionRequest request) {
    Object value = transform.getSampleValue();
    if (value != null && value instanceof AnyVal) {
      AnyVal _value = (AnyVal) value;
      return _value.autoCompleteSelector(request.getUserText());
    }
    return Collections.emptyList();
  }

  @Override
  public String getLabel() {
    return "Select object field";
  }

  public String getTooltip() {
    return null;
  }
}
