/*
 * Holds the view models for the method and transform registries, created when this object is
 * built.
 */
package com.fenvetor.rdg.model;

import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.TransformRegistryVM;

public class AppViewModel {

    private MethodRegistryVM methodCategoriesVM = new MethodRegistryVM();
    private TransformRegistryVM transformsVM = new TransformRegistryVM();

    public MethodRegistryVM getMethodCategoriesVM() {
        return methodCategoriesVM;
    }

    public TransformRegistryVM getTransformsVM() {
        return transformsVM;
    }

    /**
     * Replaces both registries with new instances; callers that kept the earlier references still
     * see the old ones.
     */
    public void debugReloadAll() {
        methodCategoriesVM = new MethodRegistryVM();
        transformsVM = new TransformRegistryVM();
    }
}
