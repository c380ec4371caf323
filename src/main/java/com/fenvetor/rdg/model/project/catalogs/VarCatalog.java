package com.fenvetor.rdg.model.project.catalogs;

import com.fenvetor.rdg.model.base.AbstractCatalog;
import com.fenvetor.rdg.model.project.VarCatalogBackedObjectVal;
import com.fenvetor.rdg.model.var.AnyVal;
import com.fenvetor.rdg.model.var.ObjectVal;
import com.fenvetor.rdg.model.var.PrimitiveVal;
import com.fenvetor.rdg.model.var.Variable;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrLookup;
import org.apache.commons.lang3.text.StrSubstitutor;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Catalog of project variables that also resolves ${...} references in strings and selects values
 * by selector path.
 */
public class VarCatalog extends AbstractCatalog<Variable> {

    @SuppressWarnings("unused")
    private static final Logger log = LogManager.getLogger(VarCatalog.class);

    private final VarLookup varLookup = new VarLookup();
    /**
     * The substitutor asks varLookup for every reference, so the lookup order below decides what a
     * reference becomes.
     */
    private final StrSubstitutor substitutor = new StrSubstitutor(varLookup);

    public VarCatalog() {
        // Nested references are not expanded, so in "${a${b}}" the inner ${b} is not resolved
        // first.
        substitutor.setEnableSubstitutionInVariables(false);
        // A backslash before a reference keeps it literal. For example, "\${x}" becomes "${x}" and
        // x is not looked up.
        substitutor.setEscapeChar('\\');
        substitutor.setVariablePrefix("${");
        substitutor.setVariableSuffix("}");
    }

    /**
     * Interpolate variable references in the given string.
     *
     * The interpolation algorithm's goal is to replace known variable references (${varname}) with
     * their value. If variable is not known (not in var catalog, not in the environment or as system
     * property) then is retained unchanged.
     */
    public String interpolate(String s) {
        // A reference is replaced only when the lookup returns a non-null value; otherwise it
        // stays as written. A null input gives a null result.
        return substitutor.replace(s);
    }

    /** Select subset of data from the {@code VarCatalog}.
     * Apart of very simple selection (search by name), we reuse {@code Selector}
     * designed for {@code AnyVal}.
     */
    public AnyVal select(String selector_str) {
        // Null and empty selectors give the null value without touching the catalog.
        if (StringUtils.isEmpty(selector_str)) { return PrimitiveVal.nullValue(); }

        var selector = new AnyVal.Selector(selector_str);
        // The first selector component names the variable, and the remaining components select
        // inside its value. An unknown variable, or one with a null value, gives the null value.
        return Optional.ofNullable(itemMap.get(selector.getFirst()))
                .map(Variable::getValue)
                .map(m -> m.toAnyVal(true))
                .map(v -> v.select(selector.getComponentsExceptFirst()))
                .orElse(PrimitiveVal.nullValue());
    }
    //--------------------------------------------------------------------------------------

    public List<Variable> findItems(Set<Variable.VariableFeature> features) {
        return items.stream()
                .filter(v -> v.hasFeatures(features))
                .collect(Collectors.toList());
    }

    public List<Variable> findItems(Variable.VariableFeature feature) {
        return items.stream()
                .filter(v -> v.hasFeature(feature))
                .collect(Collectors.toList());
    }

    //--------------------------------------------------------------------------------------

    /**
     * Returns an {@code ObjectVal} view backed by this {@code VarCatalog}.
     */
    public ObjectVal toObjectVal() {
        return new VarCatalogBackedObjectVal(this);
    }

    /**
     * Resolves one reference key in this order: catalog variable, then system property, then
     * environment variable.
     */
    public class VarLookup extends StrLookup<String> {

        @Override
        public String lookup(String key) {
            var selector = new AnyVal.Selector(key);
            // Returning null here leaves the reference unchanged in the text.
            if (selector.isEmpty()) { return null;}

            // 1. VarCatalog as top condition. When found return from here
            var var = getItem(selector.getFirst());
            // A catalog variable wins even when its value is null: the reference then becomes ""
            // and system properties and the environment are not consulted.
            if (var != null) {
                return Optional.ofNullable(var.getValue())
                        .map(m -> m.toAnyVal(true))
                        .map(v -> v.select(selector.getComponentsExceptFirst()))
                        .map(AnyVal::toHintString)
                        .orElse("");

            }

            // 2. Then system properties follow and
            var propertyVal = System.getProperty(key);
            if (propertyVal != null) { return propertyVal; }

            // 3. for environment variable end.
            return System.getenv(key);
        }
    }
}
