/*
 * Lists three date/time kinds. Each has an id equal to its constant name and flags telling whether
 * values carry a date part, a time part or both, as DATE_AND_TIME does; getId returns that code to
 * satisfy WithId.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.base.WithId;

public enum DateTimeType
        implements
            WithId {

    DATE_AND_TIME("DATE_AND_TIME", true, true), DATE("DATE", true, false), TIME("TIME", false, true);

    private final String code;
    private final boolean hasDate;
    private final boolean hasTime;

    private DateTimeType(String code, boolean hasDate, boolean hasTime) {
        this.code = code;
        this.hasDate = hasDate;
        this.hasTime = hasTime;
    }

    @Override
    public String getId() {
        return code;
    }

    public boolean hasDate() {
        return hasDate;
    }

    public boolean hasTime() {
        return hasTime;
    }

}
