/*
 * Robolectric tests for GoodFragment, hosted in a bare AppCompatActivity on the prepared database.
 * setUp deletes every user, clears the stored user data, then attaches the fragment synchronously,
 * so each test starts with no user and with the fragment's views already in place. The tests read
 * the date label and the three score images. They press the fortune button and inspect the next
 * started activity, or the dialog shown instead. They check the day's web views through
 * GoodPagesTest.loads. The score case switches users through AppPrefs, then pauses and resumes the
 * host so the fragment redraws for the chosen user.
 */
package com.valvoria.goodday.Goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.DbMangers.PreparedDbInitializer;
import com.valvoria.goodday.Fortune.Activitys.SignUpActivity;
import com.valvoria.goodday.Fortune.Activitys.ViewerActivity;
import com.valvoria.goodday.R;

import app.adapters.FortuneRepository;
import app.prefs.AppPrefs;
import types.ViewerType;
import user.UserData;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab in an AppCompatActivity as MainActivity holds it, on the prepared database and the stand-in's pages. */
@RunWith(RobolectricTestRunner.class)
public class GoodFragmentTest {

    private Application app;
    private FortuneRepository repo;
    /**
     * One host per test, built in setUp. The fragment sits in its content view, so view() searches
     * the whole activity for any id.
     */
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        // Runs before the repository is fetched, so the queries below work on the prepared
        // database.
        new PreparedDbInitializer(app, null);
        repo = FortuneRepository.getInstance(app);
        // Both the user table and the stored user data are emptied; the no-user case relies on
        // both being empty.
        for (UserData u : repo.selectUsers()) repo.deleteUser(u.getId());
        AppPrefs.getInstance(app).setUserData(null);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as
        // setUp returns.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GoodFragment.newInstance()).commitNow();
    }

    private <T extends android.view.View> T view(int id) {
        return host.get().findViewById(id);
    }

    /**
     * Idles the main looper so work posted by the click has run, then returns the next started
     * activity's intent, or null when the click started none.
     */
    private Intent clickFortuneButton() {
        ((TextView) view(R.id.good_today_fortune_btn)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.get()).getNextStartedActivity();
    }

    /**
     * Compares resource entry names in order: the graph image, then the first digit, then the
     * second digit of the score.
     */
    private void assertImages(String graph, String no1, String no2) {
        int[] ids = {R.id.good_total_fortune_img, R.id.good_total_fortune_no1, R.id.good_total_fortune_no2};
        String[] names = {graph, no1, no2};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], app.getResources().getResourceEntryName(
                    shadowOf(((ImageView) view(ids[i])).getDrawable()).getCreatedFromResId()));
        }
    }

    @Test
    public void G1_noUserShowsNinetyAndTheButtonOpensSignUp() {
        LocalDate d = LocalDate.now();
        // The label is year.month.day with month and day zero padded to two digits.
        assertEquals(String.format("%d.%02d.%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth()),
                ((TextView) view(R.id.good_today_text)).getText().toString());
        // With no user the score shown is 90: graph 01 with the digits 9 and 0.
        assertImages("img_graph01", "total_9", "total_0");
        // Without a user the button starts no activity; it shows the noUserDialog, whose confirm
        // button opens SignUpActivity.
        assertEquals(null, clickFortuneButton());
        DialogFragment dialog = (DialogFragment) host.get().getSupportFragmentManager().findFragmentByTag("noUserDialog");
        assertEquals("운세 이용을 위해\n생년월일을 입력해주세요.",
                ((TextView) dialog.getDialog().findViewById(R.id.common_contents_tv)).getText().toString());
        dialog.getDialog().findViewById(R.id.common_confirm_tv).performClick();
        assertEquals(SignUpActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void G1_eachUserGetsTheScoreOfTheirRowAndTheButtonOpensTodaysFortune() {
        String[] days = {"1985-03-07", "1985-03-08"};
        for (String day : days) {
            String[] ymd = day.split("-");
            // Two users born a day apart at 12:00, named user07 and user08, each stored with the
            // manse row of their solar birth date.
            repo.insertUser("user" + ymd[2], day, "12:00", "solar", "0", "M", ymd[0], ymd[1], ymd[2], "12", "0",
                    repo.getManse(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]), "solar", "0"));
        }
        for (UserData user : repo.selectUsers()) {
            // As the user list chooses a user.
            AppPrefs.getInstance(app).setCurrentUserId(user.getId());
            AppPrefs.getInstance(app).setUserData(user);
            // Pausing and resuming makes the fragment read the newly chosen user.
            host.pause().resume();
            String[] row = repo.getTodayFortune(false);
            // The score joins the row's first two fields as digits: for example, 8 and 5 give 85,
            // which falls in the 80 to 89 band and expects img_graph02 with total_8 and total_5.
            int score = Integer.parseInt(row[0] + row[1]);
            String graph = score >= 90 ? "img_graph01" : score >= 80 ? "img_graph02" : score >= 70 ? "img_graph03" : "img_graph04";
            assertImages(graph, "total_" + row[0], "total_" + row[1]);
            // With a user, the button opens ViewerActivity with the TODAY_FORTUNE type and the
            // title extra.
            Intent viewer = clickFortuneButton();
            assertEquals(ViewerActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(ViewerType.TODAY_FORTUNE, viewer.getSerializableExtra("type"));
            assertEquals("오늘의 운세", viewer.getStringExtra("title"));
        }
    }

    @Test
    public void G2_pagesLoadTodaysUrls() {
        LocalDate d = LocalDate.now();
        String mmdd = String.format("%02d%02d", d.getMonthValue(), d.getDayOfMonth());
        GoodPagesTest.loads(view(R.id.good_web_view_01), app.getString(R.string.good_txt) + mmdd + "/index.html");
        // Quiz pages come in two views, index01 and index02, under the same MMDD folder.
        GoodPagesTest.loads(view(R.id.good_web_view_02), app.getString(R.string.good_quiz) + mmdd + "/index01.html");
        GoodPagesTest.loads(view(R.id.good_web_view_02_01), app.getString(R.string.good_quiz) + mmdd + "/index02.html");
        // The third view loads a fixed string resource with no date.
        GoodPagesTest.loads(view(R.id.good_web_view_03), app.getString(R.string.rowlett));
    }
}
