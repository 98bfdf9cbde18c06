// Stand-in for saman.zamani.persiandate.PersianDate (a Persian calendar library that no registry
// serves), written from the app's caller: a moment in time read as a Jalali (Solar Hijri) date.
// The Gregorian -> Jalali conversion uses the break years of the 33-year leap cycles
// (K. M. Borkowski's arithmetic), right for Jalali years -61 to 3177.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class PersianDate {

    private static final String[] DAY_NAMES = {
            "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Jalali years where the 33-year leap cycle pattern restarts. */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    private final GregorianCalendar calendar = new GregorianCalendar();
    private int shYear;
    private int shMonth;
    private int shDay;

    /** The current moment. */
    public PersianDate() {
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        toJalali();
    }

    /** Moves the date by the given number of days (negative moves back), keeping the time. */
    public PersianDate addDay(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        toJalali();
        return this;
    }

    public Date toDate() {
        return calendar.getTime();
    }

    /** Persian weekday name, e.g. شنبه. */
    public String dayName() {
        return DAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /** Persian month name, فروردین to اسفند. */
    public String monthName() {
        return MONTH_NAMES[shMonth - 1];
    }

    public int getShDay() {
        return shDay;
    }

    public int getShYear() {
        return shYear;
    }

    private void toJalali() {
        int gy = calendar.get(Calendar.YEAR);
        long day = epochDay(gy, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // 1 Farvardin of Jalali year gy - 621 falls in March of Gregorian year gy.
        int jy = gy - 621;
        long k = day - epochDay(gy, Calendar.MARCH, farvardinFirstInMarch(jy));
        if (k < 0) {
            jy--;
            k = day - epochDay(gy - 1, Calendar.MARCH, farvardinFirstInMarch(jy));
        }
        // Months 1-6 have 31 days, 7-11 have 30, Esfand 29 or 30 (the year's remaining days).
        if (k < 186) {
            shMonth = (int) (k / 31) + 1;
            shDay = (int) (k % 31) + 1;
        } else {
            k -= 186;
            shMonth = (int) (k / 30) + 7;
            shDay = (int) (k % 30) + 1;
        }
        shYear = jy;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (month 0-based as in Calendar). */
    private static long epochDay(int year, int month, int day) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setGregorianChange(new Date(Long.MIN_VALUE));
        utc.clear();
        utc.set(year, month, day);
        return utc.getTimeInMillis() / 86400000L;
    }

    /** The March day (of Gregorian year jy + 621) on which Jalali year jy starts. */
    private static int farvardinFirstInMarch(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ += jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        // Leap Jalali years from the start of the table up to jy.
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ++;
        }
        // Leap Gregorian years over the same span.
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        return 20 + leapJ - leapG;
    }
}
