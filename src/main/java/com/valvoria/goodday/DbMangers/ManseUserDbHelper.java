/*
 * Creates and owns the SQLite file ManseUserDb.db, which holds saved user records, apart from the
 * prepared goodday.db. getInstance hands out one shared helper. SQLiteOpenHelper calls onCreate
 * the first time the file is opened, and onCreate fills the column template with names from
 * ManseUserDbContract and runs it.
 */
package com.valvoria.goodday.DbMangers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.MessageFormat;

public class ManseUserDbHelper extends SQLiteOpenHelper {

    // 데이터베이스 파일명
    private static final String DATABASE_NAME = "ManseUserDb.db";
    /**
     * SQLiteOpenHelper stores this in the file; raising it makes the next open of an existing file
     * call onUpgrade instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;


    // 컬럼 타입 정의
    private static final String PRIMARY_KEY_TYPE = "INTEGER PRIMARY KEY AUTOINCREMENT";
    private static final String TEXT_TYPE = "TEXT";
    private static final String DATE_TYPE = "DATETIME";
    private static final String INTEGER_TYPE = "INTEGER";

    // 테이블 생성 질의어
    private static final String SQL_CREATE_MANSE_USER_DB_ENTRY =
            "CREATE TABLE IF NOT EXISTS {0} ( " +
                    "{1} " + PRIMARY_KEY_TYPE +
                    ", {2} " + TEXT_TYPE  +   // f_name
                    ", {3} " + TEXT_TYPE  +   // f_birthdate
                    ", {4} " + TEXT_TYPE  +   // f_birthtime
                    ", {5} " + TEXT_TYPE  +   // f_solunar
                    ", {6} " + TEXT_TYPE  +   // f_youn
                    ", {7} " + TEXT_TYPE  +   // f_sex
                    ", {8} " + TEXT_TYPE  +   // f_year
                    ", {9} " + TEXT_TYPE  +   // f_month
                    ", {10} " + TEXT_TYPE  +   // f_day
                    ", {11} " + TEXT_TYPE  +   // f_hour
                    ", {12} " + TEXT_TYPE  +   // f_min
                    ", {13} " + TEXT_TYPE  +   // f_year_h
                    ", {14} " + TEXT_TYPE  +   // f_year_e
                    ", {15} " + TEXT_TYPE  +   // f_month_h
                    ", {16} " + TEXT_TYPE  +   // f_month_e
                    ", {17} " + TEXT_TYPE  +   // f_day_h
                    ", {18} " + TEXT_TYPE  +   // f_day_e
                    ", {19} " + DATE_TYPE  +   // f_timeset
                    ", {20} " + TEXT_TYPE  +   // f_lunardate
                    ", {21} " + TEXT_TYPE  +   // f_solardate
                    ", {22} " + INTEGER_TYPE +   // f_flag
                    " );" ;

    /**
     * Holds the one helper; it is null until the first getInstance call and is never reset.
     */
    private static ManseUserDbHelper sSingleton = null;

    // 데이터베이스를 생성할 생성자
    private ManseUserDbHelper(Context context) {
        // A null cursor factory selects the default cursors; the file itself is only created or
        // opened on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads making the first call cannot build two helpers; the first
     * caller's context is kept and later contexts are ignored.
     */
    public static synchronized ManseUserDbHelper getInstance(Context context) {
        if (sSingleton == null) {
            sSingleton = new ManseUserDbHelper(context);
        }

        return sSingleton;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each {n} is replaced by the argument at index n, so this argument order must match the
        // template: {0} table, {1} _ID, then {2} f_name through {22} f_flag. MessageFormat treats
        // a single quote as an escape, so any literal quote added to the template must be doubled.
        String sql = MessageFormat.format(SQL_CREATE_MANSE_USER_DB_ENTRY,
                ManseUserDbContract.ManseUserDbEntry.TABLE_NAME,
                ManseUserDbContract.ManseUserDbEntry._ID, //1
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_NAME, //2
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_BIRTHDATE, //3
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_BIRTHTIME, //4
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_SOLUNAR, //5
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_YOUN, //6
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_SEX, //7
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_YEAR, //8
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_MONTH, //9
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_DAY, //10
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_HOUR, //11
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_MIN, //12
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_YEAR_H, //13
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_YEAR_E, //14
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_MONTH_H, //15
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_MONTH_E, //16
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_DAY_H, //17
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_DAY_E, //18
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_TIMESET, //19
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_LUNARDATE, //20
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_SOLARDATE, //21
                ManseUserDbContract.ManseUserDbEntry.COLUMN_NAME_FLAG); //22
        // Because of IF NOT EXISTS, this statement does not fail when the table is already in the
        // file.
        db.execSQL(sql);

    }

    /**
     * Called when DATABASE_VERSION exceeds the version stored in the file; the body is empty, so
     * the existing table and rows are left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }



}
