package database;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models.CalendarManseModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the manse calendar (table mansedata of the prepared database) a month at a time.
 */
public class CalendarDataSource extends DbManager {
    private static final String STEMS = "ABCDEFGHIJ";
    private static final String STEM_HANJA = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCH_HANJA = "寅卯辰巳午未申酉戌亥子丑";

    /** Stem code "A".."J" to 甲..癸; any other value comes back as it is. */
    static String stemHanja(String code) {
        int i = code == null || code.length() != 1 ? -1 : STEMS.indexOf(code);
        return i < 0 ? code : STEM_HANJA.substring(i, i + 1);
    }

    /** Branch code "01" (寅) .. "12" (丑) to its hanja; any other value comes back as it is. */
    static String branchHanja(String code) {
        int i;
        try {
            i = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return code;
        }
        return i < 1 || i > 12 ? code : BRANCH_HANJA.substring(i - 1, i);
    }

    /**
     * One model per solar day of yyyyMM, in day order, with the pillars in hanja. jeol and
     * jeoltime are null on a day without a solar term.
     */
    public List<CalendarManseModels> getCalendarDb(String yearMonth) {
        List<CalendarManseModels> days = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT no, year_h, year_e, month_h, month_e, day_h, day_e, youn, umdate,"
                + " NULLIF(jeoltime, ''), NULLIF(jeol, '') FROM mansedata WHERE no BETWEEN ? AND ? ORDER BY no",
                new String[]{yearMonth + "01", yearMonth + "31"});
        while (cursor.moveToNext()) {
            days.add(new CalendarManseModels(cursor.getString(0),
                    stemHanja(cursor.getString(1)), branchHanja(cursor.getString(2)),
                    stemHanja(cursor.getString(3)), branchHanja(cursor.getString(4)),
                    stemHanja(cursor.getString(5)), branchHanja(cursor.getString(6)),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)));
        }
        cursor.close();
        return days;
    }
}
