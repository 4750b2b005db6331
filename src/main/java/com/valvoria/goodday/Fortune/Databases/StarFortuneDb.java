/*
 * Derives a zodiac sign from the month and day of a solar birth date and reads sign texts from the
 * bundled database. It gives five texts for the saved user, chosen by sex, and a compatibility
 * text for the user paired with another person. The sign date boundaries are written twice, as
 * numbers in getStarNo and as names in getStartFortune, so the two lists must change together.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.content.Context;
import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

import user.UserData;
import app.prefs.AppPrefs;

public class StarFortuneDb extends DbManager {
    private AppPrefs mPreferenceManager;

    /**
     * Takes MMdd and prefixes "1" so it parses as a five-digit number without losing the leading
     * zero. For example, "0315" becomes 10315, falls in 10219..10320 and gives "02". Any date
     * outside the eleven ranges, including December 25 to January 19, gives "12".
     */
    private String getStarNo(String startDate) {
        String strStarNo = "";
        int iBirth = Integer.parseInt("1" + startDate);

        if (iBirth >= 10120 && iBirth <= 10218) {
            // 물병자리
            strStarNo = "01";
        } else if (iBirth >= 10219 && iBirth <= 10320) {
            // 물고기자리
            strStarNo = "02";
        } else if (iBirth >= 10321 && iBirth <= 10419) {
            // 양자리
            strStarNo = "03";
        } else if (iBirth >= 10420 && iBirth <= 10520) {
            // 황소자리
            strStarNo = "04";
        } else if (iBirth >= 10521 && iBirth <= 10621) {
            // 쌍둥이자리
            strStarNo = "05";
        } else if (iBirth >= 10622 && iBirth <= 10722) {
            // 게자리
            strStarNo = "06";
        } else if (iBirth >= 10723 && iBirth <= 10822) {
            // 사자자리
            strStarNo = "07";
        } else if (iBirth >= 10823 && iBirth <= 10923) {
            // 처녀자리
            strStarNo = "08";
        } else if (iBirth >= 10924 && iBirth <= 11022) {
            // 천칭자리
            strStarNo = "09";
        } else if (iBirth >= 11023 && iBirth <= 11122) {
            // 전갈자리
            strStarNo = "10";
        } else if (iBirth >= 11123 && iBirth <= 11224) {
            // 사수자리
            strStarNo = "11";
        } else {
            // 염소자리
            strStarNo = "12";
        }

        return strStarNo;
    }

    public StarFortuneDb(Context context) {
        mPreferenceManager = AppPrefs.getInstance(context);
    }

    public String[] getStartFortune() {
        String strRetText[] = new String[5];
        UserData s = mPreferenceManager.getUserData();
        // substring(4) keeps the MMdd part of the yyyyMMdd solar date, with the same "1" prefix as
        // in getStarNo.
        int binth = Integer.parseInt("1"+s.getF_solardate().substring(4));
        String strTitle = "";

        if (binth >= 10120 && binth <= 10218) {
            strTitle = "물병자리";
        } else if (binth >= 10219 && binth <= 10320) {
            strTitle = "물고기자리";
        } else if (binth >= 10321 && binth <= 10419) {
            strTitle = "양자리";
        } else if (binth >= 10420 && binth <= 10520) {
            strTitle = "황소자리";
        } else if (binth >= 10521 && binth <= 10621) {
            strTitle = "쌍둥이자리";
        } else if (binth >= 10622 && binth <= 10722) {
            strTitle = "게자리";
        } else if (binth >= 10723 && binth <= 10822) {
            strTitle = "사자자리";
        } else if (binth >= 10823 && binth <= 10923) {
            strTitle = "처녀자리";
        } else if (binth >= 10924 && binth <= 11022) {
            strTitle = "천칭자리";
        } else if (binth >= 11023 && binth <= 11122) {
            strTitle = "전갈자리";
        } else if (binth >= 11123 && binth <= 11224) {
            strTitle = "사수자리";
        } else {
            strTitle = "염소자리";
        }

        String strColumn = "";

        // Any value other than "M" reads the _w columns.
        if (s.getF_sex().equals("M")) {
            strColumn = "a_m as a, b_m as b, c_m as c, d_m as d, e_m as e";
        } else {
            strColumn = "a_w as a, b_w as b, c_w as c, d_w as d, e_w as e";
        }

        String query = " select " + strColumn +
                " from F013 where DB_express = '" + strTitle + "' ";

        Cursor cursor = getDatabase().rawQuery(query, null);

        if (cursor != null) {
            int a = cursor.getColumnIndex("a");
            int c = cursor.getColumnIndex("c");
            int d = cursor.getColumnIndex("d");
            int b = cursor.getColumnIndex("b");
            int e = cursor.getColumnIndex("e");

            // Results are stored in the order a, c, d, b, e. With no matching row, all five
            // entries stay null.
            if (cursor.moveToFirst()) {
                strRetText[0] = cursor.getString(a);
                strRetText[1] = cursor.getString(c);
                strRetText[2] = cursor.getString(d);
                strRetText[3] = cursor.getString(b);
                // Replaces the two stored characters backslash and n, not a real newline, with an
                // HTML line break.
                strRetText[4] = cursor.getString(e).replace("\\n", "<BR>");
            }

            cursor.close();
        }

        return strRetText;
    }

    /**
     * The saved user's sex decides which sign goes in the man column, and anything but "M" counts
     * as the woman. Returns null when no row matches.
     */
    public String getStarGungHap(UserData that) {
        String strStarGungHapText = null;
        UserData thisData = mPreferenceManager.getUserData();
        String starNo = getStarNo(thisData.getF_solardate().substring(4));
        String starNoTh = getStarNo(that.getF_solardate().substring(4));
        String strCase = "";

        if (thisData.getF_sex().equals("M")) {
            strCase = "man='" + starNo + "'" + " AND woman='" + starNoTh + "'";
        } else {
            strCase = "man='" + starNoTh + "'" + " AND woman='" + starNo + "'";
        }

        String strSQL = "select text from star_gp where " + strCase;

        Cursor cursor = getDatabase().rawQuery(strSQL, null);

        int iTextIndex = -1;
        if (cursor != null) {
            iTextIndex = cursor.getColumnIndex("text");

            if (cursor.moveToFirst()) {
                strStarGungHapText = cursor.getString(iTextIndex);
            }
            cursor.close();
        }

        return strStarGungHapText;
    }

}
