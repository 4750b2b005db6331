/*
 * Reads the saved user's lunar birth date from app preferences and turns it into three numbers: a
 * day value looked up in tojung_day, a month value from a fixed table, and an age-cycle value.
 * getUccIdx joins them into a text key. That key selects rows in Tojung_idxs and
 * tojung_choice_main, which give the twelve monthly texts, the monthly overview texts, and a
 * category text with its score. Every query runs on the database inherited from DbManager, and
 * each method reads the user data again instead of caching it.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.content.Context;
import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

import user.UserData;
import app.prefs.AppPrefs;

public class NewYearFortune extends DbManager {
    private AppPrefs mPreferenceManager;

    public NewYearFortune(Context context) {
        mPreferenceManager = AppPrefs.getInstance(context);
    }

    /**
     * Returns the db_data column of the first result row, or an empty string when there is no row;
     * any further rows are ignored.
     */
    private String getDB_DATA(String sql) {
        String strDbData = "";

        Cursor cursor = getDatabase().rawQuery(sql, null);

        if (cursor != null) {
            int iDbData = cursor.getColumnIndex("db_data");

            if (cursor.moveToFirst()) {
                strDbData = cursor.getString(iDbData);
            }

            cursor.close();
        }

        return strDbData;
    }

    /**
     * Strips the leading zero from a two-character date part, e.g. "05" becomes "5" and "10" stays
     * as it is. It removes every '0' only when the first character is '0'.
     */
    private String removeZero(String strNumber) {
        if (strNumber.indexOf('0') == 0)
            strNumber = strNumber.replace("0", "");

        return strNumber;
    }

    /**
     * The lunar birth day picks the column T_<day> and the lunar month picks the row. For example,
     * lunar date 19900507 reads column T_7 where T_Month = '5'. If no row matches, strIlJinSu
     * stays null and Integer.parseInt throws NumberFormatException.
     */
    public int getIlJinSu() {
        String strIlJinSu = null;

        UserData userData = mPreferenceManager.getUserData();
        String lunarDate = userData.getF_lunardate();
        String strDate = lunarDate.substring(4, 6);
        strDate = removeZero(strDate);
        String strDay = lunarDate.substring(6, lunarDate.length());
        strDay = removeZero(strDay);

        String strSQL = "SELECT T_" + Integer.parseInt(strDay) + " AS dbValue FROM tojung_day "
                + "WHERE T_Month = '" + Integer.parseInt(strDate) + "' ";

        Cursor cursor = getDatabase().rawQuery(strSQL, null);

        if (cursor != null) {
            int iDBValue = cursor.getColumnIndex("dbValue");

            if (cursor.moveToFirst()) {
                strIlJinSu = Integer.toString(cursor.getInt(iDBValue)).trim();
            }

            cursor.close();
        }

        return Integer.parseInt(strIlJinSu);
    }

    /**
     * Maps the two-digit lunar month: 01 and 09 give 6; 02, 05 and 11 give 2; 03, 06 and 08 give
     * 1; 04, 07, 10 and 12 give 4; any other text gives 0.
     */
    public int getWolGunSu() {
        UserData userData = mPreferenceManager.getUserData();
        String lunarDate = userData.getF_lunardate();
        String strWolGunSu = lunarDate.substring(4, 6);

        switch (strWolGunSu) {
            case "01":

            case "09":
                return 6;

            case "02":

            case "05":

            case "11":
                return 2;

            case "03":

            case "06":

            case "08":
                return 1;

            case "04":

            case "07":

            case "10":

            case "12":
                return 4;
        }

        return 0;
    }

    public int getTaeSeSu() {
        UserData userData = mPreferenceManager.getUserData();
        String lunarDate = userData.getF_lunardate();
        String strBirthYear = lunarDate.substring(0, 4);
        String strNowYear = "2025";

        int iNowYear = Integer.parseInt(strNowYear);
        int iBirthdayYear = Integer.parseInt(strBirthYear);
        // Counts the birth year as age 1, so a 1990 birth gives 2025 - 1990 + 1 = 36.
        int iAge = iNowYear - iBirthdayYear + 1;

        int iStartAge = 2;

        // While i walks ages 1 to 100, iStartAge cycles 2..8 and then back to 1, so age n yields
        // (n mod 8) + 1. Age 36 gives 5 and age 8 gives 1. An age outside 1..100 leaves the loop
        // and is returned unchanged.
        for (int i = 1; i <= 100; i++) {
            if (iAge == i) {
                iAge = iStartAge;
                break;
            } else {
                iStartAge++;

                if ((iStartAge % 9) == 0) {
                    iStartAge = 1;
                }
            }
        }

        return iAge;
    }

    /**
     * Joins the three numbers as decimal text with no separator, e.g. (3, 2, 5) gives "325". This
     * is the ucc_idx key the lookups below take.
     */
    public String getUccIdx(int illGunSuParamter, int wolGunSuParameter, int taeSeSuParameter) {
        String strRet = "";

        strRet = illGunSuParamter + "" + wolGunSuParameter + "" + taeSeSuParameter;

        return strRet;
    }

    public String[] getNewYearFortune(String iUccIdxParamter, String strCurrentOption, String strAge, String strGun) {
        String[] jobs = new String[12];
        String[] nos = new String[12];
        int iAge = 0;
        int i;
        String dbName = "";
        String strOption;
        String strTotalDB = "";

        UserData userData = mPreferenceManager.getUserData();
        String lunarDate = userData.getF_lunardate();
        String phoneYear = "2026";
        String userYear = lunarDate.substring(0, 4);
        // Age here is the plain year difference from 2026, without the +1 used in getTaeSeSu; a
        // 1990 birth gives 36.
        iAge = Integer.parseInt(phoneYear) - Integer.parseInt(userYear);

        // Each table except the last covers a young band and an old band, e.g. 36 falls in 30-45
        // and uses Tojung_choice_month4. Age 0 or below reaches the final else.
        if ((iAge >= 1 && iAge <= 13) || iAge >= 62)
            dbName = "Tojung_choice_month";
        else if ((iAge >= 14 && iAge <= 21) || (iAge >= 54 && iAge <= 61))
            dbName = "Tojung_choice_month2";
        else if ((iAge >= 22 && iAge <= 29) || (iAge >= 46 && iAge <= 53))
            dbName = "Tojung_choice_month3";
        else if ((iAge >= 30 && iAge <= 37) || (iAge >= 38 && iAge <= 45))
            dbName = "Tojung_choice_month4";
        else
            dbName = "Tojung_choice_month5";

        // With strGun "5", the column is the option unchanged and the table depends only on
        // whether the option is ucc_love. Otherwise the age-based table is used and the five named
        // options get _a or _b, chosen by strGun or, for ucc_love, by strAge.
        if (strGun.equals("5")) {
            strOption = strCurrentOption;
            if (strCurrentOption.equals("ucc_love"))
                strTotalDB = "Tojung_choice_month6";
            else
                strTotalDB = "Tojung_choice_month5";
        } else {
            if (strCurrentOption.equals("ucc_money")) {
                if (strGun.equals("3"))
                    strOption = strCurrentOption + "_a";
                else
                    strOption = strCurrentOption + "_b";
            } else if (strCurrentOption.equals("ucc_love")) {
                if (strAge.equals("1"))
                    strOption = strCurrentOption + "_a";
                else
                    strOption = strCurrentOption + "_b";
            } else if (strCurrentOption.equals("ucc_job")) {
                if (strGun.equals("2"))
                    strOption = strCurrentOption + "_b";
                else
                    strOption = strCurrentOption + "_a";
            } else if (strCurrentOption.equals("ucc_business")) {
                if (strGun.equals("3"))
                    strOption = strCurrentOption + "_a";
                else
                    strOption = strCurrentOption + "_b";
            } else if (strCurrentOption.equals("ucc_people")) {
                if (strGun.equals("3"))
                    strOption = strCurrentOption + "_a";
                else
                    strOption = strCurrentOption + "_b";
            } else {
                strOption = strCurrentOption;
            }

            strTotalDB = dbName;
        }

        // The numeric cast sorts "10" after "2", so nos[i] belongs to the (i+1)th month row.
        String strSQL = "SELECT no FROM Tojung_idxs WHERE ucc_idx = ? ORDER BY cast(ucc_month as integer) ";
        Cursor cursor = getDatabase().rawQuery(strSQL, new String[]{String.valueOf(iUccIdxParamter)});
        int iCount = cursor.getCount();
        cursor.moveToFirst();

        // nos has 12 slots, so more than 12 matching rows throw ArrayIndexOutOfBoundsException.
        // With fewer rows, the remaining slots stay null.
        for(i = 0; i < iCount; i++) {
            int iNo = cursor.getColumnIndex("no");
            String strNo = cursor.getString(iNo);
            nos[i] = strNo;

            cursor.moveToNext();
        }

        cursor.close();

        for (i = 0; i < 12; i++) {
            // Finds the no value as a comma-delimited item in the table's no list, with or without
            // a space after the preceding comma; no 7 matches ",7," or ", 7,". A month with no
            // match gets an empty string.
            String sql = "SELECT " + strOption + " as db_data FROM " + strTotalDB + " WHERE no LIKE '%," + nos[i] + ",%' OR no LIKE '%, " + nos[i] + ",%'";
            String strDbData = getDB_DATA(sql);
            jobs[i] = strDbData;
        }

        return jobs;
    }

    /**
     * Gives the overview texts for the key in numeric ucc_month order. Each text has any leading
     * "<digits>월" label removed, is trimmed, and has each {0} replaced by the user's name in
     * double quotes. Unfilled slots stay null.
     */
    public String[] getNewYearMonthlyTotalFortune(String uccIdxParameter) {
        String myName = mPreferenceManager.getUserData().getF_name();
        String[] months = new String[12];

        Cursor c = getDatabase().query(
                "Tojung_idxs",
                new String[]{"ucc_monthunse"},
                "ucc_idx = ?",
                new String[]{uccIdxParameter},
                null,
                null,
                "cast(ucc_month as integer) ASC"
        );

        if (c != null) {
            int size = c.getCount();
            c.moveToFirst();
            for (int i = 0; i < size; i++) {
                int jobsInt = c.getColumnIndex("ucc_monthunse");
                String monthsFromDB = c.getString(jobsInt).replaceAll("^[0-9]*월", "").
                        trim().replace("{0}", "\"" + myName + "\"");
                months[i] = monthsFromDB;
                c.moveToNext();
            }
            c.close();
        }

        return months;
    }

    /**
     * Returns the chosen category text with {0} replaced by the quoted name, and one part of the
     * key's ucc_chongun_jum score string.
     */
    public String[] getNewYearTotalFortune(String uccIdxParameter, String strCurrentOption) {
        String myName = mPreferenceManager.getUserData().getF_name();
        String tableName = "tojung_choice_main";
        String[] colname = {strCurrentOption, "ucc_chongun_jum"};
        int iColPivot = 0;

        // iColPivot picks which underscore-separated part is the score: ucc_money gives 1 through
        // ucc_people 5, and any other option gives 0. With scores "80_70_60_50_40_30" and
        // ucc_love, the result is "60".
        switch (strCurrentOption) {
            case "ucc_money":
                iColPivot = 1;

                break;

            case "ucc_love":
                iColPivot = 2;

                break;

            case "ucc_job":
                iColPivot = 3;

                break;

            case "ucc_business":
                iColPivot = 4;

                break;

            case "ucc_people":
                iColPivot = 5;

                break;
        }

        Cursor currCursor = getDatabase().query(
                tableName,
                colname,
                "ucc_idx = ?",
                new String[]{uccIdxParameter},
                null,
                null,
                null
        );

        String[] fortune = new String[2];

        if (currCursor != null) {
            currCursor.moveToFirst();
            int contentInt = currCursor.getColumnIndex(strCurrentOption);
            int tojungInt = currCursor.getColumnIndex("ucc_chongun_jum");
            String[] temp = new String[2];
            /*
                - 0: 운세 텍스트, 1: 선택 항목의 점수
             */
            temp[0] = currCursor.getString(contentInt).replace("{0}", "\"" + myName + "\"");


            String[] replace = new String[1];
            replace[0] = currCursor.getString(tojungInt);
            temp[1] = replace[0].split("_")[iColPivot];

            fortune[0] = temp[0];
            fortune[1] = temp[1];

            currCursor.close();
        }

        return fortune;
    }
}
