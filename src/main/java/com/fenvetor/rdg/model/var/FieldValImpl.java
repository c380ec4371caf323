/*
 * Holds one key, value and optional description, all fixed at construction.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.util.MyUtil;

public class FieldValImpl implements FieldVal {

    private final String key;
    private final AnyVal value;
    private final String description;

    public FieldValImpl(String key, AnyVal value) {
        this(key, value, null);
    }

    public FieldValImpl(String key, AnyVal value, String description) {
        this.key = key;
        this.value = value;
        this.description = description;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public AnyVal getValue() {
        return value;
    }

    @Override
    public String getDescription() {
        // With no explicit description, the text falls back to 'Example: ' plus the value's hint
        // string; that hint is built on every call.
        return MyUtil.nvl(description, "Example: " + toHintString());
    }

}
