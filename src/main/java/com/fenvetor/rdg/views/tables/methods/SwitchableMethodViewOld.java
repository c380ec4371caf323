/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvetor.rdg.views.tables.methods;

public class SwitchableMethodViewOld {
}
