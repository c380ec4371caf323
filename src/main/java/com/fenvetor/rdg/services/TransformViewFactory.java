/*
 * Builds the editing view that matches a transform's type, so callers can hold any Transform and
 * get its view. The switch on getType() picks the view class and casts the transform to the
 * subclass that view expects. JOIN, SCRIPT and FILTER_SCRIPT views also get the shared
 * AppController, and SCRIPT and FILTER_SCRIPT share one view class.
 */
package com.fenvetor.rdg.services;

import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.transforms.TransformChangeCase;
import com.fenvetor.rdg.model.transforms.TransformJoin;
import com.fenvetor.rdg.model.transforms.TransformPad;
import com.fenvetor.rdg.model.transforms.TransformRound;
import com.fenvetor.rdg.model.transforms.TransformScript;
import com.fenvetor.rdg.model.transforms.TransformSelectField;
import com.fenvetor.rdg.model.transforms.TransformTruncate;
import com.fenvetor.rdg.views.tables.TransformView;
import com.fenvetor.rdg.views.tables.transforms.TransformChangeCaseView;
import com.fenvetor.rdg.views.tables.transforms.TransformJoinView;
import com.fenvetor.rdg.views.tables.transforms.TransformPadView;
import com.fenvetor.rdg.views.tables.transforms.TransformRoundView;
import com.fenvetor.rdg.views.tables.transforms.TransformScriptView;
import com.fenvetor.rdg.views.tables.transforms.TransformSelectFieldView;
import com.fenvetor.rdg.views.tables.transforms.TransformTruncateView;

public class TransformViewFactory {

    private final AppController controller;

    public TransformViewFactory(AppController controller) {
        this.controller = controller;
    }

    /**
     * The raw casts rely on each type value being carried only by its matching Transform subclass;
     * a mismatched pair fails with ClassCastException at the cast.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TransformView<?> create(Transform<T> transform) {
        return switch (transform.getType()) {
            case ROUND -> new TransformRoundView((TransformRound) transform);
            case JOIN -> new TransformJoinView((TransformJoin) transform, controller);
            case CHANGE_CASE ->
                    new TransformChangeCaseView((TransformChangeCase) transform);
            case PAD -> new TransformPadView((TransformPad) transform);
            case TRUNCATE ->
                    new TransformTruncateView((TransformTruncate) transform);
            case SELECT_FIELD ->
                    new TransformSelectFieldView((TransformSelectField) transform);
            case SCRIPT, FILTER_SCRIPT ->
                    new TransformScriptView((TransformScript) transform, controller);
            // Any type value not listed above ends here, so adding a new transform type needs a
            // case here or creating its view throws.
            default ->
                    throw new IllegalArgumentException("Unknown type: " + transform);
        };
    }

}
