/*
 * Parses and formats dates with the pattern constants below, measures seconds, days and hours
 * between two moments, and shifts dates between time zones. The Date and String overloads convert
 * to Calendar or Date and delegate, so the counting rules live in the Calendar versions of
 * getDaysBetween, getHoursBetween and getDaysHoursBetween. Parse failures are rethrown as
 * RuntimeException, and formatting a null date gives an empty string. Extending the commons-lang3
 * DateUtils brings in its helpers and constants, such as MILLIS_PER_SECOND.
 */
package com.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.StringUtils;

public abstract class DateUtils extends org.apache.commons.lang3.time.DateUtils {

	public static final String STANDARD = "yyyy-MM-dd HH:mm:ss";
	/**
	 * X accepts an ISO 8601 zone such as Z, +08, +0800 or +08:00.
	 */
	public static final String STANDARD_TIMEZONE = "yyyy-MM-dd'T'HH:mm:ssX";
	public static final String COMPACT_DATE = "yyyyMMdd HH:mm:ss";
	public static final String COMPACT_SIMPLE = "yyyyMMdd";
	public static final String DATE = "yyyy-MM-dd";
	public static final String DATE_HH = "yyyy-MM-dd HH";
	public static final String COMPACT_SS = "yyyyMMddHHmmssSS";
	public static final String COMPACT = "yyyyMMddHHmmss";
	public static final String STANDARD_FULL = "yyyy-MM-dd HH:mm:ss.SSS";
	/**
	 * Matches the text that Date.toString() produces.
	 */
	public static final String CST = "EEE MMM dd HH:mm:ss zzz yyyy";

	public static Date parseStandardDate(String strDate) {
		return parseDate(strDate, STANDARD);
	}

	public static Date parseStandardTimeZoneDate(String strDate) {
		try {
			return new SimpleDateFormat(STANDARD_TIMEZONE).parse(strDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Tries each pattern in turn and returns the first match; when none fits, the ParseException
	 * from commons becomes a RuntimeException.
	 */
	public static Date parseDate(String str, String... parsePatterns) {
		try {
			return org.apache.commons.lang3.time.DateUtils.parseDate(str, parsePatterns);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Despite its name, parsePatterns is the output pattern; the input must be in CST form.
	 */
	public static String toCSTString(String cstDate, String parsePatterns) {
		Date date = parseDate(cstDate, CST);
		return toString(date, parsePatterns);
	}

	public static String toString(Calendar c, String parsePatterns) {
		if (c == null) {
			return "";
		} else {
			Date objDate = c.getTime();
			return toString(objDate, parsePatterns);
		}
	}

	public static String toStandardString(Calendar c) {
		return toString(c, STANDARD);
	}

	public static String getCompactDateString(Calendar c) {
		return toString(c, COMPACT_DATE);
	}

	/**
	 * A new formatter per call, because SimpleDateFormat keeps internal state and is not
	 * thread-safe; output uses the default time zone.
	 */
	public static String toString(Date objDate, String parsePatterns) {
		if (objDate == null) {
			return "";
		} else {
			SimpleDateFormat dateFormat = new SimpleDateFormat(parsePatterns);
			return dateFormat.format(objDate);
		}
	}

	public static String toStandardString(Date objDate) {
		return toString(objDate, STANDARD);
	}

	public static String toCompactDateString(Date objDate) {
		return toString(objDate, COMPACT_DATE);
	}

	public static String toCurrentDateString(String parsePatterns) {
		Date objDate = new Date();
		return toString(objDate, parsePatterns);
	}

	public static String toCurrentDateStandardString() {
		return toCurrentDateString(STANDARD);
	}

	public static String toCurrentDateSimpleString() {
		return toCurrentDateString(COMPACT_SIMPLE);
	}

	public static String getStringStandardDate(String strDate) {
		return toDateString(strDate, DATE);
	}

	public static String toCurrentDateCompactDateString() {
		return toCurrentDateString(COMPACT_DATE);
	}

	public static String toCurrentDateCompactString() {
		return toCurrentDateString(COMPACT);
	}

	/**
	 * Input is always parsed as STANDARD, and parsePatterns only shapes the output; blank input
	 * gives null rather than the empty string toString returns.
	 */
	public static String toDateString(String strDate, String parsePatterns) {
		if (StringUtils.isBlank(strDate)) {
			return null;
		}
		Date objDate = parseStandardDate(strDate);
		return toString(objDate, parsePatterns);
	}

	/**
	 * Seconds from date2 to date1, negative when date1 is earlier; integer division truncates, so
	 * 1999 ms gives 1.
	 */
	public static int getTimeDiff(Date date1, Date date2) {
		return (int) ((date1.getTime() - date2.getTime()) / MILLIS_PER_SECOND);
	}

	public static int getTimeDiff(String strD1, String strD2, String parsePatterns) {
		Date date1 = parseDate(strD1, parsePatterns);
		Date date2 = parseDate(strD2, parsePatterns);
		return getTimeDiff(date1, date2);
	}

	public static int getStandedTimeDiff(String strD1, String strD2) {
		return getTimeDiff(strD1, strD2, STANDARD);
	}

	/**
	 * Sets rather than adds the day of month on the current date and time; the lenient calendar
	 * rolls out-of-range values, so 0 gives the last day of the previous month.
	 */
	public static String toAddDayString(Integer day) {
		Calendar c = new GregorianCalendar();
		c.set(Calendar.DATE, day);
		return toStandardString(c);
	}

	/**
	 * Month is zero-based, so 0 is January of the current year and 12 rolls to January of the
	 * next.
	 */
	public static String toAddMonthString(Integer month) {
		Calendar c = new GregorianCalendar();
		c.set(Calendar.MONTH, month);
		return toStandardString(c);
	}

	/**
	 * Counts calendar-day boundaries, not 24-hour spans: after the earlier calendar is moved into
	 * c1, it takes the day-of-year difference and adds each year's length from c1's year up to
	 * c2's, e.g. day 365 of a 365-day year to day 1 of the next gives 1 - 365 + 365 = 1.
	 */
	public static int getDaysBetween(Calendar c1, Calendar c2) {
		if (c1.after(c2)) {
			Calendar swap = c1;
			c1 = c2;
			c2 = swap;
		}
		int days = c2.get(Calendar.DAY_OF_YEAR) - c1.get(Calendar.DAY_OF_YEAR);
		int y2 = c2.get(Calendar.YEAR);
		if (c1.get(Calendar.YEAR) != y2) {
			// Cloned so stepping the year leaves the caller's calendar unchanged.
			c1 = (Calendar) c1.clone();
			do {
				days += c1.getActualMaximum(Calendar.DAY_OF_YEAR);
				c1.add(Calendar.YEAR, 1);
			} while (c1.get(Calendar.YEAR) != y2);
		}
		return days;
	}

	public static int getDaysBetween(String strDate1, String strDate2) {
		Date d1 = parseDate(strDate1, DATE);
		Date d2 = parseDate(strDate2, DATE);
		return getDaysBetween(d1, d2);
	}

	public static int getDaysBetween(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		return getDaysBetween(c1, c2);
	}

	/**
	 * Hour-of-day difference plus 24 per calendar day, so 22:00 to 02:00 the next day gives (2 -
	 * 22) + 24 = 4; minutes are ignored.
	 */
	public static int getHoursBetween(Calendar c1, Calendar c2) {
		if (c1.after(c2)) {
			Calendar swap = c1;
			c1 = c2;
			c2 = swap;
		}
		int hours = c2.get(Calendar.HOUR_OF_DAY) - c1.get(Calendar.HOUR_OF_DAY);
		int days = getDaysBetween(c1, c2);
		hours += days * 24;
		return hours;
	}

	public static int getHoursBetween(String strDate1, String strDate2) {
		Date d1 = parseDate(strDate1, DATE_HH);
		Date d2 = parseDate(strDate2, DATE_HH);
		return getHoursBetween(d1, d2);
	}

	public static int getHoursBetween(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		return getHoursBetween(c1, c2);
	}

	/**
	 * Borrows a day when the hour goes backwards: 22:00 to 02:00 the next day becomes 0 days 4
	 * hours and prints "4h", while 1 day 3 hours prints "1d3h"; Locale.CHINA switches to Chinese
	 * units.
	 */
	public static String getDaysHoursBetween(Calendar c1, Calendar c2, Locale locale) {
		if (c1.after(c2)) {
			Calendar swap = c1;
			c1 = c2;
			c2 = swap;
		}
		int hours = c2.get(Calendar.HOUR_OF_DAY) - c1.get(Calendar.HOUR_OF_DAY);
		int days = getDaysBetween(c1, c2);
		if (hours < 0) {
			hours = 24 + hours;
			days--;
		}
		String h = "h";
		String d = "d";
		if (locale != null && locale.equals(Locale.CHINA)) {
			d = "天";
			h = "小时";
		}
		if (days == 0) {
			return hours + h;
		} else {
			return days + d + hours + h;
		}
	}

	/**
	 * Without a locale, this and the two-argument Date overload use Locale.CHINA.
	 */
	public static String getDaysHoursBetween(String strDate1, String strDate2) {
		Date d1 = parseDate(strDate1, DATE_HH);
		Date d2 = parseDate(strDate2, DATE_HH);
		return getDaysHoursBetween(d1, d2, Locale.CHINA);
	}

	public static String getDaysHoursBetween(String strDate1, String strDate2, Locale locale) {
		Date d1 = parseDate(strDate1, DATE_HH);
		Date d2 = parseDate(strDate2, DATE_HH);
		return getDaysHoursBetween(d1, d2, locale);
	}

	public static String getDaysHoursBetween(Date d1, Date d2, Locale locale) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		return getDaysHoursBetween(c1, c2, locale);
	}

	public static String getDaysHoursBetween(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(d1);
		c2.setTime(d2);
		return getDaysHoursBetween(c1, c2, Locale.CHINA);
	}

	/**
	 * Formats date as wall-clock time in timeZone and reparses that text in the default zone, so
	 * with a UTC+8 default, 20:00 local becomes a Date reading 12:00 for GMT.
	 */
	public static Date getSysToTime(Date date, String timeZone) {
		if (date == null) {
			return null;
		}
		DateFormat df = new SimpleDateFormat(STANDARD);
		df.setTimeZone(TimeZone.getTimeZone(timeZone));
		return parseDate(df.format(date), STANDARD);
	}

	/**
	 * Reads strDate as STANDARD wall-clock time in timeZone and returns that instant.
	 */
	public static Date getToSysTime(String strDate, String timeZone) {
		DateFormat df = new SimpleDateFormat(STANDARD);
		df.setTimeZone(TimeZone.getTimeZone(timeZone));
		try {
			return df.parse(strDate);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	public static Date getSysToGmtTime(Date date) {
		return getSysToTime(date, "GMT");
	}

	/**
	 * Inverse of getSysToGmtTime: the local reading is taken as GMT, so 12:00 with a UTC+8 default
	 * becomes 20:00 local.
	 */
	public static Date getGmtToSysTime(Date gmtDate) {
		if (gmtDate == null) {
			return null;
		}
		DateFormat df = new SimpleDateFormat(STANDARD);
		df.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			return df.parse(toString(gmtDate, STANDARD));
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The calendar takes the JVM default time zone, which the XML value carries as its offset.
	 */
	public static XMLGregorianCalendar getXMLGregorianCalendar(Date date) {
		if (null == date) {
			return null;
		}
		try {
			DatatypeFactory df = DatatypeFactory.newInstance();
			GregorianCalendar gCalendar = new GregorianCalendar();
			gCalendar.setTime(date);
			return df.newXMLGregorianCalendar(gCalendar);
		} catch (DatatypeConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	public static Date toDate(Calendar cal) {
		return cal != null ? cal.getTime() : null;
	}

	/**
	 * roll wraps inside the month without changing it, so stepping back from the 1st lands on the
	 * last day, which is the month's length, such as 30 for April.
	 */
	public static int getCurrentMonthDay() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.roll(Calendar.DAY_OF_MONTH, -1);
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Moves the instant by the difference of raw offsets, ignoring daylight saving: from UTC+8 to
	 * UTC the result is 8 hours earlier; null gives null.
	 */
	public static Date changeTimeZone(Date date, TimeZone oldZone, TimeZone newZone) {
		Date dateTmp = null;
		if (date != null) {
			int timeOffset = oldZone.getRawOffset() - newZone.getRawOffset();
			dateTmp = new Date(date.getTime() - timeOffset);
		}
		return dateTmp;
	}

}
