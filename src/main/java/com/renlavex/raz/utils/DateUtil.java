/*
 * Formats, parses, compares and subtracts dates and durations held as strings, using
 * SimpleDateFormat and Calendar. The static helpers read the current clock and compare or subtract
 * parsed times: compareTime and daysBetween parse the current date string alongside the input, and
 * countDayTime and countTime unwrap the boxed result of processTime. The instance methods reformat
 * English HTTP-style timestamps through processTimeFormat, convert second counts and clock
 * strings, and build the current date with the private two-digit helper. Each caught
 * ParseException is printed and turned into a default return value such as 0 or null.
 */
package com.renlavex.raz.utils;

import android.text.format.Time;

import com.renlavex.raz.biz.StringBiz;
import com.renlavex.raz.data.CountStats;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理
 */

public class DateUtil {

	/**
	 * Calendar rolls month and year boundaries over, a negative count moves backwards, and the
	 * result keeps the current time of day.
	 */
	public static String addDay(int count) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		Calendar cal = Calendar.getInstance(); 
		cal.add(Calendar.DATE, count);  
		return dateFormat.format(cal.getTime()); 
	}

	// 比较时间，当前时间大于比较时间返回1，否则返回-1，解析失败返回0
	public static int compareTime(String compareTime, boolean type) {
		// The current date uses the same pattern, so the comparison is at day precision, and an
		// equal date gives -1. Parsing reads only the leading part that matches the pattern, so
		// trailing text such as a time is ignored. A string in the other separator style fails and
		// gives 0.
		String date = getSystemTime(type);
		SimpleDateFormat format;
		if (type) {
			format = new SimpleDateFormat("yyyy-MM-dd");
		} else {
			format = new SimpleDateFormat("yyyy/MM/dd");
		}
		try {
			Date bt0 = format.parse(compareTime);
			Date bt = format.parse(date);
			if (bt0.getTime() >= bt.getTime()) {
				System.out.println("当前时间小于比较的时间");
				return -1;
			} else if (bt0.getTime() < bt.getTime()) {
				System.out.println("当前时间大于比较的时间");
				return 1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/** 转换时间显示方式 */
	public static CharSequence conTime(int a) {
		String info = "";
		// a is in milliseconds: 65000 gives 1 minute and 5 seconds, shown as 01:05. Minutes are
		// not carried into hours, so 6000000 gives 100:00.
		int mm = a / 1000 / 60;
		int ss = a / 1000 % 60;
		String mmstr = String.valueOf(mm);
		String ssstr = String.valueOf(ss);

		if (mm < 10) {
			mmstr = "0" + mm;
		}
		if (ss < 10) {
			ssstr = "0" + ss;
		}
		info = mmstr + ":" + ssstr;
		return info;
	}

	/**
	 * 返回两个时间相差的天数
	 */
	public static int countDayTime(String startTime, String endTime) {
		// processTime returns Integer -1 when either string is empty and null when parsing fails;
		// unboxing that null for the int return throws NullPointerException.
		Object obj = processTime(startTime, endTime, "day");
		return (Integer) obj;
	}

	// 计算两个时间相差的秒数
	public static long countTime(String startTime, String endTime) {
		// Reading through Number accepts both the Long from the second branch and the Integer -1
		// returned for empty input; a null from a parse failure throws NullPointerException here.
		Object obj = processTime(startTime, endTime, "second");
		return ((Number) obj).longValue();
	}

	/**
	 * 返回传入日期与当前日期相差的天数（传入日期减去当前日期）
	 */
	public static int daysBetween(String smdate) {

		int days = 0;
		try {
			// 获得当前日期
			String bdate = getSystemTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf.parse(bdate));
			long time1 = cal.getTimeInMillis();
			// 计算
			cal.setTime(sdf.parse(smdate));
			long time2 = cal.getTimeInMillis();

			// Both dates are parsed to UTC midnight, and division by 86400000 ms truncates
			// toward zero. A date two days ahead gives 2, a past date gives a negative number, and
			// a parse failure gives 0.
			days = Integer.parseInt(String.valueOf((time2 - time1) / 86400000));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * 两位数格式化
	 * 
	 * @param number
	 * @return
	 */
	private String format(int number) {
		// Pads only single-character results: 7 becomes 07, while 12 and -5 stay as they are.
		String result = "" + number;
		if (result.length() == 1) {
			result = "0" + result;
		}
		return result;
	}

	/** 获取指定格式的当前时间 */
	public static String getCurrentTime(String dateFormat) {
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);
		return format.format(Calendar.getInstance().getTime());
	}

	/**
	 * 获取date
	 * 
	 * @param time
	 * @return
	 */
	public static String getDate(long time) {
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/** 将String类型的秒数转换为yyyy-MM-dd格式的日期 */
	public static String getDateBySecondStr(String second) {
		// Appending three zeros multiplies by 1000 as text, so 90 seconds becomes 90000 ms; input
		// with non-digits throws NumberFormatException.
		long time = Long.parseLong(second + "000");
		return getDate(time);
	}

	/** 此方法返回系统的日期, 返回格式 yyyy-MM-dd */
	public static String getSystemTime() {
		return getSystemTime(true);
	}

	/** 此方法返回系统的日期, 返回格式 yyyy-MM-dd 或 yyyy/MM/dd */
	public static String getSystemTime(boolean type) {
		SimpleDateFormat format;
		if (type) {
			format = new SimpleDateFormat("yyyy-MM-dd");
		} else {
			format = new SimpleDateFormat("yyyy/MM/dd");
		}
		return format.format(new Date());
	}

	/**
	 * getSystemTimeDate<br>
	 * 返回currentTimeInfo类型的年月日时分秒<br>
	 * 
	 * @return CountStats
	 */
	public static CountStats getSystemTimeDate() {
		CountStats currentTimeInfo = new CountStats();
		// android.text.format.Time counts months from 0, so secondValue is one less than the
		// calendar month, unlike getCurrentDate, which adds 1.
		Time t = new Time();
		t.setToNow();
		currentTimeInfo.firstValue = t.year;
		currentTimeInfo.secondValue = t.month;
		currentTimeInfo.thirdValue = t.monthDay;
		currentTimeInfo.fourthValue = t.hour;
		currentTimeInfo.fifthValue = t.minute;
		currentTimeInfo.sixthValue = t.second;
		return currentTimeInfo;
	}

	/**
	 * 返回2个时间之间的时间差 先调用processTime(time1,time2,"minute"); int
	 * 转化 Integer time1=(Integer)obj;
	 * 
	 * @param startTime
	 * @param endTime
	 * @param field
	 * @return
	 */
	public static Object processTime(String startTime, String endTime, String field) {
		Object result = null;
		// Both inputs must match this pattern. Empty input gives Integer -1, and a parse failure
		// or an unknown field leaves null.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			if (!StringBiz.isEmpty(startTime) && !StringBiz.isEmpty(endTime)) {
				Date d1 = sd.parse(startTime);
				Date d2 = sd.parse(endTime);
				// The difference is cut to whole minutes first, and day and hour are derived from
				// those minutes. For two times 90 minutes and 30 seconds apart, minute gives 90,
				// hour gives 1 and day gives 0; second uses the exact difference and gives 5430.
				long diff = (d2.getTime() - d1.getTime()) / (1000 * 60);
				if (field.equals("day")) {
					result = (int) diff / 60 / 24;
				} else if (field.equals("hour")) {
					result = (int) diff / 60;
				} else if (field.equals("minute")) {
					result = (int) diff;
				} else if (field.equals("second")) {
					// This branch boxes a Long while the others box Integer, which is why
					// countTime reads the result through Number.
					result = (d2.getTime() - d1.getTime()) / 1000;
				}
			} else {
				result = -1;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 把秒格式成时间形式 66---》01:06
	 * 
	 * @param i
	 * @return
	 */
	public static String secToTime(int i) {
		String retStr = null;
		// Zero and negative input give 00:00. Below an hour the result is mm:ss, so 66 gives
		// 01:06. From 3600 up it is hh:mm:ss, so 3725 gives 01:02:05. From 360000 on, where the
		// hours pass 99, it is capped at 99:59:59.
		if (i <= 0) {
			retStr = "00:00";
		} else {
			int minute = i / 60;
			if (minute < 60) {
				int second = i % 60;
				retStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				int hour = minute / 60;
				if (hour > 99) {
					return "99:59:59";
				}
				minute = minute % 60;
				int second = i - hour * 3600 - minute * 60;
				retStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
						+ unitFormat(second);
			}
		}
		return retStr;
	}

	public static String unitFormat(int i) {
		String retStr = null;
		// Only 0 to 9 get a leading zero; negative values and values of 10 or more are returned as
		// they are, so 100 stays 100.
		if (i >= 0 && i < 10) {
			retStr = "0" + Integer.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}

	/** 秒数转换为mm:ss，如 125-----》02:05 */
	public String changeTime(String unixTime) {
		String simpleDate = "00:00:00";
		if (!StringBiz.isEmpty(unixTime) && StringBiz.isNumeric(unixTime)) {
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
			// The seconds are treated as an epoch offset and shifted back by the zone's raw
			// offset, so formatting in the default zone shows the elapsed time: 125 formats as
			// 00:02:05.
			int timeOffset = TimeZone.getDefault().getRawOffset();
			// The multiplication is done in int before widening to long, so inputs above 2147483
			// seconds wrap around.
			long timeStamp = Integer.valueOf(unixTime) * 1000 - timeOffset;
			Date date = new Date(timeStamp);
			simpleDate = formatter.format(date);
		}
		// Dropping the first three characters removes the hours, so 00:02:05 becomes 02:05, and
		// empty or non-numeric input returns 00:00 from the default.
		return simpleDate.substring(3, simpleDate.length());
	}

	/**
	 * @description 时间比较
	 * @param compareTime
	 *            需要比较的时间
	 * @return 返回1表示当前时间大于比较时间 ，返回-1表示当前时间小于或等于比较时间，返回0表示解析失败
	 */
	public int compareTime(String compareTime) {
		return compareTime(compareTime, true);
	}

	/** 2013-04-07 */
	public String dateFormat(String inputDate) {
		return processTimeFormat(inputDate, "yyyy-MM-dd");
	}

	/** 2013/04/07 */
	public String dateFormat2(String inputDate) {
		return processTimeFormat(inputDate, "yyyy/MM/dd");
	}

	/**
	 * 2013-04-07 23:40:22
	 * 
	 * @param inputDate
	 * @return
	 */
	public String dateFormat3(String inputDate) {
		return processTimeFormat(inputDate, "yyyy-MM-dd HH:mm:ss");
	}

	/** 2013.04.07 */
	public String dateFormat4(String inputDate) {
		return processTimeFormat(inputDate, "yyyy.MM.dd");
	}

	/** 返回当前时间yyyy-MM-dd */
	public String getCurrentDate() {
		// Calendar.MONTH counts from 0, hence the +1; the private format helper pads month and day
		// to two digits.
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR); 
		int month = ca.get(Calendar.MONTH) + 1; 
		int day = ca.get(Calendar.DAY_OF_MONTH); 
		return format(year) + "-" + format(month) + "-" + format(day);
	}

	/** 将获得的字符串类型时间转换为年月日 */
	public String processTimeFormat(String moveTime, String field) {
		// Thu, 23 Jan 2014 03:15:45 GMT
		String result = null;
		// The input is parsed with an English-locale RFC 1123 style pattern like the example above
		// and reformatted with the pattern passed as field, in the default zone. Null, empty or
		// unparseable input returns null.
		if (moveTime != null && !moveTime.equals("")) {
			SimpleDateFormat format = new SimpleDateFormat(
					"EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
			try {
				Date date = format.parse(moveTime);
				SimpleDateFormat simpleDate = new SimpleDateFormat(field);
				result = simpleDate.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 转换时间01:23:43放回秒
	 * 
	 * @param time
	 * @return
	 */
	public String returnSeconde(String time) {
		// Parts are weighted from the left. Three parts are read as h:m:s, so 01:23:43 gives 5023;
		// two parts are read as m:s and one as plain seconds. Any other count gives 0, and a
		// non-numeric part throws NumberFormatException.
		String[] timeStr = time.split(":");
		long nowTime = 0;
		if (timeStr.length == 3) {
			nowTime = Long.valueOf(timeStr[0]) * 60 * 60;
			nowTime += Long.valueOf(timeStr[1]) * 60;
			nowTime += Long.valueOf(timeStr[2]);
		} else if (timeStr.length == 2) {
			nowTime = Long.valueOf(timeStr[0]) * 60;
			nowTime += Long.valueOf(timeStr[1]);
		} else if (timeStr.length == 1) {
			nowTime = Long.valueOf(timeStr[0]);
		}
		return nowTime + "";
	}

	/** 返回将字符串转成的秒数 */
	public long timeInMillis(String timestr) {
		// A yyyy-MM-dd date is parsed as local midnight, and the result is in epoch seconds, not
		// milliseconds, because of the division by 1000; a parse failure returns 0.
		long mills = 0;
		try {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat dmf = new SimpleDateFormat("yyyy-MM-dd");
			cal.setTime(dmf.parse(timestr));
			System.out.println("时间转化后的毫秒数为：" + cal.getTimeInMillis());
			mills = cal.getTimeInMillis() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return mills;
	}
}
