package com.fenvetor.rdg.util;

/**
 * Mutable holder of a value, e.g. to be changed from a lambda or used as an out-parameter.
 */
public class Pointer<T> {

    /**
     * Holds any value, including null, until set replaces it.
     */
    private T value;

    public Pointer(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
