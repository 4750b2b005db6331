/*
 * Shuts down app-wide media and web state when the user removes the app's task from the recent
 * screen. onTaskRemoved first tells subscribers through EventBus to close the ASMR player and
 * stops MusicService. It then tears down the media player, the countdown timer and the WebViews
 * that other classes expose in static fields, and finally stops this service.
 */
package com.valvoria.goodday.Activitys.Settings.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.valvoria.goodday.Activitys.EndToolActivity;
import com.valvoria.goodday.Asmr.MusicService;
import com.valvoria.goodday.Goods.GoodFragment;
import com.valvoria.goodday.Weathers.WeatherFragment;

import event.AsmrActionEvent;

import timer.AsmrTimer;

import org.greenrobot.eventbus.EventBus;

public class DeviceCheckTaskService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //사용자가 Task를 종료했을 때 자동으로 호출되는 서비스
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        // This event is posted before the player and the timer are torn down below.
        EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE", "", false));

        stopService(new Intent(this, MusicService.class));

        if (MusicService.mMediaPlayer != null) {
            // stop is called only while the player is playing. reset and release always follow,
            // and the field is set to null so later code sees no player.
            if (MusicService.mMediaPlayer.isPlaying()) {
                MusicService.mMediaPlayer.stop();
            }
            MusicService.mMediaPlayer.reset();
            MusicService.mMediaPlayer.release();
            MusicService.mMediaPlayer = null;
        }

        if (AsmrTimer.mCountDownTimer != null) {
            AsmrTimer.mCountDownTimer.cancel();
            // onFinish is called by hand after cancel, because cancel alone does not run it.
            // mTimerRunning is then cleared so the timer reads as stopped.
            AsmrTimer.mCountDownTimer.onFinish();
            AsmrTimer.mCountDownTimer = null;
            AsmrTimer.mTimerRunning = false;
        }

        // Each WebView is checked for null because its screen may never have been opened.
        // clearCache(true) also deletes the disk cache files, not only the cache held in memory.
        if (WeatherFragment.mWeatherAirInfoWebView != null) {
            // WebView 캐시 클리어
            WeatherFragment.mWeatherAirInfoWebView.clearCache(true);
            // WebView 히스토리 클리어
            WeatherFragment.mWeatherAirInfoWebView.clearHistory();
        }

        if (GoodFragment.mGoodWebView01 != null) {
            GoodFragment.mGoodWebView01.clearCache(true);
            GoodFragment.mGoodWebView01.clearHistory();
        }

        if (GoodFragment.mGoodWebView02 != null) {
            GoodFragment.mGoodWebView02.clearCache(true);
            GoodFragment.mGoodWebView02.clearHistory();
        }

        if (GoodFragment.mGoodWebView02_01 != null) {
            GoodFragment.mGoodWebView02_01.clearCache(true);
            GoodFragment.mGoodWebView02_01.clearHistory();
        }

        if (GoodFragment.mGoodWebView03 != null) {
            GoodFragment.mGoodWebView03.clearCache(true);
            GoodFragment.mGoodWebView03.clearHistory();
        }

        if (EndToolActivity.mEndToolWebView != null) {
            EndToolActivity.mEndToolWebView.clearCache(true);
            EndToolActivity.mEndToolWebView.clearHistory();
        }

        //서비스 종료
        stopSelf();
    }
}
