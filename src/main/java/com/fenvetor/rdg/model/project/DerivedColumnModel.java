/*
 * Declares an empty class in the project model package, with no state or behaviour.
 */
package com.fenvetor.rdg.model.project;

public class DerivedColumnModel {

}
