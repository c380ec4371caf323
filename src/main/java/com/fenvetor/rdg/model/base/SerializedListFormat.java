/*
 * Value formats a serialized list can take, each pairing a code returned as its id with a label
 * for display.
 */
package com.fenvetor.rdg.model.base;

public enum SerializedListFormat implements WithId, WithLabel {

	STRING_RAW("STRING_RAW", "String"),

	/**
	 * The code differs from the constant's name, so a lookup by id through WithId.fromId must use
	 * STRING_RAW_ESCAPES.
	 */
	STRING_ESCAPES("STRING_RAW_ESCAPES", "String + standard escapes (e.g \\n \\r \\t \\uXXXX)"),

	NUMBER("NUMBER", "Number"),

	BOOLEAN("BOOLEAN", "Boolean"),

	DATE("DATE", "Date (e.g 2007-12-03)"),

	TIME("TIME", "Time (e.g 15:30 or 15:30:55)"),

	DATE_TIME("DATE_TIME", "Date-time (e.g 2007-12-03T10:15:30"),

	STRING_INTERPOLATED_RAW("STRING_INTERPOLATED_RAW", "Interpolated string"),

	STRING_INTERPOLATED_ESCAPES("STRING_INTERPOLATED_ESCAPES", "Interpolated string + standard escapes (e.g \\n \\r \\t \\uXXXX)");

	private final String code;
	private String label;

	SerializedListFormat(String code, String label) {
		this.code = code;
		this.label = label;
	}

	public String getId() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
