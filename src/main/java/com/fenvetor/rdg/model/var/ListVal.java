/*
 * Wraps AnyVal items as a navigable value node and also as a read-only java.util.List of unwrapped
 * objects. Selection either indexes into the items or applies the selector to every item,
 * producing a new ListVal. The List view unwraps items on each read and builds temporary lists for
 * searches and iterators. Every mutating List method throws NotImplementedException.
 */
package com.fenvetor.rdg.model.var;

import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.fenvetor.rdg.util.MyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.NotImplementedException;

public class ListVal implements AnyVal, List<Object> {

    private final List<AnyVal> items;

    public ListVal(Collection<? extends AnyVal> items) {
        // The ArrayList copy means later changes to the caller's collection do not reach this
        // list.
        this.items = new ArrayList<>(items);
    }

    @Override
    public ValType getType() {
        return ValType.LIST;
    }

    public List<AnyVal> getItems() {
        return items;
    }

    @Override
    public String toCompactString() {
        return "...";
    }

    @Override
    public String toHintString(int recursionLevel) {
        StringBuilder sb = new StringBuilder("[ ");
        // At depth zero a non-empty list collapses to '...'; an empty list still renders as '[
        // ]'.
        if (recursionLevel <= 0 && !items.isEmpty()) {
            return "...";
        }
        // At most two non-null items are shown, each one level shallower, on separate lines. For
        // example, five items at depth 2 show the first two at depth 1, then ', ...', because the
        // size check counts all items, including nulls.
        sb.append(items.stream().filter(Objects::nonNull).limit(2).map(v -> v.toHintString(recursionLevel - 1))
                .collect(Collectors.joining(",\n  ")));
        if (items.size() > 2) {
            sb.append(", ...");
        }
        sb.append(" ]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return toHintString();
    }

    @Override
    public AnyVal select(List<String> selectors) {
        if (selectors.isEmpty()) {
            return this;
        }
        final String indexStr = selectors.get(0);
        // Anything that does not parse as an unsigned integer falls back to -1, which marks a
        // field-name component.
        int index = MyUtil.tryParseUnsignedInt(indexStr, -1);
        if (index == -1) {   // not an index component - apply this selector to each list item
            // The whole selector, this component included, goes to each item, so 'name' on a list
            // of objects yields a list of their names; an item without that field gives a null
            // entry.
            return new ListVal(items.stream().map(val -> val.select(selectors)).collect(Collectors.toList()));
        }
        List<String> selectorsRest = selectors.subList(1, selectors.size());
        // An index past the end yields null, e.g. '3.name' on a two-item list selects nothing.
        return (index < items.size()) ? items.get(index).select(selectorsRest) : null;
    }

    @Override
    public GenerationMethod<?> toMethod(VarCatalog context) {
        return new EmbeddedMethods.MethodConstantAnyVal(this);
    }

    @Override
    public Stream<? extends FieldVal> getFieldsForAutoCompletion() {
        // Only the first item's fields are offered; an empty list offers none.
        return items.isEmpty() ? Stream.empty() : items.get(0).getFieldsForAutoCompletion();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        // Compares against the AnyVal items themselves, whereas containsAll, indexOf and the
        // iterators work on unwrapped values.
        return items.contains(o);
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator yields unwrapped items, so callers see plain objects rather than AnyVal
        // nodes.
        return objectStream().iterator();
    }

    private Stream<Object> objectStream() {
        return items.stream().map(AnyVal::unwrap);
    }

    /**
     * A fresh list is built on each call, so iterators and subLists taken from it are detached
     * from this ListVal.
     */
    private List<Object> objectList() {
        return objectStream().collect(Collectors.toList());
    }

    @Override
    public Object[] toArray() {
        return objectStream().toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public boolean add(Object e) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public boolean remove(Object o) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return objectList().containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends Object> c) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public boolean addAll(int index, Collection<? extends Object> c) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public void clear() {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public Object get(int index) {
        // Unwraps only the requested item; an out-of-range index throws from the backing list.
        return items.get(index).unwrap();
    }

    @Override
    public Object set(int index, Object element) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public void add(int index, Object element) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public Object remove(int index) {
        throw new NotImplementedException("Not implemented");
    }

    @Override
    public int indexOf(Object o) {
        return objectList().indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return objectList().lastIndexOf(o);
    }

    @Override
    public ListIterator<Object> listIterator() {
        return objectList().listIterator();
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return objectList().listIterator(index);
    }

    @Override
    public List<Object> subList(int fromIndex, int toIndex) {
        return objectList().subList(fromIndex, toIndex);
    }

}
