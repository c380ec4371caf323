/*
 * Wraps each TransformRound.DigitMode in a labelled constant for display, with a reverse lookup
 * from the wrapped mode back to its constant.
 */
package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.transforms.TransformRound;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public enum DigitModeVM implements WithLabel {

    /** rounding to a fixed number of decimal places */
    DECIMALS(TransformRound.DigitMode.DECIMALS, "decimals", null),
    /** rounding to a fixed number of significant digits */
    SIGNIFICANT_DIGITS(TransformRound.DigitMode.SIGNIFICANT_DIGITS, "significant digits", null);

    /**
     * Built when the enum class initializes, after the constants exist. Collectors.toMap throws on
     * duplicate keys, so each constant must wrap a distinct mode.
     */
    private static final Map<TransformRound.DigitMode, DigitModeVM> objectMap = Arrays.stream(values())
        .collect(Collectors.toMap(DigitModeVM::getWrapped, Function.identity()));

    /**
     * Returns null for a mode that no constant wraps.
     */
    public static DigitModeVM fromObject(TransformRound.DigitMode object) {
        return objectMap.get(object);
    }

    private final TransformRound.DigitMode wrapped;
    private final String label;
    private final String tooltip;

    DigitModeVM(TransformRound.DigitMode wrapped, String label, String tooltip) {
        this.wrapped = wrapped;
        this.label = label;
        this.tooltip = tooltip;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Both constants pass null, so this currently returns null.
     */
    public String getTooltip() {
        return tooltip;
    }

    public TransformRound.DigitMode getWrapped() {
        return wrapped;
    }
}
