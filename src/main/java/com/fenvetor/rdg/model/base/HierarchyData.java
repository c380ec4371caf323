/*
 * Tree node type exposing its child nodes as an observable list.
 */
package com.fenvetor.rdg.model.base;

import javafx.collections.ObservableList;

public interface HierarchyData<T extends HierarchyData<?>> {

	public ObservableList<T> getChildren();
}
