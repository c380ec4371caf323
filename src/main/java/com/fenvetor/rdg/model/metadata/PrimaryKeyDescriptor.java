/*
 * Immutable record of one primary key entry: the key's name, a column name and a sequence number,
 * all fixed by the constructor and read back through plain getters with no validation of any
 * argument.
 */
package com.fenvetor.rdg.model.metadata;

/**
 * Represents a (simplified) JDBC primary key description.
 *
 */
public class PrimaryKeyDescriptor {

    private final String pkName;
    private final String columnName;
    private final int seqNumber;

    public PrimaryKeyDescriptor(String pkName, String columnName, int seqNumber) {
        super();
        this.pkName = pkName;
        this.columnName = columnName;
        this.seqNumber = seqNumber;
    }

    public String getPkName() {
        return pkName;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getSeqNumber() {
        return seqNumber;
    }
}
