/*
 * Mutable container that MetadataService.crawl fills by adding to the returned maps and lists
 * directly. Both maps are keyed by table name and keep insertion order, so tables stay in crawl
 * order.
 */
package com.fenvetor.rdg.services.metadata;

import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.metadata.TableDescriptor;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.UniqueConstraint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of a database metadata crawl: tables and columns by table name, foreign keys and unique constraints.
 */
public class CrawlResult {

    private final Map<String, TableDescriptor> tables = new LinkedHashMap<>();
    /**
     * Uses the same keys as tables; a later table with the same name replaces the earlier entry in
     * both maps.
     */
    private final Map<String, List<ColumnDescriptor>> columns = new LinkedHashMap<>();
    private final List<ForeignKey> foreignKeys = new ArrayList<>();
    private final List<UniqueConstraint> uniqueConstraints = new ArrayList<>();

    public Map<String, TableDescriptor> getTables() {
        return tables;
    }

    public Map<String, List<ColumnDescriptor>> getColumns() {
        return columns;
    }

    public List<ForeignKey> getForeignKeys() {
        return foreignKeys;
    }

    public List<UniqueConstraint> getUniqueConstraints() {
        return uniqueConstraints;
    }
}
