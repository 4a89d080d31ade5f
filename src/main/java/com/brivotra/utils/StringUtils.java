/*
 * Emptiness checks that accept null.
 */
package com.brivotra.utils;

import java.util.List;

public class StringUtils {

	/**
	 * True for null or blank.
	 */
	public static boolean isEmpty(String str) {
		// trim drops surrounding whitespace, so "  " counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * True for a null or empty list.
	 */
	public static boolean isList(List<?> list) {
		return list == null || list.isEmpty();
	}
}
