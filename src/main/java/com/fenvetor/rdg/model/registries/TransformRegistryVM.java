/*
 * Groups the available transform kinds by the value type they apply to and answers which
 * transforms a column of a given Java class may use. The three groups are fixed lists built when
 * the object is created, and the combined results are assembled through MyUtil.addAll on each
 * call.
 */
package com.fenvetor.rdg.model.registries;

import com.fenvetor.rdg.model.transform.TransformTypeVM;
import com.fenvetor.rdg.util.MyUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;

public class TransformRegistryVM {

    private final Collection<TransformTypeVM> stringTransforms = Arrays.asList(
            TransformTypeVM.JOIN,
            TransformTypeVM.CHANGE_CASE,
            TransformTypeVM.PAD,
            TransformTypeVM.TRUNCATE
    );

    private final Collection<TransformTypeVM> decimalTransforms = Arrays.asList(
            TransformTypeVM.ROUND
    );

    private final Collection<TransformTypeVM> anyValTransforms = Arrays.asList(
            TransformTypeVM.SELECT_FIELD,
            TransformTypeVM.SCRIPT,
            TransformTypeVM.FILTER_SCRIPT
    );

    public TransformRegistryVM() {
    }

    public Collection<TransformTypeVM> getStringTransforms() {
        return stringTransforms;
    }

    public Collection<TransformTypeVM> getAllTransforms() {
        return MyUtil.addAll(
                stringTransforms,
                decimalTransforms,
                anyValTransforms
        );
    }

    public Collection<TransformTypeVM> getDecimalTransforms() {
        return decimalTransforms;
    }

    /**
     * @return List of available transforms for the given data type
     */
    public Collection<TransformTypeVM> getTransformsForType(Class<?> type) {

        // Matching uses exact class equality, so a subclass of BigDecimal falls to the default
        // branch, and a null type throws NullPointerException. For BigDecimal the groups are
        // passed in the order decimal, string, then any-value.
        if (type.equals(String.class))
            return MyUtil.addAll(stringTransforms, anyValTransforms);
        else
        if (type.equals(BigDecimal.class))
            return MyUtil.addAll(
                    decimalTransforms,
                    stringTransforms, // all string transform available for numbers also
                    anyValTransforms
            );
        else
            return anyValTransforms;
    }

}
