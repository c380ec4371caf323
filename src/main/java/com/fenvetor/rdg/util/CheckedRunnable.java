/*
 * An action that may throw checked exceptions; uncheck adapts it to Runnable by wrapping any
 * Exception in a RuntimeException.
 */
package com.fenvetor.rdg.util;

@FunctionalInterface
public interface CheckedRunnable {

    void run() throws Exception;

    static Runnable uncheck(CheckedRunnable checkedRunnable) {
        return () -> {
            try {
                checkedRunnable.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }
}
