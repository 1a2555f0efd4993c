/*
 * Tests DateUtils parsing, formatting, differences, zone conversion and calendar helpers. The JVM
 * default zone is set to Asia/Shanghai, so results that depend on the system zone are fixed. The
 * zone is set once before all tests and restored after all of them, so every test here shares it.
 */
package com.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs in Asia/Shanghai (UTC+8), the default zone put back afterwards. */
class DateUtilsTest {

	private static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
	private static TimeZone saved;

	@BeforeAll
	static void setZone() {
		// The old default is kept so that later test classes in the same JVM do not run in
		// Shanghai time.
		saved = TimeZone.getDefault();
		TimeZone.setDefault(SHANGHAI);
	}

	@AfterAll
	static void restoreZone() {
		TimeZone.setDefault(saved);
	}

	@Test
	void parseAndFormat() {
		Date d = DateUtils.parseStandardDate("2024-03-05 06:07:08");
		assertEquals("2024-03-05 06:07:08", DateUtils.toStandardString(d));
		assertEquals("20240305 06:07:08", DateUtils.toCompactDateString(d));
		assertEquals("20240305060708", DateUtils.toString(d, DateUtils.COMPACT));
		// STANDARD_FULL keeps the milliseconds through the parse-format round trip.
		assertEquals("2024-03-05 15:00:00.000", DateUtils.toString(DateUtils.parseDate("2024-03-05 15:00:00.000", DateUtils.STANDARD_FULL), DateUtils.STANDARD_FULL));
		assertEquals("2024-03-05", DateUtils.getStringStandardDate("2024-03-05 06:07:08"));
		// 22:07:08 UTC on the 4th is 06:07:08 on the 5th at UTC+8, which is the same instant as d.
		assertEquals(d, DateUtils.parseStandardTimeZoneDate("2024-03-04T22:07:08Z"));
		// The GMT text is expected to come back in the local zone, eight hours later, on the next
		// day.
		assertEquals("2024-03-05 06:07:08", DateUtils.toCSTString("Mon Mar 04 22:07:08 GMT 2024", DateUtils.STANDARD));
		// Blank text gives null. A null Date or Calendar gives an empty string instead.
		assertNull(DateUtils.toDateString(" ", DateUtils.DATE));
		assertEquals("", DateUtils.toStandardString((Date) null));
		assertEquals("", DateUtils.toStandardString((Calendar) null));
	}

	@Test
	void differences() {
		// The first time minus the second, in seconds: one minute is 60.
		assertEquals(60, DateUtils.getStandedTimeDiff("2024-01-01 00:01:00", "2024-01-01 00:00:00"));
		// Swapping the arguments gives the same count, so the result is a magnitude.
		assertEquals(1, DateUtils.getDaysBetween("2023-12-31", "2024-01-01"));
		assertEquals(1, DateUtils.getDaysBetween("2024-01-01", "2023-12-31"));
		assertEquals(5, DateUtils.getHoursBetween("2023-12-31 22", "2024-01-01 03"));
		assertEquals(5, DateUtils.getHoursBetween("2024-01-01 03", "2023-12-31 22"));
		assertEquals("5h", DateUtils.getDaysHoursBetween("2024-01-01 03", "2023-12-31 22", Locale.US));
		// 29 hours splits into 1 day and 5 hours. Without a Locale, the expected units are 天 and
		// 小时.
		assertEquals("1d5h", DateUtils.getDaysHoursBetween("2023-12-30 22", "2024-01-01 03", Locale.US));
		assertEquals("1天5小时", DateUtils.getDaysHoursBetween("2024-01-01 03", "2023-12-30 22"));
	}

	@Test
	void timeZones() {
		Date d = DateUtils.parseStandardDate("2024-03-05 14:00:00");
		// 14:00 at UTC+8 is 06:00 GMT. The returned Date, formatted in the local zone, shows that
		// GMT wall time.
		Date gmt = DateUtils.getSysToGmtTime(d);
		assertEquals("2024-03-05 06:00:00", DateUtils.toStandardString(gmt));
		assertEquals(d, DateUtils.getGmtToSysTime(gmt));
		assertEquals(d, DateUtils.getToSysTime("2024-03-05 06:00:00", "GMT"));
		// UTC is expected to give the same result as GMT.
		assertEquals(gmt, DateUtils.changeTimeZone(d, SHANGHAI, TimeZone.getTimeZone("UTC")));
	}

	@Test
	void theRest() {
		Date d = DateUtils.parseStandardDate("2024-03-05 06:07:08");
		// A round trip through XMLGregorianCalendar keeps the same instant.
		assertEquals(d, DateUtils.getXMLGregorianCalendar(d).toGregorianCalendar().getTime());
		Calendar c = Calendar.getInstance();
		assertEquals(c.getTime(), DateUtils.toDate(c));
		assertEquals(YearMonth.now().lengthOfMonth(), DateUtils.getCurrentMonthDay());
		// The argument is expected to set the field, not add to it: 1 gives the first day of this
		// month, and 0 for the month gives January.
		assertEquals(LocalDate.now().withDayOfMonth(1).toString(), DateUtils.toAddDayString(1).substring(0, 10));
		assertEquals(LocalDate.now().withMonth(1).toString(), DateUtils.toAddMonthString(0).substring(0, 10));
	}

}
