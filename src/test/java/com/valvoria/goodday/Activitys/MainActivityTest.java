/*
 * Exercises MainActivity and what it leads to: tabs and the drawer, volume keys, the offline
 * check, the exit screen, the daily alert alarm, the report mail, the settings pages, the review
 * dialog, audio interruptions during playback, and clean-up when the task is removed. Each test
 * starts from Shell.fresh, which restarts BackendServer, clears the AppPrefs singleton and zeroes
 * MainActivity.mEndToolCount. Screens are then launched through Shell and awaited on the main
 * looper with until, shows and started. Some tests write static fields of app classes directly to
 * reach a state without going through the screens. They also register the Closed subscriber on
 * EventBus around a single action to capture what it posts.
 */
package com.valvoria.goodday.Activitys;

import static com.valvoria.goodday.Activitys.Shell.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.valvoria.goodday.Activitys.Settings.CopyrightActivity;
import com.valvoria.goodday.Activitys.Settings.NotificationSettingActivity;
import com.valvoria.goodday.Activitys.Settings.ReportActivity;
import com.valvoria.goodday.Activitys.Settings.Services.AlarmReceiver;
import com.valvoria.goodday.Activitys.Settings.Services.AlarmService;
import com.valvoria.goodday.Activitys.Settings.Services.BootReceiver;
import com.valvoria.goodday.Activitys.Settings.Services.DeviceCheckTaskService;
import com.valvoria.goodday.Activitys.Settings.SettingsActivity;
import com.valvoria.goodday.Activitys.Settings.WebViewActivity;
import com.valvoria.goodday.Asmr.AsmrFragment;
import com.valvoria.goodday.Asmr.MusicService;
import com.valvoria.goodday.Fortune.FortuneFragment;
import com.valvoria.goodday.Goods.GoodFragment;
import com.valvoria.goodday.R;
import com.valvoria.goodday.Weathers.OFFWeatherFragment;
import com.valvoria.goodday.Weathers.WeatherFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPrefs;
import backend.BackendServer;
import event.AsmrActionEvent;
import event.AsmrEnabledEvent;
import timer.AsmrTimer;

/** S2-S8 and the review counters: the main screen as IntroActivity opens it, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        fresh();
        // prefs is fetched only after fresh, because fresh clears the singleton; an instance kept
        // from earlier would belong to another test's context.
        prefs = AppPrefs.getInstance(app());
    }

    private MainActivity main() throws Exception {
        // The extra matches the one IntroActivity passes when it opens MainActivity.
        return Shell.<MainActivity>launch(new Intent(app(), MainActivity.class).putExtra("mAdressVersion", "1")).get();
    }

    private void tab(MainActivity main, int id, Class<?> shows) {
        main.findViewById(id).performClick();
        // The fragment switch happens asynchronously, so the helper waits until the frame holds a
        // fragment of the expected type.
        until(() -> shows.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout)));
    }

    /**
     * Consumes the next started activity, checks that it names the expected class, and launches
     * it.
     */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Shell.<T>launch(intent).get();
    }

    @Test
    public void S2_tabsShowTheirFragmentsAndTheDrawerOpensItsScreens() throws Exception {
        MainActivity main = main();
        tab(main, R.id.bottomnavigation_tab_01, GoodFragment.class);
        // The weather tab shows OFFWeatherFragment until weatherUpdateState is set to 1, and
        // WeatherFragment after that.
        tab(main, R.id.bottomnavigation_tab_02, OFFWeatherFragment.class);
        tab(main, R.id.bottomnavigation_tab_03, AsmrFragment.class);
        tab(main, R.id.bottomnavigation_tab_04, FortuneFragment.class);
        prefs.setweatherUpdateState(1);
        tab(main, R.id.bottomnavigation_tab_02, WeatherFragment.class);

        main.findViewById(R.id.main_navigation_close).performClick();
        until(() -> {
            MainActivity.mDrawerLayout.computeScroll(); // what drawing frames would do
            return MainActivity.mDrawerLayout.isDrawerOpen(Gravity.START);
        });
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; the header shows the year, then the month
        // and day padded to two digits, with Korean unit letters.
        assertEquals(String.format(Locale.KOREAN, "%d년 %02d월 %02d일", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)),
                ((TextView) main.findViewById(R.id.main_navigation_header_today_tv)).getText().toString());
        ListView menu = main.findViewById(R.id.main_menu_lv);
        Class<?>[] screens = {NotificationSettingActivity.class, ReportActivity.class, SettingsActivity.class};
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        for (int i = 0; i < 3; i++) {
            // Each row's view comes from the adapter, and rows 0 to 2 must open the three settings
            // screens in the array's order.
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void S2_volumeKeysMoveTheAsmrVolume() throws Exception {
        MainActivity main = main();
        tab(main, R.id.bottomnavigation_tab_03, AsmrFragment.class);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // From a volume of 3, volume up must raise the music stream to 4 and move the ASMR seek
        // bar with it; volume down brings the bar back to 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(4, AsmrFragment.mAsmrSeekbar.getProgress());
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, AsmrFragment.mAsmrSeekbar.getProgress());
    }

    @Test
    public void offlineTabShowsTheNetworkCheck() throws Exception {
        MainActivity main = main();
        // The network is dropped only after the main screen is up, so tapping the ASMR tab shows
        // networkcheck and the frame keeps GoodFragment.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.bottomnavigation_tab_03).performClick();
        shows(main, "networkcheck");
        assertEquals(GoodFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout).getClass());
    }

    @Test
    public void S3_backTwiceOpensEndToolAndTerminateClosesTheApp() throws Exception {
        MainActivity main = main();
        tab(main, R.id.bottomnavigation_tab_02, OFFWeatherFragment.class);
        // fresh zeroed mEndToolCount, so the first back press starts nothing and the second starts
        // EndToolActivity for a result.
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivityForResult().intent;
        EndToolActivity end = Shell.<EndToolActivity>launch(exit).get();
        View banner = end.findViewById(R.id.end_iv);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's click listener is attached later than the view, so the test waits for it
        // before clicking.
        until(banner::hasOnClickListeners);
        banner.performClick();
        assertEquals(app().getString(R.string.base_url) + "promo/index.html", started().getDataString());
        end.findViewById(R.id.end_cancel_btn).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(end).getResultCode());

        // The same intent is launched again; terminate returns RESULT_OK, and handing that result
        // back to MainActivity finishes it.
        end = Shell.<EndToolActivity>launch(exit).get();
        end.findViewById(R.id.end_terminate_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(end).getResultCode());
        shadowOf(main).receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void endToolWithWebBannerLoadsBannersNew() throws Exception {
        // With endtool update state 1, the exit screen loads the bannersnew page in its WebView
        // and hides the image banner.
        prefs.setEndtoolUpdateState(1);
        EndToolActivity end = Shell.<EndToolActivity>launch(new Intent(app(), EndToolActivity.class)).get();
        WebView web = end.findViewById(R.id.end_wv);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(app().getString(R.string.base_url) + "bannersnew/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, end.findViewById(R.id.end_iv).getVisibility());
    }

    @Test
    public void S4_dailyAlertSchedulesFiresAndRearms() throws Exception {
        // The alert starts off, so clicking the switch turns it on and sends TOGGLE_ALARM.
        prefs.setTodayAlertEnabled(false);
        NotificationSettingActivity settings = Shell.<NotificationSettingActivity>launch(new Intent(app(), NotificationSettingActivity.class)).get();
        assertEquals("09:00", ((TextView) settings.findViewById(R.id.notification_setting_time_tv)).getText().toString());
        settings.findViewById(R.id.notification_setting_today_switch).performClick();
        assertTrue(prefs.isTodayAlertEnabled());
        assertEquals("TOGGLE_ALARM", shadowOf(app()).getNextStartedService().getAction());
        settings.findViewById(R.id.notification_setting_time_tv).performClick();
        shows(settings, "timePicker");
        TimePicker picker = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("timePicker")).getDialog().findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(5);
        clickInDialog(settings, R.id.time_confirm_tv);
        assertEquals("07:05", ((TextView) settings.findViewById(R.id.notification_setting_time_tv)).getText().toString());
        Intent toggle = shadowOf(app()).getNextStartedService();
        assertEquals("TOGGLE_ALARM", toggle.getAction());
        // Robolectric does not run started services by itself, so the recorded intent is fed to a
        // service built by hand, which arms the alarm.
        Robolectric.buildService(AlarmService.class, toggle).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        // The trigger time is read back through the local calendar to check the chosen 07:05.
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        // The PendingIntent's saved intent is delivered to AlarmReceiver, as the alarm firing
        // would deliver it.
        Intent fire = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(app(), fire);
        // The alert is notification id 1, and tapping it opens IntroActivity.
        Notification n = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("오늘의비책", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(IntroActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // AlarmReceiver re-armed it; cancelled, as a reboot drops it, BootReceiver arms it again
        ((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).cancel(alarms.getNextScheduledAlarm().operation);
        assertNull(alarms.getNextScheduledAlarm());
        new BootReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms.getNextScheduledAlarm());
        // Once the alert is off, the receiver fires without re-arming, so no alarm remains.
        prefs.setTodayAlertEnabled(false);
        new AlarmReceiver().onReceive(app(), fire);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void S5_reportSendsMailAndEmptyTextShowsToast() throws Exception {
        ReportActivity report = Shell.<ReportActivity>launch(new Intent(app(), ReportActivity.class)).get();
        // Sending empty text only shows a toast.
        report.findViewById(R.id.report_send_tv).performClick();
        assertEquals("건의 사항을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // Counting the mails first lets index before pick out this test's mail, whatever earlier
        // tests sent.
        int before = BackendServer.mails().size();
        ((TextView) report.findViewById(R.id.report_acet)).setText("알림이 두 번 옵니다");
        report.findViewById(R.id.report_send_tv).performClick();
        until(report::isFinishing);
        String[] mail = BackendServer.mails().get(before);
        // The first field must carry the app version, and the second is the typed text unchanged.
        assertTrue(mail[0], mail[0].contains("1.0"));
        assertEquals("알림이 두 번 옵니다", mail[1]);
        assertEquals("전송이 완료되었습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void S6_settingsOpenEachPageAndTheCopyright() throws Exception {
        SettingsActivity settings = Shell.<SettingsActivity>launch(new Intent(app(), SettingsActivity.class)).get();
        // rows and pages are parallel: each row opens WebViewActivity titled with that row's label
        // and loading the page named by the same index.
        int[] rows = {R.id.settings_terms_tv, R.id.settings_privacy_tv, R.id.settings_publicapi_tv};
        String[] pages = {"service", "privacy", "publicapi"};
        for (int i = 0; i < 3; i++) {
            settings.findViewById(rows[i]).performClick();
            WebViewActivity page = open(WebViewActivity.class);
            assertEquals(((TextView) settings.findViewById(rows[i])).getText().toString(),
                    ((TextView) page.findViewById(R.id.webview_top_textview)).getText().toString());
            assertEquals("http://www.terms.example/apps/terms/goodday/" + pages[i] + ".html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        settings.findViewById(R.id.settings_copyright_tv).performClick();
        assertEquals(app().getString(R.string.copyright), ((TextView) open(CopyrightActivity.class).findViewById(R.id.copyright_text)).getText().toString());
    }

    @Test
    public void reviewNoThanksAndStoreSetTheCounters() throws Exception {
        // Six setReviewCounter(0) calls before the launch are enough for MainActivity to show the
        // review dialog straight away.
        for (int i = 0; i < 6; i++) prefs.setReviewCounter(0);
        MainActivity main = main();
        shows(main, "reviewcounter");
        // No-thanks sets the counter to 7 and shows the review_end text.
        clickInDialog(main, R.id.review_cancel_tv);
        assertEquals(7, prefs.getReviewCounter());
        assertTrue(screen(main).contains(app().getString(R.string.review_end)));

        // Resetting with -1 and six more calls brings the prompt back; counter01 at 2, the value
        // later leaves in IntroActivityTest, selects the second-ask text.
        prefs.setReviewCounter(-1);
        for (int i = 0; i < 6; i++) prefs.setReviewCounter(0);
        prefs.setReviewCounter01(2);
        main = main();
        shows(main, "reviewcounter");
        assertTrue(screen(main).contains(app().getString(R.string.review_second)));
        // Confirming the second ask opens the store and also sets the counter to 7.
        clickInDialog(main, R.id.review_confirm_tv);
        assertEquals("market://details?id=com.valvoria.goodday", started().getDataString());
        assertEquals(7, prefs.getReviewCounter());
    }

    private String nextAsmrAction() {
        Intent intent = shadowOf(app()).getNextStartedService();
        // Returns null when no service was started, so a test can assert that nothing was sent.
        return intent == null ? null : intent.getStringExtra("ASMR_ACTION");
    }

    @Test
    public void M6_headsetNoisyFocusAndScreenOffPauseAndResumePlayback() throws Exception {
        MainActivity main = main();
        // Every source gets a 600 s duration so the shadow player can prepare and start; placing
        // it in MusicService makes it the player the app's receivers see.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("musics/music1.mp3");
        player.prepare();
        player.start();
        MusicService.mMediaPlayer = player;
        while (shadowOf(app()).getNextStartedService() != null) ;

        // Both the becoming-noisy broadcast and a headset unplug (state 0) must send ACTION_PAUSE.
        main.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        assertEquals("ACTION_PAUSE", nextAsmrAction());
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertEquals("ACTION_PAUSE", nextAsmrAction());

        player.pause();
        // With the player paused and AsmrFragment.play set to true, plugging the headset back in
        // (state 1) leads to ACTION_PLAY.
        AsmrFragment.play = true;
        main.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();
        assertNull(nextAsmrAction()); // resumes a second after the plug
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("ACTION_PLAY", nextAsmrAction());

        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // Regaining focus sends ACTION_PLAY once the looper has run for up to 3 s, while a
        // transient loss during playback sends ACTION_PAUSE with no looper run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("ACTION_PLAY", nextAsmrAction());
        player.start();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals("ACTION_PAUSE", nextAsmrAction());

        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app()).getNextStoppedService()); // background play is on
        // Disabling ASMR through the event makes the next screen-off stop MusicService and post
        // ACTION_CLOSE.
        EventBus.getDefault().post(new AsmrEnabledEvent(false));
        Closed closed = new Closed();
        // Closed is registered only around the second screen-off, so it records only what that
        // broadcast posted.
        EventBus.getDefault().register(closed);
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(closed);
        assertEquals(MusicService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(List.of("ACTION_CLOSE"), closed.actions);
        // Clearing the static player keeps later tests from seeing this one.
        MusicService.mMediaPlayer = null;
    }

    public static class Closed {
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void on(AsmrActionEvent event) {
            actions.add(event.mAsmrEventAction);
        }
    }

    @Test
    public void S8_taskRemovedStopsPlaybackAndTimer() {
        boolean[] finished = {false};
        // The timer is installed but never started, so finished turns true only if onTaskRemoved
        // calls onFinish itself.
        AsmrTimer.mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override public void onTick(long l) { }
            @Override public void onFinish() { finished[0] = true; }
        };
        Closed closed = new Closed();
        EventBus.getDefault().register(closed);
        DeviceCheckTaskService service = Robolectric.buildService(DeviceCheckTaskService.class).create().get();
        // Removing the task must post ACTION_CLOSE, finish the timer and clear
        // AsmrTimer.mCountDownTimer, stop MusicService, and stop this service by itself.
        service.onTaskRemoved(null);
        EventBus.getDefault().unregister(closed);
        assertEquals(List.of("ACTION_CLOSE"), closed.actions);
        assertTrue(finished[0]);
        assertNull(AsmrTimer.mCountDownTimer);
        assertEquals(MusicService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
