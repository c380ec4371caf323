package com.fenvetor.rdg.components.autocomplete;

import java.util.Collection;

import javafx.scene.Node;
import javafx.util.Callback;
import javafx.util.StringConverter;

import impl.org.controlsfx.skin.AutoCompletePopup;
import impl.org.controlsfx.skin.AutoCompletePopupSkin;
import org.controlsfx.control.textfield.AutoCompletionBinding;

/**
 * ControlsFX's {@link AutoCompletionBinding} whose suggestions are shown with {@link MyAutoCompleteListCell}.
 * {@code MyAutoCompletionBinding.ISuggestionRequest} is the one inherited from ControlsFX
 * ({@code getUserText()}, {@code isCancelled()}).
 */
public abstract class MyAutoCompletionBinding<T> extends AutoCompletionBinding<T> {

    protected MyAutoCompletionBinding(Node completionTarget, Callback<ISuggestionRequest, Collection<T>> suggestionProvider, StringConverter<T> converter) {
        super(completionTarget, suggestionProvider, converter);

        // The popup exists only after the super constructor has run.
        AutoCompletePopup<T> popup = getAutoCompletionPopup();
        // Replaces the popup skin so suggestions are rendered by MyAutoCompleteListCell.
        popup.setSkin(new AutoCompletePopupSkin<>(popup, listView -> new MyAutoCompleteListCell<>()));
    }

    @Override
    public void hidePopup() {
        super.hidePopup();
    }
}
