/*
 * Maps user-facing rounding choices to java.math.RoundingMode values, with a reverse lookup.
 */
package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.base.WithLabel;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Behaviour of rounding in numeric field.
 */
public enum RoundingModeVM implements WithLabel {

    /**
     * Up and Down here follow the sign of the number, unlike RoundingMode.UP and DOWN. For -2.5,
     * UP (CEILING) gives -2, DOWN (FLOOR) gives -3, TOWARDS_ZERO gives -2, AWAY_FROM_ZERO gives -3
     * and NEAREST (HALF_UP) gives -3.
     */
    NEAREST(RoundingMode.HALF_UP, "Nearest", null),
    UP(RoundingMode.CEILING, "Up", null),
    DOWN(RoundingMode.FLOOR, "Down", null),
    TOWARDS_ZERO(RoundingMode.DOWN, "Towards zero", null),
    AWAY_FROM_ZERO(RoundingMode.UP, "Away from zero", null);


    private static final Map<RoundingMode, RoundingModeVM> objectMap = Arrays.stream(values())
        .collect(Collectors.toMap(RoundingModeVM::getWrapped, Function.identity()));

    /**
     * Returns null for modes that have no constant here, such as HALF_EVEN or UNNECESSARY.
     */
    public static RoundingModeVM fromObject(RoundingMode object) {
        return objectMap.get(object);
    }

    private final RoundingMode wrapped;
    private final String label;
    private final String tooltip;

    RoundingModeVM(RoundingMode wrapped, String label, String tooltip) {
        this.wrapped = wrapped;
        this.label = label;
        this.tooltip = tooltip;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public RoundingMode getWrapped() {
        return wrapped;
    }
}
