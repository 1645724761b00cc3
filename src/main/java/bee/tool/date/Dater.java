/*
 * Wraps one Calendar instant in Dater, built from epoch millis, Date, LocalDate, LocalDateTime or
 * loosely formatted strings, and exposes its fields as packed integers such as yyyyMMdd, along
 * with day, hour and month boundaries in the default time zone. Static helpers build Between
 * ranges of epoch millis for days, months and years, either relative to the current clock or
 * around a given Date, and shift Dates by signed amounts. getDateBetween turns a keyword into a
 * range: fixed English keys go to those helpers, and anything else is normalized by DateKey into
 * prefix, step and suffix, then dispatched by prefix to a range builder. Every Calendar here comes
 * from Calendar.getInstance, so results follow the JVM default zone and locale.
 */
package bee.tool.date;

import bee.tool.Tool;
import bee.tool.err.BeeException;
import bee.tool.string.Format;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dater {
	/**
	 * The only instance state. Every getter reads it, and getCalendar returns this same mutable
	 * object, so changes made through it move the Dater itself.
	 */
	private Calendar calendar = Calendar.getInstance();

	public Dater(long time) {
		calendar.setTimeInMillis(time);
	}

	/**
	 * Captures the clock once; later getters read this fixed instant, not the live time.
	 */
	static public Dater instence() {
		return new Dater(System.currentTimeMillis());
	}

	static public Dater instence(long timeMillis) {
		return new Dater(timeMillis);
	}

	/**
	 * A null Date throws NullPointerException at getTime, and getDate(Date), getMonth(Date) and
	 * getYear(Date) pass that on because they call this.
	 */
	static public Dater instence(Date date) {
		return new Dater(date.getTime());
	}

	static public Dater instence(LocalDate localDate) {
		Calendar cd = Calendar.getInstance();
		// Calendar months are zero-based, hence getMonthValue() - 1; the time of day is forced to
		// midnight in the default zone.
		cd.set(localDate.getYear(), localDate.getMonthValue() - 1, localDate.getDayOfMonth(), 0, 0, 0);
		cd.set(Calendar.MILLISECOND, 0);
		return new Dater(cd.getTimeInMillis());
	}

	static public Dater instence(LocalDateTime localDateTime) {
		Calendar cd = Calendar.getInstance();
		// The wall-clock fields are read in the JVM default zone, so the same LocalDateTime yields
		// different millis on machines set to different zones.
		cd.set(localDateTime.getYear(), localDateTime.getMonthValue() - 1, localDateTime.getDayOfMonth(),
				localDateTime.getHour(), localDateTime.getMinute(), localDateTime.getSecond());
		// set(...) above leaves MILLISECOND at whatever getInstance captured from the clock, so it
		// is overwritten with the value's own millisecond.
		cd.set(Calendar.MILLISECOND, localDateTime.get(ChronoField.MILLI_OF_SECOND));
		return new Dater(cd.getTimeInMillis());
	}

	/**
	 * 解析时间字符串：8位及以上的纯数字按毫秒时间戳处理；支持 yyyy-MM-dd HH:mm:ss、yyyy/MM/dd、yyyy-MM、yyyy、
	 * yyyy年MM月dd日、yyyy年MM月、yyyy年，以及 now、当前 等表示当前时间的关键字；"null" 返回 null
	 * @param date String
	 * @return Dater
	 */
	@SuppressWarnings("deprecation")
	static public Dater instence(String date) {
		// Both the bare word null and its JSON-quoted form give null instead of a Dater; a real
		// null reference passes these checks and throws NullPointerException at date.matches.
		if ("null".equalsIgnoreCase(date) || "\"null\"".equalsIgnoreCase(date)) {
			return null;
		}
		if ("now".equals(date) || "当前".equals(date) || "当前时间".equals(date) || "当前日期".equals(date) || 
			"time".equals(date) || "现在".equals(date) || "现在时间".equals(date) || "现在日期".equals(date)) {
			return new Dater(System.currentTimeMillis());
		} else if (date.matches("-?\\d+") && date.length() >= 8) {
			return new Dater(Format.strToLong(date));
		} else if (date.length() > 10) {
			try {
				long dt = Date.parse(date);
				return new Dater(dt);
			} catch(Exception e) {}
		}
		// Slashes become dashes, whitespace runs collapse to one space, year and month characters
		// become dashes and day suffixes are dropped, so 2022年3月18日 becomes 2022-3-18.
		date = date.trim().replace("/", "-").replaceAll("\\s+", " ")
				.replace("年", "-").replace("月", "-").replaceAll("份|日|号", "");
		// A trailing dash left by a year or month character gets day 01, e.g. 2022年3月 -> 2022-3-
		// -> 2022-3-01.
		if (date.endsWith("-")) {
			date = date + "01";
		}
		// An ISO T separator becomes a space; otherwise a bare year (length <= 4) gets -01-01 and
		// a year-month (length <= 7) gets -01, e.g. 2022年 -> 2022- -> 2022-01 -> 2022-01-01.
		if (date.indexOf("T") > 0) {
			date = date.replace("T", " ").trim();
		} else if (date.length() <= 4) {
			date += "-01-01";
		} else if (date.length() <= 7) {
			date += "-01";
		}
		// Without a time part the value is padded to midnight, because Timestamp.valueOf needs the
		// yyyy-[m]m-[d]d hh:mm:ss form.
		if (date.indexOf(" ") > 0 || date.indexOf("T") >= 0) {
		} else {
			date += " 00:00:00";
		}
		try {
			// The date part is split on dashes and month and day are zero-padded to two digits,
			// then the time part is appended unchanged, e.g. 2022-3-1 00:00:00 -> 2022-03-01
			// 00:00:00. If the split yields fewer than three numbers, the index error is caught
			// below.
			if (date.length() >= 8) {
				date = date.replace("日", "").replace("号", "").replace("年", "-").replace("月", "-");
				String datePart = date;
				if (date.indexOf(" ") > 0) {
					datePart = date.substring(0, date.indexOf(" "));
				}
				int[] arr = Tool.Format.strTointArray(datePart, "-");
				String padded = arr[0] + "-" + (arr[1] < 10 ? "0" + arr[1] : arr[1]) + "-"
						+ (arr[2] < 10 ? "0" + arr[2] : arr[2]);
				padded += date.indexOf(" ") > 0 ? date.substring(date.indexOf(" ")) : "";
				date = padded;
			}
			Timestamp t = Timestamp.valueOf(date);
			return new Dater(t.getTime());
		} catch(Exception e) {
			LocalDateTime ldt = LocalDateTime.parse(date);
			Calendar cd = Calendar.getInstance();
			cd.set(ldt.getYear(), ldt.getMonthValue() - 1, ldt.getDayOfMonth(), ldt.getHour(), ldt.getMinute(),
					ldt.getSecond());
			cd.set(Calendar.MILLISECOND, ldt.get(ChronoField.MILLI_OF_SECOND));
			return new Dater(cd.getTimeInMillis());
		}
	}

	/**
	 * 当前时间状态
	 * @return
	 */
	public Calendar getCalendar() {
		// Returns the live field, not a copy; DateKey.toCur relies on this to truncate and shift a
		// parsed Dater's calendar in place.
		return calendar;
	}

	public long getTime() {
		return calendar.getTimeInMillis();
	}

	public long getUnixTime() {
		// Integer division truncates toward zero, so instants before the epoch round toward zero
		// rather than down.
		return getTime() / 1000;
	}

	public Date getDate() {
		return new Date(getTime());
	}

	public Timestamp getTimestamp() {
		return new Timestamp(getTime());
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public int getMonth() {
		// Packed as yyyyMM, e.g. March 2022 -> 2022 * 100 + 3 = 202203; getDay builds on this.
		return getYear() * 100 + getMonthOfYear();
	}

	public long getMonthBegin() {
		// A fresh calendar is set to day 1 of this Dater's year and month. set(y, m, d) alone
		// would keep the current clock's time of day, so every smaller field is cleared after it.
		Calendar cal = new GregorianCalendar();
		cal.set(getYear(), getMonthOfYear() - 1, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	public int getMonthOfYear() {
		// Calendar.MONTH is zero-based; the +1 gives the 1..12 used by all the packed getters.
		return calendar.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取 YYYYMMDD 格式的整型时间
	 * @return
	 */
	public int getDay() {
		// 2022-03-18 -> 202203 * 100 + 18 = 20220318.
		return getMonth() * 100 + getDayOfMonth();
	}

	/**
	 * 获取当年中的第几天
	 * @return
	 */
	public int getDayOfYear() {
		return calendar.get(Calendar.DAY_OF_YEAR);
	}

	public int getDayOfMonth() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int getDayOfWeek() {
		// Shifts Calendar's Sunday=1..Saturday=7 to 0..6, with Sunday as 0.
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	public int getYearWeek() {
		// Packs the calendar year with the locale's week-of-year as yyyyww; near a year boundary
		// WEEK_OF_YEAR can already count the next year's weeks, so a late-December day may report
		// week 1 under the old year. getWeek returns the same value.
		return getYear() * 100 + getWeekOfYear();
	}

	public int getYearMonthWeek() {
		// Packs year, month and week of month as yyyy * 1000 + month * 10 + week, e.g. the 3rd
		// week of March 2022 -> 2022000 + 30 + 3 = 2022033, and week 1 of November -> 2022111.
		return getYear() * 1000 + getMonthOfYear() * 10 + getWeekOfMonth();
	}

	public int getWeek() {
		return getYear() * 100 + getWeekOfYear();
	}

	public int getWeekOfYear() {
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	public int getWeekOfMonth() {
		return calendar.get(Calendar.WEEK_OF_MONTH);
	}

	public int getQuarter() {
		int month = getMonthOfYear();
		// Packed as year * 10 + quarter, e.g. August 2022 -> 20223.
		return getYear() * 10 + (month >= 10 ? 4 : month >= 7 ? 3 : month >= 4 ? 2 : 1);
	}

	/**
	 * Whole years from this date up to now, counted like an age: 2000-06-15 checked on 2022-06-14
	 * gives 22 - 1 = 21, and on 2022-06-15 gives 22.
	 */
	public int diffYear() {
		Dater cur = new Dater(System.currentTimeMillis());
		int year = cur.getYear() - getYear();
		return cur.getMonthOfYear() < getMonthOfYear() ? year - 1
				: cur.getMonthOfYear() == getMonthOfYear() && cur.getDayOfMonth() < getDayOfMonth() ? year - 1 : year;
	}

	/**
	 * Returns elapsed years plus leftover months in hundredths, read as years.months. From
	 * 2020-05-20 to 2022-03-10: day 10 < 20, so month 3 - 1 - 5 = -3 < 0, year 2 - 1 = 1 and
	 * month -3 + 12 = 9, giving 1 + 9/100 = 1.09. The day comparison lowers the month count
	 * whenever the current day of the month is before the date's own day.
	 */
	public float diffMonth() {
		Dater cur = new Dater(System.currentTimeMillis());
		int year = cur.getYear() - getYear();
		int month = cur.getDayOfMonth() < getDayOfMonth()
				? cur.getMonthOfYear() - 1 - getMonthOfYear() : cur.getMonthOfYear() - getMonthOfYear();
		year = month < 0 ? year - 1 : year;
		month = month < 0 ? month + 12 : month;
		return year + month / 100f;
	}

	public long getDayBegin() {
		// Same clearing pattern as getMonthBegin, keeping this Dater's day; gives the same value
		// as getDate(Date).start for that day.
		Calendar cal = new GregorianCalendar();
		cal.set(getYear(), getMonthOfYear() - 1, getDayOfMonth());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	public long getHourBegin() {
		// Keeps this Dater's hour and clears minutes, seconds and millis, e.g. 10:47:12.345 ->
		// 10:00:00.000 on the same day.
		Calendar cal = new GregorianCalendar();
		cal.set(getYear(), getMonthOfYear() - 1, getDayOfMonth());
		cal.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	public String format() {
		return format(null);
	}

	public String format(String format) {
		// An empty or null pattern falls back to millisecond precision. A new SimpleDateFormat is
		// built on each call, so no formatter instance is shared between threads.
		if (Format.isEmpty(format))
			format = "yyyy-MM-dd HH:mm:ss.SSS";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(getDate());
	}

	public long getDayEnd() {
		// Inclusive last millisecond of the day, 23:59:59.999, unlike the Between helpers, which
		// end at the next midnight.
		Calendar cal = new GregorianCalendar();
		cal.set(getYear(), getMonthOfYear() - 1, getDayOfMonth());
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
		return cal.getTimeInMillis();
	}

	@Override
	public String toString() {
		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f... in the default zone.
		return new Timestamp(getTime()).toString();
	}
	
	/**
	 * 今天的时间
	 */
	public static Between getCurrentDay() {
		return getDate(0);
	}
	/**
	 * 返回某天的开始时间（零点）和次日零点
	 * @param day
	 */
	public static Between getDate(Date day) {
		// The calendar starts at the current instant, and the time fields are then cleared one by
		// one, so only the argument's year, month and day survive.
		Calendar calendar = Calendar.getInstance();
		Dater dater = Dater.instence(day);
		calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,dater.getDayOfMonth());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTimeInMillis();
		// Adding a calendar day instead of 86,400,000 ms keeps the end on the next midnight even
		// across a daylight-saving change.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		long end = calendar.getTimeInMillis();
		return new Between(start, end);
	}

	/**
	 * 最近n天的时间区间：0及正数为当天（零点到明天零点）；负数n为从|n|天前的零点到明天零点
	 * @param day
	 * @return [开时间始,结束时间]
	 */
	public static Between getDate(int day) {
		Dater dater = new Dater(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		// For negative day the anchor is tomorrow (day of month + 1; the lenient calendar rolls a
		// 32nd into the next month), which becomes end. Going back day - 1 days gives start: day =
		// -1 on 2022-03-18 gives [03-17 00:00, 03-19 00:00), covering yesterday and today.
		calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,day < 0 ? dater.getDayOfMonth() + 1 : dater.getDayOfMonth());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long end, start;
		if (day < 0) {
			end = calendar.getTimeInMillis();
			calendar.add(Calendar.DAY_OF_MONTH, day-1);
			start = calendar.getTimeInMillis();
		} else {
			// Zero and every positive day give today only; the magnitude is not used.
			start = calendar.getTimeInMillis();
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			end = calendar.getTimeInMillis();
		}
		return new Between(start, end);
	}

	/**
	 * 当月的时间区间：本月月初到明天零点
	 * @return [开时间始,结束时间]
	 */
	public static Between getCurrentMonth() {
		return getMonth(0);
	}

	/**
	 * 返回某天所在月份的开始时间和下个月的开始时间
	 * @param day
	 */
	public static Between getMonth(Date day) {
		Calendar calendar = Calendar.getInstance();
		Dater dater = Dater.instence(day);
		calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTimeInMillis();
		calendar.add(Calendar.MONTH, 1);
		long end = calendar.getTimeInMillis();
		return new Between(start, end);
	}
	/**
	 * 返回指定日期月份的前一个月最后一天的时间
	 * @param day
	 * @return
	 */
	public static Date getBeforeMonthLastTime(Date day) {
		Dater dater=Dater.instence(day);
		long monthBegin = dater.getMonthBegin();
		return new Date(monthBegin-1);
	}

	/**
	 * 按月计算的时间区间<br>
	 * <code>month</code>==0：本月月初到明天零点；<br>
	 * <code>month</code>&lt;0：n个月前的月初到明天零点；<br>
	 * <code>month</code>&gt;0：今天零点到n+1个月后的月初
	 * @param month 月数
	 * @return [开时间始,结束时间]
	 */
	public static Between getMonth(int month) {
		Dater dater = new Dater(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		// Time fields are cleared first. The later set(year, month, day) calls touch only date
		// fields, so midnight stays in every branch.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start, end;
		if (month == 0) {
			calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,1);
			start = calendar.getTimeInMillis();
			calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,dater.getDayOfMonth());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			end = calendar.getTimeInMillis();
		} else if (month < 0) {
			// month = -1 on 2022-03-18: end is 03-19 00:00, start is 2022-03-01 moved back one
			// month = 2022-02-01.
			calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,dater.getDayOfMonth());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			end = calendar.getTimeInMillis();
			calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,1);
			calendar.add(Calendar.MONTH, month);
			start = calendar.getTimeInMillis();
		} else {
			// month = 1 on 2022-03-18: start is today 00:00, end is 2022-03-01 plus 2 months =
			// 2022-05-01.
			calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,dater.getDayOfMonth());
			start = calendar.getTimeInMillis();
			calendar.set(dater.getYear(),dater.getMonthOfYear() - 1,1);
			calendar.add(Calendar.MONTH, month + 1);
			end = calendar.getTimeInMillis();
		}
		return new Between(start, end);
	}

	/**
	 * 当年的时间区间：今年年初到明天零点
	 * @return [开时间始,结束时间]
	 */
	public static Between getCurrentYear() {
		return getYear(0);
	}

	/**
	 * 返回某天所在年份的开始时间和下一年的开始时间
	 * @param day
	 */
	public static Between getYear(Date day) {
		Calendar calendar = Calendar.getInstance();
		Dater dater = Dater.instence(day);
		// The six-argument set covers the time of day down to seconds; the millisecond has to be
		// cleared separately.
		calendar.set(dater.getYear(),Calendar.JANUARY,1,0,0,0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start = calendar.getTimeInMillis();
		calendar.add(Calendar.YEAR, 1);
		long end = calendar.getTimeInMillis();
		return new Between(start, end);
	}

	/**
	 * 按年计算的时间区间<br>
	 * <code>year</code>&gt;1000：返回具体年的时间区间范围；<br>
	 * <code>year</code>==0：今年年初到明天零点；<br>
	 * <code>year</code>&lt;0：n年前的年初到明天零点；<br>
	 * 其余正数：开始时间为(今年+1-n)年1月2日，结束时间为今天零点
	 * @param year 年数或年份
	 * @return [开时间始,结束时间]
	 */
	public static Between getYear(int year) {
		Dater dater = new Dater(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long start, end;
		// Values above 1000 are a literal calendar year, e.g. 2021 -> [2021-01-01, 2022-01-01).
		if (year > 1000) {
			calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			start = calendar.getTimeInMillis();
			calendar.add(Calendar.YEAR, 1);
			end = calendar.getTimeInMillis();
		} else if (year == 0) {
			calendar.set(dater.getYear(), Calendar.JANUARY, 1);
			start = calendar.getTimeInMillis();
			calendar.set(dater.getYear(), dater.getMonthOfYear() - 1, dater.getDayOfMonth());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			end = calendar.getTimeInMillis();
		} else if (year < 0) {
			// year = -2 in 2022: end is tomorrow 00:00, start is 2022-01-01 minus 2 years =
			// 2020-01-01.
			calendar.set(dater.getYear(), dater.getMonthOfYear() - 1, dater.getDayOfMonth());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			end = calendar.getTimeInMillis();
			calendar.set(dater.getYear(), Calendar.JANUARY, 1);
			calendar.add(Calendar.YEAR, year);
			start = calendar.getTimeInMillis();
		} else {
			// year = 1 on 2022-03-18: end is today 00:00; DECEMBER + 1 rolls leniently to
			// 2023-01-01, minus 1 year = 2022-01-01, plus one day = 2022-01-02.
			calendar.set(dater.getYear(), dater.getMonthOfYear() - 1, dater.getDayOfMonth());
			end = calendar.getTimeInMillis();
			calendar.set(dater.getYear(), Calendar.DECEMBER + 1, 1);
			calendar.add(Calendar.YEAR, year * -1);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			start = calendar.getTimeInMillis();
		}
		return new Between(start, end);
	}
	
	/**
	 * 根据关键字返回日期区间
	 * @param keyword
	 * @return
	 */
	public static Between getDateBetween(String keyword){
		// An empty keyword returns null. Otherwise DateKey normalizes it, and the resulting key
		// picks a fixed range, the DateKey's own toBetween, or the comma-split parsing below.
		if(Format.isEmpty(keyword)){
			return null;
		}
		DateKey dateKey=new DateKey(keyword);
		// The fixed English keys map to ready-made ranges, e.g. beforeday -> getDate(-1), which
		// spans yesterday and today.
		switch (dateKey.key) {
		case "beforeday":
			return getDate(-1);
		case "beforemonth":
			return getMonth(-1);
		case "nowday":
			return getDate(0);
		case "beforeyear":
			return getYear(-1);
		case "nowmonth":
			return getCurrentMonth();
		case "nowyear":
			return getCurrentYear();
		// nowhour and nowweek have no range here; they leave the switch and reach the comma
		// parsing below with the original keyword.
		case "nowhour":
		case "nowweek":
			break;
		default:
			return dateKey.toBetween();
		}
		
		// The original keyword, not the normalized key, is split on commas. With two or more
		// values only the first and last are used, joined into one range from the first's start to
		// the last's end.
		String[] arr=keyword.split(",");
		Calendar calendar = Calendar.getInstance();
		Dater dater;
		if(arr.length==1){
			if(arr[0].length()==4){
				// Only YEAR is changed; month, day and time stay at now, and getYear(Date) then
				// keeps just the year.
				calendar.set(Calendar.YEAR, Format.strToInt(arr[0]));
				return getYear(calendar.getTime());
			}
			if(arr[0].length() >=5 && arr[0].length() <=7){
				int year=Format.strToInt(arr[0].substring(0, 3));
				int month=Format.strToInt(arr[0].substring(4).replaceAll("-|/|\\\\", ""));
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				return getMonth(calendar.getTime());
			}
			dater=Dater.instence(arr[0]);
			return getDate(dater.getDate());
		}else{
			if(arr[0].length()==4){
				calendar.set(Calendar.YEAR, Format.strToInt(arr[0]));
				Between year1=getYear(calendar.getTime());
				calendar.set(Calendar.YEAR, Format.strToInt(arr[arr.length-1]));
				Between year2=getYear(calendar.getTime());
				return new Between(year1.start,year2.end);
			}
			if(arr[0].length() >=5 && arr[0].length() <=7){
				int year=Format.strToInt(arr[0].substring(0, 3));
				int month=Format.strToInt(arr[0].substring(4).replaceAll("-|/|\\\\", ""));
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				Between month1=getMonth(calendar.getTime());
				
				year=Format.strToInt(arr[arr.length-1].substring(0, 3));
				month=Format.strToInt(arr[arr.length-1].substring(4).replaceAll("-|/|\\\\", ""));
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, month);
				Between month2=getMonth(calendar.getTime());
				return new Between(month1.start,month2.end);
			}
			// Values of up to ten characters are widened to whole days, so 2022-03-01,2022-03-18
			// gives [03-01 00:00, 03-19 00:00).
			if(arr[0].length() <=10){
				dater=Dater.instence(arr[0]);
				Between date1= getDate(dater.getDate());
				dater=Dater.instence(arr[arr.length-1]);
				Between date2= getDate(dater.getDate());
				return new Between(date1.start,date2.end);
			}
			// Longer values keep their exact parsed instants with no widening.
			Dater date1=Dater.instence(arr[0]);
			Dater date2=Dater.instence(arr[arr.length-1]);
			return new Between(date1.getDate().getTime(),date2.getDate().getTime());
		}
	}

	/**
	 * 获取时间区间
	 * @param dateKey
	 * @return
	 */
	public static Between getBetween(String dateKey){
		// Same result as getDateBetween, including null for an empty key.
		return getDateBetween(dateKey);
	}
	/**
	 * 在一个时间基础上添加n年
	 * @param date 基础时间日期
	 * @param year 添加几年
	 * @return 获取添加后的时间日期
	 */
	public static Date addYear(Date date, int year) {
		// Calendar.add clamps the day when the target month is shorter, e.g. 2020-02-29 plus 1
		// year gives 2021-02-28; addMonth does the same, so 2022-01-31 plus one month gives
		// 2022-02-28.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.YEAR, year);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上添加n月
	 * @param date 基础时间日期
	 * @param month 添加几个月
	 * @return 获取添加后的时间日期
	 */
	public static Date addMonth(Date date, int month) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.MONTH, month);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上添加n天
	 * @param date 基础时间日期
	 * @param day 添加几天
	 * @return 获取添加后的时间日期
	 */
	public static Date addDay(Date date, int day) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.DAY_OF_MONTH, day);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上添加n小时
	 * @param date 基础时间日期
	 * @param hour 添加几个小时
	 * @return 获取添加后的时间日期
	 */
	public static Date addHour(Date date, int hour) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		// Calendar.HOUR is the 12-hour field, but add still moves the instant by whole hours, like
		// HOUR_OF_DAY.
		c.add(Calendar.HOUR, hour);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上添加n分钟
	 * @param date 基础时间日期
	 * @param minute 添加几分钟
	 * @return 获取添加后的时间日期
	 */
	public static Date addMinute(Date date, int minute) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.MINUTE, minute);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上添加n秒
	 * @param date 基础时间日期
	 * @param second 添加几秒
	 * @return 获取添加后的时间日期
	 */
	public static Date addSecond(Date date, int second) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.SECOND, second);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上减少n年
	 * @param date 基础时间日期
	 * @param year 减少几年
	 * @return 获取减少后的时间日期
	 */
	public static Date decrYear(Date date, int year) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		// The argument is negated, so a negative count moves forward in time; Integer.MIN_VALUE
		// negates to itself.
		c.add(Calendar.YEAR, -year);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上减少n月
	 * @param date 基础时间日期
	 * @param month 减少几个月
	 * @return 获取减少后的时间日期
	 */
	public static Date decrMonth(Date date, int month) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.MONTH, -month);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上减少n天
	 * @param date 基础时间日期
	 * @param day 减少几天
	 * @return 获取减少后的时间日期
	 */
	public static Date decrDay(Date date, int day) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.DAY_OF_MONTH, -day);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上减少n小时
	 * @param date 基础时间日期
	 * @param hour 减少几个小时
	 * @return 获取减少后的时间日期
	 */
	public static Date decrHour(Date date, int hour) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.HOUR, -hour);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上减少n分钟
	 * @param date 基础时间日期
	 * @param minute 减少几分钟
	 * @return 获取减少后的时间日期
	 */
	public static Date decrMinute(Date date, int minute) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.MINUTE, -minute);
		return c.getTime();
	}

	/**
	 * 在一个时间基础上减少n秒
	 * @param date 基础时间日期
	 * @param second 减少几秒
	 * @return 获取减少后的时间日期
	 */
	public static Date decrSecond(Date date, int second) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date.getTime());
		c.add(Calendar.SECOND, -second);
		return c.getTime();
	}

	/**
	 * 开始时间和结束时间
	 *
	 */
	public static class Between {
		/**
		 * Epoch millis; startDate and endDate are built once from them in the constructor.
		 */
		public final long start;
		public final long end;
		public final Date startDate;
		public final Date endDate;
		private static final String FORMAT = "%s,%s";

		public Between(long start, long end) {
			this.start = start;
			this.startDate = new Date(start);
			this.end = end;
			this.endDate = new Date(end);
		}

		@Override
		public String toString() {
			return String.format(FORMAT, start, end);
		}

		public String toStringFormat() {
			return toStringFormat("yyyy-MM-dd HH:mm:ss.SSS");
		}

		public String toStringFormat(String format) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return String.format(FORMAT, sdf.format(new Date(start)), sdf.format(new Date(end)));
		}
		/**
		 * 获取时间集合，按格式中最小的时间单位递增
		 */
		public Set<String> getItems(String formatter) {
			// Steps by the smallest unit found in the pattern, checked in order s, m, HH, d, w (7
			// days), M, y; a pattern with none of these yields only the start. The start is always
			// included and stepping stops at end (>= end breaks), so yyyy-MM-dd over [03-18,
			// 03-20) gives 2022-03-18 and 2022-03-19. TreeSet sorts the formatted strings, which
			// follows time order only for patterns that sort lexically.
			Set<String> dates = new TreeSet<>();
			Calendar c = Calendar.getInstance();
			c.setTime(startDate);
			String sdate = Tool.Format.formatDate(startDate, formatter);
			dates.add(sdate);
			while(true) {
				// The checks are case-sensitive and run in this order, so yyyy-MM-dd HH:mm steps
				// by minutes because of its m.
				if(formatter.indexOf("s") >=0 ) {
					c.add(Calendar.SECOND, 1);
				}else if(formatter.indexOf("m") >=0) {
					c.add(Calendar.MINUTE, 1);
				}else if(formatter.indexOf("HH") >=0) {
					c.add(Calendar.HOUR_OF_DAY, 1);
				}else if(formatter.indexOf("d") >=0) {
					c.add(Calendar.DAY_OF_MONTH, 1);
				}else if(formatter.indexOf("w") >=0) {
					c.add(Calendar.DAY_OF_MONTH, 7);
				}else if(formatter.indexOf("M") >=0) {
					c.add(Calendar.MONTH, 1);
				}else if(formatter.indexOf("y") >=0) {
					c.add(Calendar.YEAR, 1);
				}else {
					break;
				}
				if(c.getTimeInMillis() >= end) {
					break;
				}
				sdate = Tool.Format.formatDate(c.getTime(), formatter);
				dates.add(sdate);
			}
			return dates;
		}
		/**
		 * 按天获取日期集合
		 * @param formatter
		 * @return Set{2022-03-18,2022-03-19}
		 */
		public Set<String> getDates(String formatter) {
			// Unlike getItems, this always steps by one day and keeps a value equal to end (> end
			// breaks), so [03-18 00:00, 03-20 00:00] yields 03-18, 03-19 and 03-20.
			Set<String> dates = new TreeSet<>();
			Calendar c = Calendar.getInstance();
			c.setTime(startDate);
			String sdate = Tool.Format.formatDate(startDate, formatter);
			dates.add(sdate);
			while(true) {
				c.add(Calendar.DAY_OF_MONTH, 1);
				if(c.getTimeInMillis()>end) {
					break;
				}
				sdate = Tool.Format.formatDate(c.getTime(), formatter);
				dates.add(sdate);
			}
			return dates;
		}
		/**
		 * 按月份集合
		 * @param formatter
		 * @return Set{2022-03,2022-04}
		 */
		public Set<String> getMonths(String formatter) {
			// LinkedHashSet keeps insertion order, which is time order here; a value equal to end
			// is kept, so [2022-03-01, 2022-05-01] with yyyy-MM gives 2022-03, 2022-04, 2022-05.
			Set<String> months = new LinkedHashSet<>();
			Calendar c = Calendar.getInstance();
			c.setTime(startDate);
			String sdate = Tool.Format.formatDate(startDate, formatter);
			months.add(sdate);
			while(true) {
				c.add(Calendar.MONTH, 1);
				if(c.getTimeInMillis()>end) {
					break;
				}
				sdate = Tool.Format.formatDate(c.getTime(), formatter);
				months.add(sdate);
			}
			return months;
		}
	}
	
	/**
	 * Turns free text into prefix, step and suffix; key is the string prefix + step + suffix that
	 * getDateBetween switches on, and toBetween dispatches on prefix.
	 */
	private static class DateKey{		
		private String prefix; // 类型：近, 前, 后, 周
		private String suffix;//suffix: 分|时|天|号|周|月|季|年
		/**
		 * Meaning depends on prefix: units back for 前, units forward for 后, day of week for 周,
		 * span length for 近, and an absolute position when the prefix is empty.
		 */
		private int step;// 21|6|18
		private final String key;
		private DateKey(String keyword){
			// Trimming and lower-casing come first, so English keys like BeforeDay match the
			// lower-case cases in getDateBetween.
			keyword=keyword.trim().toLowerCase();
			// Relative words become a prefix and count, e.g. 昨天 -> 前1天 and 去年 -> 前1年, while 今年
			// becomes 0年, which the pattern can read as step 0 with no prefix.
			keyword=keyword.replace("今年", "0年").replace("去年","前1年")
					.replace("明年","后1年").replace("后年","后2年")
					.replace("半年","6个月").replace("半个月","15天")
					.replace("月份","月").replace("星期", "周")
					.replace("今天", "0天").replace("昨天","前1天")
					.replace("明天","后1天");
			// Chinese digits become Arabic ones so the \d+ group of PTN_DATE_KEY can read them,
			// e.g. 近三天 -> 近3天. 十 is dropped between two digits, 0 after one, 1 before one and
			// 10 alone, so 二十五 -> 25, 二十 -> 20, 十二 -> 12 and 十 -> 10.
			keyword=keyword.replace("一", "1").replace("二", "2").replace("两","2")
					.replace("三", "3").replace("四", "4")
					.replace("五", "5").replace("六", "6")
					.replace("七", "7").replace("八", "8")
					.replace("九", "9").replaceAll("(\\d)十(\\d)", "$1$2").replaceAll("(\\d)十", "$10")
					.replaceAll("十(\\d)", "1$1").replace("十", "10");
			// Unit and prefix synonyms collapse to single characters: 小时 -> 时, 分钟 -> 分, 日 -> 天
			// (but a bare day number such as 15日 keeps 日 for toCur, like 15号), 最近 -> 近, 上 -> 前,
			// and 当 or 本 -> 0, so 上个月 becomes 前个月 and 本月 becomes 0月.
			keyword=keyword.replace("小时", "时").replace("分钟", "分")
					.replace("季度", "季").replace("年度", "年")
					.replaceAll("(?<!^\\d{1,2})日", "天").replace("最近", "近")
					.replace("上", "前").replace("当", "0")
					.replace("本", "0").replace("去", "前1");

			
			//没有固定时间格式的、手动设置的日期区间
			if(keyword.length()>5){
				// Longer inputs are treated as explicit dates or ranges: year and month characters
				// become dashes and 天 (formerly 日) is dropped. Prefix and suffix stay empty, so
				// toBetween reaches the default branch of toCur; e.g. 2022年3月 -> 2022-3-.
				key=keyword.replace("年", "-").replace("月", "-").replace("天", "");
				prefix=suffix="";
				return;
			}

			int number;
			// Exactly five characters, such as 2022年, goes straight to the pattern. Otherwise a
			// bare number is classed as a year above 1000 (2022 -> 2022年), a month from 1 to 12 (3
			// -> 3月), or a recent-day count from 13 to 1000 (30 -> 近30天).
			if(keyword.length()==5){//2022年
			}else if((number=Format.strToInt(keyword))>1000){
				keyword=number+"年";
			}else if(number>0 && number <=12  ){
				keyword=number+"月";
			}else if(number>12){
				keyword="近"+number+"天";
			}
			Matcher matcher = PTN_DATE_KEY.matcher(keyword);
			if (matcher.find()) {
				// Group 1 is the prefix, group 2 the count and group 3 the unit, e.g. 前3天 gives 前,
				// 3 and 天, and key 前3天.
				String fix = matcher.group(1);
				prefix = Format.isEmpty(fix)?"":fix;
				step = Format.strToInt(matcher.group(2));
				suffix = matcher.group(3);
				// A bare year count from 1 to 100, such as 3年, means the last three years (近3年),
				// while larger numbers such as 2022年 stay absolute for toCur; a bare N个月 likewise
				// becomes 近N月.
				if("年".equals(suffix) && step<=100 && step!=0  && Format.isEmpty(prefix)) {
					prefix="近";
				}else if("个月".equals(suffix) && Format.isEmpty(prefix)) {
					prefix="近";
					suffix="月";
				}
				// 个月 becomes 月 and a missing unit becomes empty, so key never holds the text null.
				suffix = "个月".equals(suffix)? "月" : (suffix != null ? suffix : "");
				key= prefix +step+suffix;
			} else {
				key=keyword;
				prefix=suffix="";
			}
		}
		/**
		 * An empty prefix, as for absolute values and explicit dates, goes to toCur.
		 */
		private Between toBetween() {
			switch (prefix) {
			case "前":
				return toBefore();
			case "后":
				return toAfter();
			case "周":
				return toWeekDay();
			case "近":
				return toNear();
			default:
				return toCur();
			}
		}
		/**
		 * Each unit truncates now to the start of that unit, moves back step units for start and
		 * forward step units for end. 前1天 on 2022-03-18 gives [03-17, 03-18) and 前3天 gives [03-15,
		 * 03-18). With step 0, 天 and 年 select the unit two back (e.g. [03-16, 03-17)), and the
		 * other units select the previous one.
		 */
		private Between toBefore(){
			Calendar calendar = Calendar.getInstance();
			long start, end;
			switch (suffix) {
			case "天":
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.DAY_OF_MONTH, step==0? -2 : step*-1);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.DAY_OF_MONTH, step==0? 1 : step);
				end = calendar.getTimeInMillis();
				break;
			case "周":
				// Moving to Sunday within the current week as the locale defines it makes each
				// range run from Sunday to Sunday.
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.WEEK_OF_YEAR, step==0? -1 : step * -1);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.WEEK_OF_YEAR, step==0? 1 : step);
				end = calendar.getTimeInMillis();
				break;
			case "月":
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.MONTH, step==0? -1 : step*-1);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.MONTH, step==0? 1 : step);
				end = calendar.getTimeInMillis();
				break;
			case "年":
				calendar.set(Calendar.MONTH, Calendar.JANUARY);
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.YEAR, step==0? -2 : step*-1);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.YEAR, step==0? 1 : step);
				end = calendar.getTimeInMillis();
				break;
			case "时":
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.HOUR, step==0? -1 : step* -1);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.HOUR, step==0? 1 : step);
				end = calendar.getTimeInMillis();
				break;
			case "分":
				// 前5分 at 10:07:30 truncates to 10:07:00 and gives [10:02:00, 10:07:00).
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				calendar.add(Calendar.MINUTE, step==0? -1 : step*-1);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.MINUTE, step==0? 1 : step);
				end = calendar.getTimeInMillis();
				break;
			default:
				// Units without a case here, such as 季 or 号, fall back to today's range.
				return getCurrentDay();
			}
			return new Between(start, end);
		}
		/**
		 * Except for step 0, ranges start at the current instant, not at a unit boundary, and run
		 * step units forward, e.g. 后3天 at 2022-03-18 10:00 gives [03-18 10:00, 03-21 10:00).
		 */
		private Between toAfter(){
			Calendar calendar = Calendar.getInstance();
			long start, end;
			switch (suffix) {
			case "天":
				// Step 0 selects the whole day after tomorrow, e.g. [03-20 00:00, 03-21 00:00) on
				// 2022-03-18; the 年 case does the same for the year after next.
				if(step==0){
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					calendar.add(Calendar.DAY_OF_MONTH, 2);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					end = calendar.getTimeInMillis();
				}else{
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.DAY_OF_MONTH, step);
					end = calendar.getTimeInMillis();
				}
				break;
			case "周":
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.WEEK_OF_YEAR, step);
				end = calendar.getTimeInMillis();
				break;
			case "月":
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.MONTH, step);
				end = calendar.getTimeInMillis();
				break;
			case "年":
				if(step==0){
					calendar.set(Calendar.MONTH, Calendar.JANUARY);
					calendar.set(Calendar.DAY_OF_MONTH, 1);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					calendar.add(Calendar.YEAR, 2);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.YEAR, 1);
					end = calendar.getTimeInMillis();
				}else{
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.YEAR, step==0? 2 : step);
					end = calendar.getTimeInMillis();
				}
				break;
			case "时":
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.HOUR_OF_DAY, step);
				end = calendar.getTimeInMillis();
				break;
			case "分":
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.MINUTE, step);
				end = calendar.getTimeInMillis();
				break;
			default:
				return getCurrentDay();
			}
			return new Between(start, end);
		}
		/**
		 * 返回某周某天的时间区间
		 * @return
		 */
		private Between toWeekDay(){
			Calendar calendar = Calendar.getInstance();
			long time= calendar.getTimeInMillis();
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			calendar.set(Calendar.DAY_OF_WEEK,step+1);
			long ntime= calendar.getTimeInMillis();
			if(ntime>time){//本周的这一天还没到，取上一周的
				calendar.add(Calendar.DATE, -7);
			}
			long start = calendar.getTimeInMillis();
			calendar.add(Calendar.DATE, 1);
			long end = calendar.getTimeInMillis();
			return new Between(start, end);
		}		
		/**
		 * Step picks an absolute position inside the current period (day of month, week of year,
		 * month, year, hour or minute), and 0 keeps the current one. 3月 gives [this year's 03-01,
		 * 04-01) and 2022年 gives [2022-01-01, 2023-01-01); 天 always gives today.
		 */
		private Between toCur(){
			Calendar calendar = Calendar.getInstance();
			long start=0, end=0;
			switch (suffix) {
			case "天":
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				end = calendar.getTimeInMillis();
				break;
			case "号":
			case "日":
				// Day numbers outside 1..31 throw BeeException.
				if(step>=1 && step<=31){
					if(step!=0){
						calendar.set(Calendar.DAY_OF_MONTH, step);
					}
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					end = calendar.getTimeInMillis();
				}else throw new BeeException("号数的取值区间为[1-28|29|30|31]");
				
				break;
			case "周":
				// Week numbers follow the locale's WEEK_OF_YEAR; after the week is chosen, the day
				// moves to its Sunday, so the range is one whole week.
				if(step>=0 && step<=54){
					if(step!=0){
						calendar.set(Calendar.WEEK_OF_YEAR, step);
					}
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.WEEK_OF_YEAR, 1);
					end = calendar.getTimeInMillis();
				}else throw new BeeException("周的取值区间为[0-54]");
				
				break;
			case "月":
				if(step>=0 && step<=12){
					if(step!=0){
						// Calendar months are zero-based, so 3月 sets MONTH 2.
						calendar.set(Calendar.MONTH, step-1);
					}
					calendar.set(Calendar.DAY_OF_MONTH, 1);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.MONTH, 1);
					end = calendar.getTimeInMillis();

				}else throw new BeeException("月的取值区间为[1-12]");
				
				break;
			case "年":
				if(step!=0){
					// A nonzero step is a literal year; with an empty prefix, DateKey leaves 年
					// here only for step 0 or counts over 100.
					calendar.set(Calendar.YEAR, step);
				}
				calendar.set(Calendar.MONTH, Calendar.JANUARY);
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				start = calendar.getTimeInMillis();
				calendar.add(Calendar.YEAR, 1);
				end = calendar.getTimeInMillis();
				break;
			case "时":
				// 10时 gives [today 10:00, 11:00); hours outside 0..23 throw BeeException.
				if(step>=0 && step<=23){
					if(step!=0){
						calendar.set(Calendar.HOUR_OF_DAY, step);
					}
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.HOUR_OF_DAY, 1);
					end = calendar.getTimeInMillis();
					
				}else throw new BeeException("小时的取值区间为[0-23]");
				
				break;
			case "分":
				if(step>=0 && step<=59){
					if(step!=0){
						calendar.set(Calendar.MINUTE, step);
					}
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.MINUTE, 1);
					end = calendar.getTimeInMillis();
				}else throw new BeeException("分钟的取值区间为[0-59]");
				
				break;			
			default:
				// Brackets and parentheses are stripped and a trailing dash dropped, so key
				// 2022-3- becomes 2022-3. A last dash at index 4 marks a year-month, which is
				// padded to day 01, parsed and widened to its whole month.
				String tmp = key.replaceAll("\\[|\\(|\\)|\\]", "");
				if(tmp.endsWith("-")) {
					tmp = tmp.substring(0, tmp.length()-1);
				}
				if(tmp.lastIndexOf("-") == 4) {// 一个月份
					tmp += "-01";
					Dater dater=Dater.instence(tmp);
					return getMonth(dater.getDate());
				}
				// Comparison keys give one-sided ranges in raw millis, with the other side left at
				// 0: >=T gives start T, >T gives T+1, <=T gives end T and <T gives end T-1.
				if(key.matches("^>=\\d+")) {
					start=Tool.Format.strToLong(key.substring(2));
					return new Between(start, end);
				}else if(key.matches("^>\\d+")) {
					start=Tool.Format.strToLong(key.substring(1))+1;
					return new Between(start, end);
				}else if(key.matches("^<=\\d+")) {
					end=Tool.Format.strToLong(key.substring(2));
					return new Between(start, end);
				}else if(key.matches("^<\\d+")) {
					end=Tool.Format.strToLong(key.substring(1))-1;
					return new Between(start, end);
				}
				// For comma-separated dates, start is the first date's exact parsed instant and
				// end is midnight after the last date, so 2022-3-1,2022-3-18 gives [03-01 00:00,
				// 03-19 00:00). Each parsed Dater's calendar is changed in place through its
				// field.
				String[] dates = tmp.split(",");
				if (dates.length > 1) {
					Dater dater = Dater.instence(dates[0]);
					calendar = dater.calendar;
					start = calendar.getTimeInMillis();

					dater = Dater.instence(dates[dates.length - 1]);
					calendar = dater.calendar;
					calendar.add(Calendar.DATE, 1);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					end = calendar.getTimeInMillis();
				} else {
					// A single date is widened to its whole day.
					Dater dater=Dater.instence(tmp);
					calendar = dater.calendar;
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);
					start = calendar.getTimeInMillis();
					calendar.add(Calendar.DAY_OF_MONTH, 1);
					end = calendar.getTimeInMillis();
				}
			}
			return new Between(start, end);
		}		
		/**
		 * 最近（当前）时间周期
		 * @return
		 */
		private Between toNear(){
			Calendar calendar = Calendar.getInstance();
			long start, end;
			switch (suffix) {
			case "天":
				end = calendar.getTimeInMillis();
				calendar.add(Calendar.DAY_OF_MONTH, step*-1);
				start = calendar.getTimeInMillis();
				break;
			case "周":
				end = calendar.getTimeInMillis();
				calendar.add(Calendar.WEEK_OF_YEAR, step*-1);
				start = calendar.getTimeInMillis();
				break;
			case "月":
				end = calendar.getTimeInMillis();
				calendar.add(Calendar.MONTH, step*-1);
				start = calendar.getTimeInMillis();
				break;
			case "年":
				end = calendar.getTimeInMillis();
				calendar.add(Calendar.YEAR, step*-1);
				start = calendar.getTimeInMillis();
				break;
			case "时":
				end = calendar.getTimeInMillis();
				calendar.add(Calendar.HOUR_OF_DAY, step*-1);
				start = calendar.getTimeInMillis();
				break;
			case "分":
				end = calendar.getTimeInMillis();
				calendar.add(Calendar.MINUTE, step*-1);
				start = calendar.getTimeInMillis();
				break;
			default:
				// Units without a case here, such as 季, fall back to today's range.
				return getCurrentDay();
			}
			return new Between(start, end);
		}
	}

	/** 时间关键字解析 */
	final public static Pattern PTN_DATE_KEY = Pattern.compile("(近|前|后|周)?(\\d+)?(分|时|日|天|号|周|个?月份?|季|年)?");
	/** ^(周|星期)(\d|一|二|三|四|五|六|日|天)$ */
	final public static Pattern PTN_WEEKDAY_KEY = Pattern.compile("^(周|星期)(\\d|一|二|三|四|五|六|日|天)$");
	/** ^(\d{1,2})(号|日)$ */
	final public static Pattern PTN_DAY_OF_MONTH_KEY = Pattern.compile("^(\\d{1,2})(号|日)$");
	/** ^(\D+)(\d{1,2})$ */
	final public static Pattern PTN_AGGR_KEY = Pattern.compile("^(\\D+)(\\d{1,2})$");
}
