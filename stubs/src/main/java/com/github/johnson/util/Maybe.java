// Stand-in for the com.github.johnson runtime (the product maker's own JSON parser library, not served):
// written from how this project calls it.
package com.github.johnson.util;

/**
 * An optional value that may hold null: of(null) is present (a JSON null), empty() is absent (no value).
 * get() on an empty Maybe returns null.
 */
public final class Maybe<T> {

    private static final Maybe<?> EMPTY = new Maybe<>(false, null);

    private final boolean present;
    private final T value;

    private Maybe(boolean present, T value) {
        this.present = present;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Maybe<T> empty() {
        return (Maybe<T>) EMPTY;
    }

    public static <T> Maybe<T> of(T value) {
        return new Maybe<>(true, value);
    }

    /** Present only for a non-empty string. */
    public static Maybe<String> onlyIfNonEmpty(String s) {
        return s == null || s.isEmpty() ? empty() : of(s);
    }

    public boolean isPresent() {
        return present;
    }

    public T get() {
        return value;
    }

    public T orElse(T other) {
        return present ? value : other;
    }
}
