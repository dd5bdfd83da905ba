/*
 * Checks that the whole string is a strict date in the pattern: parse(String) rejects bad text,
 * and ParsePosition rejects trailing characters, e.g. "2020-01-05x" with "yyyy-MM-dd".
 */
package com.renlavex.raz.wheel;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateStringUtil {

	/** 字符串能否按 pattern 完整解析为日期 */
	public static boolean isDate(String date, String pattern) {
		if (date == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		try {
			format.parse(date);
			ParsePosition pos = new ParsePosition(0);
			format.parse(date, pos);
			return pos.getIndex() == date.length();
		} catch (ParseException e) {
			return false;
		}
	}
}
