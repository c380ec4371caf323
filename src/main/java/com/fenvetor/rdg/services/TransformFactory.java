/*
 * Builds a new Transform for a given TransformType with fixed starting settings, then attaches it
 * to its parent generator. _create chooses the concrete class and its initial arguments per type,
 * and create applies setParentGenerator to whatever comes back, so the individual cases don't have
 * to set the parent themselves.
 */
package com.fenvetor.rdg.services;

import com.fenvetor.rdg.model.base.CaseType;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.model.transforms.PaddingDirection;
import com.fenvetor.rdg.model.transforms.TransformChangeCase;
import com.fenvetor.rdg.model.transforms.TransformJoin;
import com.fenvetor.rdg.model.transforms.TransformPad;
import com.fenvetor.rdg.model.transforms.TransformRound;
import com.fenvetor.rdg.model.transforms.TransformScript;
import com.fenvetor.rdg.model.transforms.TransformSelectField;
import com.fenvetor.rdg.model.transforms.TransformTruncate;

import java.math.RoundingMode;

public class TransformFactory {

    public Transform<?> create(TransformType type, Generator parent) {
        Transform<?> res = _create(type, parent);
        res.setParentGenerator(parent);
        return res;
    }

    private Transform<?> _create(TransformType type, Generator parent) {
        // Every listed case returns, so only a type missing from this switch reaches the exception
        // below; a null type fails at the switch itself with a NullPointerException.
        switch(type) {
            case JOIN:
                // JOIN also takes the parent in its constructor, starting with an empty constant
                // string placed AFTER.
                return new TransformJoin(TransformJoin.Position.AFTER,
                        new EmbeddedMethods.MethodConstantString(""),
                        parent);
            case ROUND:
                return new TransformRound(RoundingMode.HALF_UP, 0, TransformRound.DigitMode.DECIMALS);
            case CHANGE_CASE:
                return new TransformChangeCase(CaseType.UPPER);
            case PAD:
                return new TransformPad(6, "0", PaddingDirection.LEFT);
            case TRUNCATE:
                return new TransformTruncate(6);
            case SELECT_FIELD:
                return new TransformSelectField("");
            // SCRIPT and FILTER_SCRIPT share TransformScript and differ only in the flag; the
            // filter's default expression is a boolean test on x, keeping values from 0 to 10
            // inclusive.
            case SCRIPT:
                return new TransformScript("x + ' your script here'", false);
            case FILTER_SCRIPT:
                return new TransformScript("x >= 0 && x <= 10", true);
        }
        throw new IllegalArgumentException("Unknown type: "+type);
    }

}
