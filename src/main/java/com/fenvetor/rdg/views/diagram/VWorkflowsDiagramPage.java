/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvetor.rdg.views.diagram;

public class VWorkflowsDiagramPage {
}
