/*
 * Carries one column's metadata as an immutable value, built either directly or by
 * fromSchemaCrawlerColumn from a SchemaCrawler Column. The factory strips identifier quoting from
 * the table and column names. It also reads the java.sql.Types code, key membership, size, decimal
 * digits, auto-increment and ordinal position, and turns the boolean nullability into the nested
 * Nullability enum. getTypeClass hands the stored type code to SQLTypeMap.
 */
package com.fenvetor.rdg.model.metadata;

import com.fenvetor.rdg.util.SQLTypeMap;

import schemacrawler.schema.Column;
import schemacrawler.utility.Identifiers;

/**
 * Represents a (simplified) JDBC column metadata description.
 *
 */
public class ColumnDescriptor {

    /**
     * Codes 0, 1 and 2 line up with the JDBC DatabaseMetaData constants columnNoNulls,
     * columnNullable and columnNullableUnknown, so a raw NULLABLE value from getColumns can be
     * converted with fromJdbcCode.
     */
    public enum Nullability {
        NO_NULLS(0), // You may uses attributes with the same value than types handled
                     // by @class DatabaseMetaData#getColumns()
        NULL(1),
        UNKNOWN(2);

        private final int jdbcCode;

        Nullability(int jdbcCode) {
            this.jdbcCode = jdbcCode;
        }

        /**
         * Linear scan over the three constants; a code outside 0 to 2, for example 7, returns null
         * rather than throwing, so callers must check the result.
         */
        public static Nullability fromJdbcCode(int jdbcCode) {
            for (Nullability n : Nullability.values()) {
                if (n.jdbcCode == jdbcCode)
                    return n;
            }
            return null;
        }

        public int getJdbcCode() {
            return jdbcCode;
        }
    }

    private final String name;
    /**
     * A java.sql.Types code, for example 12 for VARCHAR; getTypeClass relies on it.
     */
    private final int type;
    private final boolean primaryKey;
    private final Nullability nullable;
    private final String typeName;
    private final int size;
    private final String tableName;
    private final int decimalDigits;
    private final boolean autoIncrement;
    private final int position;

    public static ColumnDescriptor fromSchemaCrawlerColumn(Column column,
            Identifiers identifierUtil) {
        final String tableName = identifierUtil.unquotedName(column.getParent().getName());
        final String columnName = identifierUtil.unquotedName(column.getName());
        // SchemaCrawler's isNullable is a boolean, so this path yields only NULL or NO_NULLS and
        // never UNKNOWN.
        return new ColumnDescriptor(tableName, columnName,
                column.getType().getJavaSqlType().getJavaSqlType(),
                column.isPartOfPrimaryKey(),
                column.isNullable() ? ColumnDescriptor.Nullability.NULL
                        : ColumnDescriptor.Nullability.NO_NULLS,
                column.getType().getName(), column.getSize(),
                column.getDecimalDigits(), column.isAutoIncremented(), column.getOrdinalPosition());
    }

    public ColumnDescriptor(String tableName, String name, int type, boolean primaryKey,
            Nullability nullable, String typeName, int size, int decimalDigits, boolean autoIncrement,
            int position) {
        super();
        this.tableName = tableName;
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.nullable = nullable;
        this.typeName = typeName;
        this.size = size;
        this.decimalDigits = decimalDigits;
        this.autoIncrement = autoIncrement;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public Class<?> getTypeClass() {
        return SQLTypeMap.toClass(getType());
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getSize() {
        return size;
    }

    public String getTableName() {
        return tableName;
    }

    public Nullability getNullable() {
        return nullable;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    public int getPosition() {
        return position;
    }
}
