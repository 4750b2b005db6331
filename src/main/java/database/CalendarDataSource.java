package database;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Activitys.CalendarManses.Models.CalendarManseModels;

import app.adapters.SajuCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the manse calendar (table mansedata of the prepared database) a month at a time.
 */
public class CalendarDataSource extends DbManager {
    /** Stem code "A".."J" to 甲..癸. */
    static String stemHanja(String code) {
        return "" + SajuCalculator.STEMS.charAt(SajuCalculator.STEM_CODES.indexOf(code));
    }

    /** Branch code "01" (寅) .. "12" (丑) to its hanja. */
    static String branchHanja(String code) {
        return "" + SajuCalculator.BRANCHES.charAt((Integer.parseInt(code) + 1) % 12);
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
