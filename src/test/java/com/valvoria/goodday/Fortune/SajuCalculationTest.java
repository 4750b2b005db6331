package com.valvoria.goodday.Fortune;

import static com.valvoria.goodday.Activitys.Shell.launch;
import static com.valvoria.goodday.Fortune.FortuneScreens.signUp;
import static com.valvoria.goodday.Fortune.FortuneTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valvoria.goodday.Fortune.Activitys.ViewerActivity;
import com.valvoria.goodday.Fortune.Databases.Models.SajuMeongSik;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.adapters.FortuneRepository;
import types.ViewerType;
import user.UserData;

/**
 * The computed results: biorhythm, tojeong, saju chart and saju analysis, in the viewer as the grid
 * and its lists open it (same extras), for
 * 해님 (solar 1990-05-15, time unknown, man: 庚午 辛巳 庚辰 丙子) and 달님 (lunar 1985-08-15, woman).
 */
@RunWith(RobolectricTestRunner.class)
public class SajuCalculationTest {

    UserData sun, moon;

    @Before
    public void setUp() throws Exception {
        freshApp();
        sun = addUser("해님", 1990, 5, 15, "solar", "M");
        moon = addUser("달님", 1985, 8, 15, "lunar", "F");
    }

    private String viewer(ViewerType type, String title) {
        return shown(launch(ViewerActivity.class, new Intent().putExtra("type", type).putExtra("title", title)));
    }

    @Test
    public void F9_biorhythmOfEachUser() {
        String a = viewer(ViewerType.TODAY_BIORHYTHMS, "오늘의 바이오리듬");
        assertTrue(a, a.contains("바이오리듬|신체|") && a.contains("신체 리듬") && a.contains("지성 리듬"));
        choose(moon);
        assertNotEquals(a, viewer(ViewerType.TODAY_BIORHYTHMS, "오늘의 바이오리듬"));
        // a quarter into the 28-day cycle the emotion rhythm peaks
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DATE, -7);
        choose(addUser("이레", born.get(Calendar.YEAR), born.get(Calendar.MONTH) + 1, born.get(Calendar.DATE), "solar", "F"));
        assertTrue(viewer(ViewerType.TODAY_BIORHYTHMS, "오늘의 바이오리듬").contains("감성 리듬 100 : 좋은 날입니다."));
    }

    @Test
    public void F12_tojeongViewsOfTheUsersHexagram() {
        // 해님, lunar 1990-04-21: 일진수 T_21 of month 4 = 4, 월건수 of month 04 = 4, 태세수 of age 36 = 5
        String total = viewer(ViewerType.TOJEONG_TOTAL, "올해의 총운");
        assertTrue(total, total.contains("445 괘 원문 첫째 구절|445 괘 원문 둘째 구절|") && total.contains("총운|\"해님\"님의 445 괘 총운"));
        String monthly = viewer(ViewerType.TOJEONG_MONTHLY, "월별운");
        assertTrue(monthly, monthly.contains("1월 (양력 2월 4일 ~ 3월 4일)|\"해님\"님의 445 괘 1번째 달 운세 풀이입니다.|")
                && monthly.contains("12월 (양력 1월 5일 ~ 2월 3일)|\"해님\"님의 445 괘 12번째 달 운세 풀이입니다.|"));
        String love = viewer(ViewerType.TOJEONG_LOVE, "애정운");
        assertTrue(love, love.contains("올해의 애정운은 어떤가요?|") && love.contains("445 괘 애정운") && love.contains("타고난 애정운은 어떤가요?|"));
        String beware = viewer(ViewerType.TOJEONG_BEWARE, "행운/주의");
        assertTrue(beware, beware.contains("445 괘 행운요소") && beware.contains("올해의 주의할 점|"));
        // 달님, lunar 1985-08-15: T_15 of month 8 = 6, month 08 = 1, age 41 = 2
        choose(moon);
        assertTrue(viewer(ViewerType.TOJEONG_TOTAL, "올해의 총운").contains("612 괘 원문 첫째 구절"));
    }

    @Test
    public void F22_sajuChartOfTheFirstUser() {
        String s = viewer(ViewerType.SAJU_MEONGSIK, "사주명식");
        // stems and branches hour, day, month, year, with element and ten god (the day stem is 日元)
        assertTrue(s, s.contains("丙|庚|辛|庚|+화|+금|-금|+금|편관|日元|겁재|비견|"));
        assertTrue(s, s.contains("子|辰|巳|午|+수|+토|-화|+화|상관|편인|편관|정관|"));
        // 12 stages of 庚 on 子 辰 巳 午, void of 庚辰 (申酉) and of 庚午 (戌亥)
        assertTrue(s, s.contains("사|양|장생|목욕|") && s.contains("申酉|") && s.contains("戌亥|"));
        // a yang year and a man: forward from 辛巳, 22 days to 망종 -> from age 7
        assertTrue(s, s.contains("7|17|27|37|47|57|67|77|壬|癸|甲|乙|丙|丁|戊|己|午|未|申|酉|戌|亥|子|丑|"));
        // 달님 (solar 1985-09-29): 戊子 辛未 乙酉 乙丑; a yin year and a woman: forward, 9 days to 한로
        choose(moon);
        String m = viewer(ViewerType.SAJU_MEONGSIK, "사주명식");
        assertTrue(m, m.contains("戊|辛|乙|乙|") && m.contains("子|未|酉|丑|") && m.contains("3|13|23|33|43|53|63|73|丙|丁|戊|己|庚|辛|壬|癸|"));
        // a leap-month birth counts from the leap month's day: lunar leap 1990-05-14 is solar 1990-07-06,
        // a woman in a yang year: back 30 days to 망종 -> from age 10 (plain 5-14 is 망종 itself)
        signUp("윤달", 1990, 5, 14, "leap", "F");
        for (UserData u : FortuneRepository.getInstance(app).selectUsers()) if (u.getF_name().equals("윤달")) choose(u);
        assertTrue(viewer(ViewerType.SAJU_MEONGSIK, "사주명식").contains("대운|10|20|30|"));
    }

    @Test
    public void luckCyclesRunBackwardForAWomanBornInAYangYear() {
        UserData her = new UserData(sun.getId(), "해님", sun.getF_birthdate(), sun.getF_birthtime(), "solar", "0", "F",
                "1990", "5", "15", "0", "0", "G", "05", "H", "04", "G", "03", "", "19900421", "19900515", 1);
        SajuMeongSik m = FortuneRepository.getInstance(app).getSajuMeongSik(her);
        // back 9 days to 입하 -> from age 3: 庚辰 己卯 戊寅 ...
        assertEquals("3", m.daeunArray[0].getAgeStart());
        assertArrayEquals(new String[]{"庚", "辰"}, m.daeunArray[0].getHanzaPair());
        assertArrayEquals(new String[]{"癸", "酉"}, m.daeunArray[7].getHanzaPair());
    }

    @Test
    public void F23_sajuAnalysisOfEachUser() {
        String a = viewer(ViewerType.SAJU_ANALYSIS, "사주분석");
        // 午 year: samjae in the 申 酉 戌 years
        assertTrue(a, a.matches("(?s).*\\|\\d{4}년 \\(申\\)\\|\\d{4}년 \\(酉\\)\\|\\d{4}년 \\(戌\\)\\|.*"));
        assertTrue(a, a.contains("사주입니다.|"));
        choose(moon);
        String b = viewer(ViewerType.SAJU_ANALYSIS, "사주분석");
        // 丑 year: 亥 子 丑
        assertTrue(b, b.contains("년 (亥)|") && b.contains("년 (丑)|"));
    }
}
