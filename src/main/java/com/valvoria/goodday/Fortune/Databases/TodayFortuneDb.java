/*
 * Computes day-fortune texts and zodiac lookups from an SQLite database reached through the
 * inherited getDatabase(). getTodayFortune and getSelectedDayFortune run the same steps. They
 * build a yyyyMMdd key and read that day's stem and branch codes from mansedata. Both the user's
 * stored day codes and the date's codes pass through getHE, and each resulting pair is located in
 * a sixty-entry table. The two 1-based positions are multiplied, and the product becomes three
 * indices into a 181-entry expression-code table whose codes key rows in S087, S088, S092 and
 * S089. getZodiacNumber turns a Korean animal name into the two-digit code that getStorageZodiac
 * takes, and getZodiacFortuneToday splits one F022 row into its '#'-separated parts.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.content.Context;
import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

import java.util.Calendar;

import user.UserData;
import app.prefs.AppPrefs;

/**
 * Keeps no query state between calls: each query method opens and closes its own cursors, so
 * methods can run in any order once the object is constructed.
 */
public class TodayFortuneDb extends DbManager {
    /**
     * Preferences singleton whose UserData supplies the user's day stem and branch codes, read
     * afresh on every fortune call.
     */
    private AppPrefs mPreferenceManager;


    /**
     * Only fetches the AppPrefs singleton; DbManager's no-argument constructor runs implicitly
     * before this body.
     */
    public TodayFortuneDb(Context context) {
        mPreferenceManager = AppPrefs.getInstance(context);
    }

    /**
     * Same computation as getTodayFortune for a caller-given date. selectedMonth must be 1-based
     * (January = 1), because the key is built the same way getTodayFortune builds it after adding
     * 1 to Calendar.MONTH. Returns nine strings: [0] and [1] are the first two characters of
     * S087.DB_tot02; [2], [3] and [4] are DB_jum from S092, S088 and S089; [5] to [8] are DB_data
     * from S087, S092, S088 and S089.
     */
    public String[] getSelectedDayFortune(int selectedYear, int selectedMonth, int selectedDay) {
        UserData userData = mPreferenceManager.getUserData();


        String date_e = "";
        String date_h = "";
        String he1 = "";
        String he2 = "";

        String q = "";

        Cursor c = null;


        // Each of the four lookups below writes only its own slots, so a missing row leaves just
        // those slots null.
        String[] todayFortuneData = new String[9];


        // The stem goes through getHE("H") and the branch through getHE("E"); a value in none of
        // the forms getHE recognises becomes an empty string.
        String u_userDay_h = userData.getF_day_h();
        String u_userDay_e = userData.getF_day_e();

        String sYear = String.valueOf(selectedYear);
        String sDate = "";

        // Zero-pads month and day to build the yyyyMMdd key of mansedata.no, e.g. year Y, month 3,
        // day 7 gives Y followed by "0307". Without padding, month 1 day 12 and month 11 day 2
        // would produce the same key.
        if (selectedMonth < 10)
            sDate = sYear + "0" + selectedMonth;
        else
            sDate = sYear + "" + selectedMonth;

        if (selectedDay < 10)
            sDate = sDate + "0" + selectedDay;
        else
            sDate = sDate + "" + selectedDay;

        q = " SELECT day_h, day_e  FROM mansedata where no='" + sDate + "' ";
        c = getDatabase().rawQuery(q, null);
        // If no row exists for the key, date_h and date_e stay empty, getHE returns empty strings,
        // and the date pair then matches nothing in sAryHe2.
        if (c != null) {
            int day_h = c.getColumnIndex("day_h");
            int day_e = c.getColumnIndex("day_e");
            if (c.moveToFirst()) {
                date_h = c.getString(day_h);
                date_e = c.getString(day_e);
            }
            c.close();

        }

        // The user's pair is searched in sAryHe and the date's pair in sAryHe2; both tables hold
        // sixty two-character pairs but ordered differently, so one pair usually gets a different
        // position in each.
        String userHE1 = getHE("H", u_userDay_h);
        String userHE2 = getHE("E", u_userDay_e);

        he1 = getHE("H", date_h);
        he2 = getHE("E", date_e);

        // Stem first, then branch, matching how the table entries are written; if either half is
        // empty the one-character result matches no entry.
        String strHe1 = userHE1 + userHE2;
        String strHe2 = he1 + he2;

        int subdata = 0;
        int imsi = 0;


        String[] sAryHe = "\u7532\u5b50,\u4e59\u4e11,\u4e19\u5bc5,\u4e01\u536f,\u620a\u8fb0,\u5df1\u5df3,\u5e9a\u5348,\u8f9b\u672a,\u58ec\u7533,\u7678\u9149,\u7532\u620c,\u4e59\u4ea5,\u4e19\u5b50,\u4e01\u4e11,\u620a\u5bc5,\u5df1\u536f,\u5e9a\u8fb0,\u8f9b\u5df3,\u58ec\u5348,\u7678\u672a,\u7532\u7533,\u4e59\u9149,\u4e19\u620c,\u4e01\u4ea5,\u620a\u5b50,\u5df1\u4e11,\u5e9a\u5bc5,\u8f9b\u536f,\u58ec\u8fb0,\u7678\u5df3,\u7532\u5348,\u4e59\u672a,\u4e19\u7533,\u4e01\u9149,\u620a\u620c,\u5df1\u4ea5,\u5e9a\u5b50,\u8f9b\u4e11,\u58ec\u5bc5,\u7678\u536f,\u7532\u8fb0,\u4e59\u5df3,\u4e19\u5348,\u4e01\u672a,\u620a\u7533,\u5df1\u9149,\u5e9a\u620c,\u8f9b\u4ea5,\u58ec\u5b50,\u7678\u4e11,\u7532\u5bc5,\u4e59\u536f,\u4e19\u8fb0,\u4e01\u5df3,\u620a\u5348,\u5df1\u672a,\u5e9a\u7533,\u8f9b\u9149,\u58ec\u620c,\u7678\u4ea5".split(",");


        // Linear search that keeps the index of the last match; with no match subdata stays 0.
        for (int i = 0; i < sAryHe.length; i++)
            if (sAryHe[i].equals(strHe1)) {
                subdata = i;
            }


        // Shifts to a 1-based position 1..60 so the product below is never zero; an unmatched pair
        // therefore counts as position 1, the same as the table's first entry.
        subdata++;

        String[] sAryHe2 = "\u7532\u5b50,\u7532\u620c,\u7532\u7533,\u7532\u5348,\u7532\u8fb0,\u7532\u5bc5,\u4e59\u4e11,\u4e59\u4ea5,\u4e59\u9149,\u4e59\u672a,\u4e59\u5df3,\u4e59\u536f,\u4e19\u5bc5,\u4e19\u5b50,\u4e19\u620c,\u4e19\u7533,\u4e19\u5348,\u4e19\u8fb0,\u4e01\u536f,\u4e01\u4e11,\u4e01\u4ea5,\u4e01\u9149,\u4e01\u672a,\u4e01\u5df3,\u620a\u8fb0,\u620a\u5bc5,\u620a\u5b50,\u620a\u620c,\u620a\u7533,\u620a\u5348,\u5df1\u5df3,\u5df1\u536f,\u5df1\u4e11,\u5df1\u4ea5,\u5df1\u9149,\u5df1\u672a,\u5e9a\u5348,\u5e9a\u8fb0,\u5e9a\u5bc5,\u5e9a\u5b50,\u5e9a\u620c,\u5e9a\u7533,\u8f9b\u672a,\u8f9b\u5df3,\u8f9b\u536f,\u8f9b\u4e11,\u8f9b\u4ea5,\u8f9b\u9149,\u58ec\u7533,\u58ec\u5348,\u58ec\u8fb0,\u58ec\u5bc5,\u58ec\u5b50,\u58ec\u620c,\u7678\u9149,\u7678\u672a,\u7678\u5df3,\u7678\u536f,\u7678\u4e11,\u7678\u4ea5".split(",");

        // Same search for the date's pair in the second table; after the increment imsi is 1..60,
        // and no match also gives 1.
        for (int i = 0; i < sAryHe2.length; i++)
            if (sAryHe2[i].equals(strHe2))
                imsi = i;


        imsi++;

        // Combine both pillar positions into three indices of the expression table
        int noData = subdata * imsi;

        // Offsets that spread the three indices around the table. Worked example: subdata 3 and
        // imsi 5 give noData 15, so data1 = 15 (SJ01), data2 = 150 (HJ01) and data3 = 60 (JSJ01).
        int su1 = 135;
        int su2 = 45;

        // noData ranges 1..3600; modulo 181 keeps every index inside sAryExpress, which has
        // exactly 181 codes (eleven groups of 15 plus HH with 16). Changing the table length
        // requires changing this modulus too.
        int data1 = noData % 181;
        int data2 = (noData + su1) % 181;
        int data3 = (noData + su2) % 181;

        // These codes are the DB_express keys of the four tables queried below; their order
        // matters because indices come from the arithmetic above, so inserting or removing a code
        // shifts which row every user gets.
        String[] sAryExpress = "SS01,SS02,SS03,SS04,SS05,SS06,SS07,SS08,SS09,SS10,SS11,SS12,SS13,SS14,SS15,SJ01,SJ02,SJ03,SJ04,SJ05,SJ06,SJ07,SJ08,SJ09,SJ10,SJ11,SJ12,SJ13,SJ14,SJ15,SH01,SH02,SH03,SH04,SH05,SH06,SH07,SH08,SH09,SH10,SH11,SH12,SH13,SH14,SH15,JSS01,JSS02,JSS03,JSS04,JSS05,JSS06,JSS07,JSS08,JSS09,JSS10,JSS11,JSS12,JSS13,JSS14,JSS15,JSJ01,JSJ02,JSJ03,JSJ04,JSJ05,JSJ06,JSJ07,JSJ08,JSJ09,JSJ10,JSJ11,JSJ12,JSJ13,JSJ14,JSJ15,JSH01,JSH02,JSH03,JSH04,JSH05,JSH06,JSH07,JSH08,JSH09,JSH10,JSH11,JSH12,JSH13,JSH14,JSH15,JJS01,JJS02,JJS03,JJS04,JJS05,JJS06,JJS07,JJS08,JJS09,JJS10,JJS11,JJS12,JJS13,JJS14,JJS15,JJJ01,JJJ02,JJJ03,JJJ04,JJJ05,JJJ06,JJJ07,JJJ08,JJJ09,JJJ10,JJJ11,JJJ12,JJJ13,JJJ14,JJJ15,JJH01,JJH02,JJH03,JJH04,JJH05,JJH06,JJH07,JJH08,JJH09,JJH10,JJH11,JJH12,JJH13,JJH14,JJH15,HS01,HS02,HS03,HS04,HS05,HS06,HS07,HS08,HS09,HS10,HS11,HS12,HS13,HS14,HS15,HJ01,HJ02,HJ03,HJ04,HJ05,HJ06,HJ07,HJ08,HJ09,HJ10,HJ11,HJ12,HJ13,HJ14,HJ15,HH01,HH02,HH03,HH04,HH05,HH06,HH07,HH08,HH09,HH10,HH11,HH12,HH13,HH14,HH15,HH16".split(",");

        // S087 is keyed by data1. DB_tot02 must hold at least two characters: its first and second
        // characters go to slots 0 and 1, and a shorter value throws
        // StringIndexOutOfBoundsException.
        q = " SELECT DB_data, DB_tot02 FROM S087 WHERE DB_express = '" + sAryExpress[data1] + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbTot02 = c.getColumnIndex("DB_tot02");
            if (c.moveToFirst()) {
                todayFortuneData[5] = c.getString(dbData);
                todayFortuneData[0] = c.getString(dbTot02).substring(0, 1);
                todayFortuneData[1] = c.getString(dbTot02).substring(1, 2);
            }
            c.close();

        }

        // S088 is keyed by data2 (offset 135) and fills slots 7 and 3.
        q = " SELECT DB_data, DB_jum FROM S088 WHERE DB_express = '" + sAryExpress[data2] + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbJum = c.getColumnIndex("DB_jum");
            if (c.moveToFirst()) {
                todayFortuneData[7] = c.getString(dbData);
                todayFortuneData[3] = c.getString(dbJum);
            }
            c.close();
        }

        // S092 reuses data1, the same code as S087, and fills slots 6 and 2.
        q = " SELECT DB_data, DB_jum FROM S092 WHERE DB_express = '" + sAryExpress[data1] + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbJum = c.getColumnIndex("DB_jum");
            if (c.moveToFirst()) {
                todayFortuneData[6] = c.getString(dbData);
                todayFortuneData[2] = c.getString(dbJum);
            }
            c.close();
        }

        // S089 is keyed by data3 (offset 45) and fills slots 8 and 4.
        q = " SELECT DB_data, DB_jum FROM S089 WHERE DB_express = '" + sAryExpress[data3] + "' ";
        c = getDatabase().rawQuery(q, null);

        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbJum = c.getColumnIndex("DB_jum");
            if (c.moveToFirst()) {
                todayFortuneData[8] = c.getString(dbData);
                todayFortuneData[4] = c.getString(dbJum);
            }
            c.close();
        }


        return todayFortuneData;
    }

    // Maps a stem ("H") or branch ("E") given as Korean syllable, letter or number to its Chinese character
    private String getHE(String sHe, String s) {
        // Every check runs instead of returning early, so the last matching line wins; any input
        // not listed yields the empty string.
        String s_he = "";
        // The first argument picks the table, so the same input can be read as a stem or as a
        // branch; any value other than "H" uses the branch table.
        if (sHe.equals("H")) {
            if (s.equals("\uac11")) s_he = "\u7532";
            if (s.equals("\uc744")) s_he = "\u4e59";
            if (s.equals("\ubcd1")) s_he = "\u4e19";
            if (s.equals("\uc815")) s_he = "\u4e01";
            if (s.equals("\ubb34")) s_he = "\u620a";
            if (s.equals("\uae30")) s_he = "\u5df1";
            if (s.equals("\uacbd")) s_he = "\u5e9a";
            if (s.equals("\uc2e0")) s_he = "\u8f9b";
            if (s.equals("\uc784")) s_he = "\u58ec";
            if (s.equals("\uacc4")) s_he = "\u7678";
            // Letters A to J are a second stem encoding, mapped in the same order as the ten
            // syllable checks above.
            if (s.equals("A")) s_he = "\u7532";
            if (s.equals("B")) s_he = "\u4e59";
            if (s.equals("C")) s_he = "\u4e19";
            if (s.equals("D")) s_he = "\u4e01";
            if (s.equals("E")) s_he = "\u620a";
            if (s.equals("F")) s_he = "\u5df1";
            if (s.equals("G")) s_he = "\u5e9a";
            if (s.equals("H")) s_he = "\u8f9b";
            if (s.equals("I")) s_he = "\u58ec";
            if (s.equals("J")) s_he = "\u7678";
        } else {
            // Numeric branch codes use the same two-digit strings "01".."12" that getZodiacNumber
            // returns.
            if (s.equals("11")) s_he = "\u5b50";
            if (s.equals("12")) s_he = "\u4e11";
            if (s.equals("01")) s_he = "\u5bc5";
            if (s.equals("02")) s_he = "\u536f";
            if (s.equals("03")) s_he = "\u8fb0";
            if (s.equals("04")) s_he = "\u5df3";
            if (s.equals("05")) s_he = "\u5348";
            if (s.equals("06")) s_he = "\u672a";
            if (s.equals("07")) s_he = "\u7533";
            if (s.equals("08")) s_he = "\u9149";
            if (s.equals("09")) s_he = "\u620c";
            if (s.equals("10")) s_he = "\u4ea5";
            // Korean syllable forms of the twelve branches, accepted alongside the numeric codes.
            if (s.equals("\uc790")) s_he = "\u5b50";
            if (s.equals("\ucd95")) s_he = "\u4e11";
            if (s.equals("\uc778")) s_he = "\u5bc5";
            if (s.equals("\ubb18")) s_he = "\u536f";
            if (s.equals("\uc9c4")) s_he = "\u8fb0";
            if (s.equals("\uc0ac")) s_he = "\u5df3";
            if (s.equals("\uc624")) s_he = "\u5348";
            if (s.equals("\ubbf8")) s_he = "\u672a";
            if (s.equals("\uc2e0")) s_he = "\u7533";
            if (s.equals("\uc720")) s_he = "\u9149";
            if (s.equals("\uc220")) s_he = "\u620c";
            if (s.equals("\ud574")) s_he = "\u4ea5";
        }
        return s_he;
    }

    /**
     * Static, so it needs no database. Accepts an animal name with or without the 띠 suffix and
     * returns its two-digit code, e.g. "호랑이띠" gives "01"; unmatched names give an empty string. A
     * null argument throws NullPointerException, because a switch on a String dereferences it.
     */
    public static String getZodiacNumber(String zodiac) {
        String zodiacNumber = "";

        switch (zodiac) {
            case "개":
            case "개띠": {
                zodiacNumber = "09";
                break;
            }
            case "닭":
            case "닭띠": {
                zodiacNumber = "08";
                break;
            }
            case "말":
            case "말띠": {
                zodiacNumber = "05";
                break;
            }
            case "뱀":
            case "뱀띠": {
                zodiacNumber = "04";
                break;
            }
            case "소":
            case "소띠": {
                zodiacNumber = "12";
                break;


            }
            case "양":
            case "양띠": {
                zodiacNumber = "06";
                break;
            }
            case "용":
            case "용띠": {
                zodiacNumber = "03";
                break;
            }
            case "쥐":
            case "쥐띠": {
                zodiacNumber = "11";
                break;
            }
            case "돼지":
            case "돼지띠": {
                zodiacNumber = "10";
                break;
            }
            case "토끼":
            case "토끼띠": {
                zodiacNumber = "02";
                break;
            }
            case "원숭이":
            case "원숭이띠": {
                zodiacNumber = "07";
                break;
            }
            case "호랑이":
            case "호랑이띠": {
                zodiacNumber = "01";
                break;
            }
        }
        return zodiacNumber;
    }

    /**
     * Fortune for the device's current local date, or the next day when isTomorrow is true;
     * returns the same nine-slot layout as getSelectedDayFortune.
     */
    public String[] getTodayFortune(boolean isTomorrow) {

        UserData userData = mPreferenceManager.getUserData();


        String date_e = "";
        String date_h = "";
        String he1 = "";
        String he2 = "";

        String sDate = "";
        Cursor c = null;

        String[] todayFortuneData = new String[9];

        String u_userDay_h = userData.getF_day_h();
        String u_userDay_e = userData.getF_day_e();

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, hence the +1 so the key uses 1-based months like the ones
        // getSelectedDayFortune expects.
        int month = cal.get(Calendar.MONTH) + 1;
        int date = cal.get(Calendar.DATE);

        if (isTomorrow) {
            // add() rolls over month and year, so all three fields are re-read; on a month's last
            // day, tomorrow lands on day 1 of the next month.
            cal.add(Calendar.DATE, 1);

            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH) + 1;
            date = cal.get(Calendar.DATE);
        }


        String sYear = String.valueOf(year);
        if (month < 10)
            sDate = sYear + "0" + month;
        else
            sDate = sYear + "" + month;

        if (date < 10)
            sDate = sDate + "0" + date;
        else
            sDate = sDate + "" + date;

        // From here the steps mirror getSelectedDayFortune; any change to the tables, offsets or
        // slot assignments has to be made in both methods to keep their results consistent.
        String q = " SELECT day_h, day_e  FROM mansedata where no='" + sDate + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int day_h = c.getColumnIndex("day_h");
            int day_e = c.getColumnIndex("day_e");
            if (c.moveToFirst()) {
                date_h = c.getString(day_h);
                date_e = c.getString(day_e);

            }
            c.close();

        }

        String userHE1 = getHE("H", u_userDay_h);
        String userHE2 = getHE("E", u_userDay_e);

        he1 = getHE("H", date_h);
        he2 = getHE("E", date_e);

        String strHe1 = userHE1 + userHE2;
        String strHe2 = he1 + he2;

        int subdata = 0;
        int imsi = 0;

        String[] sAryHe = "\u7532\u5b50,\u4e59\u4e11,\u4e19\u5bc5,\u4e01\u536f,\u620a\u8fb0,\u5df1\u5df3,\u5e9a\u5348,\u8f9b\u672a,\u58ec\u7533,\u7678\u9149,\u7532\u620c,\u4e59\u4ea5,\u4e19\u5b50,\u4e01\u4e11,\u620a\u5bc5,\u5df1\u536f,\u5e9a\u8fb0,\u8f9b\u5df3,\u58ec\u5348,\u7678\u672a,\u7532\u7533,\u4e59\u9149,\u4e19\u620c,\u4e01\u4ea5,\u620a\u5b50,\u5df1\u4e11,\u5e9a\u5bc5,\u8f9b\u536f,\u58ec\u8fb0,\u7678\u5df3,\u7532\u5348,\u4e59\u672a,\u4e19\u7533,\u4e01\u9149,\u620a\u620c,\u5df1\u4ea5,\u5e9a\u5b50,\u8f9b\u4e11,\u58ec\u5bc5,\u7678\u536f,\u7532\u8fb0,\u4e59\u5df3,\u4e19\u5348,\u4e01\u672a,\u620a\u7533,\u5df1\u9149,\u5e9a\u620c,\u8f9b\u4ea5,\u58ec\u5b50,\u7678\u4e11,\u7532\u5bc5,\u4e59\u536f,\u4e19\u8fb0,\u4e01\u5df3,\u620a\u5348,\u5df1\u672a,\u5e9a\u7533,\u8f9b\u9149,\u58ec\u620c,\u7678\u4ea5".split(",");


        for (int i = 0; i < sAryHe.length; i++)
            if (sAryHe[i].equals(strHe1))
                subdata = i;


        subdata++;

        String[] sAryHe2 = "\u7532\u5b50,\u7532\u620c,\u7532\u7533,\u7532\u5348,\u7532\u8fb0,\u7532\u5bc5,\u4e59\u4e11,\u4e59\u4ea5,\u4e59\u9149,\u4e59\u672a,\u4e59\u5df3,\u4e59\u536f,\u4e19\u5bc5,\u4e19\u5b50,\u4e19\u620c,\u4e19\u7533,\u4e19\u5348,\u4e19\u8fb0,\u4e01\u536f,\u4e01\u4e11,\u4e01\u4ea5,\u4e01\u9149,\u4e01\u672a,\u4e01\u5df3,\u620a\u8fb0,\u620a\u5bc5,\u620a\u5b50,\u620a\u620c,\u620a\u7533,\u620a\u5348,\u5df1\u5df3,\u5df1\u536f,\u5df1\u4e11,\u5df1\u4ea5,\u5df1\u9149,\u5df1\u672a,\u5e9a\u5348,\u5e9a\u8fb0,\u5e9a\u5bc5,\u5e9a\u5b50,\u5e9a\u620c,\u5e9a\u7533,\u8f9b\u672a,\u8f9b\u5df3,\u8f9b\u536f,\u8f9b\u4e11,\u8f9b\u4ea5,\u8f9b\u9149,\u58ec\u7533,\u58ec\u5348,\u58ec\u8fb0,\u58ec\u5bc5,\u58ec\u5b50,\u58ec\u620c,\u7678\u9149,\u7678\u672a,\u7678\u5df3,\u7678\u536f,\u7678\u4e11,\u7678\u4ea5".split(",");

        for (int i = 0; i < sAryHe2.length; i++)
            if (sAryHe2[i].equals(strHe2))
                imsi = i;


        imsi++;

        // Combine both pillar positions into three indices of the expression table
        int noData = subdata * imsi;

        int su1 = 135;
        int su2 = 45;

        int data1 = noData % 181;
        int data2 = (noData + su1) % 181;
        int data3 = (noData + su2) % 181;

        String[] sAryExpress = "SS01,SS02,SS03,SS04,SS05,SS06,SS07,SS08,SS09,SS10,SS11,SS12,SS13,SS14,SS15,SJ01,SJ02,SJ03,SJ04,SJ05,SJ06,SJ07,SJ08,SJ09,SJ10,SJ11,SJ12,SJ13,SJ14,SJ15,SH01,SH02,SH03,SH04,SH05,SH06,SH07,SH08,SH09,SH10,SH11,SH12,SH13,SH14,SH15,JSS01,JSS02,JSS03,JSS04,JSS05,JSS06,JSS07,JSS08,JSS09,JSS10,JSS11,JSS12,JSS13,JSS14,JSS15,JSJ01,JSJ02,JSJ03,JSJ04,JSJ05,JSJ06,JSJ07,JSJ08,JSJ09,JSJ10,JSJ11,JSJ12,JSJ13,JSJ14,JSJ15,JSH01,JSH02,JSH03,JSH04,JSH05,JSH06,JSH07,JSH08,JSH09,JSH10,JSH11,JSH12,JSH13,JSH14,JSH15,JJS01,JJS02,JJS03,JJS04,JJS05,JJS06,JJS07,JJS08,JJS09,JJS10,JJS11,JJS12,JJS13,JJS14,JJS15,JJJ01,JJJ02,JJJ03,JJJ04,JJJ05,JJJ06,JJJ07,JJJ08,JJJ09,JJJ10,JJJ11,JJJ12,JJJ13,JJJ14,JJJ15,JJH01,JJH02,JJH03,JJH04,JJH05,JJH06,JJH07,JJH08,JJH09,JJH10,JJH11,JJH12,JJH13,JJH14,JJH15,HS01,HS02,HS03,HS04,HS05,HS06,HS07,HS08,HS09,HS10,HS11,HS12,HS13,HS14,HS15,HJ01,HJ02,HJ03,HJ04,HJ05,HJ06,HJ07,HJ08,HJ09,HJ10,HJ11,HJ12,HJ13,HJ14,HJ15,HH01,HH02,HH03,HH04,HH05,HH06,HH07,HH08,HH09,HH10,HH11,HH12,HH13,HH14,HH15,HH16".split(",");
        // Same four lookups and slot assignments as in getSelectedDayFortune, with the same
        // two-character requirement on DB_tot02.
        q = " SELECT DB_data, DB_tot02 FROM S087 WHERE DB_express = '" + sAryExpress[data1] + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbTot02 = c.getColumnIndex("DB_tot02");
            if (c.moveToFirst()) {
                todayFortuneData[5] = c.getString(dbData);
                todayFortuneData[0] = c.getString(dbTot02).substring(0, 1);
                todayFortuneData[1] = c.getString(dbTot02).substring(1, 2);
            }
            c.close();

        }

        q = " SELECT DB_data, DB_jum FROM S088 WHERE DB_express = '" + sAryExpress[data2] + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbJum = c.getColumnIndex("DB_jum");
            if (c.moveToFirst()) {
                todayFortuneData[7] = c.getString(dbData);
                todayFortuneData[3] = c.getString(dbJum);
            }
            c.close();
        }

        q = " SELECT DB_data, DB_jum FROM S092 WHERE DB_express = '" + sAryExpress[data1] + "' ";
        c = getDatabase().rawQuery(q, null);
        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbJum = c.getColumnIndex("DB_jum");
            if (c.moveToFirst()) {
                todayFortuneData[6] = c.getString(dbData);
                todayFortuneData[2] = c.getString(dbJum);
            }
            c.close();
        }

        q = " SELECT DB_data, DB_jum FROM S089 WHERE DB_express = '" + sAryExpress[data3] + "' ";
        c = getDatabase().rawQuery(q, null);

        if (c != null) {
            int dbData = c.getColumnIndex("DB_data");
            int dbJum = c.getColumnIndex("DB_jum");
            if (c.moveToFirst()) {
                todayFortuneData[8] = c.getString(dbData);
                todayFortuneData[4] = c.getString(dbJum);
            }
            c.close();
        }


        return todayFortuneData;

    }

    /**
     * Reads the F022 row whose DB_express equals the code, which is bound as a query argument, and
     * returns its DB_data split on '#'. If no row exists, splitting the empty string gives a
     * one-element array holding "". Trailing empty parts are dropped by split, so "a#b#" gives two
     * elements.
     */
    public String[] getZodiacFortuneToday(String zodiacCode) {
        String query = "SELECT DB_data FROM F022 WHERE DB_express=?";

        // String.valueOf turns a null code into the text "null" rather than throwing.
        Cursor cursor = getDatabase().rawQuery(query, new String[]{String.valueOf(zodiacCode)});
        String zodiacDetail = "";
        if (cursor != null) {
            int index = cursor.getColumnIndex("DB_data");
            if (cursor.moveToFirst()) {
                zodiacDetail = cursor.getString(index);
            }
            cursor.close();
        }


        String array[] = zodiacDetail.split("#");
        String result[] = new String[array.length];

        // Copies element by element into an array of equal length, so the result holds the same
        // parts in the same order.
        for (int i = 0; i < result.length; i++) {
            result[i] = array[i];
        }

        return result;
    }

    /**
     * Maps a two-digit code, as returned by getZodiacNumber, to five animal-name strings; slot 1
     * holds two names in one string, separated by a comma and spaces. Any other code, including
     * "", returns five nulls, and a null code throws NullPointerException.
     */
    public String[] getStorageZodiac(String zodiacNumber) {
        String zodiac[] = new String[5];
        switch (zodiacNumber) {
            case "01":
                zodiac[0] = "돼지띠";
                zodiac[1] = "말띠,  개띠";
                zodiac[2] = "닭띠";
                zodiac[3] = "원숭이띠";
                zodiac[4] = "뱀띠";
                break;
            case "02":
                zodiac[0] = "개띠";
                zodiac[1] = "돼지띠,  양띠";
                zodiac[2] = "원숭이띠";
                zodiac[3] = "닭띠";
                zodiac[4] = "쥐띠";
                break;
            case "03":
                zodiac[0] = "닭띠";
                zodiac[1] = "원숭이띠, 쥐띠";
                zodiac[2] = "돼지띠";
                zodiac[3] = "개띠";
                zodiac[4] = "용띠";
                break;
            case "04":
                zodiac[0] = "원숭이띠";
                zodiac[1] = "닭띠,  소띠";
                zodiac[2] = "개띠";
                zodiac[3] = "돼지띠";
                zodiac[4] = "원숭이띠";
                break;
            case "05":
                zodiac[0] = "양띠";
                zodiac[1] = "호랑이띠, 개띠";
                zodiac[2] = "소띠";
                zodiac[3] = "쥐띠";
                zodiac[4] = "말띠";
                break;
            case "06":
                zodiac[0] = "말띠";
                zodiac[1] = "돼지띠,  토끼띠";
                zodiac[2] = "쥐띠";
                zodiac[3] = "소띠";
                zodiac[4] = "소띠";
                break;
            case "07":
                zodiac[0] = "뱀띠";
                zodiac[1] = "쥐띠,  용띠";
                zodiac[2] = "토끼띠";
                zodiac[3] = "호랑이띠";
                zodiac[4] = "호랑이띠";
                break;
            case "08":
                zodiac[0] = "용띠";
                zodiac[1] = "뱀띠,  소띠";
                zodiac[2] = "호랑이띠";
                zodiac[3] = "토끼띠";
                zodiac[4] = "닭띠";
                break;
            case "09":
                zodiac[0] = "토끼띠";
                zodiac[1] = "호랑이띠,  말띠";
                zodiac[2] = "뱀띠";
                zodiac[3] = "용띠";
                zodiac[4] = "양띠";
                break;
            case "10":
                zodiac[0] = "호랑이띠";
                zodiac[1] = "토끼띠,  양띠";
                zodiac[2] = "용띠";
                zodiac[3] = "뱀띠";
                zodiac[4] = "돼지띠";
                break;
            case "11":
                zodiac[0] = "소띠";
                zodiac[1] = "원숭이띠,  용띠";
                zodiac[2] = "양띠";
                zodiac[3] = "말띠";
                zodiac[4] = "토끼띠";
                break;
            case "12":
                zodiac[0] = "쥐띠";
                zodiac[1] = "뱀띠,  닭띠";
                zodiac[2] = "말띠";
                zodiac[3] = "양띠";
                zodiac[4] = "개띠";
                break;
        }
        return zodiac;
    }
}
