/*
 * Supplier whose get may throw any checked exception, so throwing lambdas can be passed without
 * wrapping.
 */
package com.fenvetor.rdg.util;

@FunctionalInterface
public interface CheckedSupplier<T> {

    T get() throws Exception;
}
