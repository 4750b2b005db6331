/*
 * Reads the mansedata table through the inherited getDatabase(). checkLeapYear reduces a
 * Korean-formatted date to a numeric key and returns the youn column. getManseData builds a WHERE
 * clause from a date, keeps one row and copies its columns into a Manse. Both methods put the key
 * straight into the SQL text and print errors to standard output.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Databases.Models.Manse;

import java.text.MessageFormat;
import java.util.Locale;

public class ManseDb extends DbManager {

    /**
     * 윤달인지 체크합니다.
     * @param strToday 'yyyy년 MM월 dd일' 형식의 날짜
     * @return mansedata의 youn 값, 조회에 실패하면 "0"
     */
    public String checkLeapYear(String strToday) {
        String sYoun = "0";

        // Removing "년 " and "월 " together with their trailing spaces, then "일", turns 'yyyy년 MM월
        // dd일' into yyyyMMdd.
        strToday = strToday.replace("년 ", "");
        strToday = strToday.replace("월 ", "");
        strToday = strToday.replace("일","");

        String mansedataQueryString = MessageFormat.format("SELECT youn FROM mansedata WHERE no = {0}", strToday.trim());
        Cursor cursor = getDatabase().rawQuery(mansedataQueryString, null);
        try {
            // With no row, getString throws, the message is printed and sYoun keeps "0". finally
            // closes the cursor on every path.
            cursor.moveToFirst();
            sYoun = cursor.getString( cursor.getColumnIndex("youn") );

        } catch (Exception e) {
            System.out.println( e.getMessage() );
        } finally {
            cursor.close();
        }

        return sYoun;

    }

    /**
     *
     * 날짜와 양력/음력 구분으로 만세력 데이터를 가져옵니다. 하나의 음력 날짜에 여러 양력 날짜가 맞을 수 있으므로 정렬 순서로 가장 먼저 또는 가장 나중의 것을 고릅니다.
     *
     * @param year 년
     * @param month 월
     * @param day 일
     * @param calendar "solar"이면 양력, 그 외는 음력
     * @param orderByFinalDate "0"이면 number 오름차순, 그 외는 내림차순
     * @return 조회에 실패하면 null, 아니면 결과
     */
    public Manse getManseData( int year, int month, int day, String calendar ,String orderByFinalDate) {

        String sMansedateArg = "";

        Manse m_mansehwch = new Manse();

        if ( calendar.equals("solar") ) {
            // The no column is compared to a bare number, while umdate is compared to a quoted
            // string. In both cases month 5 and day 3 format as 0503 after the year.
            sMansedateArg = "no = " + String.format( Locale.KOREAN, "%d%02d%02d", year, month, day);
        } else {
            sMansedateArg = "umdate = '" + String.format( Locale.KOREAN, "%d%02d%02d", year, month, day) + "'";
        }

        // The ORDER BY goes into the WHERE argument, so it sits ahead of the LIMIT 1 added in the
        // pattern below.
        if ( orderByFinalDate.equals("0") ) {
            sMansedateArg += " ORDER BY number ASC";
        } else {
            sMansedateArg += " ORDER BY number DESC";
        }

        // MessageFormat parses quotes only in the pattern, so the quotes inside sMansedateArg pass
        // through unchanged.
        String mansedataQueryString = MessageFormat.format(
                "SELECT " +
                        "no, " +
                        "year_h, " +
                        "year_e, " +
                        "month_h, " +
                        "month_e, " +
                        "day_h, " +
                        "day_e, " +
                        "umdate, " +
                        "number " +
                        "FROM mansedata WHERE {0}" + " LIMIT 1", sMansedateArg);

        System.out.println(mansedataQueryString);

        Cursor cursor = getDatabase().rawQuery( mansedataQueryString, null );

        System.out.println(cursor);


        // With no row, moveToFirst returns false and the first getInt inside the try throws, so
        // the method returns null.
        cursor.moveToFirst();

        try {

            m_mansehwch.setNo( Integer.toString(cursor.getInt(cursor.getColumnIndex("no"))) );
            m_mansehwch.setYearH( cursor.getString(cursor.getColumnIndex("year_h")) );
            m_mansehwch.setYearE( cursor.getString(cursor.getColumnIndex("year_e")) );
            m_mansehwch.setMonthH( cursor.getString(cursor.getColumnIndex("month_h")) );
            m_mansehwch.setMonthE( cursor.getString(cursor.getColumnIndex("month_e")) );
            m_mansehwch.setDayH( cursor.getString(cursor.getColumnIndex("day_h")) );
            m_mansehwch.setDayE( cursor.getString(cursor.getColumnIndex("day_e")) );
            m_mansehwch.setUmdate( cursor.getString(cursor.getColumnIndex("umdate")) );
            m_mansehwch.setNumber(String.valueOf(cursor.getInt(cursor.getColumnIndex("number"))));

        } catch (Exception e) {

            System.out.println( e.getMessage() );
            m_mansehwch = null;

        } finally {
            cursor.close();
        }

        return m_mansehwch;
    }
}
