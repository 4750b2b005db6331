package timer;

import android.os.CountDownTimer;

import event.AsmrCountTimerEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The ASMR sleep timer, shared by the ASMR screens, MainActivity and CountTimerActivity. It counts
 * down from START_TIME_IN_MILLIS (the time saved in AppPrefs) and posts the time left as "mm:ss"
 * each second, and "00:00" once at the end. Pausing keeps the time left; resetting goes back to the
 * start time.
 */
public class AsmrTimer {

    public static long START_TIME_IN_MILLIS = 5 * 60 * 1000;
    public static CountDownTimer mCountDownTimer;
    public static boolean mTimerRunning;
    /** 0 until the first start and after the end: the next start then takes the start time. */
    private static long mTimeLeftInMillis;

    public static void startTimer() {
        if (mTimeLeftInMillis <= 0) mTimeLeftInMillis = START_TIME_IN_MILLIS;
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            private boolean finished;

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                post(millisUntilFinished);
            }

            // Subscribers call onFinish again when they receive "00:00", so the end is posted once.
            @Override
            public void onFinish() {
                if (finished) return;
                finished = true;
                mTimerRunning = false;
                mTimeLeftInMillis = 0;
                post(0);
            }
        }.start();
        mTimerRunning = true;
    }

    public static void pauseTimer() {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    public static void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        post(mTimeLeftInMillis);
    }

    /** Takes a new START_TIME_IN_MILLIS: counts again from it, and keeps running if it ran. */
    public static void ChangeTimer() {
        boolean running = mTimerRunning;
        pauseTimer();
        resetTimer();
        if (running) startTimer();
    }

    private static void post(long millis) {
        long seconds = (millis + 999) / 1000; // 119999 ms left shows "02:00"
        EventBus.getDefault().post(new AsmrCountTimerEvent(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)));
    }
}
