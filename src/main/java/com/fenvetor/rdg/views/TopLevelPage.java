/*
 * Page shown in the main window's center; its name feeds the header title.
 */
package com.fenvetor.rdg.views;

import com.fenvetor.rdg.model.project.UiLocatable;

import javafx.beans.property.ReadOnlyStringProperty;

public interface TopLevelPage extends UiLocatable, View {
    ReadOnlyStringProperty nameProperty();
    String getName();
}
