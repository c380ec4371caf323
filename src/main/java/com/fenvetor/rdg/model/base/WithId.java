/*
 * Types exposing a string id; fromId scans values in order and returns the first match, or null.
 */
package com.fenvetor.rdg.model.base;

public interface WithId {

	public String getId();

	public static <T extends WithId> T fromId(String code, T[] values) {
		for (T value : values) {
			if (value.getId().equals(code)) {
				return value;
			}
		}
		return null;
	}
}
