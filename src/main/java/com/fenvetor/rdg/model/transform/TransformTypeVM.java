/*
 * Maps each project TransformType to the text a user interface shows for it: a fixed label and a
 * tooltip, which is null for every constant here. A static map built from the constants gives the
 * reverse lookup, from a project type back to its view constant.
 */
package com.fenvetor.rdg.model.transform;

import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.TransformType;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum TransformTypeVM implements WithLabel {
    ROUND(TransformType.ROUND, "Round", null),
    JOIN(TransformType.JOIN, "Join with", null),
    CHANGE_CASE(TransformType.CHANGE_CASE, "Change case", null),
    PAD(TransformType.PAD, "Pad", null),
    TRUNCATE(TransformType.TRUNCATE, "Truncate", null),
    SELECT_FIELD(TransformType.SELECT_FIELD, "Select object field", null),
    SCRIPT(TransformType.SCRIPT, "Script", null),
    FILTER_SCRIPT(TransformType.FILTER_SCRIPT, "Filter (script)", null);

    /**
     * Built once when the enum is initialised, keyed by each constant's wrapped type.
     * Collectors.toMap throws IllegalStateException if two constants ever wrap the same
     * TransformType, so each wrapped type must stay unique.
     */
    private static final Map<TransformType,TransformTypeVM> objectMap =
            Arrays.stream(TransformTypeVM.values()).collect(Collectors.<TransformTypeVM,TransformType,TransformTypeVM>toMap(TransformTypeVM::getWrapped, Function.identity()));

    /**
     * Returns null when no constant wraps the given type, including for a null argument.
     */
    public static TransformTypeVM fromObject(TransformType object) {
        return objectMap.get(object);
    }

    private final TransformType wrapped;
    private final String label;
    private final String tooltip;

    private TransformTypeVM(TransformType wrapped, String label, String tooltip) {
        this.wrapped = wrapped;
        this.label = label;
        this.tooltip = tooltip;
    }

    public TransformType getWrapped() {
        return wrapped;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return tooltip;
    }
}
