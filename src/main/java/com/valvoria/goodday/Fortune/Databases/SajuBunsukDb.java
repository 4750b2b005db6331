/*
 * Looks up fortune point values and calendar rows through the SQLite database inherited from
 * DbManager, and derives a birth chart of year, month, day and hour stems and branches from a date
 * and time. The point lookups each run one query with bound values, read only the first row and
 * fall back to 0, while fnPointReLoad clamps a combined score into 30 to 99. setSajujowha is the
 * longest path: it reads the day pillar and a row number for the date from mansedata, may step
 * back one row for a February birth, reads the year and month pillars from that row, derives the
 * hour pillar from the time and the day stem, then scores month strength and branch and stem
 * combinations. Query methods open and close their own cursors and share no mutable state, so they
 * can be called in any order.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.content.Context;
import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

import app.prefs.AppPrefs;

/**
 * Adds read-only lookups to DbManager: every query here is a SELECT run through the inherited
 * getDatabase(), and results are returned to the caller rather than kept on the instance.
 */
public class SajuBunsukDb extends DbManager
{
    /**
     * Set once in the constructor and not reassigned afterwards.
     */
    private AppPrefs mPreferenceManager;

    /**
     * No super call is written, so DbManager's no-argument constructor runs implicitly; the
     * context passed in is used only for AppPrefs.getInstance.
     */
    public SajuBunsukDb(Context context)
    {
        mPreferenceManager = AppPrefs.getInstance(context);

    }


    /**
     * Counts how many comma-separated tokens of s occur anywhere in the four values joined with
     * commas. For example, branches 寅, 午, 子, 戌 with s = "寅,午,戌" give 3, which setSajujowha reads
     * as a complete triple combination. Each token is counted at most once, so a branch repeated
     * across several pillars does not raise the count, while a token listed twice in s would be
     * counted twice.
     */
    private int getSipSinNameDown(String y, String m, String d, String h, String s)
    {
        int rt = 0;
        String myg = y + "," + m + "," + d + "," + h;
        String[] sg = s.split(",");

        for (String value : sg)
        {
            // indexOf is a substring search, so a single-character token matches inside any of the
            // joined values regardless of which pillar holds it.
            if (myg.indexOf(value) > -1)
            {
                ++rt;
            }
        }
        return rt;
    }


    /**
     * Counts tokens the same way as getSipSinNameDown; setSajujowha calls this one with the four
     * stems and that one with the four branches. With stems 甲, 丙, 己, 庚 and s = "甲,己" the result is
     * 2, which marks a stem combination.
     */
    private int getSipSinNameUp(String y, String m, String d, String h, String s)
    {
        int rt = 0;
        String myg = y + "," + m + "," + d + "," + h;
        String[] sg = s.split(",");
        for (String value : sg)
        {
            if (myg.indexOf(value) > -1)
            {
                ++rt;
            }
        }
        return rt;
    }


    /**
     * Clamps a point total into the inclusive range 30 to 99: 120 becomes 99, 12 becomes 30, and
     * 57 is returned unchanged. Both bounds themselves pass through as they are.
     */
    public int fnPointReLoad(int pt)
    {
        if (pt > 99)
        {
            return 99;
        }
        else if (pt < 30)
        {
            return 30;
        }
        else
        {
            return pt;
        }
    }


    /**
     * Two-step lookup: the subquery reads the value in column daeun_e plus the given suffix for
     * the row whose day_h matches, and the outer query returns the p_point whose p_unsung equals
     * that value. When the subquery finds no row, the comparison is against NULL, matches nothing,
     * and the method returns its initial 0; a NULL p_point is turned into 0 by IFNULL.
     */
    public int getLifePointCal1(String day_h, String daeun_e)
    {
        String sql = "SELECT IFNULL(p_point,0) as p FROM tojung_life_calculate1_point";
        // The suffix becomes part of a column name because SQLite binds ? only to values, not to
        // identifiers, so daeun_e must spell a column that exists in tojung_life_calculate1. If
        // the subquery yields several rows, SQLite compares against the first one.
        sql += " WHERE p_unsung = (SELECT daeun_e" + daeun_e + " as v FROM tojung_life_calculate1 where day_h=?) ";
        // String.valueOf on a String returns it unchanged, or the text "null" for a null argument,
        // so a null day_h is searched for as that literal text.
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(day_h)});
        int point = 0;
        if (mCursor != null)
        {
            // The column index is looked up by the alias p given in the SELECT, not by the
            // underlying column name.
            int index_point = mCursor.getColumnIndex("p");
            // Only the first row is read; when the query returns nothing, point keeps its initial
            // 0, so a missing row and a stored zero give the same result.
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }


            // The cursor is closed on both the found and the not-found path before the value is
            // returned.
            mCursor.close();
        }

        return point;
    }


    /**
     * Direct lookup on tojung_life_calculate10: both day_h and daeun_e must match exactly, and the
     * point of the first matching row is returned, or 0 when none matches. getLifePointCal9 runs
     * the same shape of query against its own table.
     */
    public int getLifePointCal10(String day_h, String daeun_e)
    {
        String sql = "SELECT point as p FROM tojung_life_calculate10";
        sql += " WHERE day_h = ? AND daeun_e = ? ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(day_h), String.valueOf(daeun_e)});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }


            mCursor.close();
        }

        return point;
    }


    /**
     * The year argument selects the column F plus y in tojung_life_calculate2, so y = "3" reads
     * column F3, and m is matched exactly against it to pick a sibsin value; the outer query then
     * returns the p_point stored for that sibsin. No matching row gives 0, and IFNULL turns a NULL
     * point into 0.
     */
    public int getLifePointCal2(String y, String m)
    {
        String sql = "SELECT IFNULL(p_point,0) as p FROM tojung_life_calculate2_point";
        sql += " WHERE p_sibsin = (SELECT sibsin FROM tojung_life_calculate2 WHERE F" + y + "=?) ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(m)});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }

            mCursor.close();
        }

        return point;
    }


    /**
     * Same two-step shape as getLifePointCal2 on the calculate3 tables, but the F column is
     * matched with LIKE, so any cell that contains m anywhere selects the sibsin; when several
     * rows contain it, SQLite uses the first row the subquery produces.
     */
    public int getLifePointCal3(String y, String m)
    {
        String sql = "SELECT IFNULL(p_point,0) as p FROM tojung_life_calculate3_point";
        sql += " WHERE p_sibsin = (SELECT sibsin FROM tojung_life_calculate3 WHERE F" + y + " LIKE ?) ";
        // Wrapping m in % on both sides turns the LIKE into a contains test: m = "子" matches a
        // cell whose text includes 子 at any position.
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{"%" + m + "%"});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }

            mCursor.close();
        }

        return point;
    }


    /**
     * day_h must match exactly while daeun_h only has to appear somewhere inside the stored
     * daeun_h text; the first matching row's point is returned, or 0 when none matches.
     */
    public int getLifePointCal4(String day_h, String daeun_h)
    {
        String sql = "SELECT point as p FROM tojung_life_calculate4";
        sql += " WHERE day_h = ? AND daeun_h LIKE ? ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(day_h), "%" + daeun_h + "%"});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }


            mCursor.close();
        }

        return point;
    }


    /**
     * Looks up the Fno of the first row whose F plus y column contains m, then returns the p_point
     * stored under that number in tojung_life_calculate5_point, with 0 for no match and IFNULL
     * covering a NULL point.
     */
    public int getLifePointCal5(String y, String m)
    {
        String sql = "SELECT IFNULL(p_point,0) as p FROM tojung_life_calculate5_point";
        sql += " WHERE p_no = (SELECT Fno FROM tojung_life_calculate5 WHERE F" + y + " LIKE ?) ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{"%" + m + "%"});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }


            mCursor.close();
        }

        return point;
    }


    /**
     * Same contains-match pattern as getLifePointCal4, but against daeun_e in
     * tojung_life_calculate6: day_h must be exact, daeun_e may appear anywhere inside the stored
     * text.
     */
    public int getLifePointCal6(String day_h, String daeun_e)
    {
        String sql = "SELECT point as p FROM tojung_life_calculate6";
        sql += " WHERE day_h = ? AND daeun_e LIKE ? ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(day_h), "%" + daeun_e + "%"});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }


            mCursor.close();
        }

        return point;
    }


    /**
     * month_e must match exactly and daeun may equal either of the two given values; when rows
     * exist for both, only the first row SQLite returns is read, and with no ORDER BY the query
     * does not fix which one that is. Passing the same value twice behaves like a single-value
     * lookup.
     */
    public int getLifePointCal7(String month_e, String daeun1, String daeun2)
    {
        String sql = "SELECT point as p FROM tojung_life_calculate7";
        sql += " WHERE month_e = ? AND (daeun = ? OR daeun = ?) ";
        Cursor mCursor = getDatabase().rawQuery(sql,
                new String[]{String.valueOf(month_e), String.valueOf(daeun1), String.valueOf(daeun2)});
        int point = 0;

        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");

            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }

            mCursor.close();
        }

        return point;
    }


    /**
     * Exact match on both month_e and daeun_h in tojung_life_calculate8, returning the first row's
     * point or 0 when nothing matches.
     */
    public int getLifePointCal8(String month_e, String daeun_h)
    {
        String sql = "SELECT point as p FROM tojung_life_calculate8";
        sql += " WHERE month_e = ? AND daeun_h = ? ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(month_e), String.valueOf(daeun_h)});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");
            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }


            mCursor.close();
        }

        return point;
    }


    /**
     * Exact match on day_h and daeun_e in tojung_life_calculate9, returning the first row's point
     * or 0; apart from the table name the query is the same as in getLifePointCal10.
     */
    public int getLifePointCal9(String day_h, String daeun_e)
    {
        String sql = "SELECT point as p FROM tojung_life_calculate9";
        sql += " WHERE day_h = ? AND daeun_e = ? ";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(day_h), String.valueOf(daeun_e)});
        int point = 0;
        if (mCursor != null)
        {
            int index_point = mCursor.getColumnIndex("p");

            if (mCursor.moveToFirst())
            {
                point = mCursor.getInt(index_point);
            }

            mCursor.close();
        }

        return point;
    }


    /**
     * Returns the three samyear columns of the first tojung_choice_samje row whose t_year_e equals
     * y, in the order samyear1, samyear2, samyear3.
     */
    public String[] getSamJae(String y)
    {
        String[] samje = new String[3];
        String sql = "select samyear1 as a,samyear2 as b,samyear3 as c from tojung_choice_samje where t_year_e=?";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(y)});

        if (mCursor != null)
        {
            int index_a = mCursor.getColumnIndex("a");
            int index_b = mCursor.getColumnIndex("b");
            int index_c = mCursor.getColumnIndex("c");

            // With no matching row the array is still returned, but all three slots stay null, so
            // callers have to check the elements rather than the array itself.
            if (mCursor.moveToFirst())
            {
                samje[0] = mCursor.getString(index_a);
                samje[1] = mCursor.getString(index_b);
                samje[2] = mCursor.getString(index_c);
            }

            mCursor.close();
        }

        return samje;
    }


    /**
     * Splits a compact date string by position into year, month and day: "19850312" gives {"1985",
     * "03", "12"}. The input needs at least six characters, otherwise substring throws
     * StringIndexOutOfBoundsException, and everything after the sixth character becomes the day
     * without any check.
     */
    public String[] setDateSplit(String birth)
    {
        return new String[]{
            birth.substring(0, 4), birth.substring(4, 6), birth.substring(6)
        };
    }


    /**
     * Builds a 38-slot chart from birth year, month, day, hour and minute strings, which are
     * expected zero-padded, for example "1985", "02", "03", "07", "45". The day pillar and jeolip
     * come from the date's mansedata row, the year and month pillars from that row or the one
     * before it, and the hour pillar from the time; each stem or branch is then expanded into its
     * code, polarity-and-element HTML text and, for branches, hidden stems, before the strength
     * and combination scores are added.
     */
    public String[] setSajujowha(String birth_y, String birth_m, String birth_d, String birth_h, String birth_i)
    {
        // hour stem tables by day stem, indexed by hour branch order (子 = 0)
        String[] hour_h_gap_gi = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "甲", "乙"};
        // Each table holds the hour stems for one pair of day stems; successive tables start two
        // stems later (甲, 丙, 戊, 庚, 壬), and positions 10 and 11 repeat the first two stems because
        // twelve hour branches run over a ten-stem cycle.
        String[] hour_h_eul_gyeong = {"丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁"};
        String[] hour_h_byeong_sin = {"戊", "己", "庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁", "戊", "己"};
        String[] hour_h_jeong_im = {"庚", "辛", "壬", "癸", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛"};
        String[] hour_h_mu_gye = {"壬", "癸", "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};

        // The slot order is fixed by the assignments at the end of the method, and callers read
        // values by these positions.
        String[] result = new String[38];

        // The three parts are concatenated exactly as given, so they must already be padded to
        // equal a stored umdate: "1985" + "02" + "03" gives "19850203".
        String umdate = birth_y + birth_m + birth_d;
        // Hour and minute are joined into an HHmm number: "07" + "45" gives 745 and "00" + "00"
        // gives 0. Non-digit input makes parseInt throw NumberFormatException before any query
        // runs.
        int hhhv = Integer.parseInt(birth_h + birth_i);
        String sql = "SELECT number, day_h, day_e, jeolip FROM mansedata WHERE umdate = ?";
        Cursor mCursor = getDatabase().rawQuery(sql, new String[]{umdate});
        // These keep 0 and empty strings when the date has no mansedata row.
        int number = 0;
        String day_h = "";
        String day_e = "";
        String jeolip = "";

        if (mCursor != null)
        {
            int index_number = mCursor.getColumnIndex("number");
            int index_day_h = mCursor.getColumnIndex("day_h");
            int index_day_e = mCursor.getColumnIndex("day_e");
            int index_jeolip = mCursor.getColumnIndex("jeolip");

            if (mCursor.moveToFirst())
            {
                number = mCursor.getInt(index_number);
                day_h = mCursor.getString(index_day_h);
                day_e = mCursor.getString(index_day_e);
                jeolip = mCursor.getString(index_jeolip);
            }


            mCursor.close();
        }

        // nVal selects the row that supplies the year and month pillars; the day pillar always
        // stays the one read from the date's own row.
        int nVal = number;

        // born in February before the solar term starts: use the previous month's row
        if (jeolip != null && jeolip.length() == 4 && birth_m.equals("02"))
        {
            // jeolip is compared as a four-digit HHmm time: with jeolip "1130" and a birth at 745,
            // 1130 > 745, so the year and month pillars come from row number - 1. A jeolip that is
            // null or not exactly four characters, or any month other than "02", keeps the
            // original row.
            if (Integer.parseInt(jeolip) > hhhv)
            {
                nVal = nVal - 1;
            }
        }

        // nVal is an int, so concatenating it adds only digits to the SQL; the query therefore has
        // no bound arguments and passes null for them.
        String sql2 = "SELECT year_h, year_e, month_h, month_e FROM mansedata WHERE number = " + nVal;
        Cursor mCursor2 = getDatabase().rawQuery(sql2, null);
        String year_h = "";
        String year_e = "";
        String month_h = "";
        String month_e = "";

        if (mCursor2 != null)
        {
            int index_year_h = mCursor2.getColumnIndex("year_h");
            int index_year_e = mCursor2.getColumnIndex("year_e");
            int index_month_h = mCursor2.getColumnIndex("month_h");
            int index_month_e = mCursor2.getColumnIndex("month_e");

            if (mCursor2.moveToFirst())
            {
                year_h = mCursor2.getString(index_year_h);
                year_e = mCursor2.getString(index_year_e);
                month_h = mCursor2.getString(index_month_h);
                month_e = mCursor2.getString(index_month_e);
            }


            mCursor2.close();
        }

        // Converts the year stem letter A through J into its character, keeps the letter in year_c
        // and builds the polarity-and-element text. The ifs are not chained with else, but once
        // year_h holds a character no later letter test can match, so at most one block runs; an
        // unknown letter leaves year_c and year_ohaeng empty.
        String year_c = "";
        String year_ohaeng = "";
        if (year_h.equals("A"))
        {
            year_h = "甲";
            year_c = "A";
            year_ohaeng = "<font color=red><b>+</b></font>목";
        }
        if (year_h.equals("B"))
        {
            year_h = "乙";
            year_c = "B";
            year_ohaeng = "<font color=blue><b>-</b></font>목";
        }
        if (year_h.equals("C"))
        {
            year_h = "丙";
            year_c = "C";
            year_ohaeng = "<font color=red><b>+</b></font>화";
        }
        if (year_h.equals("D"))
        {
            year_h = "丁";
            year_c = "D";
            year_ohaeng = "<font color=blue><b>-</b></font>화";
        }
        if (year_h.equals("E"))
        {
            year_h = "戊";
            year_c = "E";
            year_ohaeng = "<font color=red><b>+</b></font>토";
        }
        if (year_h.equals("F"))
        {
            year_h = "己";
            year_c = "F";
            year_ohaeng = "<font color=blue><b>-</b></font>토";
        }
        if (year_h.equals("G"))
        {
            year_h = "庚";
            year_c = "G";
            year_ohaeng = "<font color=red><b>+</b></font>금";
        }
        if (year_h.equals("H"))
        {
            year_h = "辛";
            year_c = "H";
            year_ohaeng = "<font color=blue><b>-</b></font>금";
        }
        if (year_h.equals("I"))
        {
            year_h = "壬";
            year_c = "I";
            year_ohaeng = "<font color=red><b>+</b></font>수";
        }
        if (year_h.equals("J"))
        {
            year_h = "癸";
            year_c = "J";
            year_ohaeng = "<font color=blue><b>-</b></font>수";
        }

        // Same letter-to-stem conversion for the month stem, which comes from the nVal row and so
        // follows the February step-back.
        String month_c = "";
        String month_ohaeng = "";
        if (month_h.equals("A"))
        {
            month_h = "甲";
            month_c = "A";
            month_ohaeng = "<font color=red><b>+</b></font>목";
        }
        if (month_h.equals("B"))
        {
            month_h = "乙";
            month_c = "B";
            month_ohaeng = "<font color=blue><b>-</b></font>목";
        }
        if (month_h.equals("C"))
        {
            month_h = "丙";
            month_c = "C";
            month_ohaeng = "<font color=red><b>+</b></font>화";
        }
        if (month_h.equals("D"))
        {
            month_h = "丁";
            month_c = "D";
            month_ohaeng = "<font color=blue><b>-</b></font>화";
        }
        if (month_h.equals("E"))
        {
            month_h = "戊";
            month_c = "E";
            month_ohaeng = "<font color=red><b>+</b></font>토";
        }
        if (month_h.equals("F"))
        {
            month_h = "己";
            month_c = "F";
            month_ohaeng = "<font color=blue><b>-</b></font>토";
        }
        if (month_h.equals("G"))
        {
            month_h = "庚";
            month_c = "G";
            month_ohaeng = "<font color=red><b>+</b></font>금";
        }
        if (month_h.equals("H"))
        {
            month_h = "辛";
            month_c = "H";
            month_ohaeng = "<font color=blue><b>-</b></font>금";
        }
        if (month_h.equals("I"))
        {
            month_h = "壬";
            month_c = "I";
            month_ohaeng = "<font color=red><b>+</b></font>수";
        }
        if (month_h.equals("J"))
        {
            month_h = "癸";
            month_c = "J";
            month_ohaeng = "<font color=blue><b>-</b></font>수";
        }

        // Runs after the February comparison, which therefore saw 0 for a midnight birth; from
        // here on 0000 is handled as 2400.
        if (hhhv == 0)
        {
            hhhv = 2400;
        }

        // Same conversion for the day stem, which comes from the date's own row and so ignores the
        // February step-back.
        String day_c = "";
        String day_ohaeng = "";
        if (day_h.equals("A"))
        {
            day_h = "甲";
            day_c = "A";
            day_ohaeng = "<font color=red><b>+</b></font>목";
        }
        if (day_h.equals("B"))
        {
            day_h = "乙";
            day_c = "B";
            day_ohaeng = "<font color=blue><b>-</b></font>목";
        }
        if (day_h.equals("C"))
        {
            day_h = "丙";
            day_c = "C";
            day_ohaeng = "<font color=red><b>+</b></font>화";
        }
        if (day_h.equals("D"))
        {
            day_h = "丁";
            day_c = "D";
            day_ohaeng = "<font color=blue><b>-</b></font>화";
        }
        if (day_h.equals("E"))
        {
            day_h = "戊";
            day_c = "E";
            day_ohaeng = "<font color=red><b>+</b></font>토";
        }
        if (day_h.equals("F"))
        {
            day_h = "己";
            day_c = "F";
            day_ohaeng = "<font color=blue><b>-</b></font>토";
        }
        if (day_h.equals("G"))
        {
            day_h = "庚";
            day_c = "G";
            day_ohaeng = "<font color=red><b>+</b></font>금";
        }
        if (day_h.equals("H"))
        {
            day_h = "辛";
            day_c = "H";
            day_ohaeng = "<font color=blue><b>-</b></font>금";
        }
        if (day_h.equals("I"))
        {
            day_h = "壬";
            day_c = "I";
            day_ohaeng = "<font color=red><b>+</b></font>수";
        }
        if (day_h.equals("J"))
        {
            day_h = "癸";
            day_c = "J";
            day_ohaeng = "<font color=blue><b>-</b></font>수";
        }

        // year branch: code, element and hidden stems (jung = main, mid = middle, yeo = residual)
        String year_e_c = "";
        // Branch codes run from "01" = 寅 to "12" = 丑, and each block sets the character, keeps the
        // code, and fills the main, middle and residual hidden stems; 卯, 酉 and 子 carry only two
        // hidden stems, so their middle entry is set to empty. As with the stems, the value is
        // replaced by a character, so at most one block matches.
        String year_e_ohaeng = "";
        String year_e_jung = "";
        String year_e_mid = "";
        String year_e_yeo = "";
        if (year_e.equals("01"))
        {
            year_e = "寅";
            year_e_c = "01";
            year_e_ohaeng = "<font color=red><b>+</b></font>목";
            year_e_jung = "갑";
            year_e_mid = "병";
            year_e_yeo = "무";
        }
        if (year_e.equals("02"))
        {
            year_e = "卯";
            year_e_c = "02";
            year_e_ohaeng = "<font color=blue><b>-</b></font>목";
            year_e_mid = "";
            year_e_yeo = "갑";
            year_e_jung = "을";
        }
        if (year_e.equals("03"))
        {
            year_e = "辰";
            year_e_c = "03";
            year_e_ohaeng = "<font color=red><b>+</b></font>토";
            year_e_jung = "무";
            year_e_mid = "계";
            year_e_yeo = "을";
        }
        if (year_e.equals("04"))
        {
            year_e = "巳";
            year_e_c = "04";
            year_e_ohaeng = "<font color=blue><b>-</b></font>화";
            year_e_jung = "병";
            year_e_yeo = "무";
            year_e_mid = "경";
        }
        if (year_e.equals("05"))
        {
            year_e = "午";
            year_e_c = "05";
            year_e_ohaeng = "<font color=red><b>+</b></font>화";
            year_e_yeo = "병";
            year_e_jung = "정";
            year_e_mid = "기";
        }
        if (year_e.equals("06"))
        {
            year_e = "未";
            year_e_c = "06";
            year_e_ohaeng = "<font color=blue><b>-</b></font>토";
            year_e_mid = "을";
            year_e_yeo = "정";
            year_e_jung = "기";
        }
        if (year_e.equals("07"))
        {
            year_e = "申";
            year_e_c = "07";
            year_e_ohaeng = "<font color=red><b>+</b></font>금";
            year_e_yeo = "무";
            year_e_jung = "경";
            year_e_mid = "임";
        }
        if (year_e.equals("08"))
        {
            year_e = "酉";
            year_e_c = "08";
            year_e_ohaeng = "<font color=blue><b>-</b></font>금";
            year_e_mid = "";
            year_e_yeo = "경";
            year_e_jung = "신";
        }
        if (year_e.equals("09"))
        {
            year_e = "戌";
            year_e_c = "09";
            year_e_ohaeng = "<font color=red><b>+</b></font>토";
            year_e_jung = "무";
            year_e_mid = "정";
            year_e_yeo = "신";
        }
        if (year_e.equals("10"))
        {
            year_e = "亥";
            year_e_c = "10";
            year_e_ohaeng = "<font color=blue><b>-</b></font>수";
            year_e_mid = "갑";
            year_e_yeo = "무";
            year_e_jung = "임";
        }
        if (year_e.equals("11"))
        {
            year_e = "子";
            year_e_c = "11";
            year_e_ohaeng = "<font color=red><b>+</b></font>수";
            year_e_mid = "";
            year_e_jung = "계";
            year_e_yeo = "임";
        }
        if (year_e.equals("12"))
        {
            year_e = "丑";
            year_e_c = "12";
            year_e_ohaeng = "<font color=blue><b>-</b></font>토";
            year_e_yeo = "계";
            year_e_jung = "기";
            year_e_mid = "신";
        }

        // Month branch from the nVal row, expanded with the same table as the year branch; the
        // combination checks below compare the resulting characters across pillars, so the
        // code-to-character mapping has to agree in all three copies.
        String month_e_c = "";
        String month_e_ohaeng = "";
        String month_e_jung = "";
        String month_e_mid = "";
        String month_e_yeo = "";
        if (month_e.equals("01"))
        {
            month_e = "寅";
            month_e_c = "01";
            month_e_ohaeng = "<font color=red><b>+</b></font>목";
            month_e_jung = "갑";
            month_e_mid = "병";
            month_e_yeo = "무";
        }
        if (month_e.equals("02"))
        {
            month_e = "卯";
            month_e_c = "02";
            month_e_ohaeng = "<font color=blue><b>-</b></font>목";
            month_e_mid = "";
            month_e_yeo = "갑";
            month_e_jung = "을";
        }
        if (month_e.equals("03"))
        {
            month_e = "辰";
            month_e_c = "03";
            month_e_ohaeng = "<font color=red><b>+</b></font>토";
            month_e_jung = "무";
            month_e_mid = "계";
            month_e_yeo = "을";
        }
        if (month_e.equals("04"))
        {
            month_e = "巳";
            month_e_c = "04";
            month_e_ohaeng = "<font color=blue><b>-</b></font>화";
            month_e_jung = "병";
            month_e_yeo = "무";
            month_e_mid = "경";
        }
        if (month_e.equals("05"))
        {
            month_e = "午";
            month_e_c = "05";
            month_e_ohaeng = "<font color=red><b>+</b></font>화";
            month_e_yeo = "병";
            month_e_jung = "정";
            month_e_mid = "기";
        }
        if (month_e.equals("06"))
        {
            month_e = "未";
            month_e_c = "06";
            month_e_ohaeng = "<font color=blue><b>-</b></font>토";
            month_e_mid = "을";
            month_e_yeo = "정";
            month_e_jung = "기";
        }
        if (month_e.equals("07"))
        {
            month_e = "申";
            month_e_c = "07";
            month_e_ohaeng = "<font color=red><b>+</b></font>금";
            month_e_yeo = "무";
            month_e_jung = "경";
            month_e_mid = "임";
        }
        if (month_e.equals("08"))
        {
            month_e = "酉";
            month_e_c = "08";
            month_e_ohaeng = "<font color=blue><b>-</b></font>금";
            month_e_mid = "";
            month_e_yeo = "경";
            month_e_jung = "신";
        }
        if (month_e.equals("09"))
        {
            month_e = "戌";
            month_e_c = "09";
            month_e_ohaeng = "<font color=red><b>+</b></font>토";
            month_e_jung = "무";
            month_e_mid = "정";
            month_e_yeo = "신";
        }
        if (month_e.equals("10"))
        {
            month_e = "亥";
            month_e_c = "10";
            month_e_ohaeng = "<font color=blue><b>-</b></font>수";
            month_e_mid = "갑";
            month_e_yeo = "무";
            month_e_jung = "임";
        }
        if (month_e.equals("11"))
        {
            month_e = "子";
            month_e_c = "11";
            month_e_ohaeng = "<font color=red><b>+</b></font>수";
            month_e_mid = "";
            month_e_jung = "계";
            month_e_yeo = "임";
        }
        if (month_e.equals("12"))
        {
            month_e = "丑";
            month_e_c = "12";
            month_e_ohaeng = "<font color=blue><b>-</b></font>토";
            month_e_yeo = "계";
            month_e_jung = "기";
            month_e_mid = "신";
        }

        // Day branch from the date's own row, converted with the same table as the year and month
        // branches.
        String day_e_c = "";
        String day_e_ohaeng = "";
        String day_e_jung = "";
        String day_e_mid = "";
        String day_e_yeo = "";
        if (day_e.equals("01"))
        {
            day_e = "寅";
            day_e_c = "01";
            day_e_ohaeng = "<font color=red><b>+</b></font>목";
            day_e_jung = "갑";
            day_e_mid = "병";
            day_e_yeo = "무";
        }
        if (day_e.equals("02"))
        {
            day_e = "卯";
            day_e_c = "02";
            day_e_ohaeng = "<font color=blue><b>-</b></font>목";
            day_e_mid = "";
            day_e_yeo = "갑";
            day_e_jung = "을";
        }
        if (day_e.equals("03"))
        {
            day_e = "辰";
            day_e_c = "03";
            day_e_ohaeng = "<font color=red><b>+</b></font>토";
            day_e_jung = "무";
            day_e_mid = "계";
            day_e_yeo = "을";
        }
        if (day_e.equals("04"))
        {
            day_e = "巳";
            day_e_c = "04";
            day_e_ohaeng = "<font color=blue><b>-</b></font>화";
            day_e_jung = "병";
            day_e_yeo = "무";
            day_e_mid = "경";
        }
        if (day_e.equals("05"))
        {
            day_e = "午";
            day_e_c = "05";
            day_e_ohaeng = "<font color=red><b>+</b></font>화";
            day_e_yeo = "병";
            day_e_jung = "정";
            day_e_mid = "기";
        }
        if (day_e.equals("06"))
        {
            day_e = "未";
            day_e_c = "06";
            day_e_ohaeng = "<font color=blue><b>-</b></font>토";
            day_e_mid = "을";
            day_e_yeo = "정";
            day_e_jung = "기";
        }
        if (day_e.equals("07"))
        {
            day_e = "申";
            day_e_c = "07";
            day_e_ohaeng = "<font color=red><b>+</b></font>금";
            day_e_yeo = "무";
            day_e_jung = "경";
            day_e_mid = "임";
        }
        if (day_e.equals("08"))
        {
            day_e = "酉";
            day_e_c = "08";
            day_e_ohaeng = "<font color=blue><b>-</b></font>금";
            day_e_mid = "";
            day_e_yeo = "경";
            day_e_jung = "신";
        }
        if (day_e.equals("09"))
        {
            day_e = "戌";
            day_e_c = "09";
            day_e_ohaeng = "<font color=red><b>+</b></font>토";
            day_e_jung = "무";
            day_e_mid = "정";
            day_e_yeo = "신";
        }
        if (day_e.equals("10"))
        {
            day_e = "亥";
            day_e_c = "10";
            day_e_ohaeng = "<font color=blue><b>-</b></font>수";
            day_e_mid = "갑";
            day_e_yeo = "무";
            day_e_jung = "임";
        }
        if (day_e.equals("11"))
        {
            day_e = "子";
            day_e_c = "11";
            day_e_ohaeng = "<font color=red><b>+</b></font>수";
            day_e_mid = "";
            day_e_jung = "계";
            day_e_yeo = "임";
        }
        if (day_e.equals("12"))
        {
            day_e = "丑";
            day_e_c = "12";
            day_e_ohaeng = "<font color=blue><b>-</b></font>토";
            day_e_yeo = "계";
            day_e_jung = "기";
            day_e_mid = "신";
        }

        // hour branch from the birth time (HHmm)
        String hour_e;
        // These initial values act as table entries: branches whose block leaves a field unset
        // inherit them, so 卯 keeps code "02", 戌 keeps index "10", 子 keeps residual "임", 丑 and 未
        // keep main "기", and 辰 keeps middle "계". Changing a default changes those branches'
        // results.
        String hour_e_c = "02";
        String hour_e_ohaeng;
        String hour_e_jung = "기";
        String hour_e_mid = "계";
        String hour_e_yeo = "임";
        String hour_idx = "10";
        // Branches are two-hour windows that begin at half past, compared on the HHmm number: 2330
        // to 0129 is 子, 0130 to 0329 丑, 0330 to 0529 寅, and so on up to 2130 to 2329 亥. The first
        // test accepts everything below 130 as well as 2330 and above, which includes 2400.
        if (hhhv < 30 || hhhv > 29 && hhhv < 130 || hhhv >= 2330)
        {
            hour_e = "子";
            hour_e_c = "11";
            hour_idx = "0";
            hour_e_ohaeng = "<font color=red><b>+</b></font>수";
            hour_e_jung = "계";
            hour_e_mid = "";
        }
        else if (hhhv >= 130 && hhhv < 330)
        {
            hour_e = "丑";
            hour_e_c = "12";
            hour_idx = "1";
            hour_e_ohaeng = "<font color=blue><b>-</b></font>토";
            hour_e_yeo = "계";
            hour_e_mid = "신";
        }
        else if (hhhv >= 330 && hhhv < 530)
        {
            hour_e = "寅";
            hour_e_c = "01";
            hour_idx = "2";
            hour_e_ohaeng = "<font color=red><b>+</b></font>목";
            hour_e_jung = "갑";
            hour_e_mid = "병";
            hour_e_yeo = "무";
        }
        else if (hhhv >= 530 && hhhv < 730)
        {
            hour_e = "卯";
            hour_idx = "3";
            hour_e_ohaeng = "<font color=blue><b>-</b></font>목";
            hour_e_mid = "";
            hour_e_yeo = "갑";
            hour_e_jung = "을";
        }
        else if (hhhv >= 730 && hhhv < 930)
        {
            hour_e = "辰";
            hour_e_c = "03";
            hour_idx = "4";
            hour_e_ohaeng = "<font color=red><b>+</b></font>토";
            hour_e_jung = "무";
            hour_e_yeo = "을";
        }
        else if (hhhv >= 930 && hhhv < 1130)
        {
            hour_e = "巳";
            hour_e_c = "04";
            hour_idx = "5";
            hour_e_ohaeng = "<font color=blue><b>-</b></font>화";
            hour_e_jung = "병";
            hour_e_yeo = "무";
            hour_e_mid = "경";
        }
        else if (hhhv >= 1130 && hhhv < 1330)
        {
            hour_e = "午";
            hour_e_c = "05";
            hour_idx = "6";
            hour_e_ohaeng = "<font color=red><b>+</b></font>화";
            hour_e_yeo = "병";
            hour_e_mid = "기";
            hour_e_jung = "정";
        }
        else if (hhhv >= 1330 && hhhv < 1530)
        {
            hour_e = "未";
            hour_e_c = "06";
            hour_idx = "7";
            hour_e_ohaeng = "<font color=blue><b>-</b></font>토";
            hour_e_mid = "을";
            hour_e_yeo = "정";
        }
        else if (hhhv >= 1530 && hhhv < 1730)
        {
            hour_e = "申";
            hour_e_c = "07";
            hour_idx = "8";
            hour_e_ohaeng = "<font color=red><b>+</b></font>금";
            hour_e_jung = "경";
            hour_e_mid = "임";
            hour_e_yeo = "무";
        }
        else if (hhhv >= 1730 && hhhv < 1930)
        {
            hour_e = "酉";
            hour_e_c = "08";
            hour_idx = "9";
            hour_e_ohaeng = "<font color=blue><b>-</b></font>금";
            hour_e_mid = "";
            hour_e_yeo = "경";
            hour_e_jung = "신";
        }
        else if (hhhv >= 1930 && hhhv < 2130)
        {
            hour_e = "戌";
            hour_e_c = "09";
            hour_e_ohaeng = "<font color=red><b>+</b></font>토";
            hour_e_jung = "무";
            hour_e_mid = "정";
            hour_e_yeo = "신";
        }
        else if (hhhv >= 2130 && hhhv < 2330)
        {
            hour_e = "亥";
            hour_e_c = "10";
            hour_idx = "11";
            hour_e_ohaeng = "<font color=blue><b>-</b></font>수";
            hour_e_mid = "갑";
            hour_e_jung = "임";
            hour_e_yeo = "무";
        }
        else
        {
            hour_idx = "";
            hour_e = "";
            hour_e_c = "";
            hour_e_ohaeng = "";
            hour_e_mid = "";
            hour_e_jung = "";
            hour_e_yeo = "";
        }

        String hour_h;
        // Picks the hour stem table from the day stem: the first test chooses the 甲/己 table or
        // clears hour_h, and each later test overwrites it for its own pair, so exactly one table
        // applies to each of the ten stems. hour_idx is the branch position, counting from 子 = 0.
        if (!day_h.equals("甲") && !day_h.equals("己"))
        {
            hour_h = "";
        }
        else
        {
            // Example: day stem 甲 and a birth at 0745 give 辰, index 4, and hour_h_gap_gi[4] is 戊.
            hour_h = hour_h_gap_gi[Integer.parseInt(hour_idx)];
        }
        if (day_h.equals("乙") || day_h.equals("庚"))
        {
            hour_h = hour_h_eul_gyeong[Integer.parseInt(hour_idx)];
        }
        if (day_h.equals("丙") || day_h.equals("辛"))
        {
            // Example: day stem 丙 and a birth at 1415 give 未, index 7, so the hour stem is
            // hour_h_byeong_sin[7], which is 乙.
            hour_h = hour_h_byeong_sin[Integer.parseInt(hour_idx)];
        }
        if (day_h.equals("丁") || day_h.equals("壬"))
        {
            hour_h = hour_h_jeong_im[Integer.parseInt(hour_idx)];
        }
        if (day_h.equals("戊") || day_h.equals("癸"))
        {
            hour_h = hour_h_mu_gye[Integer.parseInt(hour_idx)];
        }

        // Maps the hour stem character back to its letter code and element text, the reverse of
        // the letter tables above; an empty hour_h leaves both empty.
        String hour_c = "";
        String hour_ohaeng = "";
        if (hour_h.equals("甲"))
        {
            hour_c = "A";
            hour_ohaeng = "<font color=red><b>+</b></font>목";
        }
        if (hour_h.equals("乙"))
        {
            hour_c = "B";
            hour_ohaeng = "<font color=blue><b>-</b></font>목";
        }
        if (hour_h.equals("丙"))
        {
            hour_c = "C";
            hour_ohaeng = "<font color=red><b>+</b></font>화";
        }
        if (hour_h.equals("丁"))
        {
            hour_c = "D";
            hour_ohaeng = "<font color=blue><b>-</b></font>화";
        }
        if (hour_h.equals("戊"))
        {
            hour_c = "E";
            hour_ohaeng = "<font color=red><b>+</b></font>토";
        }
        if (hour_h.equals("己"))
        {
            hour_c = "F";
            hour_ohaeng = "<font color=blue><b>-</b></font>토";
        }
        if (hour_h.equals("庚"))
        {
            hour_c = "G";
            hour_ohaeng = "<font color=red><b>+</b></font>금";
        }
        if (hour_h.equals("辛"))
        {
            hour_c = "H";
            hour_ohaeng = "<font color=blue><b>-</b></font>금";
        }
        if (hour_h.equals("壬"))
        {
            hour_c = "I";
            hour_ohaeng = "<font color=red><b>+</b></font>수";
        }
        if (hour_h.equals("癸"))
        {
            hour_c = "J";
            hour_ohaeng = "<font color=blue><b>-</b></font>수";
        }

        // strength of the day stem's element against the month branch
        String day_elem = day_ohaeng.substring(day_ohaeng.length() - 1);
        // day_elem is the last character of day_ohaeng, e.g. 목 for 甲. month_power is 15 when the
        // month branch has the same element as the day stem in the tables above (寅/卯 wood, 巳/午
        // fire, 申/酉 metal, 亥/子 water, 丑/辰/未/戌 earth), and 11 to 14 otherwise depending on the
        // pairing; a 丙 fire day in a 子 month gets 11. It stays 0 when month_e is none of the
        // twelve characters.
        int month_power = 0;
        if (month_e.equals("寅") || month_e.equals("卯"))
        {
            if (day_elem.equals("목"))
            {
                month_power = 15;
            }
            if (day_elem.equals("화"))
            {
                month_power = 14;
            }
            if (day_elem.equals("토"))
            {
                month_power = 11;
            }
            if (day_elem.equals("금"))
            {
                month_power = 12;
            }
            if (day_elem.equals("수"))
            {
                month_power = 13;
            }
        }
        else if (month_e.equals("亥") || month_e.equals("子"))
        {
            if (day_elem.equals("목"))
            {
                month_power = 14;
            }
            if (day_elem.equals("화"))
            {
                month_power = 11;
            }
            if (day_elem.equals("토"))
            {
                month_power = 12;
            }
            if (day_elem.equals("금"))
            {
                month_power = 13;
            }
            if (day_elem.equals("수"))
            {
                month_power = 15;
            }
        }
        else if (month_e.equals("巳") || month_e.equals("午"))
        {
            if (day_elem.equals("목"))
            {
                month_power = 13;
            }
            if (day_elem.equals("화"))
            {
                month_power = 15;
            }
            if (day_elem.equals("토"))
            {
                month_power = 14;
            }
            if (day_elem.equals("금"))
            {
                month_power = 11;
            }
            if (day_elem.equals("수"))
            {
                month_power = 12;
            }
        }
        else if (month_e.equals("丑") || month_e.equals("辰") || month_e.equals("未") || month_e.equals("戌"))
        {
            if (day_elem.equals("목"))
            {
                month_power = 12;
            }
            if (day_elem.equals("화"))
            {
                month_power = 13;
            }
            if (day_elem.equals("토"))
            {
                month_power = 15;
            }
            if (day_elem.equals("금"))
            {
                month_power = 14;
            }
            if (day_elem.equals("수"))
            {
                month_power = 11;
            }
        }
        else if (month_e.equals("申") || month_e.equals("酉"))
        {
            if (day_elem.equals("목"))
            {
                month_power = 11;
            }
            if (day_elem.equals("화"))
            {
                month_power = 12;
            }
            if (day_elem.equals("토"))
            {
                month_power = 13;
            }
            if (day_elem.equals("금"))
            {
                month_power = 15;
            }
            if (day_elem.equals("수"))
            {
                month_power = 14;
            }
        }

        // directional combinations of the four branches
        int banghap = getSipSinNameDown(year_e, month_e, day_e, hour_e, "寅,卯,辰") == 3
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "巳,午,未") == 3
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "申,酉,戌") == 3
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "亥,子,丑") == 3 ? 5 : 0;

        // triple combinations of the four branches
        int samhap;
        // banghap, just above, is 5 when all three branches of one directional group (寅卯辰, 巳午未,
        // 申酉戌, 亥子丑) appear among the four pillars, else 0; samhap applies the same test to the
        // four triple groups. Example: branches 寅, 午, 戌, 子 give 3 for "寅,午,戌", so samhap is 5.
        if (getSipSinNameDown(year_e, month_e, day_e, hour_e, "寅,午,戌") == 3
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "亥,卯,未") == 3
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "申,子,辰") == 3
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "巳,酉,丑") == 3)
        {
            samhap = 5;
        }
        else
        {
            samhap = 0;
        }

        // half combinations count only when there is no triple combination
        double banhap = samhap < 4 && (getSipSinNameDown(year_e, month_e, day_e, hour_e, "寅,午") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "午,戌") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "亥,卯") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "卯,未") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "申,子") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "子,辰") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "巳,酉") == 2
                || getSipSinNameDown(year_e, month_e, day_e, hour_e, "酉,丑") == 2) ? 2.5 : 0.0;

        // stem combinations of the four stems
        int ganhap = getSipSinNameUp(year_h, month_h, day_h, hour_h, "甲,己") == 2
                || getSipSinNameUp(year_h, month_h, day_h, hour_h, "乙,庚") == 2
                || getSipSinNameUp(year_h, month_h, day_h, hour_h, "丙,辛") == 2
                || getSipSinNameUp(year_h, month_h, day_h, hour_h, "丁,壬") == 2
                || getSipSinNameUp(year_h, month_h, day_h, hour_h, "戊,癸") == 2 ? 5 : 0;

        // banhap is 2.5 when some half pair is present and samhap is 0 (samhap only takes 0 or 5,
        // so samhap < 4 means no triple), and ganhap is 5 when both stems of any combining pair
        // appear. Example: branches 寅, 卯, 辰, 午 with stems 甲, 丙, 己, 庚 give banghap 5, samhap 0,
        // banhap 2.5 for 寅 and 午, and ganhap 5, a total of 12.5.
        double total = banghap + samhap + banhap + ganhap;

        // Slots 0 to 5 hold the day, year and month stem and branch characters; 6 to 11 the letter
        // codes and element texts of those three stems; 12 to 16 the day branch code, element text
        // and hidden stems in residual, middle, main order; 17 to 22 the hour branch the same way
        // with its character first; 23 to 32 the year and month branch codes, element texts and
        // hidden stems; 33 to 35 the hour stem, its code and element; 36 and 37 the scores.
        result[0] = day_h;
        result[1] = day_e;
        result[2] = year_h;
        result[3] = year_e;
        result[4] = month_h;
        result[5] = month_e;
        result[6] = year_c;
        result[7] = year_ohaeng;
        result[8] = month_c;
        result[9] = month_ohaeng;
        result[10] = day_c;
        result[11] = day_ohaeng;
        result[12] = day_e_c;
        result[13] = day_e_ohaeng;
        result[14] = day_e_yeo;
        result[15] = day_e_mid;
        result[16] = day_e_jung;
        result[17] = hour_e;
        result[18] = hour_e_c;
        result[19] = hour_e_ohaeng;
        result[20] = hour_e_yeo;
        result[21] = hour_e_mid;
        result[22] = hour_e_jung;
        result[23] = year_e_c;
        result[24] = year_e_ohaeng;
        result[25] = year_e_yeo;
        result[26] = year_e_mid;
        result[27] = year_e_jung;
        result[28] = month_e_c;
        result[29] = month_e_ohaeng;
        result[30] = month_e_yeo;
        result[31] = month_e_mid;
        result[32] = month_e_jung;
        result[33] = hour_h;
        result[34] = hour_c;
        result[35] = hour_ohaeng;
        // Stored as plain decimal text, e.g. "15", or "0" when no strength applied.
        result[36] = Integer.toString(month_power);
        // Concatenating a double always yields a decimal point: a total of 5 becomes "5.0", 0
        // becomes "0.0", and 12.5 stays "12.5".
        result[37] = "" + total;
        return result;
    }

}
