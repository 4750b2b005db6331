package database;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayManseModels;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.Models.ChooseDayModels;

import java.util.ArrayList;
import java.util.List;

/**
 * The choose-day data of the prepared database: the month's days from mansedata and the tables
 * choice_marriage (생기복덕 by age and sex), choice_goodday (황도/흑도 by month and day branch) and
 * choice_triangle (삼갑순 by year branch and day pillar).
 */
public class CalendarDatabase extends DbManager {

    /**
     * One model per solar day of yyyyMM, in day order: year and month branch as their codes, the
     * day pillar in hanja.
     */
    public List<ChooseDayManseModels> getCalendarDb(String yearMonth) {
        List<ChooseDayManseModels> days = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT year_e, month_e, day_h, day_e, youn, umdate FROM mansedata"
                + " WHERE no BETWEEN ? AND ? ORDER BY no", new String[]{yearMonth + "01", yearMonth + "31"});
        while (cursor.moveToNext()) {
            days.add(new ChooseDayManseModels(cursor.getString(0), cursor.getString(1),
                    CalendarDataSource.stemHanja(cursor.getString(2)), CalendarDataSource.branchHanja(cursor.getString(3)),
                    cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return days;
    }

    /** The labels of age (counted from 1) and sex ("m" or "f"); empty when the table has no row. */
    public List<ChooseDayModels> getChoiceMarriage(String age, String sex) {
        List<ChooseDayModels> rows = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT T11, T12, T01, T02, T03, T04, T05, T06, T07, T08, T09, T10"
                + " FROM choice_marriage WHERE age = ? AND sex = ?", new String[]{age, sex});
        while (cursor.moveToNext()) {
            rows.add(new ChooseDayModels(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                    cursor.getString(11)));
        }
        cursor.close();
        return rows;
    }

    /** The 황도/흑도 name of a day branch (hanja) in the month column "month_01".."month_12". */
    public String getChoiceGoodDay(String monthColumn, String dayBranch) {
        return first("SELECT " + monthColumn + " FROM choice_goodday WHERE day_e = ?", dayBranch);
    }

    /** 생갑순, 병갑순 or 사갑순 of a day pillar (hanja, e.g. "甲子") in a year of branch code year_e. */
    public String getTriangle(String yearBranch, String dayPillar) {
        return first("SELECT triangle FROM choice_triangle WHERE year_e = ? AND day_ganji = ?", yearBranch, dayPillar);
    }

    /** The first column of the first row, or "" when there is none. */
    private String first(String sql, String... args) {
        Cursor cursor = getDatabase().rawQuery(sql, args);
        String value = cursor.moveToFirst() && cursor.getString(0) != null ? cursor.getString(0) : "";
        cursor.close();
        return value;
    }
}
