/*
 * Pairs a table name with its type text. fromSchemaCrawlerTable unquotes the name and copies
 * SchemaCrawler's table type string. Only the type can change after construction, and it alone
 * decides the results of isView and isReadOnly.
 */
package com.fenvetor.rdg.model.metadata;

import schemacrawler.schema.Table;
import schemacrawler.utility.Identifiers;

/**
 * Represents a (simplified) JDBC table metadata description.
 *
 */
public class TableDescriptor {

    private final String name;

    private String type;

    public static TableDescriptor fromSchemaCrawlerTable(Table table, Identifiers identifierUtil) {
        final String tableName = identifierUtil.unquotedName(table.getName());

        return new TableDescriptor(tableName, table.getTableType().getTableType());
    }

    public TableDescriptor(String name, String type) {
        super();
        this.name = name;
        this.type = type;
    }

    public boolean isReadOnly() {
        return isView();
    }

    public boolean isView() {
        // Case-insensitive match on exactly two strings, so "VIEW" or "Materialized View" count
        // and any other type does not; a null type throws NullPointerException.
        return type.equalsIgnoreCase("view")
                || type.equalsIgnoreCase("materialized view");
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
