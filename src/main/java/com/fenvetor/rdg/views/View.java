/*
 * Anything supplying a node; empty() returns a fresh blank Region each call.
 */
package com.fenvetor.rdg.views;

import javafx.scene.Node;
import javafx.scene.layout.Region;

public interface View {
    Node getNode();

    static View empty() {
        return () -> new Region();
    }

}
