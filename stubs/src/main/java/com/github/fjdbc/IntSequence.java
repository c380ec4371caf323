// Stand-in for the com.github.fjdbc library (the product maker's own JDBC helper library, not served):
// written from how this project calls it, on plain JDBC.
package com.github.fjdbc;

/**
 * A counter: next() gives start, start+1, ...; get() gives again the value last given by next().
 */
public class IntSequence {
    private int value;

    public IntSequence(int start) {
        this.value = start - 1;
    }

    public int next() {
        return ++value;
    }

    public int get() {
        return value;
    }
}
