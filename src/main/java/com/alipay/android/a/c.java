/*
 * Pulls named fields out of the payment SDK's brace-delimited result string with one regex helper
 * that c and d share.
 */
package com.alipay.android.a;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the payment SDK's result string, e.g. "resultStatus={9000};memo={...};result={...}".
 */
public class c {
	/** Paid: resultStatus 9000. */
	public static boolean c(String result) {
		return "9000".equals(field(result, "resultStatus"));
	}

	/** The memo, "" when there is none. */
	public static String d(String result) {
		return field(result, "memo");
	}

	/**
	 * Returns the text inside the first "key={...}", up to the first closing brace. A missing key
	 * gives "", so c is false when there is no status.
	 */
	private static String field(String result, String key) {
		Matcher m = Pattern.compile(key + "=\\{(.*?)\\}").matcher(result);
		return m.find() ? m.group(1) : "";
	}
}
