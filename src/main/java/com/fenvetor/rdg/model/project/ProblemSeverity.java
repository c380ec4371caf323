/*
 * Two problem severity levels, each with a display label and no tooltip.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.WithLabel;

public enum ProblemSeverity implements WithLabel {
	ERROR("Error"),
	WARNING("Warning"),
	
	;
	
	private final String label;

	private ProblemSeverity(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getTooltip() {
		return null;
	}
	
}
