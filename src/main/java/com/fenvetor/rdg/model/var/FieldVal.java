/*
 * Models a named entry of an object: a key, the AnyVal it holds and a description, with compact
 * and hint rendering delegated to the held value.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;

import java.util.List;

public interface FieldVal extends AnyVal {

    public String getKey();

    public AnyVal getValue();

    public String getDescription();

    @Override
    default ValType getType() {
        return ValType.FIELD;
    }

    @Override
    default String toCompactString() {
        return getValue().toCompactString();
    }

    @Override
    default String toHintString(int recursionLevel) {
        return getValue().toHintString(recursionLevel);
    }

    /**
     * The string form always returns this field, while the list form always returns null, so a
     * path cannot continue through a field node.
     */
    @Override
    default AnyVal select(String selector) {
        return this;
    }

    @Override
    default AnyVal select(List<String> selectors) {
        return null;
    }

    @Override
    default GenerationMethod<?> toMethod(VarCatalog context) {
        throw new AssertionError();
    }

}
