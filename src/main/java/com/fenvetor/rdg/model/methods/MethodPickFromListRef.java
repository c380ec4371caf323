/*
 * Samples one value at random from whatever the selector string points at in varCatalog, and looks
 * it up again on every call to next, getDistinctValueCount and getDistinctValues. getItems turns
 * the selected value into a list. All three callers share the same empty-list rule: next returns
 * null, the count is 1 and the values are a singleton null. Changing the selector calls
 * invalidate.
 */
package com.fenvetor.rdg.model.methods;

import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.fill.Row;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javafx.beans.InvalidationListener;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class MethodPickFromListRef extends GenerationMethod<Object> {
    /**
     * Used when the selector resolves to nothing, so sampling still has one element to pick: the
     * null value.
     */
    private final static List<AnyVal> defaultItemsIfEmpty = Collections.singletonList(PrimitiveVal.nullValue());

    private final StringProperty selector = new SimpleStringProperty();
    private final Random rnd;

    public MethodPickFromListRef(Random rnd, String selector) {
        this.rnd = rnd;
        this.selector.set(selector);
        this.selector.addListener((InvalidationListener) l -> invalidate());
    }

    @Override
    public Class<Object> getGeneratedType() {
        return Object.class;
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    @Override
    public String toHintString() {
        // Wraps the selector as ${...}, so selector x shows as ${x} and an absent selector shows
        // as ${}.
        return "${" + MyUtil.nvl(selector.get(), "") + "}";
    }

    /**
     * A list gives its items, an object gives its values and a primitive gives a one-element list.
     * Any other type throws AssertionError.
     */
    private List<AnyVal> getItems() {
        AnyVal val = varCatalog.select(selector.get());
        if (val == null)
            return defaultItemsIfEmpty;
        switch(val.getType()) {
            case LIST:
                return val.getAsList().getItems();
            case OBJECT:
                return val.getAsObject().getValues();
            case PRIMITIVE:
                return Collections.singletonList(val.getAsPrimitive());
            default:
                throw new AssertionError();
        }
    }

    @Override
    public MethodType getType() {
        return MethodType.PICK_FROM_LIST_REF;
    }

    @Override
    public Object next(Row row) {
        List<AnyVal> items = getItems();
        // This happens when the selected list or object has no entries.
        if (items.isEmpty())
            return null;
        int index = rnd.nextInt(items.size());
        AnyVal val = items.get(index);
        // The picked element is unwrapped to a plain value, and a null element stays null.
        return val == null ? null : val.unwrap();
    }

    @Override
    public Integer getDistinctValueCount() {
        List<AnyVal> items = getItems();
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public List<? extends Object> getDistinctValues() {
        List<AnyVal> items = getItems();
        if (items.isEmpty())
            return Collections.singletonList(null);
        // Unwraps each element in order, keeping nulls and repeated values.
        List<Object> values = new ArrayList<>(items.size());
        for (AnyVal val : items)
            values.add(val == null ? null : val.unwrap());
        return values;
    }

    public final StringProperty selectorProperty() {
        return this.selector;
    }

    public final String getSelector() {
        return this.selectorProperty().get();
    }

    public final Variable getVariable() {
        if(selector.get() == null)
            return null;
        // Only the first part of the selector names the variable. The rest of the selector is not
        // used for this lookup.
        String varName = new AnyVal.Selector(selector.get()).getFirst();
        if(varName == null)
            return null;
        return varCatalog.getItem(varName);
    }

    public final void setSelector(final String selector) {
        this.selectorProperty().set(selector);
    }

}
