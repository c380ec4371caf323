/*
 * Backs ObjectVal with a hash map from key to field that is filled once in the constructors, and
 * selection, hints and the Map view read it through getFieldNames, getFields and getField.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class ObjectValImpl implements ObjectVal {

    /**
     * Keyed by each field's key, so a later field with the same key replaces an earlier one;
     * HashMap iteration order decides which two fields hints show.
     */
    private final Map<String, FieldValImpl> fields = new HashMap<>();

    public ObjectValImpl(Collection<FieldValImpl> fields) {
        for (FieldValImpl field : fields) {
            this.fields.put(field.getKey(), field);
        }
    }

    public ObjectValImpl(Map<String, AnyVal> fields) {
        // Each map entry becomes a field without a description, so its description falls back to
        // the example hint.
        this(fields.entrySet().stream().map(e -> new FieldValImpl(e.getKey(), e.getValue()))
                .collect(Collectors.toList()));
    }

    @Override
    public Collection<String> getFieldNames() {
        // Returns the live key set of the internal map, not a copy.
        return fields.keySet();
    }

    @Override
    public Collection<FieldValImpl> getFields() {
        return fields.values();
    }

    @Override
    public FieldVal getField(String fieldName) {
        return fields.get(fieldName);
    }

    @Override
    public String toString() {
        return toHintString();
    }

    @Override
    public GenerationMethod<?> toMethod(VarCatalog context) {
        return new EmbeddedMethods.MethodConstantAnyVal(this);
    }

}
