/*
 * Holds one reported issue: its display text, severity, category and the UI places it points to,
 * all fixed at construction. ProblemCategory supplies display labels for grouping issues and has
 * no tooltip.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.WithLabel;

public class Problem {
	private final String label;
	private final ProblemSeverity severity; 
	private final ProblemCategory category;
	private final UiLocatable[] links;

	/**
	 * Calling with no links gives an empty links array.
	 */
	public Problem(String label, ProblemSeverity severity, ProblemCategory category, UiLocatable... links) {
		this.label = label;
		this.severity = severity;
		this.category = category;
		this.links = links;
	}

	public String getLabel() {
		return label;
	}

	public ProblemSeverity getSeverity() {
		return severity;
	}
	
	
	public static enum ProblemType  
	{
	}
	
	public static enum ProblemCategory implements WithLabel {
		TABLE("Table"),
		FOREIGN_KEY("Foreign key"),
		UNIQUE_CONSTRAINT("Unique contraint"),
		GENERATOR("Generator"),
		;
		
		private String label;

		private ProblemCategory(String label) {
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
	
	public ProblemCategory getCategory() {
		return category;
	}

	public UiLocatable[] getLinks() {
		return links;
	}
}
