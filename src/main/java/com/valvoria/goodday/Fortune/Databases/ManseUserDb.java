package com.valvoria.goodday.Fortune.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.DbMangers.ManseUserDbHelper;
import com.valvoria.goodday.Fortune.Databases.Models.Manse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.prefs.AppPrefs;
import user.UserData;

/**
 * Manages the user table in the database.
 */

public class ManseUserDb extends DbManager {

    /**
     * The helper owns the user database. Preferences hold the current and other user ids and a
     * cached copy of the current user.
     */
    private ManseUserDbHelper mHelper;
    private AppPrefs mPreferenceManager;

    public ManseUserDb(Context context) {
        mHelper = ManseUserDbHelper.getInstance(context);
        mPreferenceManager = AppPrefs.getInstance(context);
    }

    /**
     * This function creates user data in the database.
     * If it is the only user, it becomes the current user.
     *
     * @param f_name        필수 User Name
     * @param f_date        필수 User's Birth Date
     * @param f_time        필수 User's Birth Time
     * @param f_lundate     필수 Solar or lunar birth date
     * @param f_youn        필수 Leap month flag
     * @param f_sex         필수 User Sex "M" or "F"
     * @param f_year        필수 Birth year
     * @param f_month       필수 Birth month
     * @param f_day         필수 Birth day
     * @param f_hour        필수 User's Birth Hour
     * @param f_minute      필수 User's Birth Minute
     * @param todayManse    필수 Manse data of the birth date
     * @return            Insert success: TRUE, Failure: FALSE
     */
    public boolean insertUser(String f_name,
                              String f_date,
                              String f_time,
                              String f_lundate,
                              String f_youn,
                              String f_sex,
                              String f_year,
                              String f_month,
                              String f_day,
                              String f_hour,
                              String f_minute,
                              Manse todayManse) {

        // f_flag is "0" when the birth date's solar no is after today, else "1". Both sides are
        // yyyyMMdd integers, so numeric order is date order.
        String currentStandardDate = "";
        String fflag  = "0";

        Calendar mCal = Calendar.getInstance();
        int curYear = mCal.get(Calendar.YEAR);
        int curMonth = mCal.get(Calendar.MONTH) + 1;
        int curDate = mCal.get(Calendar.DAY_OF_MONTH);

        // Zero-padded month and day make this string compare like no, e.g. month 3 day 5 gives
        // "0305".
        currentStandardDate = String.format( Locale.KOREAN, "%d%02d%02d", curYear, curMonth, curDate);

        // todayManse and its no must be present and numeric. This runs before the try, so a
        // failure throws instead of returning false.
        if ( Integer.parseInt( todayManse.getNo() ) > Integer.parseInt( currentStandardDate ) ) {
            fflag = "0";
        } else {
            fflag = "1";
        }

        long result = -1;

        try {
            //1. DB 포인터 얻기
            SQLiteDatabase db = mHelper.getWritableDatabase();

            //2. 삽입할 데이터 (키-값) 저장 Map
            ContentValues values = new ContentValues();

            values.put("f_name",       f_name);
            values.put("f_birthdate",  f_date);
            values.put("f_birthtime",  f_time);
            values.put("f_solunar",    f_lundate);
            values.put("f_youn",       f_youn);
            values.put("f_sex",        f_sex);
            values.put("f_year",       f_year);
            values.put("f_month",      f_month);
            values.put("f_day",        f_day);
            values.put("f_hour",       f_hour);
            values.put("f_min",        f_minute);
            values.put("f_year_h",     todayManse.getYearH());
            values.put("f_year_e",     todayManse.getYearE());
            values.put("f_month_h",    todayManse.getMonthH());
            values.put("f_month_e",    todayManse.getMonthE());
            values.put("f_day_h",      todayManse.getDayH());
            values.put("f_day_e",      todayManse.getDayE());
            // Stored as this literal text. ContentValues binds it as a value, so SQLite does not
            // evaluate datetime().
            values.put("f_timeset",    "datetime('1900-01-01','localtime')");
            values.put("f_lunardate",  todayManse.getUmdate());
            values.put("f_solardate",  todayManse.getNo());
            values.put("f_flag",       fflag);

            //3. 데이터를 삽입하고 삽입된 행의 id 리턴
            result = db.insert("ManseUserDb", null, values);


        } catch ( Exception e) {
            // Exceptions return false here. insert reports a failed row by returning -1 without
            // throwing, which is checked below.
            return false;
        }

        if (result == -1) {
            return false;
        }

        //Check how many data
        if ((getUserCount()) == 1){
            // result is the row id from insert, narrowed to int.
            mPreferenceManager.setCurrentUserId((int) result);
            //Preference 에 저장
            mPreferenceManager.setUserData(selectUser((int) result));
        }
        return true;
    }

    /**
     * This function updates user data in the database
     *
     * @param f_name        필수 User Name
     * @param f_date        필수 User's Birth Date
     * @param f_time        필수 User's Birth Time
     * @param f_lundate     필수 Solar or lunar birth date
     * @param f_youn        필수 Leap month flag
     * @param f_sex         필수 User Sex "M" or "F"
     * @param f_year        필수 Birth year
     * @param f_month       필수 Birth month
     * @param f_day         필수 Birth day
     * @param f_hour        필수 User's Birth Hour
     * @param f_min         필수 User's Birth Minute
     * @param todayManse    필수 Manse data of the birth date
     * @param id            필수 ID from the database
     * @return            Update success: TRUE, Failure: FALSE
     */
    public boolean updateUser(String f_name,
                              String f_date,
                              String f_time,
                              String f_lundate,
                              String f_youn,
                              String f_sex,
                              String f_year,
                              String f_month,
                              String f_day,
                              String f_hour,
                              String f_min,
                              Manse todayManse,
                              int id) {

        String currentStandardDate = "";
        String fflag  = "0";
        Calendar mCal = Calendar.getInstance();
        int curYear = mCal.get(Calendar.YEAR);
        int curMonth = mCal.get(Calendar.MONTH) + 1;
        int curDate = mCal.get(Calendar.DAY_OF_MONTH);

        currentStandardDate = String.format( Locale.KOREAN, "%d%02d%02d", curYear, curMonth, curDate);

        // Same rule as insertUser: "0" when the birth no is after today, else "1".
        if ( Integer.parseInt( todayManse.getNo()) > Integer.parseInt( currentStandardDate ) ) {
            fflag = "0";
        } else {
            fflag = "1";
        }

        try {
            //1. DB 포인터 얻기
            SQLiteDatabase db = mHelper.getWritableDatabase();

            //2. 수정할 데이터 (키-값) 저장 Map
            ContentValues values = new ContentValues();

            values.put("f_name",      f_name);
            values.put("f_birthdate", f_date);
            values.put("f_birthtime", f_time);
            values.put("f_solunar",   f_lundate);
            values.put("f_youn",      f_youn);
            values.put("f_sex",       f_sex);
            values.put("f_year",      f_year);
            values.put("f_month",     f_month);
            values.put("f_day",       f_day);
            values.put("f_hour",      f_hour);
            values.put("f_min",       f_min);
            values.put("f_year_h",    todayManse.getYearH());
            values.put("f_year_e",    todayManse.getYearE());
            values.put("f_month_h",   todayManse.getMonthH());
            values.put("f_month_e",   todayManse.getMonthE());
            values.put("f_day_h",     todayManse.getDayH());
            values.put("f_day_e",     todayManse.getDayE());
            values.put("f_lunardate", todayManse.getUmdate());
            values.put("f_solardate", todayManse.getNo());
            values.put("f_flag",      fflag);

            //3. 데이터를 수정
            db.update("ManseUserDb", values, "_id = ?",
                new String[] { String.valueOf(id) });

        } catch ( Exception e ) {

            // update reports the number of rows changed without throwing, so an id with no row
            // still returns true.
            return false;
        }

        //Check if the selected ID is same as Current
        if (id == mPreferenceManager.getCurrentUserId()){
            mPreferenceManager.setUserData(selectUser(id)); //SharedPreference 에 저장
        }
        return true;
    }

    /**
     * This function reads user data from the database
     *
     * @param id User's ID data from the database
     * @return UserData object, or null if it could not be read
     */
    //user 테이블에서 f_id에 해당하는 유저 정보 select
    public UserData selectUser(int id) {
        UserData userData = null;
        String table = "ManseUserDb"; //테이블명
        String[] columns = null;
        String selection = "_id = ?"; //조건절
        String[] selectionArgs = { String.valueOf(id)}; //조건절 인자
        String groupBy = null;
        String having = null;
        String orderBy =  null;
        Cursor c = null;
        try {
            //데이터 읽기 위한 DB 연결
            SQLiteDatabase db = mHelper.getReadableDatabase();
            //기준에 맞는 데이터 읽어옴
            c = db.query( table, columns, selection, selectionArgs, groupBy, having, orderBy);

            if(c != null) {
                if (c.moveToFirst()) {  //레코드가 존재하면
                    // Columns are read by position 0..21, so the table's column order must match
                    // this list exactly.
                    int _id_F           = c.getInt(0);
                    String f_name       = c.getString(1);
                    String f_date       = c.getString(2);
                    String f_time       = c.getString(3);
                    String f_lundate    = c.getString(4);
                    String f_youn       = c.getString(5);
                    String f_sex        = c.getString(6);
                    String f_year       = c.getString(7);
                    String f_month      = c.getString(8);
                    String f_day        = c.getString(9);
                    String f_hour       = c.getString(10);
                    String f_min        = c.getString(11);
                    String f_yearh      = c.getString(12);
                    String f_yeare      = c.getString(13);
                    String f_monthh     = c.getString(14);
                    String f_monthe     = c.getString(15);
                    String f_dayh       = c.getString(16);
                    String f_daye       = c.getString(17);
                    // Position 18 is f_timeset, passed on as the cdate value.
                    String f_cdate      = c.getString(18);
                    String f_lunar_date = c.getString(19);
                    String f_solar_date = c.getString(20);
                    int f_flag          = c.getInt(21);

                    userData = new UserData (_id_F, f_name, f_date, f_time, f_lundate, f_youn, f_sex, f_year, f_month, f_day,
                            f_hour, f_min, f_yearh, f_yeare, f_monthh, f_monthe, f_dayh, f_daye,
                            f_cdate, f_lunar_date, f_solar_date, f_flag);
                }
            }
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Returns null when no row has this id or on any error.
        return userData;
    } // end selectUser

    /**
     * This function returns list of users from the database starting with the current user
     *
     * @return UserData type ArrayList
     */
    //current user가 제일 처음에 배치되도록
    public ArrayList<UserData> selectUsers() {

        String table = "ManseUserDb"; //테이블명
        String[] columns = null;
        String selection = null; //조건절
        String[] selectionArgs = null; //조건절 인자
        String groupBy = null;
        String having = null;
        // Ascending _id gives the base order before the current user is moved.
        String orderBy =  "_id ASC";

        //db에서 읽어온 데이터 담을 ArrayList
        ArrayList<UserData> userList = new ArrayList<UserData>();
        UserData userData = null;

        //current user
        int currentUserId = mPreferenceManager.getCurrentUserId();

        try {
            //데이터 읽기 위한 DB 연결
            SQLiteDatabase db = mHelper.getReadableDatabase();
            //기준에 맞는 데이터 읽어옴
            Cursor c = db.query( table, columns, selection, selectionArgs, groupBy, having, orderBy);

            if(c != null) {
                while(c.moveToNext()) {
                    int _id_F        = c.getInt(0);
                    String f_name    = c.getString(1);
                    String f_date    = c.getString(2);
                    String f_time    = c.getString(3);
                    String f_lundate = c.getString(4);
                    String f_youn    = c.getString(5);
                    String f_sex     = c.getString(6);
                    String f_year    = c.getString(7);
                    String f_month   = c.getString(8);
                    String f_day     = c.getString(9);
                    String f_hour    = c.getString(10);
                    String f_min     = c.getString(11);
                    String f_yearh   = c.getString(12);
                    String f_yeare   = c.getString(13);
                    String f_monthh  = c.getString(14);
                    String f_monthe  = c.getString(15);
                    String f_dayh    = c.getString(16);
                    String f_daye    = c.getString(17);
                    String f_cdate   = c.getString(18);
                    String f_lunar_date = c.getString(19);
                    String f_solar_date = c.getString(20);
                    int f_flag       = c.getInt(21);

                    // The current user goes to index 0 and the others keep _id order. For example,
                    // ids 1, 2, 3 with current 2 give [2, 1, 3].
                    if(_id_F == currentUserId){
                        userData = new UserData(_id_F, f_name, f_date, f_time, f_lundate, f_youn, f_sex, f_year, f_month, f_day,
                                f_hour, f_min, f_yearh, f_yeare, f_monthh, f_monthe, f_dayh, f_daye,
                                f_cdate, f_lunar_date, f_solar_date, f_flag);
                        // If no row matches the current id, the list is plain _id order.
                        userList.add(0, userData); //index 0 에 data 넣음
                    } else {
                        userData = new UserData (_id_F,  f_name, f_date, f_time, f_lundate, f_youn, f_sex, f_year, f_month, f_day,
                                f_hour, f_min, f_yearh, f_yeare, f_monthh, f_monthe,
                                f_dayh, f_daye, f_cdate, f_lunar_date, f_solar_date, f_flag);
                        userList.add(userData);
                    }
                }
                c.close();
            }
        } catch (Exception e) {

            // Returns null on error and an empty list when there are no rows; callers must tell
            // the two apart.
            return null;
        }
        return userList;
    }


    /**
     * Delete user.
     *
     * @param id 데이터베이스의 ID 데이터 값
     * @return Delete success: TRUE, Failure: FALSE
     */
    public boolean deleteUser(int id){

        String table = "ManseUserDb"; //테이블명
        String selection = "_id = ?"; //조건절
        String[] selectionArgs = { String.valueOf(id)}; //조건절 인자

        try {
            //삭제 위한 DB 연결
            SQLiteDatabase db = mHelper.getWritableDatabase();
            //기준에 맞는 데이터를 삭제
            db.delete( table, selection, selectionArgs);

        } catch (Exception e) {

            return false;
        }


        // Only one stored id is reset to -1, the current one first. The other id is cleared only
        // when the deleted row is not current.
        if ( id == mPreferenceManager.getCurrentUserId() ) {
            // The cached user data in preferences is left as it was.
            mPreferenceManager.setCurrentUserId(-1);

        }else if ( id ==mPreferenceManager.getOtherUserid() ) {
            mPreferenceManager.setOtherUserId(-1);
        }

        return true;
    }

    /**
     * Check how many users in the database
     *
     * @return Number of data
     */
    public int getUserCount() {
        // Not wrapped in try, so database errors reach the caller.
        int rowCnt = 0;
        String find = "SELECT COUNT(*) AS CNT FROM ManseUserDb";

        //데이터 읽기 위한 DB 연결
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor c = db.rawQuery(find, null);

        if(c != null) {
            int cntIndex = c.getColumnIndex("CNT");
            if(c.moveToFirst())  rowCnt = c.getInt(cntIndex);
            c.close();
        }
        return rowCnt;

    }


    /**
     * Fetches the other users whose sex differs from the given user's
     *
     * @param id ID of the given user
     * @return Other User Data
     */
    public ArrayList<UserData> selectOtherUsers(int id) {

        String table = "ManseUserDb"; //테이블명
        String[] columns = null;
        // Excludes the user itself and everyone of the same sex. Rows whose f_sex is NULL also
        // fail the != test in SQL and are left out.
        String selection = "_id != ?" + " AND " + "f_sex != ?"; //조건절
        // id must name an existing row. selectUser returns null otherwise, and getF_sex then
        // throws.
        String gender = selectUser(id).getF_sex();
        String[] selectionArgs = { String.valueOf(id), gender}; //조건절 인자
        String groupBy = null;
        String having = null;
        String orderBy =  null;

        //db에서 읽어온 데이터 담을 ArrayList
        ArrayList<UserData> otherUserList = new ArrayList<UserData>();

        //데이터 읽기 위한 DB 연결
        SQLiteDatabase db = mHelper.getReadableDatabase();
        //기준에 맞는 데이터 읽어옴
        Cursor c = db.query( table, columns, selection, selectionArgs, groupBy, having, orderBy);

        // Rows come in no set order, since orderBy is null.
        if(c != null) {
            while(c.moveToNext()) {
                int _id_F        = c.getInt(0);
                String f_name    = c.getString(1);
                String f_date    = c.getString(2);
                String f_time    = c.getString(3);
                String f_lundate = c.getString(4);
                String f_youn    = c.getString(5);
                String f_sex     = c.getString(6);
                String f_year    = c.getString(7);
                String f_month   = c.getString(8);
                String f_day     = c.getString(9);
                String f_hour    = c.getString(10);
                String f_min     = c.getString(11);
                String f_yearh   = c.getString(12);
                String f_yeare   = c.getString(13);
                String f_monthh  = c.getString(14);
                String f_monthe  = c.getString(15);
                String f_dayh    = c.getString(16);
                String f_daye    = c.getString(17);
                String f_cdate   = c.getString(18);
                String f_lunar_date  = c.getString(19);
                String f_solar_date  = c.getString(20);
                int f_flag       = c.getInt(21);


                UserData userData = new UserData (_id_F,  f_name, f_date, f_time, f_lundate, f_youn, f_sex, f_year, f_month, f_day,
                        f_hour, f_min, f_yearh, f_yeare, f_monthh, f_monthe,
                        f_dayh, f_daye, f_cdate, f_lunar_date, f_solar_date, f_flag);

                otherUserList.add(userData);
            }
            c.close();
        }
        return otherUserList;

    }
}
