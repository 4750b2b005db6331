/*
 * Reads blood-type fortune text through the inherited getDatabase(). One method reads table F033
 * by a single type and adds a gender-specific part. The other reads table F034 by a pair of types.
 * Both bind values through ? placeholders, use only the first row, close the cursor and return
 * null if reading throws.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

public class BloodDb extends DbManager{

    public String getBloodFortune(String type, String gender) {

        String bloodStringFull = null;

        String bloodString = "SELECT DB_data, DB_data_m, DB_data_w" + " FROM F033" + " WHERE DB_express = ?";

        Cursor bloodCursor = getDatabase().rawQuery(bloodString, new String[] {type});

        try {
            // With no matching row, moveToFirst returns false and the next getString throws. The
            // catch then closes the cursor and returns null.
            bloodCursor.moveToFirst();

            StringBuilder sb = new StringBuilder();
            // "&nbsp;" is stripped from the common part only, not from the gendered part.
            sb.append(bloodCursor.getString( bloodCursor.getColumnIndex( "DB_data")).replace("&nbsp;", ""));

            // Only the exact string "M" picks DB_data_m; any other value picks DB_data_w. A null
            // gender throws inside the try, so the method returns null.
            if (gender.equals("M")) {
                sb.append("\n\n" + bloodCursor.getString( bloodCursor.getColumnIndex("DB_data_m")));
             } else {
                sb.append("\n\n" +  bloodCursor.getString( bloodCursor.getColumnIndex("DB_data_w")));
            }
            bloodStringFull = sb.toString();
            bloodCursor.close();
            return bloodStringFull;

        } catch (Exception e) {
            bloodCursor.close();
            return null;

        }
    }
    public String getBloodGungHap(String type, String type2) {

        String bloodGungHap = null;

        String bloodString = "SELECT DB_data" + " FROM F034" + " WHERE DB_express = ? AND DB_express_1 = ?";

        // The argument order matters: (A, B) matches DB_express = A and DB_express_1 = B, which is
        // a different row from (B, A).
        Cursor bloodCursor = getDatabase().rawQuery(bloodString, new String[] {type, type2});

        try {
            bloodCursor.moveToFirst();
            bloodGungHap = bloodCursor.getString( bloodCursor.getColumnIndex( "DB_data") );

            bloodCursor.close();
            return bloodGungHap;

        } catch (Exception e) {
            bloodCursor.close();
            return null;

        }
    }
}
