/*
 * Holds the project's tables in an observable JavaFX list and keeps a name-keyed map of them,
 * which callers see only through a read-only view. A listener built from the list and stored in a
 * field keeps the map in step, and sort detaches and re-attaches that same instance. Column
 * queries, the name union, feature filters and the staleness reset all walk the tables in list
 * order and rebuild their result on every call.
 */
package com.fenvetor.rdg.model.project.catalogs;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.util.CompositeIterator;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TableCatalog {

    @SuppressWarnings("unused")
    private static final Logger log = LogManager.getLogger(TableCatalog.class);


    /**
     * The property and getItems expose the same wrapped observable list, so a change made through
     * either one reaches the same listeners.
     */
    private final ListProperty<TableModel> items = new SimpleListProperty<>(FXCollections.observableArrayList());
    /**
     * Nothing in this class puts into this map directly, and callers reach it only through the
     * read-only view below.
     */
    private final Map<String, TableModel> itemMap = new HashMap<>();
    /**
     * This is a live unmodifiable view, not a copy, so lookups see every later change to itemMap,
     * while put or remove through it throws UnsupportedOperationException.
     */
    private final Map<String, TableModel> itemMap_frozen = Collections.unmodifiableMap(itemMap);
    /**
     * The listener is kept in a field so that sort can remove and re-add the registered instance,
     * since a newly built listener object would not match it in removeListener.
     */
    private final ListChangeListener<TableModel> bindMapToListListener = MyUtil.bindMapToListProperty(items, itemMap, TableModel::getName);

    public final ListProperty<TableModel> itemsProperty() { return items; }

    public final ObservableList<TableModel> getItems() { return items.get(); }

    public Map<String, TableModel> getItemMap() { return itemMap_frozen; }

    /**
     * Returns null when no table in the map has this name.
     */
    public TableModel getItem(String itemName) { return itemMap_frozen.get(itemName); }

    /**
     * Sorts the tables by id. The listener keeping the name map in sync
     * is detached while sorting.
     */
    public void sort() {
        log.debug("sort() - Begin");
        // Sorting only reorders the tables and leaves the set of names unchanged, so the map stays
        // correct while the listener is detached and does not react to the change event the sort
        // fires.
        items.removeListener(bindMapToListListener);
        // Tables end up in ascending id order, and each table's id must be non-null, because
        // Comparator.comparing throws on a null key.
        items.sort(Comparator.comparing(WithId::getId));
        items.addListener(bindMapToListListener);
        log.debug("sort() - End");
    }
    //--------------------------------------------------------------------------------------

    public Iterator<ColumnModel> getColumnIterator() {
        // One iterator is taken per table at this moment, in list order, so a table added after
        // this call is not visited by the returned iterator.
        var iteratorList = items.stream()
                .map(TableModel::getColumns)
                .map(List::iterator)
                .collect(Collectors.toList());
        return new CompositeIterator<>(iteratorList);
    }

    public Iterable<ColumnModel> getAllColumns() {
        // Each for-each over the result calls getColumnIterator again, so the Iterable can be
        // walked more than once and each walk starts from the tables present at that moment.
        return this::getColumnIterator;
    }

    public Set<String> getAllColumnNames() {
        // Names are merged across tables and duplicates collapse, so tables with columns {id,
        // name} and {id, a_id} give {id, name, a_id}, and an empty catalog gives an empty set.
        Set<String> res = new HashSet<>();
        for (var table : items) {
            res.addAll(table.getColumnMap().keySet());
        }
        return res;
    }
    //--------------------------------------------------------------------------------------

    public void resetTableAndColumnStaleness() {
        // The flag is cleared first on the table and then on each of its columns, across the whole
        // catalog.
        for (var t : items.get()) {
            t.setStale(false);
            for (var c : t.getColumns()) {
                c.setStale(false);
            }
        }
    }
    //--------------------------------------------------------------------------------------

    public List<TableModel> findItems(Set<TableModel.TableFeature> features) {
        // Matching tables keep their list order in a new list, so later changes to the catalog do
        // not alter a returned result.
        return items.stream()
                .filter(t -> t.hasFeatures(features))
                .collect(Collectors.toList());
    }

    public List<TableModel> findItems(TableModel.TableFeature feature) {
        return items.stream()
                .filter(t -> t.hasFeature(feature))
                .collect(Collectors.toList());
    }

}
