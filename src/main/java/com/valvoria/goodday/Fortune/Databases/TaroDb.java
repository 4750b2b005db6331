/*
 * Picks a random reading group from the taro table, then draws one random card within a given
 * group.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

public class TaroDb extends DbManager {
    /**
     * Takes puri_no from one random row, so groups with more rows are picked more often. Returns
     * an empty string when the table is empty.
     */
    public String getRandomTaroNumber() {
        String strPuriNo = "";

        String strSQL = "SELECT puri_no FROM taro ORDER BY random() LIMIT 1";
        Cursor cursor = getDatabase().rawQuery(strSQL, null);

        if (cursor != null) {
            int iPuriNo = cursor.getColumnIndex("puri_no");

            if (cursor.moveToFirst()) {
                strPuriNo = cursor.getString(iPuriNo);
            }

            cursor.close();
        }

        return strPuriNo;
    }

    public String[] getTaroData(String strPuriNo) {
        String[] strDatas = new String[2];
        // The group's rows are shuffled and only the first is read, giving one random card. Both
        // entries stay null when no row has that puri_no.
        String strSQL = "SELECT card_no, view_content FROM taro WHERE puri_no=? ORDER BY random() ";

        Cursor cursor = getDatabase().rawQuery(strSQL, new String[]{String.valueOf(strPuriNo)});

        if (cursor != null) {
            int iCardNo = cursor.getColumnIndex("card_no");
            int iViewContent = cursor.getColumnIndex("view_content");

            if (cursor.moveToFirst()) {
                strDatas[0] = cursor.getString(iCardNo);
                strDatas[1] = cursor.getString(iViewContent);
            }

            cursor.close();
        }

        return strDatas;
    }
}
