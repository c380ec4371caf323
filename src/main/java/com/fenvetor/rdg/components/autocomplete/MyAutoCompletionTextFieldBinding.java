/*
 * Binds auto-completion to a TextField: text typed while the field has focus becomes the binding's
 * user input, losing focus hides the popup, and a chosen suggestion is written back through the
 * converter. Every constructor funnels into the one that registers both listeners, which dispose
 * removes again. A plain collection is turned into a provider that does a case-insensitive
 * substring match.
 */
package com.fenvetor.rdg.components.autocomplete;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.TextField;
import javafx.util.Callback;
import javafx.util.StringConverter;

/**
 * Auto-completion of a {@link TextField} (as ControlsFX's AutoCompletionTextFieldBinding), suggestions shown with
 * {@link MyAutoCompleteListCell}.
 */
public class MyAutoCompletionTextFieldBinding<T> extends MyAutoCompletionBinding<T> {

    private final StringConverter<T> converter;

    /**
     * Only edits made while the field has focus count as user input, so text set by code on an
     * unfocused field requests no suggestions.
     */
    private final ChangeListener<String> textChangeListener = (observable, oldText, newText) -> {
        if (getCompletionTarget().isFocused()) {
            setUserInput(newText);
        }
    };

    private final ChangeListener<Boolean> focusChangedListener = (observable, oldFocused, newFocused) -> {
        if (!newFocused) {
            hidePopup();
        }
    };

    public MyAutoCompletionTextFieldBinding(TextField textField, Callback<ISuggestionRequest, Collection<T>> suggestionProvider, StringConverter<T> converter) {
        super(textField, suggestionProvider, converter);
        // Kept because completeUserInput needs it to turn the chosen suggestion back into field
        // text.
        this.converter = converter;

        getCompletionTarget().textProperty().addListener(textChangeListener);
        getCompletionTarget().focusedProperty().addListener(focusChangedListener);
    }

    public MyAutoCompletionTextFieldBinding(TextField textField, Callback<ISuggestionRequest, Collection<T>> suggestionProvider) {
        this(textField, suggestionProvider, defaultStringConverter());
    }

    public MyAutoCompletionTextFieldBinding(TextField textField, Collection<T> suggestions) {
        this(textField, suggestions, defaultStringConverter());
    }

    public MyAutoCompletionTextFieldBinding(TextField textField, Collection<T> suggestions, StringConverter<T> converter) {
        this(textField, suggestionProvider(suggestions, converter), converter);
    }

    /**
     * Suggestions whose text contains the user's text (ignoring case), read from the collection at each request.
     */
    private static <T> Callback<ISuggestionRequest, Collection<T>> suggestionProvider(Collection<T> suggestions, StringConverter<T> converter) {
        return request -> {
            String userText = request.getUserText().toLowerCase();
            // An empty query yields no suggestions rather than the whole collection, so clearing
            // the field shows nothing.
            if (userText.isEmpty()) {
                return Collections.emptyList();
            }
            // Each suggestion is converted to text, with null treated as empty, and kept if it
            // contains the lowercased user text; with user text 'ab', 'Tab' matches and 'Cat' does
            // not.
            return suggestions.stream()
                    .filter(s -> Objects.toString(converter.toString(s), "").toLowerCase().contains(userText))
                    .collect(Collectors.toList());
        };
    }

    private static <T> StringConverter<T> defaultStringConverter() {
        return new StringConverter<T>() {
            @Override
            public String toString(T t) {
                return t == null ? null : t.toString();
            }

            @SuppressWarnings("unchecked")
            @Override
            public T fromString(String string) {
                // Returns the typed text itself, cast to T without a check.
                return (T) string;
            }
        };
    }

    @Override
    public TextField getCompletionTarget() {
        return (TextField) super.getCompletionTarget();
    }

    @Override
    public void dispose() {
        // Detaches the two listeners added in the constructor so the field no longer drives this
        // binding.
        getCompletionTarget().textProperty().removeListener(textChangeListener);
        getCompletionTarget().focusedProperty().removeListener(focusChangedListener);
    }

    @Override
    protected void completeUserInput(T completion) {
        String newText = converter.toString(completion);
        getCompletionTarget().setText(newText);
        // Caret goes after the inserted text; completing 'Paris' puts it at index 5.
        getCompletionTarget().positionCaret(newText.length());
    }
}
