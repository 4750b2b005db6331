/*
 * Names the table and columns of the saved-user record table as string constants, so the create
 * statement in ManseUserDbHelper and any queries share one spelling. The nested entry class
 * inherits _ID from BaseColumns, which the helper makes the autoincrement primary key. Every other
 * constant is one column, listed in the order the helper's template uses.
 */
package com.valvoria.goodday.DbMangers;

import android.provider.BaseColumns;

import java.io.Serializable;

public class ManseUserDbContract implements Serializable {
    public ManseUserDbContract() {


    }

    public static class ManseUserDbEntry implements BaseColumns{
        /**
         * Substituted as {0} in the helper's create statement; queries against this table must use
         * the same constant.
         */
        public static final String TABLE_NAME = "ManseUserDb";

        public static final String COLUMN_NAME_NAME = "f_name";
        public static final String COLUMN_NAME_BIRTHDATE = "f_birthdate";
        public static final String COLUMN_NAME_BIRTHTIME = "f_birthtime";
        public static final String COLUMN_NAME_SOLUNAR = "f_solunar";
        public static final String COLUMN_NAME_YOUN = "f_youn";
        public static final String COLUMN_NAME_SEX = "f_sex";
        public static final String COLUMN_NAME_YEAR = "f_year";
        public static final String COLUMN_NAME_MONTH = "f_month";
        public static final String COLUMN_NAME_DAY = "f_day";
        public static final String COLUMN_NAME_HOUR = "f_hour";
        public static final String COLUMN_NAME_MIN = "f_min";
        public static final String COLUMN_NAME_YEAR_H = "f_year_h";
        public static final String COLUMN_NAME_YEAR_E = "f_year_e";
        public static final String COLUMN_NAME_MONTH_H = "f_month_h";
        public static final String COLUMN_NAME_MONTH_E = "f_month_e";
        public static final String COLUMN_NAME_DAY_H = "f_day_h";
        public static final String COLUMN_NAME_DAY_E = "f_day_e";
        /**
         * The only column the helper declares as DATETIME; f_flag is INTEGER and every other
         * column is TEXT.
         */
        public static final String COLUMN_NAME_TIMESET = "f_timeset";
        public static final String COLUMN_NAME_LUNARDATE = "f_lunardate";
        public static final String COLUMN_NAME_SOLARDATE = "f_solardate";
        public static final String COLUMN_NAME_FLAG = "f_flag";
    }

}
