/*
 * Four text case styles, each with a code returned as its id and a display label; the label also
 * serves as the tooltip.
 */
package com.fenvetor.rdg.model.base;

public enum CaseType implements WithLabel, WithId {

	UPPER("UPPER", "Uppercase"),

	LOWER("LOWER", "Lowercase"),

	TITLE("TITLE", "Title case"),

	CAPITALIZE("CAPITALIZE", "Capitalize");

	private final String code, label;

	CaseType(String code, String label) {
		this.code = code;
		this.label = label;
	}

	@Override
	public String getId() {
		return code;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getTooltip() {
		// Overrides the WithLabel default, which returns null.
		return label;
	}
}
