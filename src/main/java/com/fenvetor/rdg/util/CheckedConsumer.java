/*
 * Consumer whose accept may throw any checked exception, for lambdas that
 * java.util.function.Consumer cannot hold.
 */
package com.fenvetor.rdg.util;

@FunctionalInterface
public interface CheckedConsumer<T> {

    void accept(T t) throws Exception;
}
