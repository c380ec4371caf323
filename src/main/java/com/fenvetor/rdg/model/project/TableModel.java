/*
 * Models one table for data generation: its descriptor, enabled and stale flags, a target row
 * count, and an observable column list mirrored into a name-keyed map. createLazyRow returns a row
 * that computes a column's value on the first request. It runs that column's generator with the
 * row itself, so generators can read other columns of the same row, and caches each result. The
 * table is also a visitor node whose children are the mapped columns. hasFeature, hasFeatures and
 * findColumns filter tables and columns by feature.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.metadata.TableDescriptor;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TableModel implements Visitable<ProjectVisitor>, UiLocatable, WithId {
    private static final Logger log = LogManager.getLogger(TableModel.class);

    //region fields
    private final LongProperty targetRowCount;
    private final BooleanProperty enabled = new SimpleBooleanProperty();
    private final BooleanProperty stale = new SimpleBooleanProperty();
    private final ListProperty<ColumnModel> columns;
    private final TableDescriptor descriptor;
    private final Map<String, ColumnModel> columnMap = new HashMap<>();
    private final Map<String, ColumnModel> columnMap_frozen = Collections.unmodifiableMap(columnMap);
    /**
     * Kept so sortColumns can detach the binding while it reorders the list and attach it again
     * afterwards.
     */
    private final ListChangeListener<ColumnModel> bindMapToListListener;
    //endregion

    public enum TableFeature {
        ENABLED, NOT_ENABLED
    }

    public TableModel(TableDescriptor descriptor,
                      boolean enabled,
                      boolean stale) {
        // Defaults: no columns and a target row count of 10.
        this(descriptor, enabled, stale, Collections.emptyList(), 10);
    }

    public Row createLazyRow(long rowId) {
        return new LazyRow(rowId);
    }

    /**
     * Per-row cache of column values, so each column's generator runs at most once per row unless
     * a value is seeded with put.
     */
    private class LazyRow implements Row {
        private final Map<String, Object> alreadyComputedValues = new HashMap<>();
        /**
         * Incremented before each uncached computation and set back to 0 once a value is stored.
         * Columns whose generators read each other in a cycle keep nesting, and the 1001st nested
         * uncached lookup stores null and logs instead of recursing further.
         */
        private int recursionDepth = 0;
        private final long id;

        public LazyRow(long id) {
            this.id = id;
        }

        @Override
        public Object get(String column) {
            if (!alreadyComputedValues.containsKey(column)) {
                recursionDepth++;
                Object value;
                if (recursionDepth > 1000) {
                    log.error("Stack overflow while getting value for column {}. Depth was {}", column, recursionDepth);
                    value = null;
                } else {
                    Generator generator = MyUtil.map(columnMap_frozen.get(column), ColumnModel::getGenerator);
                    // An unknown column, or one without a generator, gives null without caching,
                    // so a later call looks it up again.
                    if (generator == null) {
                        return null;
                    }
                    // The generator receives this row, so it may call get for other columns, which
                    // fills the cache recursively.
                    value = generator.next(this);
                }
                alreadyComputedValues.put(column, value);
                recursionDepth = 0;
            }
            // Reads from the cache, so a value stored as null is returned as null without
            // recomputing.
            return alreadyComputedValues.get(column);
        }

        @Override
        public void put(String column, Object value) {
            // Seeds or overrides a value; a later get returns it without running the generator.
            alreadyComputedValues.put(column, value);
        }

        @Override
        public long getId() {
            return id;
        }
    }


    public TableModel(TableDescriptor descriptor,
                      boolean enabled,
                      boolean stale,
                      Collection<? extends ColumnModel> columns,
                      long targetRowCount) {
        this.descriptor = descriptor;
        this.targetRowCount = new SimpleLongProperty(targetRowCount);
        this.enabled.set(enabled);
        this.stale.set(stale);
        // The given columns are copied into a new observable list owned by this table.
        this.columns = new SimpleListProperty<>(FXCollections.observableArrayList(columns));
        bindMapToListListener = MyUtil.bindMapToListProperty(this.columns, columnMap, ColumnModel::getName);
    }

    public void sortColumns() {
        log.debug("sort() - Begin");
        // Sorting only reorders the columns and does not change which names map to which column,
        // so the binding is detached during the sort and attached again afterwards.
        columns.removeListener(bindMapToListListener);
        // Orders by each descriptor's position ascending: positions 3, 1, 2 become 1, 2, 3.
        columns.get().sort(Comparator.comparing(c -> c.getDescriptor().getPosition()));
        columns.addListener(bindMapToListListener);
        log.debug("sort() - End");
    }

    public Map<String, ColumnModel> getColumnMap() {
        return columnMap_frozen;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public VisitableList<ProjectVisitor> getVisitableChildren() {
        VisitableList<ProjectVisitor> res = new VisitableList<>();
        // Children come from the map's values, so their order follows the HashMap and not the
        // column list.
        res.add(columnMap.values());
        return res;
    }

    public List<ColumnModel> getPKColumns() {
        return findColumns(ColumnModel.ColumnFeature.PK);
    }

    public final List<ColumnModel> findColumns(Set<ColumnModel.ColumnFeature> features) {
        // A column is kept only if hasFeatures accepts the whole set for it.
        return columns.stream().filter(c -> c.hasFeatures(features)).collect(Collectors.toList());
    }

    public final List<ColumnModel> findColumns(ColumnModel.ColumnFeature feature) {
        return columns.stream().filter(c -> c.hasFeature(feature)).collect(Collectors.toList());
    }

    public String getName() {
        return descriptor.getName();
    }

    public String getType() {
        return descriptor.getType();
    }

    public void setType(String type) {
        descriptor.setType(type);
    }

    public final BooleanProperty enabledProperty() {
        return this.enabled;
    }

    public final boolean isEnabled() {
        return this.enabledProperty().get();
    }

    public final void setEnabled(final boolean enabled) {
        this.enabledProperty().set(enabled);
    }

    public final LongProperty targetRowCountProperty() {
        return this.targetRowCount;
    }

    public final long getTargetRowCount() {
        return this.targetRowCountProperty().get();
    }

    public final void setTargetRowCount(final long targetRowCount) {
        this.targetRowCountProperty().set(targetRowCount);
    }

    public final ListProperty<ColumnModel> columnsProperty() {
        return this.columns;
    }

    public final ObservableList<ColumnModel> getColumns() {
        return this.columnsProperty().get();
    }

    public final void setColumns(final ObservableList<ColumnModel> columns) {
        this.columnsProperty().set(columns);
    }

    public final BooleanProperty staleProperty() {
        return this.stale;
    }

    public final boolean isStale() {
        return this.staleProperty().get();
    }

    public final void setStale(final boolean stale) {
        this.staleProperty().set(stale);
    }

    public TableDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public String toString() {
        return "Table " + descriptor.getName();
    }

    public boolean hasFeature(TableFeature feature) {
        // ENABLED and NOT_ENABLED are complements of the enabled flag; the default branch is
        // reached by no current constant.
        switch (feature) {
            case NOT_ENABLED:
                return !isEnabled();
            case ENABLED:
                return isEnabled();
            default:
                throw new AssertionError();
        }
    }

    public boolean hasFeatures(Set<TableFeature> features) {
        // Every feature must hold, so an empty set gives true and {ENABLED, NOT_ENABLED} always
        // gives false.
        for (TableFeature f : features) {
            if (!hasFeature(f)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getId() {
        // The id is the descriptor's table name.
        return getName();
    }
}
