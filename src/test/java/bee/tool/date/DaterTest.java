/*
 * Tests how Dater parses strings, local values and epoch milliseconds, and checks its packed day,
 * month and quarter getters. It also covers the keyword ranges of getDateBetween, the Between day
 * and month lists, month arithmetic, and year and month differences. The ms helpers build expected
 * instants in the system default zone, so the assertions hold in any zone. Calendar keyword ranges
 * end at the next period's start: today's range ends at tomorrow's midnight.
 */
package bee.tool.date;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import bee.tool.date.Dater.Between;
import bee.tool.err.BeeException;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;

import org.junit.jupiter.api.Test;

class DaterTest {

	/**
	 * Epoch milliseconds of a local time in the system default zone, the zone these assertions
	 * expect Dater to use.
	 */
	private static long ms(LocalDateTime time) {
		return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static long ms(LocalDate date) {
		return ms(date.atStartOfDay());
	}

	/**
	 * Compares a Between's public start and end fields with the midnights of the given days.
	 */
	private static void assertRange(LocalDate start, LocalDate end, Between bt) {
		assertEquals(ms(start), bt.start, "start");
		assertEquals(ms(end), bt.end, "end");
	}

	@Test
	void instenceParsesStringForms() {
		long day = ms(LocalDate.of(2022, 3, 18));
		assertEquals(day, Dater.instence("2022-03-18").getTime());
		// Slashes, an unpadded month and day, and the year-month-day characters all give the same
		// midnight.
		assertEquals(day, Dater.instence("2022/3/18").getTime());
		assertEquals(day, Dater.instence("2022年3月18日").getTime());
		// A missing day or month defaults to the first, so "2022年3月" gives 1 March.
		assertEquals(ms(LocalDate.of(2022, 3, 1)), Dater.instence("2022年3月").getTime());
		assertEquals(ms(LocalDate.of(2022, 1, 1)), Dater.instence("2022年").getTime());
		assertEquals(ms(LocalDateTime.of(2022, 3, 18, 10, 20, 30)), Dater.instence("2022-03-18T10:20:30").getTime());
		// An all-digit string is taken unchanged as epoch milliseconds.
		assertEquals(1647590400000L, Dater.instence("1647590400000").getTime());
		assertNull(Dater.instence("null"));
	}

	@Test
	void instenceFromLocalValuesAndPackedGetters() {
		Dater date = Dater.instence(LocalDate.of(2022, 8, 5));
		assertEquals(ms(LocalDate.of(2022, 8, 5)), date.getTime());
		// The getters pack the date as numbers: day is yyyyMMdd, month is yyyyMM, and quarter is
		// the year times 10 plus the quarter. August 2022 gives 20223 and November gives 20224.
		assertEquals(20220805, date.getDay());
		assertEquals(202208, date.getMonth());
		assertEquals(20223, date.getQuarter());
		LocalDateTime time = LocalDateTime.of(2022, 11, 30, 23, 59, 58, 123_000_000);
		assertEquals(ms(time), Dater.instence(time).getTime());
		assertEquals(20224, Dater.instence(time).getQuarter());
	}

	@Test
	void relativeDayAndMonthKeywords() {
		LocalDate today = LocalDate.now();
		// Today, yesterday and the day before each run from one midnight to the next.
		assertRange(today, today.plusDays(1), Dater.getDateBetween("今天"));
		assertRange(today.minusDays(1), today, Dater.getDateBetween("昨天"));
		assertRange(today.minusDays(2), today.minusDays(1), Dater.getDateBetween("前天"));
		LocalDate month = today.withDayOfMonth(1);
		// The previous month and previous year run from their first day to the first day of the
		// current month or year.
		assertRange(month.minusMonths(1), month, Dater.getDateBetween("上个月"));
		LocalDate year = today.withDayOfYear(1);
		assertRange(year.minusYears(1), year, Dater.getDateBetween("去年"));
		Between week = Dater.getDateBetween("本周");
		// The current week starts on a Sunday and spans seven days.
		LocalDate sunday = LocalDate.from(new Date(week.start).toInstant().atZone(ZoneId.systemDefault()));
		assertEquals(DayOfWeek.SUNDAY, sunday.getDayOfWeek());
		assertRange(sunday, sunday.plusDays(7), week);
	}

	@Test
	void nearKeywordCountsBackFromNow() {
		long before = System.currentTimeMillis();
		Between bt = Dater.getDateBetween("近3天");
		long after = System.currentTimeMillis();
		// Three days is 259200000 ms back from now. The one-hour tolerance covers a
		// daylight-saving change inside the range, and end must fall between the two clock reads.
		assertEquals(3L * 24 * 3600 * 1000, bt.end - bt.start, 1000L * 3600);
		assertEquals(true, bt.end >= before && bt.end <= after);
		// Chinese numerals are read, 二十 as 20 and 二十五 as 25.
		Between twenty = Dater.getDateBetween("近二十天");
		assertEquals(20L * 24 * 3600 * 1000, twenty.end - twenty.start, 1000L * 3600);
		Between twentyFive = Dater.getDateBetween("近二十五天");
		assertEquals(25L * 24 * 3600 * 1000, twentyFive.end - twentyFive.start, 1000L * 3600);
	}

	@Test
	void absoluteKeywords() {
		LocalDate today = LocalDate.now();
		// A bare month means that month of the current year, from its first day to the first day
		// of the next month.
		assertRange(today.withMonth(3).withDayOfMonth(1), today.withMonth(4).withDayOfMonth(1), Dater.getDateBetween("3月"));
		LocalDate nov = today.withMonth(11).withDayOfMonth(1);
		assertRange(nov, nov.plusMonths(1), Dater.getDateBetween("十一月"));
		// December is built with plusMonths, so its end is 1 January of the next year.
		assertRange(nov.plusMonths(1), nov.plusMonths(2), Dater.getDateBetween("十二月"));
		assertRange(LocalDate.of(2022, 3, 1), LocalDate.of(2022, 4, 1), Dater.getDateBetween("2022年3月"));
		// Day-of-month keywords, in digits or Chinese numerals, cover that day of the current
		// month.
		assertRange(today.withDayOfMonth(15), today.withDayOfMonth(16), Dater.getDateBetween("15号"));
		assertRange(today.withDayOfMonth(15), today.withDayOfMonth(16), Dater.getDateBetween("十五号"));
		// An hour keyword covers that hour of today, from 10:00 up to 11:00.
		Between hour = Dater.getDateBetween("10时");
		assertEquals(ms(today.atTime(10, 0)), hour.start);
		assertEquals(ms(today.atTime(11, 0)), hour.end);
		// In two dates joined by a comma, the end date is included, so the range ends at midnight
		// on 19 March.
		assertRange(LocalDate.of(2022, 3, 1), LocalDate.of(2022, 3, 19), Dater.getDateBetween("2022-03-01,2022-03-18"));
	}

	@Test
	void comparisonKeywords() {
		// With >= and <= the given instant is kept; > moves start up by 1 ms and < moves end down
		// by 1 ms.
		assertEquals(1647590400000L, Dater.getDateBetween(">=1647590400000").start);
		assertEquals(1647590400001L, Dater.getDateBetween(">1647590400000").start);
		assertEquals(1647590400000L, Dater.getDateBetween("<=1647590400000").end);
		assertEquals(1647590399999L, Dater.getDateBetween("<1647590400000").end);
	}

	@Test
	void outOfRangeKeywordsThrow() {
		// Month 13 and day 32 are rejected with BeeException.
		assertThrows(BeeException.class, () -> Dater.getDateBetween("13月"));
		assertThrows(BeeException.class, () -> Dater.getDateBetween("32号"));
	}

	@Test
	void nowHourAndNowWeekParseWithoutError() {
		assertDoesNotThrow(() -> Dater.getDateBetween("nowhour"));
		assertDoesNotThrow(() -> Dater.getDateBetween("nowweek"));
	}

	@Test
	void betweenSetsAndMonthArithmetic() {
		Between bt = new Between(ms(LocalDate.of(2022, 3, 18)), ms(LocalDate.of(2022, 3, 20)));
		// getItems leaves out the end day while getDates includes it, so 18 to 20 March gives two
		// items and three items.
		assertEquals(Arrays.asList("2022-03-18", "2022-03-19"), Arrays.asList(bt.getItems("yyyy-MM-dd").toArray()));
		assertEquals(Arrays.asList("2022-03-18", "2022-03-19", "2022-03-20"), Arrays.asList(bt.getDates("yyyy-MM-dd").toArray()));
		Between months = new Between(ms(LocalDate.of(2022, 3, 1)), ms(LocalDate.of(2022, 5, 1)));
		// getMonths includes the end month, so 1 March to 1 May lists three months.
		assertEquals(new LinkedHashSet<>(Arrays.asList("2022-03", "2022-04", "2022-05")), months.getMonths("yyyy-MM"));
		Date jan31 = new Date(ms(LocalDate.of(2022, 1, 31)));
		// Adding a month to 31 January clamps to 28 February, the last day of February 2022.
		assertEquals(ms(LocalDate.of(2022, 2, 28)), Dater.addMonth(jan31, 1).getTime());
	}

	@Test
	void diffYearAndMonth() {
		LocalDate today = LocalDate.now();
		// diffYear counts only full years: one day short of 22 years gives 21.
		assertEquals(21, Dater.instence(today.minusYears(22).plusDays(1)).diffYear());
		assertEquals(22, Dater.instence(today.minusYears(22)).diffYear());
		// one year and two months back to the day: 1.02
		assertEquals(1.02f, Dater.instence(today.minusYears(1).minusMonths(2)).diffMonth(), 0.0001f);
		// a day later than that: the last month is not yet full, 1.01
		LocalDate later = today.minusYears(1).minusMonths(2).plusDays(1);
		// Runs only when later's day-of-month is past today's, so a day that rolls into the next
		// month is not checked.
		if (later.getDayOfMonth() > today.getDayOfMonth()) {
			assertEquals(1.01f, Dater.instence(later).diffMonth(), 0.0001f);
		}
	}
}
