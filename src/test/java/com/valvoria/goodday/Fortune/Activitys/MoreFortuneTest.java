/*
 * Robolectric tests for the screens opened from the fortune grid: dream search, the manse
 * calendar, the choose-day calendar and consulting with its call flow. Each test runs on the
 * database copied by PreparedDbInitializer, with ad lists stored through Shell. Helpers pick a
 * month through the date-picker dialog, build a day cell from the grid's adapter and tap a cell to
 * read the dialog it opens. signIn stores a UserData whose birth dates drive the choose-day labels
 * and lower bound.
 */
package com.valvoria.goodday.Fortune.Activitys;

import static com.valvoria.goodday.Activitys.Shell.click;
import static com.valvoria.goodday.Activitys.Shell.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvoria.goodday.Activitys.Shell;
import com.valvoria.goodday.DbMangers.PreparedDbInitializer;
import com.valvoria.goodday.Fortune.Activitys.Advices.AdviceActivity;
import com.valvoria.goodday.Fortune.Activitys.Advices.AdviceViewActivity;
import com.valvoria.goodday.Fortune.Activitys.CalendarManses.CalendarManseActivity;
import com.valvoria.goodday.Fortune.Activitys.ChooseDays.ChooseDayActivity;
import com.valvoria.goodday.Fortune.Activitys.Dreams.DreamActivity;
import com.valvoria.goodday.Fortune.Activitys.Dreams.DreamViewActivity;
import com.valvoria.goodday.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import types.ViewerType;
import user.UserData;

/** Jobs F25-F28: the screens the fortune grid opens, on the prepared database. */
@RunWith(RobolectricTestRunner.class)
public class MoreFortuneTest {

    @Before
    public void prepareDb() {
        // The database copy comes first, because every screen here reads its entries from it.
        new PreparedDbInitializer(RuntimeEnvironment.getApplication(), null);
        // The ad lists as IntroActivity stores them (first slots only; the networks are stand-ins).
        String slots = "{AdListNo1:'카울리',adListPercent:100,AdViewNo1:'카울리',adViewPercent:100,"
                + "AdListBackNo1:'카울리',adListBackPercent:100}";
        // Both ad lists receive the same string, each naming one network at 100 percent.
        Shell.storeAdLists(slots, slots);
    }

    /** Taps the month title and confirms a date in the picker it opens (month 1-based). */
    private static void pick(FragmentActivity activity, int titleId, int year, int month) {
        click(activity, titleId);
        // DatePicker months are 0-based, so month - 1 is passed, and day 15 is only a placeholder
        // because the screens show whole months. For example, pick(activity, id, 2023, 12) calls
        // updateDate(2023, 11, 15).
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("datePicker");
        ((DatePicker) picker.getDialog().findViewById(R.id.date_picker)).updateDate(year, month - 1, 15);
        picker.getDialog().findViewById(R.id.date_confirm_tv).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The grid cell of a day, as the month's adapter builds it. */
    private static View cell(Activity activity, int gridId, String day) {
        AdapterView<?> grid = activity.findViewById(gridId);
        // Scans the adapter in order for the first item equal to the day string. Blank or
        // non-matching cells are skipped, and an AssertionError names the day if none matches.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The view is built fresh from the adapter rather than taken from the grid's children,
            // so it does not depend on which cells have been laid out.
            if (day.equals(grid.getAdapter().getItem(i))) return grid.getAdapter().getView(i, null, grid);
        }
        throw new AssertionError("no day " + day);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a cell and returns the text of the dialog it opens. */
    private static String tap(FragmentActivity activity, View cell, int containerId) {
        cell.findViewById(containerId).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("copyrightDialog");
        return text(dialog.getDialog().getWindow().getDecorView(), R.id.common_contents_calendar_tv);
    }

    /**
     * Only the calendar type, sex, birth year and the lunar and solar birth dates vary between
     * users; the other fields are fixed.
     */
    private static void signIn(String solunar, String sex, String year, String lunar, String solar) {
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setUserData(new UserData(1, "홍길동", "", "", solunar, "0",
                sex, year, "5", "15", "0", "0", "A", "01", "A", "01", "A", "01", "", lunar, solar, 1));
    }

    /** Types a word on the dream screen, searches, and opens the result screen it starts. */
    private static DreamViewActivity search(String word) {
        DreamActivity dream = launch(DreamActivity.class, null);
        ((EditText) dream.findViewById(R.id.edittext)).setText(word);
        click(dream, R.id.search_submit_iv);
        // The results screen is launched from the intent the dream screen started, just as Android
        // would open it.
        return launch(DreamViewActivity.class, shadowOf(dream).getNextStartedActivity());
    }

    @Test
    public void F25_dreamSearchGivesEntriesOrTheEmptyMessage() {
        ExpandableListView snake = search("뱀").findViewById(R.id.expandablelistview);
        ExpandableListAdapter results = snake.getExpandableListAdapter();
        assertEquals(3, results.getGroupCount());
        assertEquals("큰 뱀에게 물리는 꿈", text(results.getGroupView(1, false, null, snake), R.id.dream_group_tv));
        assertEquals("뱀 풀이 2: '큰 뱀에게 물리는 꿈'을 풀이한 자리 문장입니다.",
                text(results.getChildView(1, 0, true, null, snake), R.id.dream_child_tv));
        // After group 2 is expanded, group 0 is no longer expanded, so only one entry stays open
        // at a time.
        snake.expandGroup(0);
        snake.expandGroup(2);
        assertFalse(snake.isGroupExpanded(0));

        ExpandableListView money = search("돈").findViewById(R.id.expandablelistview);
        assertEquals("돈을 잃어버리는 꿈", text(money.getExpandableListAdapter().getGroupView(1, false, null, money), R.id.dream_group_tv));

        // A word with no entries still opens the results screen, which shows no groups and makes
        // the empty view visible with the word quoted in its message.
        DreamViewActivity none = search("고양이");
        assertEquals(0, ((ExpandableListView) none.findViewById(R.id.expandablelistview)).getExpandableListAdapter().getGroupCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.dream_null).getVisibility());
        assertEquals("' 고양이 ' 검색 결과가 없습니다.", text(none.getWindow().getDecorView(), R.id.null_tv));
    }

    @Test
    public void dreamSearchRefusesAnEmptyWord() {
        DreamActivity dream = launch(DreamActivity.class, null);
        ((EditText) dream.findViewById(R.id.edittext)).setText("   ");
        click(dream, R.id.search_submit_iv);
        assertEquals("검색어를 입력하세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(dream).getNextStartedActivity());
    }

    @Test
    public void F26_manseCalendarPagesAcrossYearEndAndShowsTermDay() {
        CalendarManseActivity activity = launch(CalendarManseActivity.class, null);
        // December 2023 is picked so that the right arrow below crosses the year end into January
        // 2024.
        pick(activity, R.id.top_textview, 2023, 12);
        assertEquals("2023 - 12", text(activity.getWindow().getDecorView(), R.id.top_textview));
        assertEquals("동지", text(cell(activity, R.id.calendar_manse_grid_view, "22"), R.id.calendar_manse_jelo_tv));
        // The arrow must carry the year forward as well as the month.
        click(activity, R.id.calendar_manse_right);
        assertEquals("2024 - 01", text(activity.getWindow().getDecorView(), R.id.top_textview));
        View day6 = cell(activity, R.id.calendar_manse_grid_view, "6");
        assertEquals("己巳", text(day6, R.id.calendar_manse_hanja_tv));
        assertEquals("11.25", text(day6, R.id.calendar_manse_lunar_tv));
        // The dialog joins the solar date, the lunar date, the year, month and day stems, and the
        // day's term with its time, each on its own line after a blank line.
        assertEquals("\n양력 : 2024년 01월 06일\n\n음력 : 2023년 11월 25일\n\n날짜 : 癸卯년 乙丑월 己巳일 \n\n절입 : 소한 [ 05:49 ] ",
                tap(activity, day6, R.id.relative_manse));
    }

    @Test
    public void manseCalendarMarksLeapAndSonAndDropsEmptyTerm() {
        CalendarManseActivity activity = launch(CalendarManseActivity.class, null);
        // In March 2023, day 22 falls on a leap lunar month, and its lunar label carries the leap
        // prefix.
        pick(activity, R.id.top_textview, 2023, 3);
        View leap = cell(activity, R.id.calendar_manse_grid_view, "22");
        assertEquals("윤.02.01", text(leap, R.id.calendar_manse_lunar_tv));
        assertEquals(View.INVISIBLE, leap.findViewById(R.id.calendar_manse_son_tv).getVisibility());
        // Day 31 shows the son label, and its dialog omits the term line because no term falls on
        // that day.
        View son = cell(activity, R.id.calendar_manse_grid_view, "31");
        assertEquals("손없는날", text(son, R.id.calendar_manse_son_tv));
        assertFalse(tap(activity, son, R.id.relative_manse).contains("절입"));
    }

    @Test
    public void manseCalendarStopsAtRangeEnds() {
        CalendarManseActivity activity = launch(CalendarManseActivity.class, null);
        // Picks outside 1930 to 2029 are clamped to the nearest allowed month. The lower end also
        // shows a toast; for May 2030 only the clamped title is checked.
        pick(activity, R.id.top_textview, 1929, 12);
        assertEquals("1930년도 이후만 입력이 가능합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("1930 - 01", text(activity.getWindow().getDecorView(), R.id.top_textview));
        // May 2030 is clamped to December 2029.
        pick(activity, R.id.top_textview, 2030, 5);
        assertEquals("2029 - 12", text(activity.getWindow().getDecorView(), R.id.top_textview));
        pick(activity, R.id.top_textview, 1930, 1);
        click(activity, R.id.calendar_manse_left);
        assertEquals("1930 - 01", text(activity.getWindow().getDecorView(), R.id.top_textview));
        assertEquals("1930년도 이후만 입력이 가능합니다.", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.top_textview, 2029, 12);
        // The toast from the earlier pick is cleared so that the check below can only see one
        // raised by the right arrow.
        ShadowToast.reset();
        click(activity, R.id.calendar_manse_right);
        assertEquals("2029년도 이전만 입력이 가능합니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void F27_chooseDayShowsEachUsersLabels() {
        // This user's solar birth date, 1990-05-15, makes May 1990 the earliest month the
        // choose-day screen allows.
        signIn("solar", "M", "1990", "19900421", "19900515");
        ChooseDayActivity man = launch(ChooseDayActivity.class, null);
        pick(man, R.id.chooseday_top_textview, 2024, 2);
        View day = cell(man, R.id.chooseday_grid_view, "10");
        assertEquals("01.01", text(day, R.id.chooseday_lunar));
        assertEquals("병갑순", text(day, R.id.chooseday_result_01));
        assertEquals("유혼", text(day, R.id.chooseday_result_02));
        assertEquals("금궤황도", text(day, R.id.chooseday_result_03));
        Activity context = man;
        assertEquals(context.getString(R.string.triangle_02) + "\n\n" + context.getString(R.string.chooseday_04) + "\n\n"
                + context.getString(R.string.chooseday02_01), tap(man, day, R.id.relative_chooseday));

        // A new screen is launched after the second signIn. The same day then gets a different
        // second label, so the labels depend on the stored user.
        signIn("lunar", "F", "1985", "19850301", "19850420");
        ChooseDayActivity woman = launch(ChooseDayActivity.class, null);
        pick(woman, R.id.chooseday_top_textview, 2024, 2);
        assertEquals("절명", text(cell(woman, R.id.chooseday_grid_view, "10"), R.id.chooseday_result_02));
    }

    @Test
    public void chooseDayStopsAtBirthMonthAnd2029() {
        signIn("solar", "M", "1990", "19900421", "19900515");
        ChooseDayActivity activity = launch(ChooseDayActivity.class, null);
        // April 1990 is before the birth month, so the screen shows a toast naming the year and
        // moves to May 1990.
        pick(activity, R.id.chooseday_top_textview, 1990, 4);
        assertEquals("생년월일 양력 1990년도 이후만 입력이 가능합니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("1990 - 05", text(activity.getWindow().getDecorView(), R.id.chooseday_top_textview));
        pick(activity, R.id.chooseday_top_textview, 2030, 5);
        assertEquals("2029 - 12", text(activity.getWindow().getDecorView(), R.id.chooseday_top_textview));
        pick(activity, R.id.chooseday_top_textview, 1990, 5);
        // At May 1990 the left arrow refuses to go back, and this time the toast names both the
        // year and the month.
        click(activity, R.id.chooseday_left);
        assertEquals("생년월일 양력 1990년 05월 이후만 입력이 가능합니다.", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.chooseday_top_textview, 2029, 12);
        click(activity, R.id.chooseday_right);
        assertEquals("2029년도 이전만 입력이 가능합니다.", ShadowToast.getTextOfLatestToast());
    }

    /** F10 opens consulting with these extras; the grid (F28) with none. */
    @Test
    public void F28_consultingTabsCounsellorViewAndCall() {
        AdviceActivity activity = launch(AdviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdviceActivity.class)
                .putExtra("type", ViewerType.TODAY_ADVICE).putExtra("title", "오늘의 운세상담"));
        TabLayout tabs = activity.findViewById(R.id.advice_tablayout);
        // Six tabs exist. Selecting tab 3 moves the pager to page 3, whose fragment is found by
        // the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives each
        // page.
        assertEquals(6, tabs.getTabCount());
        tabs.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.advice_viewpager);
        assertEquals(3, pager.getCurrentItem());
        // Page 3 lists four counsellors. Row 1's name is one of three possible names, so the check
        // accepts any of them.
        ListView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.advice_viewpager + ":3").getView().findViewById(R.id.advice_listview);
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(text(row, R.id.item_teacher_name).matches("(은결|새벽|윤슬) 선생"));
        assertEquals("#꿈풀이", text(row, R.id.item_categort01));
        // The row's view button starts the counsellor screen, which is read back below only after
        // the information dialog has been checked.
        row.findViewById(R.id.item_teacher_btn_view).performClick();

        // Two taps on the information button in quick succession still leave a single dialog under
        // the "PaymentDialog" tag, and its text mentions the fee.
        activity.findViewById(R.id.advice_information).performClick(); // a quick double tap
        click(activity, R.id.advice_information);
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymentDialog");
        assertTrue(text(info.getDialog().getWindow().getDecorView(), R.id.advice_payment_information_text).contains("정보이용료"));

        // The intent read here is the one the row's view button started, since the information
        // dialog starts no activity.
        Intent view = shadowOf(activity).getNextStartedActivity();
        AdviceViewActivity page = launch(AdviceViewActivity.class, view);
        String name = text(row, R.id.item_teacher_name) + text(row, R.id.item_teacher_call_no);
        assertEquals(name, text(page.getWindow().getDecorView(), R.id.advice_view_name));
        // The call button opens its own payment dialog, and confirming it starts a dial intent
        // with the counsellor's tel: number.
        click(page, R.id.advice_view_callbtn);
        DialogFragment call = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("PaymentDialog");
        call.getDialog().findViewById(R.id.advice_payment_call_ok).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0605550100", dial.getDataString());
    }
}
