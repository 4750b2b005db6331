/*
 * Robolectric tests for the ASMR player, driven through the tab fragment and through the
 * full-screen player. Taps on the screen send intents to MusicService, and run() hands those
 * intents to a service controller. The tests then check three things: the static
 * MusicService.mMediaPlayer, the foreground notification (inflated into real views) and the tab's
 * own views. Events posted on the default EventBus are recorded by a Heard subscriber. Because the
 * player and the countdown timer are static, setUp and tearDown reset them around each test.
 */
package com.valvoria.goodday.Asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.valvoria.goodday.Activitys.MainActivity;
import com.valvoria.goodday.Activitys.Shell;
import com.valvoria.goodday.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prefs.AppPrefs;
import event.AsmrActionEvent;
import event.AsmrCountTimerEvent;
import timer.AsmrTimer;

/** The ASMR player as a tab (AsmrFragment) and as a screen (AsmrMainActivityV2), with MusicService. */
@RunWith(RobolectricTestRunner.class)
public class AsmrPlayerTest {

    /**
     * Records, in arrival order, the time string of each countdown event and the action string of
     * each action event, so a test can count how often a given value was posted.
     */
    public static class Heard {
        public final List<String> events = new ArrayList<>();
        @Subscribe public void on(AsmrCountTimerEvent e) { events.add(e.mAsmrCountTimerTime); }
        @Subscribe public void on(AsmrActionEvent e) { events.add(e.mAsmrEventAction); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Heard heard = new Heard();
    /**
     * Track titles are indexed by tile number, so tapping asmr_mix_05 is expected to show
     * titles[5], and list item 0 in the chooser stands for no track.
     */
    private final String[] titles = app.getResources().getStringArray(R.array.music_list);
    private ActivityController<? extends FragmentActivity> screen;
    private ServiceController<MusicService> service;
    private int startId;

    @Before public void setUp() throws ReflectiveOperationException {
        Shell.forget(AppPrefs.class);
        // Every data source reports a 600,000 ms (ten-minute) duration with no preparation delay.
        // Preparing completes at once, and no track ends on its own during the two-minute timer
        // test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // The foreground notification that later tests read requires this permission to be
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        EventBus.getDefault().register(heard);
    }

    /**
     * The screen is destroyed before the static timer and player are cleared; otherwise a
     * countdown or player left over from one test would be seen by the next.
     */
    @After public void tearDown() {
        screen.destroy();
        EventBus.getDefault().unregister(heard);
        AsmrTimer.pauseTimer();
        AsmrTimer.mCountDownTimer = null;
        MusicService.mMediaPlayer = null;
    }

    /** The ASMR tab as MainActivity puts it in its frame. */
    private View tab() {
        // A bare FragmentActivity hosts the fragment; commitNow makes its views exist before this
        // method returns them.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AsmrFragment.newInstance("", "", "")).commitNow();
        return screen.get().findViewById(android.R.id.content);
    }

    /** Hands the intents the screen sent to MusicService, as Android would. */
    private MusicService run() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The service is created from the first intent only, and every intent, including that
            // first one, then goes through startCommand with start ids 1, 2, 3 and so on. This
            // requires at least one started service before the first call.
            if (service == null) service = Robolectric.buildService(MusicService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Idling the main looper lets work the service posted, such as starting playback and
        // updating the tab through events, finish before the caller asserts.
        ShadowLooper.idleMainLooper();
        return service.get();
    }

    private View notificationView() {
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // Applying the RemoteViews gives real views whose clicks fire the notification's pending
        // intents, which is how M5 taps the title and close buttons.
        return notification.contentView.apply(app, null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(View root, int id) {
        // Returns the drawable resource id the image was created from, so icons such as the pause
        // and play buttons can be compared by id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void choose(View root, int id, int item) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // The chooser is found by its fragment tag after idling. The row is clicked, then the
        // confirm button, and a final idle lets the tab and service react.
        DialogFragment dialog = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("asmrselect");
        ListView list = dialog.getDialog().findViewById(R.id.asmr_select_list);
        shadowOf(list).performItemClick(item);
        dialog.getDialog().findViewById(R.id.asmr_select_confirm_tv).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void M1_tilesPlayTheirTrackInTheForeground() {
        View tab = tab();
        tab.findViewById(R.id.asmr_mix_02).performClick();
        run();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        assertEquals(titles[2], text(notificationView(), R.id.txt_title));
        tab.findViewById(R.id.asmr_mix_05).performClick();
        run();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        assertEquals(titles[5], text(notificationView(), R.id.txt_title));
        // After the second tile, the notification, the title text, the artwork and the play button
        // all follow the new track, and the button shows pause while playing.
        assertEquals(titles[5], text(tab, R.id.asmr_title_text));
        assertEquals(R.drawable.bgm_05, image(tab, R.id.asmr_img));
        assertEquals(R.drawable.ic_asmr_pause, image(tab, R.id.asmr_play_btn));
    }

    @Test
    public void M2_chooseATrackThenNoneStops() {
        View tab = tab();
        // List item 3 in the chooser plays the same track as tile 3 would, shown by titles[3].
        choose(tab, R.id.asmr_img, 3);
        run();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        assertEquals(titles[3], text(tab, R.id.asmr_title_text));
        // choosing another track while paused releases the paused player and plays the new file
        tab.findViewById(R.id.asmr_play_btn).performClick();
        run();
        android.media.MediaPlayer paused = MusicService.mMediaPlayer;
        choose(tab, R.id.asmr_img, 4);
        run();
        assertNotSame(paused, MusicService.mMediaPlayer);
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        choose(tab, R.id.asmr_img, 0);
        // Choosing item 0 clears the player and sends a stop request to MusicService without any
        // start intent, which is why no run() call is needed before these checks.
        assertNull(MusicService.mMediaPlayer);
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("음악을 선택하세요", text(tab, R.id.asmr_title_text));
        assertEquals(R.drawable.bgm_00, image(tab, R.id.asmr_img));
    }

    @Test
    public void M3_playPauseAndVolume() {
        View tab = tab();
        tab.findViewById(R.id.asmr_play_btn).performClick();
        assertEquals("음악을 선택하세요", text(tab, R.id.asmr_title_text));
        // With no track chosen, the play button leaves the placeholder title and starts no
        // service.
        assertNull(shadowOf(app).getNextStartedService());
        tab.findViewById(R.id.asmr_mix_01).performClick();
        run();
        tab.findViewById(R.id.asmr_play_btn).performClick();
        run();
        assertFalse(MusicService.mMediaPlayer.isPlaying());
        assertFalse(AsmrTimer.mTimerRunning);
        assertEquals(R.drawable.ic_asmr_play, image(tab, R.id.asmr_play_btn));
        tab.findViewById(R.id.asmr_play_btn).performClick();
        run();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        // Pausing stops the countdown and resuming starts it again, so the sleep timer only counts
        // while music plays. Setting the seek bar to 3 sets the music stream volume to 3.
        assertTrue(AsmrTimer.mTimerRunning);
        ((SeekBar) tab.findViewById(R.id.asmr_seekbar)).setProgress(3);
        assertEquals(3, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void M4_twoMinuteTimerStopsPlaybackOnce() {
        screen = Robolectric.buildActivity(CountTimerActivity.class).setup();
        screen.get().findViewById(R.id.counttimer_radio_01).performClick();
        screen.get().findViewById(R.id.counttimer_radio_btn).performClick();
        screen.destroy();
        View tab = tab();
        assertEquals("02:00", text(tab, R.id.asmr_play_time_text));
        tab.findViewById(R.id.asmr_mix_04).performClick();
        run();
        heard.events.clear();
        // The two-minute choice made on the timer screen shows as 02:00 on a fresh tab. After 119
        // seconds of looper time the display reads 00:01 and playback continues.
        ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
        assertEquals("00:01", text(tab, R.id.asmr_play_time_text));
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        // Two more seconds pass the end. The recorded events must hold exactly one 00:00 and one
        // ACTION_CLOSE, so the end is not reported twice. The tab returns to its placeholder title
        // and to the full 02:00.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, heard.events.stream().filter("00:00"::equals).count());
        assertEquals(1, heard.events.stream().filter("ACTION_CLOSE"::equals).count());
        assertNull(MusicService.mMediaPlayer);
        assertEquals("음악을 선택하세요", text(tab, R.id.asmr_title_text));
        assertEquals("02:00", text(tab, R.id.asmr_play_time_text));
    }

    @Test
    public void M5_notificationClosesAndOpensTheMainScreen() {
        View tab = tab();
        tab.findViewById(R.id.asmr_mix_03).performClick();
        run();
        // Tapping the title area of the notification starts MainActivity. The close button sends
        // an intent back to the service, which run() then delivers.
        notificationView().findViewById(R.id.txt_title_main).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        notificationView().findViewById(R.id.btn_close).performClick();
        run();
        assertNull(MusicService.mMediaPlayer);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertEquals(R.drawable.ic_asmr_play, image(tab, R.id.asmr_play_btn));
        assertEquals("음악을 선택하세요", text(tab, R.id.asmr_title_text));
    }

    @Test
    public void M7_playerScreenWithVolumeKeys() {
        // The three extras are given with empty values, the form in which the screen is opened
        // here.
        Intent intent = new Intent(app, AsmrMainActivityV2.class)
                .putExtra("mAsmrEventBusAction", "").putExtra("AsmrEventBusTitle", "").putExtra("mAsmrStringTime", "");
        screen = Robolectric.buildActivity(AsmrMainActivityV2.class, intent).setup();
        View root = screen.get().findViewById(android.R.id.content);
        root.findViewById(R.id.asmr_mix_01_v2).performClick();
        run();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        assertEquals(titles[1], text(notificationView(), R.id.txt_title));
        SeekBar seekBar = root.findViewById(R.id.asmr_seekbar_v2);
        seekBar.setProgress(2);
        // From volume 2, a volume-up key press on the screen moves the seek bar to 3, so the bar
        // follows hardware keys as well as touches.
        screen.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(3, seekBar.getProgress());
        root.findViewById(R.id.asmr_play_btn_v2).performClick();
        run();
        assertFalse(MusicService.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_asmr_play, image(root, R.id.asmr_play_btn_v2));
    }
}
