/*
 * Formats dates as Korean year-month-day labels, from today shifted by a day offset, from
 * tomorrow, or from given parts, and counts whole days between two instants. Calendar.getInstance
 * and SimpleDateFormat both work in the default time zone.
 */
package app.animation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getDayString(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added; Calendar month 2 prints as 03.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        return String.format(Locale.KOREAN, "%d년 %02d월 %02d일", year, month, day);
    }

    /**
     * Returns the absolute whole-day gap between two strings parsed with the same pattern, or -1
     * if either string fails to parse.
     */
    public static int getDifferenceDaysOfDateStrings(String pattern, String start, String end) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        int diffDays = -1;
        try {
            Date startDate = dateFormat.parse(start);
            Date endDate = dateFormat.parse(end);
            long diffTime = Math.abs(startDate.getTime() - endDate.getTime());
            // Integer division truncates: a 36-hour gap is 129,600,000 ms, and 129,600,000 /
            // 86,400,000 gives 1.
            diffDays = (int) (diffTime / (24 * 1000 * 3600));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffDays;
    }

    public static int getDifferenceDaysOfLongDays(long start, long end) {
        long diffMillis = Math.abs(start - end);
        return (int) (diffMillis / (24 * 1000 * 3600));
    }

    public static String getTomorrowString() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        return String.format(Locale.KOREAN, "%d년 %02d월 %02d일", year, month, day);
    }

    /**
     * Takes the month as 1-12 and adds nothing to it, unlike the Calendar-based methods above.
     */
    public static String getDayString(int year, int month, int dayOfMonth) {
        return String.format(Locale.KOREAN, "%d년 %02d월 %02d일", year, month, dayOfMonth);
    }
}
