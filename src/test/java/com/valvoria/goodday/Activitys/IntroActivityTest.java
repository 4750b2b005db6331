/*
 * Starts IntroActivity from the launcher intent against BackendServer and checks where each start
 * leads: MainActivity with prefs stored, a notice or update dialog, or a toast followed by finish.
 * Tests change the server's answers either per key with set or by swapping its config file. setUp
 * resets the server and the AppPrefs singleton through Shell.fresh. tearDown clears the three keys
 * the tests set and restores the default config, so each test begins from the same answers. The
 * last test follows six starts through MainActivity to the review prompt and its two-step dialog.
 */
package com.valvoria.goodday.Activitys;

import static com.valvoria.goodday.Activitys.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvoria.goodday.DbMangers.DbConfig;
import com.valvoria.goodday.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPrefs;
import backend.BackendServer;

/** S1 app start and S7 review prompt, from the launcher through the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() throws Exception {
        fresh();
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"notice.noticeState", "version.appVersion", "version.forceUpdateState"}) BackendServer.set(key, null);
        BackendServer.useConfig("stubs/backend/backend.properties");
    }

    private IntroActivity intro() throws Exception {
        // launch builds the activity named by the intent's component and runs it through setup;
        // get returns that activity.
        return Shell.<IntroActivity>launch(launcher()).get();
    }

    @Test
    public void S1_startStoresListsAndVersionThenOpensMain() throws Exception {
        intro();
        // started lets the main looper run for up to 15 s until some screen has started an
        // activity, then returns that intent.
        Intent main = started();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("mAdressVersion"));
        AppPrefs prefs = AppPrefs.getInstance(app());
        // The first entry of each ad list stored in prefs comes from the server's default answers.
        assertEquals("카울리", prefs.getAdInterArraylist().getAdListNo1());
        assertEquals("애드팝콘", prefs.getAdBannerArraylist().getAdListNo1());
        assertEquals(1, prefs.getweatherUpdateState());
        assertEquals(DbConfig.DATABASE_VERSION, prefs.getDatabaseVersion());
        // The start must also leave the database file under ROOT_DIR's files folder.
        assertTrue(new File(DbConfig.ROOT_DIR + "files/" + DbConfig.DATABASE_NAME).exists());
    }

    @Test
    public void S1_noticeShownThenIgnoredForThreeDays() throws Exception {
        // With noticeState at "1", the intro stops at the notice dialog, and no activity starts
        // while the dialog is showing.
        BackendServer.set("notice.noticeState", "1");
        IntroActivity intro = intro();
        shows(intro, "notice");
        assertTrue(screen(intro).contains("점검"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The ignore button both opens MainActivity and stores the ignore flag.
        clickInDialog(intro, R.id.notice_ignore_tv);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(AppPrefs.getInstance(app()).isNoticePopupIgnored());

        // The notice state is still "1" here, but the stored flag suppresses the dialog; started
        // consumes the MainActivity intent of this second start.
        IntroActivity again = intro();
        started();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("notice"));
    }

    @Test
    public void S1_normalUpdateLaterGoesOnForcedUpdateCancelCloses() throws Exception {
        // A server version of 9.0 brings up the normal update dialog, and its cancel button
        // carries on to MainActivity.
        BackendServer.set("version.appVersion", "9.0");
        IntroActivity intro = intro();
        shows(intro, "normalUpdate");
        clickInDialog(intro, R.id.update_cancel_tv);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // With the force flag also set, the same version brings up systemUpdate instead, and its
        // cancel button finishes the intro.
        BackendServer.set("version.forceUpdateState", "1");
        IntroActivity forced = intro();
        shows(forced, "systemUpdate");
        clickInDialog(forced, R.id.update_cancel_tv);
        assertTrue(forced.isFinishing());
        // Running a further second of queued looper work gives any delayed start time to appear,
        // and none must appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void S1_updateConfirmOpensTheStore() throws Exception {
        // Version 1.0.1 with the force flag also leads to systemUpdate, where confirm opens the
        // store page for the app's package and finishes the intro.
        BackendServer.set("version.appVersion", "1.0.1");
        BackendServer.set("version.forceUpdateState", "1");
        IntroActivity intro = intro();
        shows(intro, "systemUpdate");
        clickInDialog(intro, R.id.update_confirm_tv);
        assertEquals("market://details?id=com.valvoria.goodday", started().getDataString());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void S1_noNetworkOrFailedRequestsCloseWithToast() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored halfway through the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, the intro finishes during setup with network_err_1.
        assertTrue(intro().isFinishing());
        assertEquals(app().getString(R.string.network_err_1), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(online);
        // This config file does not exist, so the backend requests fail; the failure arrives
        // later, hence until before the toast is checked.
        BackendServer.useConfig("stubs/backend/missing.properties");
        IntroActivity intro = intro();
        until(intro::isFinishing);
        assertEquals(app().getString(R.string.network_err_2), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void S1_emptyAnswersForNoticeAndVersionStillOpenMain() throws Exception {
        BackendServer.useConfig("/dev/null"); // no settings: each list, version and notice answers 204
        intro();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void S7_sixthStartShowsReviewPrompt() throws Exception {
        // AppPrefs is not reset between these starts, so each of the first five passes through
        // MainActivity without the review dialog and the sixth shows it.
        for (int i = 0; i < 5; i++) {
            intro();
            assertNull(Shell.<MainActivity>launch(started()).get().getSupportFragmentManager().findFragmentByTag("reviewcounter"));
        }
        intro();
        MainActivity main = Shell.<MainActivity>launch(started()).get();
        shows(main, "reviewcounter");
        assertTrue(screen(main), screen(main).contains(app().getString(R.string.review_counter)));
        // Confirming the first question moves the dialog on to the review_first text; choosing
        // later then resets the counter to 0 and sets counter01 to 2.
        clickInDialog(main, R.id.review_confirm_tv);
        assertTrue(screen(main).contains(app().getString(R.string.review_first)));
        clickInDialog(main, R.id.review_later_tv);
        AppPrefs prefs = AppPrefs.getInstance(app());
        assertEquals(0, prefs.getReviewCounter());
        assertEquals(2, prefs.getReviewCounter01());
    }
}
