/*
 * Groups a display text, an icon Label and a collection of MethodTypeVM entries into one category
 * whose fields are fixed at construction, with a single mutable flag deciding whether the category
 * appears in a picker.
 */
package com.fenvetor.rdg.model.registries;

import java.util.Collection;

import javafx.scene.control.Label;

public class MethodCategoryVM {

    private final String text;
    private final Label icon;
    private final Collection<MethodTypeVM> methodTypes;
    /**
     * Starts true, so every new category is shown until setDisplayedInPicker(false) is called.
     */
    private boolean displayedInPicker = true;

    public MethodCategoryVM(String text, Label icon, Collection<MethodTypeVM> methodTypes) {
        this.text = text;
        this.icon = icon;
        this.methodTypes = methodTypes;
    }

    public String getText() {
        return text;
    }

    public Label getIcon() {
        return icon;
    }

    public Collection<MethodTypeVM> getMethodTypes() {
        return methodTypes;
    }

    public boolean isDisplayedInPicker() {
        return displayedInPicker;
    }

    public void setDisplayedInPicker(boolean displayedInPicker) {
        this.displayedInPicker = displayedInPicker;
    }
}
