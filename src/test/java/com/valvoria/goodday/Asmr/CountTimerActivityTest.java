/*
 * Robolectric tests for the sleep-timer screen and the static AsmrTimer it configures. The screen
 * saves its choice to AppPrefs and posts events, which a Heard subscriber records in order. The
 * timer is driven directly by setting its start time, starting and pausing it, and advancing the
 * main looper.
 */
package com.valvoria.goodday.Asmr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import com.valvoria.goodday.Activitys.Shell;
import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPrefs;
import event.AsmrCountTimerEvent;
import event.AsmrEnabledEvent;
import timer.AsmrTimer;

/** The sleep-timer screen and the timer it sets. */
@RunWith(RobolectricTestRunner.class)
public class CountTimerActivityTest {

    /**
     * Records countdown strings and background-play switches, the latter as "background true" or
     * "background false", in the order the bus delivers them.
     */
    public static class Heard {
        public final List<String> events = new ArrayList<>();
        @Subscribe public void on(AsmrCountTimerEvent e) { events.add(e.mAsmrCountTimerTime); }
        @Subscribe public void on(AsmrEnabledEvent e) { events.add("background " + e.mAsmrEventIsPlay); }
    }

    private final Heard heard = new Heard();

    @Before public void listen() throws ReflectiveOperationException {
        Shell.forget(AppPrefs.class);
        EventBus.getDefault().register(heard);
    }

    @After public void stop() {
        EventBus.getDefault().unregister(heard);
        AsmrTimer.pauseTimer();
        AsmrTimer.mCountDownTimer = null;
    }

    @Test
    public void M4_pickTwoMinutesAndTurnBackgroundPlayOff() {
        Activity activity = Robolectric.buildActivity(CountTimerActivity.class).setup().get();
        activity.findViewById(R.id.counttimer_radio_01).performClick();
        activity.findViewById(R.id.counttimer_background_switch).performClick();
        activity.findViewById(R.id.counttimer_radio_btn).performClick();
        AppPrefs prefs = AppPrefs.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("02:00", prefs.getItemAsmrTime());
        assertEquals(120000, prefs.getItemAsmrLong());
        assertFalse(prefs.isAsmrEnabled());
        // The switch change is posted before the chosen time. Confirming also saves the time both
        // as text and as 120,000 ms, and closes the screen.
        assertEquals(List.of("background false", "02:00"), heard.events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timerKeepsTimeLeftOnPauseAndEndsOnceWhenFinishedTwice() {
        // A three-second timer keeps the expected event list short: one second runs, ten paused
        // seconds pass, then the rest runs.
        AsmrTimer.START_TIME_IN_MILLIS = 3000;
        AsmrTimer.ChangeTimer();
        AsmrTimer.startTimer();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AsmrTimer.pauseTimer();
        // The expected list has no entries for these ten seconds, and after restarting it repeats
        // 00:02 rather than 00:03. A pause therefore keeps the time left instead of resetting it.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        AsmrTimer.startTimer();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Finishing a second time must not add another 00:00, so the list ends with a single 00:00
        // and the timer is no longer running.
        AsmrTimer.mCountDownTimer.onFinish();
        assertEquals(List.of("00:03", "00:03", "00:02", "00:02", "00:01", "00:00"), heard.events);
        assertFalse(AsmrTimer.mTimerRunning);
    }
}
