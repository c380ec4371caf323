/*
 * Picks which side of a string padding is added to, with a stable id for storage and a label for
 * display.
 */
package com.fenvetor.rdg.model.transforms;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;

/**
 * Direction for padding of strings
 */
public enum PaddingDirection implements WithId, WithLabel {
    /**
     * getId returns the code, not the enum name, so renaming a constant does not change its stored
     * id.
     */
    LEFT("LEFT", "left"),
    RIGHT("RIGHT", "Right");

    private final String code;
    private final String label;

    private PaddingDirection(String code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String getId() {
        return code;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * No tooltip is supplied for either direction.
     */
    @Override
    public String getTooltip() {
        return null;
    }
}
