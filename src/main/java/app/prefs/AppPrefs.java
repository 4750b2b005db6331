/*
 * Keeps the app's settings and cached state in one private SharedPreferences file named after the
 * package plus ".pref", with a typed getter and setter for each key. Getters fall back to fixed
 * defaults when a key is absent. Object values such as user data and the ad lists are stored as
 * Gson JSON strings and parsed on read, so they read as null until first saved. Every setter
 * writes with apply(), so later reads see the new value at once while the disk write runs in the
 * background. setCurrentUserId, setReviewCounter and setNoticePopupIgnoredDate do more than store
 * their argument.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.google.gson.Gson;

import user.UserData;

public class AppPrefs {

    /**
     * Backing store for every key below, assigned once in the constructor.
     */
    private SharedPreferences prefs;

    // 생성자
    public AppPrefs(Context context) {
        // MODE_PRIVATE limits the file to this app. Any AppPrefs built from a Context of the same
        // package gets the same SharedPreferences object for this name.
        prefs = context.getSharedPreferences(context.getPackageName()+".pref", Context.MODE_PRIVATE);
    }

    // 싱글톤
    private static AppPrefs instance;

    // 외부호출용 getInstance()
    public static synchronized AppPrefs getInstance(Context context) {
        // Created lazily on the first call under the class lock. Later calls ignore their context
        // argument and return that first instance.
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    public AdbannerList getAdBannerArraylist( ) {
        // Gson.fromJson returns null for a null string, so this is null until setAdBannerArraylist
        // has run.
        String raw = prefs.getString("ITEM_AD_BANNER_LIST", null);
        AdbannerList json = new Gson().fromJson(raw, AdbannerList.class);
        return json;
    }
    public int getAdExposurePercent() {
        return prefs.getInt("ITEM_AD_EXPOSURE_PERCENTAGE", 0);
    }
    public AdinterList getAdInterArraylist( ) {
        // Same JSON round trip as the banner list: null until setAdInterArraylist stores a value.
        String raw = prefs.getString("ITEM_AD_INTER_LIST", null);
        AdinterList json = new Gson().fromJson(raw, AdinterList.class);
        return json;
    }

    public int getCurrentUserId() {
        // -1 means no user id has been stored yet, and setCurrentUserId compares against this
        // value.
        return prefs.getInt("ITEM_CURRENT_USER_ID"
                , -1);
    }
    public String getDailyTaroCardNumber() {
        return prefs.getString("ITEM_DAILY_TARO_CARD_NUMBER", null);
    }
    public int getDatabaseVersion() {
        return prefs.getInt("ITEM_DATABASE_VERSION", 2);
    }
    public String getItemAdressUpdateState() {
        return prefs.getString("ITEM_ADRESS_UPDATE_STATE", "1");
    }
    public long getItemAsmrLong() {
        // The default, 5*60*1000, is 300000 milliseconds.
        return prefs.getLong("ITEM_ASMR_TIME_LONG", 5*60*1000);
    }
    public String getItemAsmrTime() {
        return prefs.getString("ITEM_ASMR_TIME", "05:00");
    }
    public int getItemEndtoolUpdateState() {
        return prefs.getInt("ITEM_ENDTOOL_UPDATE_STATE", 0);
    }
    public String getItemIntroCount() {
        return prefs.getString("ITEM_INTRO_COUNT", "0");
    }
    public String getItemMise01() {
        return prefs.getString("ITEM_MISE_01", "서대문구");
    }
    public String getItemMise02() {
        return prefs.getString("ITEM_MISE_02", "중구");
    }
    public String getItemMise03() {
        return prefs.getString("ITEM_MISE_03", "종로");
    }
    public String getItemRss() {
        return prefs.getString("ITEM_RSS", "1111051500");
    }
    public String getItemSunupLat() {
        return prefs.getString("ITEM_SUNUP_LAT", "37.5841367");
    }
    public String getItemSunupLong() {
        return prefs.getString("ITEM_SUNUP_LONG", "126.9706519");
    }
    public String getItemToday() {
        return prefs.getString("ITEM_TODAY", "9999년 99월 99일");
    }
    public int getItemTodayGoodCount() {
        return prefs.getInt("ITEM_TODAY_GOOD_COUNT", 0);
    }
    public int getItemTodayQuizCount() {
        return prefs.getInt("ITEM_TODAY_QUIZ_COUNT", 0);
    }
    public String getItemWeatherDO() {
        // Reads key ITEM_WEATHER_SI, which setItemWeatherDO writes. Method names and key names
        // don't line up here or in getItemWeatherSI, so match getters to setters by method name,
        // not by key.
        return prefs.getString("ITEM_WEATHER_SI", "서울특별시");
    }
    public String getItemWeatherDONG() {
        return prefs.getString("ITEM_WEATHER_DONG", "청운동");
    }
    public String getItemWeatherLand() {
        return prefs.getString("ITEM_WEATHER_LAND", "11B00000");
    }
    public String getItemWeatherNx() {
        return prefs.getString("ITEM_WEATHER_NX", "62");
    }
    public String getItemWeatherNy() {
        return prefs.getString("ITEM_WEATHER_NY", "127");
    }
    public String getItemWeatherSI() {
        // Reads ITEM_WEATHER_GU, the key setItemWeatherSI writes.
        return prefs.getString("ITEM_WEATHER_GU", "종로구");
    }
    public String getItemWeatherTemp() {
        return prefs.getString("ITEM_WEATHER_TEMP", "11B10101");
    }
    public int getMusicVolume() { return prefs.getInt("MUSIC_VOLUME", 5);}
    public long getNoticePopupIgnoredDate() {
        // -1 means no timestamp has been stored. Otherwise the value is epoch milliseconds written
        // by setNoticePopupIgnoredDate.
        return prefs.getLong("ITEM_NOTICE_POPUP_IGNORED_DATE", -1);
    }
    public int getNotificationPermission() {
        return prefs.getInt("ITEM_NOTI_PERMI", -1);
    }
    public int getOtherUserid() {
        return prefs.getInt("ITEM_OTHER_USER_ID", -1);
    }
    public int getReviewCounter() { return prefs.getInt("ITEM_REVIEW_COUNTER",0); }
    public int getReviewCounter01() { return prefs.getInt("ITEM_REVIEW_COUNTER_01",0); }
    public int getTaroCardViewedDay() {
        return prefs.getInt("ITEM_TARO_CARD_VIEWED_DAY", -1);
    }
    public int getTextSizeInt() {
        return prefs.getInt("ITEM_TEXT_INT_SIZE", 105);
    }
    public int getTodayAlertHour( ) {
        return prefs.getInt("ITEM_TODAY_ALERT_HOUR", 9);
    }
    public int getTodayAlertMinute( ) {
        return prefs.getInt("ITEM_TODAY_ALERT_MINUTE", 0);
    }
    public UserData getUserData( ) {
        // Same JSON round trip as the ad lists: null until setUserData stores a value.
        String userDataJson = prefs.getString("ITEM_CURRENT_USER_DATA", null);
        UserData json = new Gson().fromJson(userDataJson, UserData.class);
        return json;
    }
    public int getweatherUpdateState() {
        return prefs.getInt("ITEM_WEATHER_UPDATE_STATE", 0);
    }


    public boolean isAsmrEnabled() {
        // The key string must match setAsmrEnabled exactly. Changing it on one side alone would
        // make stored choices unreadable and return the true default.
        return prefs.getBoolean("ITEM_ASME_ENABLED", true);
    }
    public boolean isNoticePopupIgnored() {
        return prefs.getBoolean("ITEM_IS_NOTICE_POPUP_IGNORED", false);
    }
    public boolean isPushEnabled() {
        return prefs.getBoolean("ITEM_PUSH_ENABLED", true);
    }
    public boolean isTodayAlertEnabled( ) {
        return prefs.getBoolean("ITEM_TODAY_ALERT_ENABLED", true);
    }



    // SETTERS

    public void setAdBannerArraylist( AdbannerList adbannerData) {
        // Gson serializes the whole list object. A null argument is stored as the JSON text null,
        // which reads back as null.
        prefs.edit().putString("ITEM_AD_BANNER_LIST", new Gson().toJson(adbannerData)).apply();
    }
    public void setAdExposurePercent(int value) {
        prefs.edit().putInt("ITEM_AD_EXPOSURE_PERCENTAGE", value).apply();
    }
    public void setAdInterArraylist( AdinterList adinterData) {
        prefs.edit().putString("ITEM_AD_INTER_LIST", new Gson().toJson(adinterData)).apply();
    }
    public void setAsmrEnabled(boolean isYes) {
        prefs.edit().putBoolean("ITEM_ASME_ENABLED", isYes).apply();
    }

    public void setCurrentUserId(int id) {

        // This check must run before the new id is written below, or the stored id would already
        // equal id. Switching users clears the daily tarot state by setting the day to -1 and
        // storing a null card number. putString with null removes the key, so the getter returns
        // its null default. Example: with 5 stored, a call with 8 clears both values, while a call
        // with 5 leaves them.
        if (id != getCurrentUserId()) {
            setTaroCardViewedDay(-1);
            setDailyTaroCardNumber(null);
        }

        prefs.edit().putInt("ITEM_CURRENT_USER_ID", id).apply();
    }
    public void setDailyTaroCardNumber(String value) {
        prefs.edit().putString("ITEM_DAILY_TARO_CARD_NUMBER", value).apply();
    }
    public void setDatabaseVersion(int version) {
        prefs.edit().putInt("ITEM_DATABASE_VERSION", version).apply();
    }
    public void setEndtoolUpdateState(int value) {
        prefs.edit().putInt("ITEM_ENDTOOL_UPDATE_STATE", value).apply();
    }
    public void setItemAdressUpdateState(String value) {
        prefs.edit().putString("ITEM_ADRESS_UPDATE_STATE", value).apply();
    }
    public void setItemAsmrTime(String value) {
        prefs.edit().putString("ITEM_ASMR_TIME", value).apply();
    }
    public void setItemAsmrTimeLong(Long value) {
        // The Long is unboxed, so passing null throws NullPointerException.
        prefs.edit().putLong("ITEM_ASMR_TIME_LONG", value).apply();
    }
    public void setItemIntroCount(String itemQuotesCount) {
        prefs.edit().putString("ITEM_INTRO_COUNT", itemQuotesCount).apply();
    }
    public void setItemMise01(String value) {
        prefs.edit().putString("ITEM_MISE_01", value).apply();
    }
    public void setItemMise02(String value) {
        prefs.edit().putString("ITEM_MISE_02", value).apply();
    }
    public void setItemMise03(String value) {
        prefs.edit().putString("ITEM_MISE_03", value).apply();
    }
    public void setItemRss(String value) {
        prefs.edit().putString("ITEM_RSS", value).apply();
    }
    public void setItemSunupLat(String value) {
        prefs.edit().putString("ITEM_SUNUP_LAT", value).apply();
    }
    public void setItemSunupLong(String value) {
        prefs.edit().putString("ITEM_SUNUP_LONG", value).apply();
    }
    public void setItemToday(String value) {
        prefs.edit().putString("ITEM_TODAY", value).apply();
    }
    public void setItemTodayGoodCount(int value) {
        prefs.edit().putInt("ITEM_TODAY_GOOD_COUNT", value).apply();
    }
    public void setItemTodayQuizCount(int value) {
        prefs.edit().putInt("ITEM_TODAY_QUIZ_COUNT", value).apply();
    }
    public void setItemWeatherDO(String value) {
        prefs.edit().putString("ITEM_WEATHER_SI", value).apply();
    }
    public void setItemWeatherDONG(String value) {
        prefs.edit().putString("ITEM_WEATHER_DONG", value).apply();
    }
    public void setItemWeatherLand(String value) {
        prefs.edit().putString("ITEM_WEATHER_LAND", value).apply();
    }
    public void setItemWeatherNx(String value) {
        prefs.edit().putString("ITEM_WEATHER_NX", value).apply();
    }
    public void setItemWeatherNy(String value) {
        prefs.edit().putString("ITEM_WEATHER_NY", value).apply();
    }
    public void setItemWeatherSI(String value) {
        prefs.edit().putString("ITEM_WEATHER_GU", value).apply();
    }
    public void setItemWeatherTemp(String value) {
        prefs.edit().putString("ITEM_WEATHER_TEMP", value).apply();
    }
    public void setMusicVolume(int value) {
        prefs.edit().putInt("MUSIC_VOLUME", value).apply();
    }
    public void setNoticePopupIgnored(boolean isYes) {
        prefs.edit().putBoolean("ITEM_IS_NOTICE_POPUP_IGNORED", isYes).apply();
    }
    public void setNoticePopupIgnoredDate() {
        // Records the current wall-clock time in epoch milliseconds; callers can't supply their
        // own time.
        long currentTimestamp = System.currentTimeMillis();
        prefs.edit().putLong("ITEM_NOTICE_POPUP_IGNORED_DATE", currentTimestamp).apply();
    }
    public void setNotificationPermission(int value) {
        prefs.edit().putInt("ITEM_NOTI_PERMI", value).apply();
    }
    public void setOtherUserId(int userId) {
        prefs.edit().putInt("ITEM_OTHER_USER_ID", userId).apply();
    }
    public void setPushEnabled(boolean isYes) {
        prefs.edit().putBoolean("ITEM_PUSH_ENABLED", isYes).apply();
    }
    public void setReviewCounter(int value) {

        // This is the stored counter, or value itself when the key has never been written.
        int itemReviewCounter = prefs.getInt("ITEM_REVIEW_COUNTER", value);

        // -1 resets the counter to 0 and 7 pins it at 7. Any other value is only a trigger: it
        // raises the stored counter by one while it is below 6, so repeated calls stop at 6 and
        // never reach 7. Examples: stored 3 and call with 1 gives 4; stored 6 stays 6; key absent
        // and call with 2 gives 3; once pinned at 7, calls other than -1 rewrite 7.
        if (value == -1) {
            prefs.edit().putInt("ITEM_REVIEW_COUNTER", 0).apply();
        }else if (value == 7) {
            prefs.edit().putInt("ITEM_REVIEW_COUNTER", 7).apply();
        }else if (itemReviewCounter < 6) {
            prefs.edit().putInt("ITEM_REVIEW_COUNTER", itemReviewCounter+1).apply();
        }else {
            prefs.edit().putInt("ITEM_REVIEW_COUNTER", itemReviewCounter).apply();
        }


    }
    public void setReviewCounter01(int value) {
        prefs.edit().putInt("ITEM_REVIEW_COUNTER_01", value).apply();
    }
    public void setTaroCardViewedDay(int value) {
        prefs.edit().putInt("ITEM_TARO_CARD_VIEWED_DAY", value).apply();
    }
    public void setTaroCardViewedUpdate(int value) {
        // Writes the same key as setTaroCardViewedDay, so both methods have the same effect.
        prefs.edit().putInt("ITEM_TARO_CARD_VIEWED_DAY", value).apply();
    }
    public void setTextSizeInt(int value) {
        prefs.edit().putInt("ITEM_TEXT_INT_SIZE", value).apply();
    }
    public void setTodayAlertEnabled(boolean isYes) {
        prefs.edit().putBoolean("ITEM_TODAY_ALERT_ENABLED", isYes).apply();
    }
    public void setTodayAlertHour(int value) {
        prefs.edit().putInt("ITEM_TODAY_ALERT_HOUR", value).apply();
    }
    public void setTodayAlertMinute(int value) {
        prefs.edit().putInt("ITEM_TODAY_ALERT_MINUTE", value).apply();
    }
    public void setUserData(UserData currentUser) {
        // Serializes the whole UserData with Gson; getUserData parses it back from the same key.
        prefs.edit().putString("ITEM_CURRENT_USER_DATA", new Gson().toJson(currentUser)).apply();
    }
    public void setweatherUpdateState(int value) {
        prefs.edit().putInt("ITEM_WEATHER_UPDATE_STATE", value).apply();
    }


}
