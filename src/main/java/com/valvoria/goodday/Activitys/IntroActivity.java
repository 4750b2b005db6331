/*
 * Runs the startup sequence. onCreate stops at once when offline; otherwise it sends four requests
 * in a fixed series, and their results are kept in fields and copied into AppPrefs. When all of
 * them succeed, control moves from the notice check to the update check, then to database
 * preparation and finally to MainActivity. Each later step starts from the dismiss callback of the
 * dialog before it, or runs directly when no dialog is needed. The static helpers at the end give
 * the anonymous listeners access to the private fields and methods.
 */
package com.valvoria.goodday.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.mraid.LinkUtils;
import app.animation.DateUtils;
import app.prefs.AppPrefs;

import dialogs.NoticeDialogFragment;
import dialogs.UpdateDialogFragment;

import common.AppUtils;

import com.valvoria.goodday.DbMangers.OnDatabasePreparedListener;
import com.valvoria.goodday.DbMangers.PreparedDbInitializer;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.Https.AdbannerList;
import com.valvoria.goodday.Https.AdinterList;
import com.valvoria.goodday.Https.AppNotice;
import com.valvoria.goodday.Https.AppVersion;
import com.valvoria.goodday.Https.HttpHelper;
import com.valvoria.goodday.Https.IntegratedAPI;
import com.valvoria.goodday.Https.RequestSeries;
import com.valvoria.goodday.Https.ResponseResult;
import com.valvoria.goodday.R;

import java.util.List;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * Intro screen. It checks the network, fetches the ad lists, the version info and the notice in
 * one request series, and then shows the notice, the update dialog, or opens MainActivity after
 * the database is prepared.
 */
public class IntroActivity extends AppCompatActivity {
    /**
     * The API client and prefs are both set in init before any request is sent, so the callbacks
     * can rely on them.
     */
    private IntegratedAPI integratedApi;
    private AppPrefs appPrefs;

    /**
     * Interstitial ad list from result 0; the banner list below comes from result 1.
     */
    private AdinterList adInterList;

    private AdbannerList adBannerList;

    /**
     * Set from results 3 and 2; checkNotice and checkAppUpdate read them, and a null value skips
     * that step.
     */
    private AppNotice appNotice;
    private AppVersion appVersion;

    /**
     * Kept so onStop can dismiss whichever dialog is still showing.
     */
    private UpdateDialogFragment updateDialog;
    private NoticeDialogFragment noticeDialog;


    /**
     * Called once the whole series has ended, with one result per request in the order they were
     * added.
     */
    private RequestSeries.OnRequestTerminateListener requestTerminateListener = new RequestSeries.OnRequestTerminateListener() {
        @SuppressLint("LongLogTag")
        @Override
        public void onTerminate(@Nullable List<ResponseResult> responseResults) {
            if (responseResults == null || responseResults.isEmpty() || responseResults.size() == 0) {
                finish();
                Toast.makeText(IntroActivity.this, R.string.network_err_2, Toast.LENGTH_SHORT).show();
                return;
            }
            // The first unsuccessful result stops the loop, so later results are never stored and
            // no dialog appears; values from earlier indexes stay in prefs.
            for (int i = 0; i < responseResults.size(); i++) {
                ResponseResult responseResult = responseResults.get(i);
                if (!responseResult.isSuccessful()) {
                    Toast.makeText(IntroActivity.this, R.string.network_err_2, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Results arrive in the order the requests were added in sendRequests()
                switch (i) {
                    case 0:
                        adInterList = (AdinterList) responseResult.getResponseData();
                        // A null list is not written, so any list already cached in prefs stays as
                        // it was.
                        if (adInterList != null) {
                            appPrefs.setAdInterArraylist(adInterList);
                        }
                        break;
                    case 1:
                        adBannerList = (AdbannerList) responseResult.getResponseData();
                        if (adBannerList != null) {
                            appPrefs.setAdBannerArraylist(adBannerList);
                        }
                        break;
                    case 2:
                        // The version is stored even when null; in that case the prefs are not
                        // updated and checkAppUpdate goes straight to database preparation.
                        setAppVersion(IntroActivity.this, (AppVersion) responseResult.getResponseData());
                        if (getAppVersion(IntroActivity.this) != null) {
                            appPrefs.setAdExposurePercent(getAppVersion(IntroActivity.this).getAdExposurePercent());
                            appPrefs.setweatherUpdateState(getAppVersion(IntroActivity.this).getWeatherUpdateState());
                            appPrefs.setEndtoolUpdateState(getAppVersion(IntroActivity.this).getEndtoolbanner());
                        }
                        break;
                    case 3:
                        // A null notice makes checkNotice skip straight to the update check.
                        setAppNotice(IntroActivity.this, (AppNotice) responseResult.getResponseData());
                        break;

                }
            }
            // Reached only when every result succeeded.
            onRequestsCompleted(IntroActivity.this);
        }
    };
    /**
     * NOTICE moves on to the update check. For NORMAL_UPDATE, CANCEL continues into the app and
     * any other result opens the store. For SYSTEM_UPDATE, CANCEL only closes the screen and any
     * other result opens the store, so the app cannot be entered.
     */
    private OnDialogDismissListener dialogDismissListener = new OnDialogDismissListener() {


        @Override
        public void onDismiss(DialogType dialogType, DialogResult dialogResult) {
            switch (dialogType) {
                case NOTICE:
                    proceedToUpdateCheck(IntroActivity.this);
                    break;
                case NORMAL_UPDATE:
                    if (dialogResult.equals(DialogResult.CANCEL)) {
                        // Uses the same database-ready listener as checkAppUpdate, so both paths
                        // end up on MainActivity.
                        new PreparedDbInitializer(getApplicationContext(), getDbPreparedListener(IntroActivity.this));

                    }
                    else {
                        finish();
                    // The store URI comes from AppUtils and is opened with ACTION_VIEW after this
                    // screen is finished.
                    startActivity(new Intent(Intent.ACTION_VIEW, AppUtils.getPlayStoreUri(getApplicationContext())));}
                    break;
                case SYSTEM_UPDATE:
                    if (dialogResult.equals(DialogResult.CANCEL)) {
                        finish();
                    }
                    else {
                        finish();
                     startActivity(new Intent(Intent.ACTION_VIEW, AppUtils.getPlayStoreUri(getApplicationContext())));}

                    break;
            }
        }

        // The listener writes nothing into a parcel, so parcelling it carries no state.
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
        }
    };

    /**
     * Shared by both paths that reach database preparation: no update available, and a normal
     * update that was cancelled.
     */
    private OnDatabasePreparedListener dbPreparedListener = new OnDatabasePreparedListener() {
        @Override
        public void onDatabasePrepared() {
            // Opens the main screen 500 ms after the database is ready, posted on the main looper.
            // It passes the address version from the fetched AppVersion, or null when none came back.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getApplicationContext(),
                            MainActivity.class)
                            .putExtra("mAdressVersion",getAppVersion(IntroActivity.this) == null ? null : getAppVersion(IntroActivity.this).getAdressVersion()));
                }
            }, 500);

        }
    };

    // Shows the notice, if one came back, unless the user ignored it less than 3 days ago
    private void checkNotice() {
        if (appNotice != null && appNotice.isNoticeWork()) {
            // A date of -1 means no ignore date is recorded. For example, with the ignore flag set
            // and a day difference of 2, the notice is skipped and the update check runs; with a
            // difference of 3 or more, the notice is shown again.
            if (!appPrefs.isNoticePopupIgnored() || appPrefs.getNoticePopupIgnoredDate() == -1 || DateUtils.getDifferenceDaysOfLongDays(appPrefs.getNoticePopupIgnoredDate(), System.currentTimeMillis()) >= 3) {
                noticeDialog = NoticeDialogFragment.newInstance(appNotice, DialogType.NOTICE, dialogDismissListener);
                noticeDialog.show(getSupportFragmentManager(), "notice");
            } else {
                checkAppUpdate();
            }
        } else {
            checkAppUpdate();
        }
    }

    /**
     * Compares the server version string with the installed one. The force flag picks the
     * SYSTEM_UPDATE or NORMAL_UPDATE dialog. When no version came back or no update is available,
     * database preparation starts directly.
     */
    private void checkAppUpdate() {
        String version = appVersion == null ? null : appVersion.getAppVersion();
        if (version != null && AppUtils.isUpdateAvailable(getApplicationContext(), version)) {
            // The force flag only chooses the dialog type; what happens next is decided in
            // dialogDismissListener.
            if (appVersion.isForceUpdateOn()) {
                updateDialog = UpdateDialogFragment.newInstance(DialogType.SYSTEM_UPDATE, dialogDismissListener);
                updateDialog.show(getSupportFragmentManager(), "systemUpdate");
            } else {
                updateDialog = UpdateDialogFragment.newInstance(DialogType.NORMAL_UPDATE, dialogDismissListener);
                updateDialog.show(getSupportFragmentManager(), "normalUpdate");
            }
        } else {
            new PreparedDbInitializer(getApplicationContext(), dbPreparedListener);
        }
    }


    /**
     * dismissAllowingStateLoss is used because onStop can run after the activity state has been
     * saved, when a plain dismiss would throw.
     */
    private void dismissDialogsAndFinish() {
        if (updateDialog != null) {
            updateDialog.dismissAllowingStateLoss();
        }
        if (noticeDialog != null) {
            noticeDialog.dismissAllowingStateLoss();
        }
        finish();
    }

    /**
     * Resets the counter on every launch unless it is exactly 6: for example, 3 becomes 0 while 6
     * stays 6.
     */
    private void resetReviewCounter() {
        if (appPrefs.getReviewCounter() != 6) {
            appPrefs.setReviewCounter(0);
        }
    }


    /**
     * The order of addRequest sets each result's index in onTerminate (0 interstitial list, 1
     * banner list, 2 version, 3 notice), so reordering here means reordering the switch cases too.
     */
    private void sendRequests() {
        new RequestSeries
                .Builder(requestTerminateListener)
                .addRequest(integratedApi.getAdinterlist())
                .addRequest(integratedApi.getAdbannerlist())
                .addRequest(integratedApi.getVersion())
                .addRequest(integratedApi.getNotice()).build().startRequest();
    }

    private void init() {
        integratedApi = HttpHelper.getAPI(getApplicationContext());
        appPrefs = AppPrefs.getInstance(getApplicationContext());
        sendRequests();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connectivity check comes before the layout and any request, so an offline launch
        // only shows the toast and closes.
        if (!LinkUtils.isOnline(getApplicationContext())) {
            finish();
            Toast.makeText(this, R.string.network_err_1, Toast.LENGTH_SHORT).show();
            return;
        }
        // Prefs must be ready before resetReviewCounter reads them.
        appPrefs = AppPrefs.getInstance(getApplicationContext());
        resetReviewCounter();
        setContentView(R.layout.activity_intro);
        init();
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Any stop, including the one after MainActivity starts, dismisses the dialogs and
        // finishes this screen, so Back never returns to it.
        dismissDialogsAndFinish();
        super.onStop();
    }


    /**
     * Static accessors through which the anonymous listeners reach this activity's private fields
     * and methods.
     */
    static AdinterList getAdInterList(IntroActivity introActivity) {
        return introActivity.adInterList;
    }

    static AdbannerList getAdBannerList(IntroActivity introActivity) {
        return introActivity.adBannerList;
    }

    static AppVersion getAppVersion(IntroActivity introActivity) {
        return introActivity.appVersion;
    }

    static void setAppNotice(IntroActivity introActivity, AppNotice appNotice) {
        introActivity.appNotice = appNotice;
    }

    static void setAppVersion(IntroActivity introActivity, AppVersion appVersion) {
        introActivity.appVersion = appVersion;
    }

    static void setAdInterList(IntroActivity introActivity, AdinterList adInterList) {
        introActivity.adInterList = adInterList;
    }

    static void setAdBannerList(IntroActivity introActivity, AdbannerList adBannerList) {
        introActivity.adBannerList = adBannerList;
    }

    /**
     * The entry point from the request callback into the notice-then-update chain.
     */
    static void onRequestsCompleted(IntroActivity introActivity) {
        introActivity.checkNotice();
    }

    static void proceedToUpdateCheck(IntroActivity introActivity) {
        introActivity.checkAppUpdate();
    }

    static AppPrefs getAppPrefs(IntroActivity introActivity) {
        return introActivity.appPrefs;
    }

    static OnDatabasePreparedListener getDbPreparedListener(IntroActivity introActivity) {
        return introActivity.dbPreparedListener;
    }
}
