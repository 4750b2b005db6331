/*
 * Turns the stored user's birth data, plus the date of the current week's Sunday, into a number
 * from 0 to 47. That number keys one row of hf_lotto_unse, which supplies three trimmed fortune
 * strings. A user must already be saved in AppPrefs. f_solardate must hold at least yyyyMMdd and
 * f_hour must parse as an integer, or the method throws.
 */
package com.valvoria.goodday.Fortune.Databases;

import android.content.Context;
import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

import java.util.Calendar;

import app.prefs.AppPrefs;
import user.UserData;

public class LottoDb extends DbManager {

    private AppPrefs mPreferenceManager;

    /**
     * Constructs a new instance.
     *
     * @param context The context
     */
    public LottoDb(Context context) {
        mPreferenceManager = AppPrefs.getInstance(context);
    }

    /**
     * 로또 주, 인생소망, 로또운을 가져옵니다.
     *
     * @return the lotto fortune
     */

    public String[] getLottoFortune() {
        // 로또 주, 인생소망, 로또운
        String[] lotto = new String[3];
        UserData data = mPreferenceManager.getUserData();

        Calendar cal = Calendar.getInstance();

        //정적(고정수) 만들기
        String year = data.getF_solardate().substring(0, 4);
        String month = data.getF_solardate().substring(4, 6);
        String day = data.getF_solardate().substring(6, 8);
        int hour = Integer.parseInt(data.getF_hour());

        String gong = "";
        int iGong = 0;
        int iSu = 0;

        Calendar nowCal = Calendar.getInstance();
        int nDayOfWeek = nowCal.get(Calendar.DAY_OF_WEEK);

        // 이번 주 일요일로 이동
        if (nDayOfWeek > 0)
            nDayOfWeek = 1 - nDayOfWeek;

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so 1 - n steps back 0 to 6 days; for example,
        // Wednesday (4) gives -3. Calendar.set rolls a zero or negative day of the month back into
        // the previous month.
        nowCal.set(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH), nowCal.get(Calendar.DATE) + nDayOfWeek);

        year = year.substring(2);
        iSu = 0;
        // Example: year 85, month 3, day 15, hour 10, Sunday year-2000 of 24, month 6, day 9 gives
        // 425+9+15+70+24+18+45 = 606, and 606 % 48 = 30.
        iSu = (Integer.parseInt(year) * 5) + (Integer.parseInt(month)*3) + Integer.parseInt(day) + (hour *7) + (nowCal.get(Calendar.YEAR)-2000) + ((nowCal.get(Calendar.MONTH) + 1) * 3) + (nowCal.get(Calendar.DAY_OF_MONTH) * 5);


        if (data.getF_sex().equals("F")){    //성별(남성:0, 여성:9)
            iSu = iSu + 9;
        }
        iGong = iSu % 48; //48로 나누어 고정수 만들기.

        gong = Integer.toString(iGong);
        // iGong is always 0 to 47, so the key always has three digits, as in lotto007 or lotto030.
        // The no-padding path is never reached.
        if (iGong < 10){
            gong = "00" + String.valueOf(iGong);
        }else if (iGong < 100) {
            gong = "0" + String.valueOf(iGong);
        }

        String key = "lotto" + gong;

        String sLotto = " SELECT lotto_ju, lotto_unse, hope FROM hf_lotto_unse WHERE F1 = '"+key+"' ";

        Cursor cursor = getDatabase().rawQuery( sLotto, null );

        if ( cursor != null )
        {
            int lotto_ju = cursor.getColumnIndex( "lotto_ju" );
            int hope = cursor.getColumnIndex( "hope" );
            int unse = cursor.getColumnIndex( "lotto_unse" );
            // When no row matches, all three entries stay null.
            if (cursor.moveToFirst())
            {
                lotto[0] = cursor.getString(lotto_ju).trim();
                lotto[1] = cursor.getString(hope).trim();
                lotto[2] = cursor.getString(unse).trim();
            }
            cursor.close();
        }

        return lotto;
    }


}
