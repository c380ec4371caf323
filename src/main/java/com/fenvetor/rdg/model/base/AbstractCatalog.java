package com.fenvetor.rdg.model.base;

import com.fenvetor.rdg.util.MyUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.beans.Observable;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Items live both in the observable list and in an id-keyed map. Lookups and id checks read only
 * the map, never the list.
 */
public class AbstractCatalog<T extends CatalogItem> implements Catalog<T> {

	private static final Logger log = LogManager.getLogger(AbstractCatalog.class);

	/**
	 * The extractor makes the list fire update events when an item or its id property changes, not
	 * only on add or remove.
	 */
	protected final ListProperty<T> items = new SimpleListProperty<>(
			FXCollections.observableArrayList((item) -> new Observable[] { item, item.idProperty() }));

	protected final Map<String, T> itemMap = new HashMap<>(); // maps item ids to items

	/**
	 * This is a read-only view of itemMap, not a copy. It reflects every later change, but callers
	 * cannot write through it.
	 */
	protected final Map<String, T> itemMap_frozen = Collections.unmodifiableMap(itemMap);

	private final ListChangeListener<T> bindMapToListListener;

	private char[] forbiddenCharactersInId = new char[0];

	public AbstractCatalog() {
		// The listener is kept so that sort() can detach it and attach it again.
		bindMapToListListener = MyUtil.bindMapToListProperty(items, itemMap, WithId::getId);
	}

	public void setForbiddenCharactersInId(char[] forbiddenCharacters) {
		// The array is stored as given, not copied. Later changes to it by the caller affect
		// containsForbiddenCharacter.
		this.forbiddenCharactersInId = forbiddenCharacters;
	}

	public final ObservableList<T> getItems() {
		return items.get();
	}

	public Map<String, T> getItemMap() {
		return itemMap_frozen;
	}

	/**
	 * Returns null for an id that is not in the catalog.
	 */
	public T getItem(final String itemName) {
		return itemMap_frozen.get(itemName);
	}

	@Override
	public boolean containsItem(final String itemName) {
		return itemMap_frozen.containsKey(itemName);
	}

	/*
	 * Sorts items by id. The map binding listener is detached while sorting.
	 */
	public void sort() {
		log.debug("sort() - Begin");
		// Sorting only permutes the list and leaves every id unchanged, so the id map stays
		// correct without the listener.
		items.removeListener(bindMapToListListener);
		items.sort(Comparator.comparing(WithId::getId));
		items.addListener(bindMapToListListener);
		log.debug("sort() - End");
	}

	/*
	 * Returns true if 'id' contains a forbidden character.
	 */
	public boolean containsForbiddenCharacter(String id) {
		// With the default empty array, no id is rejected.
		for (char c : forbiddenCharactersInId) {
			if (id.contains(String.valueOf(c))) {
				return true;
			}
		}

		return false;
	}

	/*
	 * Renames the item 'oldId' to 'newId' if the renaming is valid.
	 */
	@Override
	public synchronized NamingResult rename(String oldId, String newId) {
		final NamingResult res = validateRename(oldId, newId);
		if (res != NamingResult.OK) {
			return res;
		}
		// Precondition: 'oldId' must name an existing item, otherwise 'item' is null here.
		final T item = itemMap.get(oldId);
		item.setId(newId);

		itemMap.remove(oldId);
		itemMap.put(newId, item);
		return res;
	}

	/*
	 * Check wether the renaming of a CatalogItem is valid:
	 *
	 * - the new id must not be blank - there must be no homonymic duplicate -
	 * there must be no forbidden characters
	 */
	@Override
	public synchronized NamingResult validateRename(String oldId, String newId) {
		// Checked first. StringUtils.isWhitespace is also true for the empty string, so "" is
		// rejected too.
		if ((newId == null) || StringUtils.isWhitespace(newId)) {
			return NamingResult.WHITESPACE_ONLY;
		}

		// An unchanged id is accepted before the duplicate and character checks, since it is
		// already its own key in the map.
		if (oldId.equals(newId)) {
			return NamingResult.OK;
		}

		// Duplicates are checked before characters, so an id that is both taken and forbidden
		// reports DUPLICATE.
		if (itemMap.containsKey(newId)) {
			return NamingResult.DUPLICATE;
		}

		if (containsForbiddenCharacter(newId)) {
			return NamingResult.FORBIDDDEN_CHAR;
		}

		return NamingResult.OK;

	}

	/**
	 * @param idPrefix the wanted id
	 * @return 'idPrefix' if is not already among the item ids; otherwise
	 *         concatenates to 'idPrefix' the smallest integer starting from 2 that
	 *         results in an available item id, and returns the resulting id.
	 *         Example: {@code t("a") --> "a2" if "a" is among item ids.}
	 */
	@Override
	public String nextFreeIdFromPrefix(String idPrefix) {
		if (!itemMap_frozen.containsKey(idPrefix)) {
			return idPrefix;
		}

		// Numbering starts at 2. If "a" is taken the result is "a2"; if "a2" is taken as well, it
		// is "a3".
		int suffix = 2;
		while (itemMap_frozen.containsKey(idPrefix + suffix)) {
			suffix++;
		}
		return idPrefix + suffix;
	}

	/**
	 * Same as {@link #nextFreeIdFromPrefix(String)} but checks against
	 * 'declaredIds' instead of the item ids.
	 */
	public static String nextFreeIdFromPrefix(String idPrefix, Set<String> declaredIds) {

		if (!declaredIds.contains(idPrefix)) {
			return idPrefix;
		}
		int suffix = 2;
		while (declaredIds.contains(idPrefix + suffix)) {
			suffix++;
		}
		return idPrefix + suffix;
	}

	/**
	 * If 'idToCopy' is already in use, increments its trailing number (or appends
	 * one, starting from 2) until a free id is found. Otherwise returns
	 * 'idToCopy'.
	 * 
	 * Examples: {@code t(a2) --> a2} if unused, {@code t(a2) --> a3} if "a2" is
	 * used.
	 */
	@Override
	public String nextFreeId(String idToCopy) {

		/*
		 * Fast case: return same id if unused.
		 */
		if (!itemMap_frozen.containsKey(idToCopy)) {
			return idToCopy;
		} else {
			/*
			 * We are in the case 'id' itself uses a number at its end (7 digits max). We
			 * ignore this if it doesn't fit within integer limits (Regex pattern "{1,7}"
			 * sets length to 7, which must be consistent with max integer value)
			 */
			final Pattern digitsEnd = Pattern.compile(".*?(\\d{1,7})");
			Matcher matcher = digitsEnd.matcher(idToCopy);
			// With no digits, counting starts at 2. With digits, it starts one above them: "item9"
			// taken gives "item10" if free. Seven digits at most keep the value plus one, at most
			// 10,000,000, inside int range.
			int suffix = matcher.find() ? Integer.parseInt(matcher.group(1)) + 1 : 2;

			/*
			 * Get prefix. Usually same as 'id' except the case above (e.g suffix is <24> in
			 * id 'a4<24>')
			 */
			final String prefix = matcher.matches() ? idToCopy.substring(0, idToCopy.length() - matcher.group(1).length())
					: idToCopy;

			// matches() re-runs the pattern over the whole id to strip the trailing digits. The
			// loop skips every taken candidate, so the returned id is never a current key.
			while (itemMap_frozen.containsKey(prefix + suffix)) {
				suffix++;
			}
			return prefix + suffix;
		}
	}
	
	@Override
	public char[] getForbiddenCharactersInId() {
		// Returns the stored array itself, so changes made by a caller affect later checks.
		return forbiddenCharactersInId;
	}
}
