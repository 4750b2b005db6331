/*
 * Defines the user-profile table and its column names as string constants, grouped in one nested
 * entry class that also inherits the standard row-id column names from BaseColumns.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.provider.BaseColumns;

import java.io.Serializable;

public class ManseUserDbContract implements Serializable {
    /**
     * Implementing BaseColumns adds the _ID and _COUNT constants, so code using this entry can
     * name the row id column without declaring it here.
     */
    public static class ManseUserDbEntry implements BaseColumns {
        public static final String TABLE_NAME = "ManseUserDb";
        // 이름
        public static final String COLUMN_NAME_NAME = "f_name";
        // 성별 "M":남자
        public static final String COLUMN_NAME_SEX = "f_sex";
        // 분류값
        public static final String COLUMN_NAME_FLAG = "f_flag";
        // 음력 yyyyMMdd 1912년 2월 18일 -> 19120218
        public static final String COLUMN_NAME_LUNARDATE = "f_lunardate";
        // 양력 yyyyMMdd 1912년 3월 18일 -> 19120318
        public static final String COLUMN_NAME_SOLARDATE = "f_solardate";
        // 시간설정
        public static final String COLUMN_NAME_TIMESET = "f_timeset";
        public static final String COLUMN_NAME_YOUN = "f_youn";
        public static final String COLUMN_NAME_SOLUNAR = "f_solunar";
        // 출생일시
        public static final String COLUMN_NAME_BIRTHDATE = "f_birthdate";
        // 출생시간
        public static final String COLUMN_NAME_BIRTHTIME = "f_birthtime";
        /**
         * Year, month and day each have a base column plus _h and _e variants, nine columns in
         * all, kept apart from the packed birth date columns above.
         */
        public static final String COLUMN_NAME_YEAR = "f_year";
        public static final String COLUMN_NAME_YEAR_H = "f_year_h";
        public static final String COLUMN_NAME_YEAR_E = "f_year_e";
        public static final String COLUMN_NAME_MONTH = "f_month";
        public static final String COLUMN_NAME_MONTH_H = "f_month_h";
        public static final String COLUMN_NAME_MONTH_E = "f_month_e";
        public static final String COLUMN_NAME_DAY = "f_day";
        public static final String COLUMN_NAME_DAY_H = "f_day_h";
        public static final String COLUMN_NAME_DAY_E = "f_day_e";
        /**
         * Hour and minute are stored as their own columns, separate from f_birthtime.
         */
        public static final String COLUMN_NAME_HOUR = "f_hour";
        public static final String COLUMN_NAME_MIN = "f_min";
    }
}
