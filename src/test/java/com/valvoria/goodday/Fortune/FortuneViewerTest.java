/*
 * Opens each fortune result through the same path a user takes (grid list row, then bridge, then
 * viewer) and reads what the viewer rows show. setUp signs up two users, and the first, 해님,
 * becomes current. shown flattens each viewer into one string: the title, a newline, and every
 * text, WebView page text and "@"-prefixed image resource name, each followed by '|'. The regexes
 * here parse that string. forBoth opens a screen as 해님 and then switches the current user to 달님.
 * After it returns, 달님 stays current for the rest of that test, so the steps after it read 달님's
 * rows.
 */
package com.valvoria.goodday.Fortune;

import static com.valvoria.goodday.Activitys.Shell.click;
import static com.valvoria.goodday.Activitys.Shell.launch;
import static com.valvoria.goodday.Fortune.FortuneScreens.*;
import static com.valvoria.goodday.Fortune.FortuneTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valvoria.goodday.Fortune.Activitys.BridgeActivity;
import com.valvoria.goodday.Fortune.Activitys.ViewerActivity;
import com.valvoria.goodday.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.adapters.FortuneRepository;
import app.prefs.AppPrefs;
import types.ContentsType;
import types.ViewerType;
import user.UserData;

/**
 * Each fortune result opened from its grid tile through the list and bridge screens, as the
 * current user (해님, solar 1990-05-15, man) and then as 달님 (lunar 1985-08-15, woman).
 */
@RunWith(RobolectricTestRunner.class)
public class FortuneViewerTest {

    /**
     * Set fresh for each test in setUp: sun is the current user and moon the other one.
     */
    UserData sun, moon;

    @Before
    public void setUp() throws Exception {
        freshApp();
        signUp("해님", 1990, 5, 15, "solar", "M");
        signUp("달님", 1985, 8, 15, "lunar", "F");
        // Index 0 is taken to be 해님, and selectOtherUsers gives the one remaining user.
        sun = FortuneRepository.getInstance(app).selectUsers().get(0);
        moon = FortuneRepository.getInstance(app).selectOtherUsers(sun.getId()).get(0);
    }

    /**
     * Returns capture group 1 of the first match. With no match, the test fails and the message
     * shows both the pattern and the text searched.
     */
    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }

    /** Opens the row for one user and then the other; returns both screens' contents. */
    private String[] forBoth(ContentsType type, String title, int row) {
        String first = shown(fromList(type, title, row));
        // Switching the current user has to happen between the two opens; each open reads the
        // current user from the preferences.
        choose(moon);
        return new String[]{first, shown(fromList(type, title, row))};
    }

    @Test
    public void F5_todaysFortuneShowsScoreBandAndTheFourTextsOfTheUsersRows() {
        String[] both = forBoth(ContentsType.TODAY_FORTUNE, "오늘의운세", 0);
        for (String s : both) {
            // the score digits pick the band and the digit images; 총운 and 재물운 share a code
            int score = Integer.parseInt(find("@total_(\\d)\\|", s) + find("@total_\\d\\|@total_(\\d)\\|", s));
            assertTrue(s, s.contains("@img_graph0" + (score >= 90 ? 1 : score >= 80 ? 2 : score >= 70 ? 3 : 4)));
            String code = find("(\\w+) 총운:", s);
            // The code found before " 총운:" must come back before " 재물운:", and the other two
            // headings must be shown as well.
            assertTrue(s, s.contains("재물운|" + code + " 재물운:") && s.contains("애정운|") && s.contains("소망운|"));
        }
        assertTrue(both[0], both[0].startsWith("오늘의 운세\n"));
        // The two users get different codes, so each user's own rows are read.
        assertNotEquals(find("(\\w+) 총운:", both[0]), find("(\\w+) 총운:", both[1]));
    }

    @Test
    public void F6_tomorrowAndF7_aChosenDay() {
        // List row 1 is tomorrow's fortune, which has its own title.
        String tomorrow = shown(fromList(ContentsType.TODAY_FORTUNE, "오늘의운세", 1));
        assertTrue(tomorrow, tomorrow.startsWith("내일 운세\n") && tomorrow.contains(" 총운|"));

        Intent day = chosenDay(2024, 0, 1);
        // The picker's months start at 0, so month 0 goes out as selectedMonth 1.
        assertEquals(1, day.getIntExtra("selectedMonth", 0));
        String chosen = shown(launch(ViewerActivity.class, day));
        assertTrue(chosen, chosen.contains("2024년 01월 01일") || chosen.contains("2024"));
        // days anywhere in the picker's range read their own day pillar (癸巳 and 辛卯 here)
        String far = find("(\\w+) 재물운", shown(launch(ViewerActivity.class, chosenDay(2035, 5, 1))));
        assertNotEquals(far, find("(\\w+) 재물운", shown(launch(ViewerActivity.class, chosenDay(1915, 2, 1)))));
        // the same chosen day for the other user picks other rows
        choose(moon);
        // The same intent is reused, so only the current user differs between the two reads.
        assertNotEquals(find("(\\w+) 재물운", chosen), find("(\\w+) 재물운", shown(launch(ViewerActivity.class, day))));
    }

    /** Picks a day in the list's date dialog; returns the viewer intent it starts. */
    private Intent chosenDay(int year, int month, int day) {
        Activity list = launch(com.valvoria.goodday.Fortune.Activitys.FortuneListActivity.class,
                new Intent().putExtra("type", ContentsType.TODAY_FORTUNE).putExtra("title", "오늘의운세"));
        ((android.widget.ListView) list.findViewById(R.id.list_lv)).performItemClick(null, 3, 3);
        // dialog idles the main looper first, so the date picker fragment has been added before it
        // is looked up.
        androidx.fragment.app.DialogFragment picker = dialog((androidx.fragment.app.FragmentActivity) list, "datePicker");
        ((android.widget.DatePicker) picker.getDialog().findViewById(R.id.date_picker)).updateDate(year, month, day);
        picker.getDialog().findViewById(R.id.date_confirm_tv).performClick();
        // The confirm click starts the viewer through the main looper, so it must run before the
        // intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void F8_zodiacDailyFromTheAnimalGrid() {
        // List row 3 opens a bridge with one cell for each of 12 animals.
        Activity bridge = fromList(ContentsType.TODAY_FORTUNE, "오늘의운세", 3);
        RecyclerView animals = laidOut(bridge.findViewById(R.id.bridge_rv));
        assertEquals(12, animals.getAdapter().getItemCount());
        // Child 6 is the seventh animal, and the viewer then shows 말띠.
        animals.getChildAt(6).performClick();
        String s = shown(follow(bridge));
        // each entry after the headline is "yyYY : text", shown under the two birth years
        assertTrue(s, s.contains("말띠 05 오늘의 띠운세 한마디입니다.") && s.contains("54\n14|54년생 말띠의 오늘 운세입니다."));
    }

    @Test
    public void F10_consultingFromTheTodayList() {
        Activity list = launch(com.valvoria.goodday.Fortune.Activitys.FortuneListActivity.class,
                new Intent().putExtra("type", ContentsType.TODAY_FORTUNE).putExtra("title", "오늘의운세"));
        ((android.widget.ListView) list.findViewById(R.id.list_lv)).performItemClick(null, 6, 6);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("com.valvoria.goodday.Fortune.Activitys.Advices.AdviceActivity", next.getComponent().getClassName());
        assertEquals(ViewerType.TODAY_ADVICE, next.getSerializableExtra("type"));
    }

    @Test
    public void F11_tarotPickFlipsACardAndTheDaysCardStays() {
        // The tarot bridge is launched straight from its intent, skipping the list.
        BridgeActivity bridge = launch(BridgeActivity.class, new Intent().putExtra("type", ViewerType.TODAY_TARO).putExtra("title", "오늘의타로"));
        laidOut(bridge.findViewById(R.id.bridge_rv));
        bridge.findViewById(R.id.taro_back_iv2).performClick();
        // Turning the card starts the viewer after a delay, so the looper is run two seconds ahead
        // before the started intent is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Activity viewer = follow(bridge);
        String s = shown(viewer);
        int card = Integer.parseInt(find("타로 (\\d+)번 카드", s));
        int image = Integer.parseInt(find("@t(\\d+)_b", s));
        // 47 readings share 22 images: the first reading of each image
        int expected = 0;
        // Each value is the first reading number of the next image. The image index is how many of
        // them are at or below the card. For example, card 5 passes 1 and 4, giving image 2; card
        // 46 passes all 22.
        for (int first : new int[]{1, 4, 6, 8, 11, 13, 15, 17, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42, 45}) {
            if (card >= first) expected++;
        }
        assertEquals(expected, image);
        // the grid opens the viewer directly for the rest of the day, with the same card
        assertEquals(card + "", AppPrefs.getInstance(app).getDailyTaroCardNumber());
        // Opening the viewer directly, without the bridge, shows the same stored card.
        String again = shown(launch(ViewerActivity.class, new Intent().putExtra("type", ViewerType.TODAY_TARO).putExtra("title", "오늘의타로")));
        assertTrue(again, again.contains("타로 " + card + "번 카드"));
    }

    @Test
    public void F13_traditionalSajuForEachUser() {
        String[] both = forBoth(ContentsType.TRADITIONAL_FORTUNE, "전통사주", 0);
        // List row 0 of the traditional saju shows a question heading and a resource-named
        // section.
        assertTrue(both[0], both[0].contains("제가 부자가 될 수 있나요?|") && both[0].contains("재물 saju_"));
        assertNotEquals(find("(자미 \\d+ 명궁 \\d+) 재물", both[0]), find("(자미 \\d+ 명궁 \\d+) 재물", both[1]));
    }

    @Test
    public void F14_traditionalGunghapOfTheTwoUsers() {
        // Setting the partner id directly skips the partner picker.
        AppPrefs.getInstance(app).setOtherUserId(moon.getId());
        String s = shown(fromList(ContentsType.TRADITIONAL_COMPATIBILITY, "전통궁합", 1));
        assertTrue(s, s.contains("궁합 한마디|") && s.contains("궁합 saju_d 풀이입니다.") && s.contains("나의 성향|"));
        // List row 2 is a second compatibility result, built from the same two users.
        String life = shown(fromList(ContentsType.TRADITIONAL_COMPATIBILITY, "전통궁합", 2));
        assertTrue(life, life.contains("금전궁합|") && life.contains("saju_m 풀이입니다."));
    }

    @Test
    public void F15_luckyNumbersAreFiveSortedSetsOfBallImages() {
        String s = shown(fromList(ContentsType.WEEKLY_LOTTO_FORTUNE, "주간로또운", 0));
        Matcher m = Pattern.compile("@num(\\d+)\\|").matcher(s);
        // Thirty numbers make five sets of six. A 31st match would overflow the array and fail the
        // test.
        int[] n = new int[30];
        int i = 0;
        while (m.find()) n[i++] = Integer.parseInt(m.group(1));
        assertEquals(30, i);
        for (int k = 0; k < 30; k++) {
            // Each number is between 1 and 45, and every number that does not start a set (k % 6
            // != 0) must be larger than the one before it, so each set is strictly ascending.
            assertTrue(n[k] >= 1 && n[k] <= 45 && (k % 6 == 0 || n[k] > n[k - 1]));
        }
    }

    @Test
    public void F16_lottoFortuneOfTheWeekForEachUser() {
        String[] both = forBoth(ContentsType.WEEKLY_LOTTO_FORTUNE, "주간로또운", 1);
        // The three-digit code shown in the headline must be repeated in the hope message.
        String a = find("(\\d{3})번 이번 주 로또 한마디", both[0]);
        assertTrue(both[0], both[0].contains(a + "번 이번 주 희망 메시지입니다."));
        assertNotEquals(a, find("(\\d{3})번 이번 주 로또 한마디", both[1]));
    }

    @Test
    public void F17_bloodTypeFortuneAndF18_compatibility() {
        Activity bridge = fromList(ContentsType.BLOOD_TYPE_FORTUNE, "혈액형운세", 0);
        laidOut(bridge.findViewById(R.id.bridge_rv));
        click(bridge, R.id.blood_a_iv);
        String s = shown(follow(bridge));
        // The current user is a man, so the reading is the male one for type A.
        assertTrue(s, s.contains("A형의 공통 성격 풀이입니다.") && s.contains("A형 남성의 운세 풀이입니다."));

        choose(moon);
        // After switching to 달님, list row 1 opens the compatibility bridge with two rows of type
        // buttons.
        bridge = fromList(ContentsType.BLOOD_TYPE_FORTUNE, "혈액형운세", 1);
        RecyclerView rows = laidOut(bridge.findViewById(R.id.bridge_rv));
        // Row 0 picks B and row 1 picks O. With a woman as the current user, B is read as the
        // woman's type.
        rows.getChildAt(0).findViewById(R.id.blood_b_iv).performClick();
        rows.getChildAt(1).findViewById(R.id.blood_o_iv).performClick();
        // The clicks post work to the main looper, which has to run before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        // a woman's own type goes second
        assertTrue(shown(follow(bridge)).contains("남성 O형과 여성 B형의 궁합 풀이입니다."));
    }

    @Test
    public void F19_starSignFortuneForEachUser() {
        String[] both = forBoth(ContentsType.CONSTELLATION_FORTUNE, "별자리운세", 0);
        // 해님's solar birthday gives the Taurus rows for a man. 달님's lunar birthday is first
        // converted to a solar date, which gives the Libra rows for a woman.
        assertTrue(both[0], both[0].contains("별자리 성격|황소자리 남성의 성격 풀이입니다.") && both[0].contains("별자리 단점|황소자리 남성의 단점"));
        assertTrue(both[1], both[1].contains("천칭자리 여성의 성격 풀이입니다."));
    }

    @Test
    public void F20_starCompatibilityAndF21_help() {
        AppPrefs.getInstance(app).setOtherUserId(moon.getId());
        Activity bridge = fromList(ContentsType.CONSTELLATION_FORTUNE, "별자리운세", 1);
        laidOut(bridge.findViewById(R.id.bridge_rv));
        // With the partner already set, the bottom button goes straight to the result.
        click(bridge, R.id.bridge_bottom_tv);
        assertTrue(shown(follow(bridge)).contains("남성 별자리 04번과 여성 별자리 09번의 궁합 풀이입니다."));
        // List row 2 is a help table of sign names and their date ranges.
        assertTrue(shown(fromList(ContentsType.CONSTELLATION_FORTUNE, "별자리운세", 2)).contains("처녀자리|8.23 ~ 9.23|천칭자리|9.24 ~ 10.22|전갈자리|10.23 ~ 11.22|사수자리|11.23 ~ 12.24|염소자리|12.25 ~ 1.19"));
    }

    @Test
    public void F24_storageZodiacRelationsAndTables() {
        Activity bridge = fromList(ContentsType.UNSE_STORAGE, "운세창고", 0);
        // Bridge child 2 opens the tiger's relation table.
        laidOut(bridge.findViewById(R.id.bridge_rv)).getChildAt(2).performClick();
        String s = shown(follow(bridge));
        assertTrue(s, s.contains("@ic_tiger_zodiac|호랑이띠") && s.contains("육합|삼합|원진|상충|상형|돼지띠|말띠,  개띠|닭띠|원숭이띠|뱀띠|"));
        // List row 3 is the table of hour branches and their time ranges.
        assertTrue(shown(fromList(ContentsType.UNSE_STORAGE, "운세창고", 3)).contains("子 자시|23:30 ~ 01:29"));
    }

    @Test
    public void F29_shareButtonsOfTheFooter() {
        Activity viewer = fromList(ContentsType.CONSTELLATION_FORTUNE, "별자리운세", 2);
        RecyclerView rv = laidOut(viewer.findViewById(R.id.viewer_rv));
        // The footer with the share buttons is the last child of the laid-out viewer.
        android.view.View footer = rv.getChildAt(rv.getChildCount() - 1);
        footer.findViewById(R.id.kakolink_btn).performClick();
        // With no app that handles the share link, the first button only shows a toast.
        assertEquals("카카오톡이 설치되어 있지 않습니다.", ShadowToast.getTextOfLatestToast());
        Intent kakao = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("kakaolink://send"));
        android.content.pm.ResolveInfo talk = new android.content.pm.ResolveInfo();
        talk.activityInfo = new android.content.pm.ActivityInfo();
        talk.activityInfo.packageName = "com.kakao.talk";
        talk.activityInfo.name = "KakaoLink";
        // Registering a resolver entry for the share intent makes the package manager report the
        // app as installed. The same click then starts a view intent whose URI has a numeric
        // template_id.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(kakao, talk);
        footer.findViewById(R.id.kakolink_btn).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getData().getQueryParameter("template_id").matches("\\d+"));
        footer.findViewById(R.id.kakaostory_btn).performClick();
        // The second button wraps a text share, containing the page's title phrase, in a chooser
        // intent.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("오늘의 비책"));
        footer.findViewById(R.id.line_btn).performClick();
        // The third button finds no handler for its app and only shows a toast.
        assertEquals("라인이 설치되어 있지 않습니다.", ShadowToast.getTextOfLatestToast());
    }
}
