package com.fenvetor.rdg.model.base;

/**
 * Display text for GUI choices. The tooltip defaults to none.
 */
public interface WithLabel {

	public String getLabel();

	/**
	 * Tooltip text shown in the GUI, or null if there is none.
	 */
	public default String getTooltip() {
		return null;
	}
}
