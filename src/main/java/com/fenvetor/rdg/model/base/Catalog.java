/*
 * Contract for a store of id-keyed items with lookup, renaming that is checked first and reported
 * as a NamingResult, and generation of unused ids for new or copied items.
 */
package com.fenvetor.rdg.model.base;

import javafx.collections.ObservableList;

public interface Catalog<T extends CatalogItem> {

	public enum NamingResult {
		/**
		 * Outcome of a rename check; OK is the only value that accepts the new id.
		 */
		OK, FORBIDDDEN_CHAR, WHITESPACE_ONLY, DUPLICATE;
	}

	public ObservableList<T> getItems();

	public T getItem(String name);

	public boolean containsItem(String name);

	public NamingResult rename(String oldId, String newId);

	public NamingResult validateRename(String oldId, String newId);

	public String nextFreeIdFromPrefix(String idPrefix);

	public String nextFreeId(String idToCopy);

	/**
	 * Returns the set of characters which poses problems when used in ids.
	 */
	public char[] getForbiddenCharactersInId();
}
