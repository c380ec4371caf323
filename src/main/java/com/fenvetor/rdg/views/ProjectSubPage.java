package com.fenvetor.rdg.views;

/**
 * Interface for nested pages in a project page.
 */
public interface ProjectSubPage extends View {
    /**
     * Does nothing by default; override only where the page must reload.
     */
    default void refresh() {
    }
}
