/*
 * Lists the kinds of transform; each constant's id from getId equals its constant name, for
 * example ROUND has id "ROUND".
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.WithId;

public enum TransformType implements WithId {
    ROUND("ROUND"),
    JOIN("JOIN"),
    CHANGE_CASE("CHANGE_CASE"),
    PAD("PAD"),
    TRUNCATE("TRUNCATE"),
    SELECT_FIELD("SELECT_FIELD"),
    SCRIPT("SCRIPT"),
    FILTER_SCRIPT("FILTER_SCRIPT"),
    ;

    private final String code;

    TransformType(String code) {
        this.code = code;
    }

    @Override
    public String getId() {
        return code;
    }
}
