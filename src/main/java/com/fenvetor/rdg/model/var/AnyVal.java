/*
 * Defines the value tree of objects, fields, lists and primitives, where each node reports its
 * ValType, renders compact and hint strings and can be navigated by a selector path. The nested
 * Selector class splits a dotted string into components, and select(List) implementations consume
 * them one level at a time, recursing into children. Autocompletion reuses this navigation: every
 * component but the last selects a node, whose fields are then filtered by the last component as a
 * case-insensitive prefix.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public interface AnyVal {

    public enum ValType {
        OBJECT(true),
        FIELD(false),
        LIST(true),
        PRIMITIVE(false);      // Primitive does not have children

        /**
         * True for OBJECT and LIST, which hold child values; FIELD and PRIMITIVE are not
         * composite.
         */
        private final boolean composite;

        private ValType(boolean composite) {
            this.composite = composite;
        }

        public boolean isComposite() {
            return composite;
        }

    }

    ValType getType();

    GenerationMethod<?> toMethod(VarCatalog context);

    /**
     * These casts are unchecked; call the matching isX test first, or a ClassCastException is
     * thrown.
     */
    default ListVal getAsList() {
        return (ListVal) this;
    }

    default boolean isList() {
        return this instanceof ListVal;
    }

    default ObjectValImpl getAsObject() {
        return (ObjectValImpl) this;
    }

    /**
     * Tests against the ObjectValImpl class, not the ObjectVal interface, so other ObjectVal
     * implementations answer false.
     */
    default boolean isObject() {
        return this instanceof ObjectValImpl;
    }

    default FieldVal getAsField() {
        return (FieldVal) this;
    }

    default boolean isField() {
        return this instanceof FieldVal;
    }

    default PrimitiveVal getAsPrimitive() {
        return (PrimitiveVal) this;
    }

    default boolean isPrimitive() {
        return this instanceof PrimitiveVal;
    }

    String toCompactString();

    String toHintString(int recursionLevel);

    /**
     * A depth of 2 bounds how far nested lists and objects are expanded before they collapse to
     * '...'.
     */
    default String toHintString() {
        return toHintString(2);
    }

    /**
     * Nodes return themselves unless an implementation overrides this; transforms and the Map and
     * List views hand out whatever this returns.
     */
    default Object unwrap() {
        return this;
    }

    AnyVal select(List<String> selectors);

    /**
     * A null or empty selector selects this node; otherwise 'a.b.0' becomes the components [a, b,
     * 0] for select(List).
     */
    default AnyVal select(String selector) {
        if (StringUtils.isEmpty(selector)) {
            return this;
        }
        return select(new Selector(selector).getComponents());
    }

    default Stream<? extends FieldVal> getFieldsForAutoCompletion() {
        return Stream.empty();
    }

    /**
     * Matching here ignores case, while ObjectValImpl.getField looks names up exactly in its hash
     * map.
     */
    default FieldVal getFieldForAutoCompletion(String fieldName) {
        return getFieldsForAutoCompletion()
                .filter(f -> f.getKey().equalsIgnoreCase(fieldName))
                .findFirst().orElse(null);
    }

    /**
     * For example, 'addr.ci' selects 'addr' and returns its fields whose keys start with 'ci' in
     * any case. A selector without a dot filters this node's own fields, and a null selector
     * offers all of them.
     */
    default Collection<FieldVal> autoCompleteSelector(final String selectorStr) {
        Selector selector = new Selector(selectorStr);

        AnyVal selectedValue = select(selector.getComponentsExceptLast());
        // A path that cannot be followed gives no suggestions instead of null.
        if (selectedValue == null) {
            return Collections.emptyList();
        }
        String selectorComponentToComplete = selector.getLast().toLowerCase();

        return selectedValue.getFieldsForAutoCompletion()
                .filter(s -> s.getKey().toLowerCase().startsWith(selectorComponentToComplete))
                .collect(Collectors.toList());
    }

    public static class Selector {

        private static final Pattern splitPattern = Pattern.compile("\\.");
        private static final String separator = ".";

        private final List<String> components;

        public Selector(String selector) {
            // A split limit of -1 keeps trailing empty components, so 'a.' gives [a, ""] and
            // autocompletion then offers every field of a; the list from Arrays.asList is
            // fixed-size.
            this.components = selector == null ? Collections.<String>emptyList()
                    : Arrays.asList(splitPattern.split(selector, -1));
        }

        public Selector(Collection<String> components) {
            this.components = new ArrayList<>(components);
        }

        public List<String> getComponents() {
            return components;
        }

        public List<String> getComponentsExceptFirst() {
            // Sublists are views on the same backing list; the empty case is returned as it is
            // because subList(1, 0) would throw.
            return components.isEmpty() ? components : components.subList(1, components.size());
        }

        public List<String> getComponentsExceptLast() {
            return components.isEmpty() ? components : components.subList(0, components.size() - 1);
        }

        public boolean isEmpty() {
            return components.isEmpty();
        }

        public String getFirst() {
            return components.isEmpty() ? "" : components.get(0);
        }

        public String getLast() {
            return components.isEmpty() ? "" : components.get(components.size()-1);
        }

        @Override
        public String toString() {
            // Joining with '.' reverses the split, e.g. [a, b] gives back 'a.b'.
            return components.stream().collect(Collectors.joining(separator));
        }

    }

}
