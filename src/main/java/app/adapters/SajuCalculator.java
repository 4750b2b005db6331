package app.adapters;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Databases.ManseDb;
import com.valvoria.goodday.Fortune.Databases.Models.Manse;
import com.valvoria.goodday.Fortune.Databases.Models.SajuBunsuk;
import com.valvoria.goodday.Fortune.Databases.Models.SajuMeongSik;
import com.valvoria.goodday.Fortune.Databases.SajuBunsukDb;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import user.UserData;

/**
 * The fortune results no table holds, computed from the calendar rows and SajuBunsukDb: the
 * biorhythm, the saju chart (사주명식) and the saju analysis (사주분석). Stems are indexed 甲=0..癸=9
 * and branches 子=0..亥=11; the calendar's codes are letters A..J and "01"=寅..."12"=丑.
 */
public class SajuCalculator extends DbManager {

    public static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    public static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    /** The calendar's stem codes, 甲 first. */
    public static final String STEM_CODES = "ABCDEFGHIJ";
    static final String[] ELEMENTS = {"목", "화", "토", "금", "수"};
    /** Element of each branch, 子 first. */
    static final int[] BRANCH_ELEMENT = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    /** Main hidden stem of each branch, 子 first; its ten god stands for the branch. */
    static final int[] BRANCH_MAIN_STEM = {9, 5, 0, 1, 4, 2, 3, 5, 6, 7, 4, 8};
    static final String[] TEN_GODS = {"비견", "겁재", "식신", "상관", "편재", "정재", "편관", "정관", "편인", "정인"};
    static final String[] STAGES = {"장생", "목욕", "관대", "건록", "제왕", "쇠", "병", "사", "묘", "절", "태", "양"};
    /** Branch of 장생 for each day stem: yang stems go forward from it, yin stems backward. */
    static final int[] BIRTH_BRANCH = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};

    private final SajuBunsukDb sajuBunsukDb;
    private final ManseDb manseDb;

    SajuCalculator(SajuBunsukDb sajuBunsukDb, ManseDb manseDb) {
        this.sajuBunsukDb = sajuBunsukDb;
        this.manseDb = manseDb;
    }

    // Biorhythm

    /**
     * {text, float[]{physical, emotion, intelligence}}: each value is sin(2πt/cycle)·100 for the
     * 23, 28 and 33 day cycles, t the days from the solar birth date to today.
     */
    Object[] getBiorhythms(UserData user) {
        Calendar today = Calendar.getInstance();
        String birth = user.getF_solardate();
        Calendar born = Calendar.getInstance();
        born.clear();
        born.set(Integer.parseInt(birth.substring(0, 4)), Integer.parseInt(birth.substring(4, 6)) - 1,
                Integer.parseInt(birth.substring(6, 8)));
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        long days = Math.round((day.getTimeInMillis() - born.getTimeInMillis()) / 86400000.0);
        int[] cycles = {23, 28, 33};
        String[] names = {"신체", "감성", "지성"};
        float[] values = new float[3];
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            values[i] = Math.round(Math.sin(2 * Math.PI * (days % cycles[i]) / cycles[i]) * 1000) / 10f;
            text.append(names[i]).append(" 리듬 ").append(Math.round(values[i])).append(" : ")
                    .append(values[i] > 30 ? "좋은 날입니다." : values[i] < -30 ? "쉬어 가는 날입니다." : "전환기이니 조심하세요.")
                    .append(i < 2 ? "<br>" : "");
        }
        return new Object[]{text.toString(), values};
    }

    // Saju chart

    /** The four pillars as {stem, branch} indexes, hour, day, month, year, from setSajujowha. */
    private static int[][] pillars(String[] s) {
        return new int[][]{
                {STEMS.indexOf(s[33]), BRANCHES.indexOf(s[17])},
                {STEMS.indexOf(s[0]), BRANCHES.indexOf(s[1])},
                {STEMS.indexOf(s[4]), BRANCHES.indexOf(s[5])},
                {STEMS.indexOf(s[2]), BRANCHES.indexOf(s[3])}};
    }

    private static String[] chart(UserData user, SajuBunsukDb db) {
        String lunar = user.getF_lunardate();
        return db.setSajujowha(lunar.substring(0, 4), lunar.substring(4, 6), lunar.substring(6, 8),
                String.format(Locale.KOREAN, "%02d", Integer.parseInt(user.getF_hour())),
                String.format(Locale.KOREAN, "%02d", Integer.parseInt(user.getF_min())));
    }

    static String tenGod(int dayStem, int stem) {
        int relation = ((stem / 2 - dayStem / 2) + 5) % 5;
        return TEN_GODS[relation * 2 + (stem % 2 == dayStem % 2 ? 0 : 1)];
    }

    static String stage(int dayStem, int branch) {
        int start = BIRTH_BRANCH[dayStem];
        int step = dayStem % 2 == 0 ? (branch - start + 12) % 12 : (start - branch + 12) % 12;
        return STAGES[step];
    }

    private static String sign(int index) {
        return index % 2 == 0 ? "+" : "-";
    }

    /** The two void branches of the ten-day week a pillar falls in. */
    static String gongMang(int stem, int branch) {
        int first = (branch - stem + 12) % 12;
        return "" + BRANCHES.charAt((first + 10) % 12) + BRANCHES.charAt((first + 11) % 12);
    }

    /** Index 0..59 of a pillar in the sixty cycle from 甲子. */
    static int cycleIndex(int stem, int branch) {
        for (int i = 0; i < 60; i++) {
            if (i % 10 == stem && i % 12 == branch) return i;
        }
        return 0;
    }

    /** The 60-cycle index of the i-th luck cycle (0 = first): the month pillar stepped on or back. */
    static int luckCycle(int[][] p, boolean forward, int i) {
        int month = cycleIndex(p[2][0], p[2][1]);
        return ((month + (forward ? i + 1 : -(i + 1))) % 60 + 60) % 60;
    }

    /**
     * Luck cycles go forward from the month pillar for a yang year stem and a man or a yin year
     * stem and a woman, else backward; the start age is the days to the next (forward) or back
     * to the last (backward) month-starting solar term, divided by three and rounded, at least 1.
     */
    static boolean daeunForward(int yearStem, String sex) {
        return (yearStem % 2 == 0) == "M".equals(sex);
    }

    int daeunStartAge(int birthNumber, boolean forward) {
        String sql = forward
                ? "SELECT number FROM mansedata WHERE number > ? AND jeolip IS NOT NULL ORDER BY number ASC LIMIT 1"
                : "SELECT number FROM mansedata WHERE number <= ? AND jeolip IS NOT NULL ORDER BY number DESC LIMIT 1";
        int days = 0;
        Cursor cursor = getDatabase().rawQuery(sql, new String[]{String.valueOf(birthNumber)});
        if (cursor.moveToFirst()) {
            days = Math.abs(cursor.getInt(0) - birthNumber);
        }
        cursor.close();
        return Math.max(1, Math.round(days / 3f));
    }

    SajuMeongSik getSajuMeongSik(UserData user) {
        String[] s = chart(user, sajuBunsukDb);
        int[][] p = pillars(s);
        int dayStem = p[1][0];
        SajuMeongSik m = new SajuMeongSik();
        SajuMeongSik.Pillar[] stems = new SajuMeongSik.Pillar[4];
        SajuMeongSik.Pillar[] branches = new SajuMeongSik.Pillar[4];
        int[] counts = new int[5];
        for (int i = 0; i < 4; i++) {
            int stem = p[i][0], branch = p[i][1];
            stems[i] = new SajuMeongSik.Pillar("" + STEMS.charAt(stem), sign(stem) + ELEMENTS[stem / 2],
                    tenGod(dayStem, stem));
            branches[i] = new SajuMeongSik.Pillar("" + BRANCHES.charAt(branch),
                    sign(branch) + ELEMENTS[BRANCH_ELEMENT[branch]], tenGod(dayStem, BRANCH_MAIN_STEM[branch]));
            counts[stem / 2]++;
            counts[BRANCH_ELEMENT[branch]]++;
        }
        m.hourCheonGan = stems[0];
        m.dayCheonGan = stems[1];
        m.monthCheonGan = stems[2];
        m.yearCheonGan = stems[3];
        m.hourJiji = branches[0];
        m.dayJiji = branches[1];
        m.monthJiji = branches[2];
        m.yearJiji = branches[3];
        m.ohang = new SajuMeongSik.Ohang(counts[0], counts[1], counts[2], counts[3], counts[4]);

        // hidden stems: setSajujowha keeps residual, middle, main at 20-22 (hour), 14-16 (day),
        // 30-32 (month) and 25-27 (year)
        m.hourJijanggan = new SajuMeongSik.JiJangGan(s[20], s[21], s[22]);
        m.dayJijanggan = new SajuMeongSik.JiJangGan(s[14], s[15], s[16]);
        m.monthJijanggan = new SajuMeongSik.JiJangGan(s[30], s[31], s[32]);
        m.yearJijanggan = new SajuMeongSik.JiJangGan(s[25], s[26], s[27]);

        m.sip2Unsung = new SajuMeongSik.Sip2Unsung(stage(dayStem, p[0][1]), stage(dayStem, p[1][1]),
                stage(dayStem, p[2][1]), stage(dayStem, p[3][1]));
        m.guiSal = new SajuMeongSik.GuiSal(stars(p, 0), stars(p, 1), stars(p, 2), stars(p, 3));
        m.gongMang = new SajuMeongSik.GongMang(gongMang(p[1][0], p[1][1]), gongMang(p[3][0], p[3][1]));

        boolean forward = daeunForward(p[3][0], user.getF_sex());
        int age = daeunStartAge(birthNumber(user), forward);
        m.daeunArray = new SajuMeongSik.DaeUn[8];
        for (int i = 0; i < 8; i++) {
            int c = luckCycle(p, forward, i);
            m.daeunArray[i] = new SajuMeongSik.DaeUn("" + STEMS.charAt(c % 10), "" + BRANCHES.charAt(c % 12),
                    String.valueOf(age + i * 10));
        }
        return m;
    }

    /** The calendar day number of the user's birth (the leap month's row for a leap-month birth). */
    private int birthNumber(UserData user) {
        String lunar = user.getF_lunardate();
        Manse manse = manseDb.getManseData(Integer.parseInt(lunar.substring(0, 4)),
                Integer.parseInt(lunar.substring(4, 6)), Integer.parseInt(lunar.substring(6, 8)), "lunar", user.getF_youn());
        return Integer.parseInt(manse.getNumber());
    }

    /** The noble and special stars a column's branch (or pillar) carries. */
    static String[] stars(int[][] p, int column) {
        int dayStem = p[1][0], dayBranch = p[1][1], yearBranch = p[3][1];
        int stem = p[column][0], branch = p[column][1];
        List<String> names = new ArrayList<>();
        String[] nobles = {"丑未", "子申", "亥酉", "亥酉", "丑未", "子申", "丑未", "寅午", "巳卯", "巳卯"};
        if (nobles[dayStem].indexOf(BRANCHES.charAt(branch)) >= 0) names.add("천을귀인");
        String scholar = "巳午申酉申酉亥子寅卯";
        if (scholar.charAt(dayStem) == BRANCHES.charAt(branch)) names.add("문창귀인");
        String blade = "卯 午 午 酉 子 ";
        if (dayStem % 2 == 0 && blade.charAt(dayStem) == BRANCHES.charAt(branch)) names.add("양인살");
        for (int base : new int[]{yearBranch, dayBranch}) {
            // trine group of the base branch: 申子辰, 寅午戌, 巳酉丑, 亥卯未
            int group = base % 4;
            String travel = "寅亥申巳", peach = "酉午卯子", canopy = "辰丑戌未";
            if (travel.charAt(group) == BRANCHES.charAt(branch) && !names.contains("역마살")) names.add("역마살");
            if (peach.charAt(group) == BRANCHES.charAt(branch) && !names.contains("도화살")) names.add("도화살");
            if (canopy.charAt(group) == BRANCHES.charAt(branch) && !names.contains("화개살")) names.add("화개살");
        }
        int pillar = cycleIndex(stem, branch);
        if (column == 1) {
            if (java.util.Arrays.asList(40, 31, 22, 13, 4, 58, 49).contains(pillar)) names.add("백호살");
            if (java.util.Arrays.asList(16, 46, 28, 58, 34).contains(pillar)) names.add("괴강살");
        }
        return names.toArray(new String[0]);
    }

    // Saju analysis

    SajuBunsuk getSajuBunsuk(UserData user) {
        String[] s = chart(user, sajuBunsukDb);
        int[][] p = pillars(s);
        String dayCode = s[10];
        String monthBranchCode = s[28];
        // the inborn score: the day stem's strength in its month (11-15), the combinations
        // (0-15) and each pillar's points in the life tables
        int points = 0;
        for (int y = 1; y <= 4; y++) {
            int[] pillar = p[4 - y];
            points += sajuBunsukDb.getLifePointCal2(String.valueOf(y), tenGod(p[1][0], pillar[0]));
            points += sajuBunsukDb.getLifePointCal3(String.valueOf(y), tenGod(p[1][0], BRANCH_MAIN_STEM[pillar[1]]));
            points += sajuBunsukDb.getLifePointCal5(String.valueOf(y), "" + BRANCHES.charAt(pillar[1]));
        }
        int score = sajuBunsukDb.fnPointReLoad(Integer.parseInt(s[36]) * 3
                + (int) Double.parseDouble(s[37]) * 2 + points);
        String message = score >= 80 ? "타고난 기운이 강하고 조화로운 사주입니다."
                : score >= 60 ? "기운이 고르게 갖추어진 무난한 사주입니다."
                : score >= 45 ? "부족한 기운을 채우면 크게 나아지는 사주입니다."
                : "노력으로 운을 열어 가는 사주입니다.";

        // life flow: the first six luck cycles, each scored from the life tables
        boolean forward = daeunForward(p[3][0], user.getF_sex());
        int[] flow = new int[6];
        for (int i = 0; i < 6; i++) {
            int c = luckCycle(p, forward, i);
            String stemCode = "" + STEM_CODES.charAt(c % 10);
            String branchCode = String.format(Locale.KOREAN, "%02d", (c % 12 + 10) % 12 + 1);
            int pt = 50 + sajuBunsukDb.getLifePointCal1(dayCode, branchCode)
                    + sajuBunsukDb.getLifePointCal4(dayCode, stemCode)
                    + sajuBunsukDb.getLifePointCal6(dayCode, branchCode)
                    + sajuBunsukDb.getLifePointCal7(monthBranchCode, stemCode, branchCode)
                    + sajuBunsukDb.getLifePointCal8(monthBranchCode, stemCode)
                    + sajuBunsukDb.getLifePointCal9(dayCode, branchCode)
                    + sajuBunsukDb.getLifePointCal10(dayCode, branchCode);
            flow[i] = sajuBunsukDb.fnPointReLoad(pt);
        }
        return new SajuBunsuk(score, message, flow, samjae(s[23], Calendar.getInstance().get(Calendar.YEAR)));
    }

    /**
     * The three samjae years for a year branch code: the next run (or the current one) of the
     * branches getSamJae names, as "yyyy년 (地支)".
     */
    String[] samjae(String yearBranchCode, int thisYear) {
        String[] codes = sajuBunsukDb.getSamJae(yearBranchCode);
        String[] years = new String[3];
        int branch = (Integer.parseInt(codes[0]) + 1) % 12;
        int start = thisYear - 2;
        while (((start - 4) % 12 + 12) % 12 != branch) start++;
        for (int i = 0; i < 3; i++) {
            int b = (Integer.parseInt(codes[i]) + 1) % 12;
            years[i] = (start + i) + "년 (" + BRANCHES.charAt(b) + ")";
        }
        return years;
    }
}
