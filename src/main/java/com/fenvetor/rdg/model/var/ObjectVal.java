/*
 * Defines an object node as a set of named fields that can be navigated as an AnyVal and also read
 * as a java.util.Map from field name to unwrapped value. Selection consumes one component per
 * level and hands the rest to the chosen field's value. Map reads go through getFieldNames and
 * getField and build fresh collections for keySet, values and entrySet. Every Map mutator, and
 * containsValue, throws NotImplementedException.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.NotImplementedException;

public interface ObjectVal extends AnyVal, Map<String, Object> {

  public Collection<String> getFieldNames();

  public Collection<? extends FieldVal> getFields();

  public FieldVal getField(String fieldName);

    @Override
    default ValType getType() {
        return ValType.OBJECT;
    }

    default List<AnyVal> getValues() {
        return getFields().stream().map(FieldVal::getValue).collect(Collectors.toList());
    }

    @Override
    default String toCompactString() {
        return "...";
    }

    @Override
    default String toHintString(int recursionLevel) {
        // Shows up to two fields as 'key: compact value', and nested lists and objects compact to
        // '...'. For example, three such fields give '{ a: ..., b: ..., ... }', and depth zero
        // gives '{ ... }'. Which two fields appear follows the order of getFields.
        StringBuilder sb = new StringBuilder("{ ");
        if (recursionLevel > 0) {
            sb.append(getFields().stream().limit(2)
                    .map(f -> f.getKey() + ": " + f.toCompactString())
                    .collect(Collectors.joining(", ")));
            if (getFields().size() > 2) {
                sb.append(", ...");
            }
        } else {
            sb.append("...");
        }
        sb.append(" }");
        return sb.toString();
    }

    @Override
    default AnyVal select(List<String> selectors) {
        if (selectors.isEmpty()) {
            return this;
        }
        // A missing field ends the path with null.
        FieldVal f = getField(selectors.get(0));
        if (f == null) {
            return null;
        }
        // For example, 'user.name' takes field user and selects [name] from its value; an empty
        // remainder makes object and list values return themselves.
        return f.getValue().select(selectors.subList(1, selectors.size()));
    }

    @Override
    default GenerationMethod<?> toMethod(VarCatalog context) {
        return new EmbeddedMethods.MethodConstantAnyVal(this);
    }

    @Override
    default Stream<? extends FieldVal> getFieldsForAutoCompletion() {
        // Autocompletion offers this object's own fields directly.
        return getFields().stream();
    }

    @Override
    default int size() {
        return getFieldNames().size();
    }

    @Override
    default boolean isEmpty() {
        return getFieldNames().isEmpty();
    }

    @Override
    default boolean containsKey(Object key) {
        // Null and non-string keys never match, because field names are strings.
        if (key == null) return false;
        if (key instanceof String) {
            return getFieldNames().contains((String)key);
        }
        return false;
    }

    @Override
    default boolean containsValue(Object value) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    default Object get(Object key) {
        if (key == null) return null;
        if (key instanceof String) {
            FieldVal field = getField((String)key);
            // The value is unwrapped, so nested objects and lists come back as these same nodes,
            // which also serve as Map and List views.
            return field == null ? null : field.getValue().unwrap();
        }
        return null;
    }

    @Override
    default Object put(String key, Object value) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    default Object remove(Object key) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    default void putAll(Map<? extends String, ? extends Object> m) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    default void clear() {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    default Set<String> keySet() {
      // A copy, so callers can change the returned set without touching the fields.
      return new HashSet<String>(getFieldNames());
    }

    @Override
    default Collection<Object> values() {
        return getFields().stream().map(f -> f.getValue().unwrap()).collect(Collectors.toList());
    }

    @Override
    default Set<Entry<String, Object>> entrySet() {
        // Each value goes through get and is unwrapped the same way; the entries are detached, so
        // setValue on them leaves the object unchanged.
        HashSet<Entry<String, Object>> entries = new HashSet<>();
        for (String key : this.getFieldNames()) {
          entries.add(new MapEntry<String, Object>(key, this.get(key)));
        }
        return entries;
    }

    /**
     * A plain key-value pair; setValue only updates this entry.
     */
    public static class MapEntry<K, V> implements Entry<K, V> {

        private final K key;
        private V value;

        public MapEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            this.value = value;
            return value;
        }

    }

}
