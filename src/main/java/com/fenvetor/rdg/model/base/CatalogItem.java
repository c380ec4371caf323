/*
 * Observable item whose id lives in a StringProperty, which the default getter and setter read and
 * write.
 */
package com.fenvetor.rdg.model.base;

import javafx.beans.Observable;
import javafx.beans.property.StringProperty;

public interface CatalogItem extends Observable, WithId {

	public default void setId(String id) {
		idProperty().set(id);
	}

	public default String getId() {
		return idProperty().get();
	}

	public StringProperty idProperty();

}
