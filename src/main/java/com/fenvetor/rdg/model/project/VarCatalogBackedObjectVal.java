/*
 * Presents a VarCatalog as an ObjectVal whose fields are the catalog's variables. Field names are
 * the keys of the catalog's item map. Each field is a VarBackedFieldVal built around a variable on
 * every request rather than stored. getFields maps the catalog's item list through toField via
 * MappedList. The wrapper reads the variable's name, value and description on each call, so it
 * reflects the variable's current state.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.MappedList;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.FieldVal;
import com.fenvetor.rdg.model.var.ObjectVal;
import com.fenvetor.rdg.model.var.Variable;

import java.util.Collection;

public class VarCatalogBackedObjectVal implements ObjectVal {

    private final VarCatalog varCatalog;

    public VarCatalogBackedObjectVal(VarCatalog varCatalog) {
        this.varCatalog = varCatalog;
    }

    @Override
    public Collection<String> getFieldNames() {
        return varCatalog.getItemMap().keySet();
    }

    @Override
    public Collection<? extends FieldVal> getFields() {
        return new MappedList<>(varCatalog.getItems(), VarCatalogBackedObjectVal::toField);
    }

    private static FieldVal toField(Variable var) {
        return new VarBackedFieldVal(var);

    }

    @Override
    public FieldVal getField(String fieldName) {
        // A new wrapper is built on each call around the catalog item with that name.
        return toField(varCatalog.getItem(fieldName));
    }

    public static class VarBackedFieldVal implements FieldVal {
        private final Variable var;

        public VarBackedFieldVal(Variable var) {
            this.var = var;
        }

        @Override
        public String getKey() {
            return var.getName();
        }

        @Override
        public AnyVal getValue() {
            // Converted on each read with toAnyVal(true), so the field shows the variable's
            // current value.
            return var.getValue().toAnyVal(true);
        }

        @Override
        public String getDescription() {
            return var.getDescription();
        }
    }

}
