/*
 * Reads the weatheradress table through the database from DbManager.getDatabase to support a
 * three-step address pick. The first query lists distinct no2 values for a no1. The second lists
 * no3 values for a no1 and no2 pair. The third returns ten data columns of the row matching all
 * three keys. Each query binds its keys as ? parameters, walks the Cursor and closes it before
 * returning. A null Cursor gives an empty list or an all-null array.
 */
package com.valvoria.goodday.Weathers;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

import java.util.ArrayList;

/**
 * 날씨 주소 조회 테이블
 */
public class WeatherAdressDB extends DbManager {

    /**
     * 시 도 선택파일 읽기
     */
    public ArrayList getWeatherGuSelectDb(String No1) {
        String SqlDb;
        ArrayList<String> Guarr = new ArrayList<>();

        // DISTINCT drops repeated no2 values across rows that share this no1; the order follows
        // ascending no.
        SqlDb = "SELECT DISTINCT no2 FROM weatheradress WHERE no1 = ? ORDER BY no ASC";

        // String.valueOf turns a null key into the text "null", which is then matched literally.
        Cursor results = getDatabase().rawQuery(SqlDb, new String[]{String.valueOf(No1)});

        if (results != null) {
            while (results.moveToNext()) {
                Guarr.add(results.getString(0));
            }
            results.close();
        }
        return Guarr;
    }

    /**
     * 구 동 선택파일 읽기
     */
    public ArrayList getWeatherDongSelectDb(String No1, String No2) {
        String SqlDb;
        ArrayList<String> Dongarr = new ArrayList<>();

        // No DISTINCT here, so repeated no3 values under the same no1 and no2 are all returned.
        SqlDb = "SELECT no3 FROM weatheradress WHERE no1 = ? AND no2 = ? ORDER BY no ASC";

        Cursor results = getDatabase().rawQuery(SqlDb,
                new String[]{String.valueOf(No1), String.valueOf(No2)});

        if (results != null) {
            while (results.moveToNext()) {
                Dongarr.add(results.getString(0));
            }
            results.close();
        }
        return Dongarr;
    }

    /**
     * 선택파일 읽기
     */
    public String[] getWeatherSelectDb(String No1, String No2, String No3) {
        String SqlDb;
        // Fixed slots: 0 x, 1 y, 2 rss, 3 temperature, 4 landweather, 5 to 7 mise01 to mise03, 8
        // longitude, 9 latitude; callers read values by these positions.
        String strAdderd[] = new String[10];


        SqlDb = "SELECT * FROM weatheradress WHERE no1 = ? AND no2 = ? AND no3 = ?";
        Cursor results = getDatabase().rawQuery(SqlDb,
                new String[]{String.valueOf(No1), String.valueOf(No2), String.valueOf(No3)});

        if (results != null) {

            // Column indexes are looked up by name, so the column order of SELECT * does not
            // affect which slot gets which value.
            int xNo = results.getColumnIndex("x");
            int yNo = results.getColumnIndex("y");
            int rssNo = results.getColumnIndex("rss");
            int temperatureNo = results.getColumnIndex("temperature");
            int landweatherNo = results.getColumnIndex("landweather");
            int mise01No = results.getColumnIndex("mise01");
            int mise02No = results.getColumnIndex("mise02");
            int mise03No = results.getColumnIndex("mise03");
            int longitudeNo = results.getColumnIndex("longitude");
            int latitudeNo = results.getColumnIndex("latitude");


            // Only the first matching row is read; if nothing matches, every slot stays null.
            if (results.moveToFirst()) { //커서의 첫행으로 이동 데이트를 읽을수 있다면 true

                strAdderd[0] = results.getString(xNo);
                strAdderd[1] = results.getString(yNo);
                strAdderd[2] = results.getString(rssNo);
                strAdderd[3] = results.getString(temperatureNo);
                strAdderd[4] = results.getString(landweatherNo);
                strAdderd[5] = results.getString(mise01No);
                strAdderd[6] = results.getString(mise02No);
                strAdderd[7] = results.getString(mise03No);
                strAdderd[8] = results.getString(longitudeNo);
                strAdderd[9] = results.getString(latitudeNo);

            }
            results.close();
        }
        return strAdderd;
    }
}
