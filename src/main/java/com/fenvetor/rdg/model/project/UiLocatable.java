package com.fenvetor.rdg.model.project;

/**
 * A model object whose detail
 * can be displayed in another
 * part of the UI, for instance a combo
 * box, a list view, a tree view.
 */
public interface UiLocatable {
}
