/*
 * A process-wide singleton that builds each database helper once and hands the screens' queries to
 * the helper that answers them. Most methods are one-line pass-throughs. The tojeong methods are
 * the exception: they first derive a row key from three numbers NewYearFortune reports, then pick
 * and reorder fields of several results into one array. The zodiac and star-sign queries convert
 * their argument (a name or a user id) before it reaches the helper.
 */
package app.adapters;

import android.content.Context;

import com.valvoria.goodday.Fortune.Databases.BloodDb;
import com.valvoria.goodday.Fortune.Databases.LottoDb;
import com.valvoria.goodday.Fortune.Databases.ManseDb;
import com.valvoria.goodday.Fortune.Databases.ManseUserDb;
import com.valvoria.goodday.Fortune.Databases.Models.Manse;
import com.valvoria.goodday.Fortune.Databases.Models.SajuBunsuk;
import com.valvoria.goodday.Fortune.Databases.Models.SajuMeongSik;
import com.valvoria.goodday.Fortune.Databases.Models.TraditionalGunghap;
import com.valvoria.goodday.Fortune.Databases.Models.TraditionalSaju;
import com.valvoria.goodday.Fortune.Databases.NewYearFortune;
import com.valvoria.goodday.Fortune.Databases.SajuBunsukDb;
import com.valvoria.goodday.Fortune.Databases.StarFortuneDb;
import com.valvoria.goodday.Fortune.Databases.TaroDb;
import com.valvoria.goodday.Fortune.Databases.TodayFortuneDb;
import com.valvoria.goodday.Fortune.Databases.TraditionalDb;

import java.util.ArrayList;

import user.UserData;

/**
 * The one door of the fortune screens to their data: the user database (ManseUserDb), the
 * calendar (ManseDb) and the result tables of the prepared database, each through the Db class
 * that reads it. The results the tables do not hold (biorhythm, tojeong assembly, saju chart and
 * analysis) are computed by SajuCalculator from the same Db classes.
 */
public class FortuneRepository {

    /**
     * Kept for the life of the process once built; getInstance is the only place that assigns it.
     */
    private static FortuneRepository instance;

    private final ManseUserDb userDb;
    private final ManseDb manseDb;
    private final TodayFortuneDb todayFortuneDb;
    private final TaroDb taroDb;
    private final TraditionalDb traditionalDb;
    private final LottoDb lottoDb;
    private final BloodDb bloodDb;
    private final StarFortuneDb starFortuneDb;
    private final NewYearFortune newYearFortune;
    private final SajuCalculator sajuCalculator;

    /**
     * SajuCalculator is given the same ManseDb instance that the calendar methods use here, plus
     * its own SajuBunsukDb.
     */
    private FortuneRepository(Context context) {
        userDb = new ManseUserDb(context);
        manseDb = new ManseDb();
        todayFortuneDb = new TodayFortuneDb(context);
        taroDb = new TaroDb();
        traditionalDb = new TraditionalDb();
        lottoDb = new LottoDb(context);
        bloodDb = new BloodDb();
        starFortuneDb = new StarFortuneDb(context);
        newYearFortune = new NewYearFortune(context);
        sajuCalculator = new SajuCalculator(new SajuBunsukDb(context), manseDb);
    }

    /**
     * Synchronized so that two threads making the first call at once cannot build two
     * repositories. Only the application context reaches the helpers, so a passed-in activity is
     * not kept by the singleton. Later calls ignore their context argument.
     */
    public static synchronized FortuneRepository getInstance(Context context) {
        if (instance == null) {
            instance = new FortuneRepository(context.getApplicationContext());
        }
        return instance;
    }

    // Users

    public int getUserCount() {
        return userDb.getUserCount();
    }

    public UserData selectUser(int id) {
        return userDb.selectUser(id);
    }

    public ArrayList<UserData> selectUsers() {
        return userDb.selectUsers();
    }

    public ArrayList<UserData> selectOtherUsers(int id) {
        return userDb.selectOtherUsers(id);
    }

    public boolean deleteUser(int id) {
        return userDb.deleteUser(id);
    }

    public boolean insertUser(String name, String birthDate, String birthTime, String calendarType, String leap,
                              String gender, String year, String month, String day, String hour, String minute,
                              Manse manse) {
        return userDb.insertUser(name, birthDate, birthTime, calendarType, leap, gender, year, month, day, hour,
                minute, manse);
    }

    public boolean updateUser(String name, String birthDate, String birthTime, String calendarType, String leap,
                              String gender, String year, String month, String day, String hour, String minute,
                              Manse manse, int id) {
        return userDb.updateUser(name, birthDate, birthTime, calendarType, leap, gender, year, month, day, hour,
                minute, manse, id);
    }

    // Calendar

    public String checkLeapYear(String date) {
        return manseDb.checkLeapYear(date);
    }

    /**
     * calendarType and leap are passed through unchecked; ManseDb decides which strings it
     * accepts.
     */
    public Manse getManse(int year, int month, int day, String calendarType, String leap) {
        return manseDb.getManseData(year, month, day, calendarType, leap);
    }

    // Daily fortunes

    public String[] getTodayFortune(boolean tomorrow) {
        return todayFortuneDb.getTodayFortune(tomorrow);
    }

    public String[] getSelectedDayFortune(int year, int month, int day) {
        return todayFortuneDb.getSelectedDayFortune(year, month, day);
    }

    /**
     * TodayFortuneDb.getZodiacNumber turns the animal's name into the table's number before the
     * query; the stored variant below converts it the same way.
     */
    public String[] getZodiacFortune(String zodiacName) {
        return todayFortuneDb.getZodiacFortuneToday(TodayFortuneDb.getZodiacNumber(zodiacName));
    }

    public String[] getStorageZodiacFortune(String zodiacName) {
        return todayFortuneDb.getStorageZodiac(TodayFortuneDb.getZodiacNumber(zodiacName));
    }

    public String getRandomTaroNumber() {
        return taroDb.getRandomTaroNumber();
    }

    public String[] getTaroData(String number) {
        return taroDb.getTaroData(number);
    }

    /**
     * Returns {text, float[3]}, as built by SajuCalculator, so callers must cast both elements.
     */
    public Object[] getBiorhythms(UserData user) {
        return sajuCalculator.getBiorhythms(user);
    }

    // Tojeong

    public String[] getTojeongBigyeol() {
        // The ucc key is computed once and shared by all seven lookups below.
        String ucc = getUccIdx();
        String[] total = newYearFortune.getNewYearTotalFortune(ucc, "ucc_chongun");
        String[] love = newYearFortune.getNewYearTotalFortune(ucc, "ucc_love");
        String[] money = newYearFortune.getNewYearTotalFortune(ucc, "ucc_money");
        String[] job = newYearFortune.getNewYearTotalFortune(ucc, "ucc_job");
        String[] health = newYearFortune.getNewYearTotalFortune(ucc, "ucc_health");
        // The result has 12 slots: wonmun, total, then element 1 followed by element 0 for each of
        // love, money, job and health, then lucky and caution. Those four section arrays need at
        // least two elements; the rest need one.
        return new String[]{
                newYearFortune.getNewYearTotalFortune(ucc, "ucc_wonmun")[0],
                total[0],
                love[1], love[0],
                money[1], money[0],
                job[1], job[0],
                health[1], health[0],
                newYearFortune.getNewYearTotalFortune(ucc, "ucc_lucky")[0],
                newYearFortune.getNewYearTotalFortune(ucc, "ucc_caution")[0]
        };
    }

    public String[] getTojeongBigyeolMonthly() {
        // Uses the same ucc key as the yearly method, so the monthly and yearly pages read the
        // same row.
        return newYearFortune.getNewYearMonthlyTotalFortune(getUccIdx());
    }

    /**
     * The inborn side of the tojeong pages, from the user's traditional saju: love (nature, how
     * to better it), money (can I be rich, how to better it), job (aptitude, field) and health.
     */
    public TraditionalSaju getTojeongBigyeolLemon(UserData user) {
        TraditionalSaju saju = traditionalDb.getTraditionalSaju(user);
        // Builds a trimmed copy. Money and love keep their elements 0 and 2, job keeps 0 and 1,
        // and health keeps only 0; character and family pass through whole. The source arrays must
        // therefore hold at least three elements for money and love and two for job.
        return new TraditionalSaju(
                new String[]{saju.getMoney()[0], saju.getMoney()[2]},
                new String[]{saju.getLove()[0], saju.getLove()[2]},
                new String[]{saju.getJob()[0], saju.getJob()[1]},
                saju.getCharacter(),
                new String[]{saju.getHealth()[0]},
                saju.getFamily());
    }

    /**
     * Each call recomputes the three numbers from NewYearFortune and combines them into the row
     * key.
     */
    private String getUccIdx() {
        return newYearFortune.getUccIdx(newYearFortune.getIlJinSu(), newYearFortune.getWolGunSu(),
                newYearFortune.getTaeSeSu());
    }

    // Traditional saju and compatibility

    public TraditionalSaju getTraditionalSaju(UserData user) {
        return traditionalDb.getTraditionalSaju(user);
    }

    public TraditionalGunghap getTraditionalGunghap(UserData me, UserData other) {
        // Argument order is passed through unchanged, so the caller decides which person counts as
        // me.
        return traditionalDb.getTraditionalGunghap(me, other);
    }

    public SajuMeongSik getSajuMeongSik(UserData user) {
        // Not read from a result table: SajuCalculator works it out from the user's lunar birth
        // date and time.
        return sajuCalculator.getSajuMeongSik(user);
    }

    public SajuBunsuk getSajuBunsuk(UserData user) {
        return sajuCalculator.getSajuBunsuk(user);
    }

    // Lotto, blood type, star sign

    public String[] getLottoFortune() {
        return lottoDb.getLottoFortune();
    }

    public String getBloodFortune(String type, String sex) {
        return bloodDb.getBloodFortune(type, sex);
    }

    public String getBloodGungHap(String maleType, String femaleType) {
        return bloodDb.getBloodGungHap(maleType, femaleType);
    }

    public String[] getStarFortune() {
        // Calls the helper's method under its own spelling, getStartFortune.
        return starFortuneDb.getStartFortune();
    }

    public String getStarGungHap(int otherUserId) {
        // Takes a user id rather than a user, loads that record from ManseUserDb, and passes it to
        // StarFortuneDb; an unknown id reaches the helper as whatever selectUser returns for it.
        return starFortuneDb.getStarGungHap(userDb.selectUser(otherUserId));
    }
}
