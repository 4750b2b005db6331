/*
 * Hosts the app's main screen: a bottom bar that swaps four fragments into main_frame_layout, a
 * start-edge drawer with a three-item menu, and background control of the ASMR audio played by
 * MusicService. Eight Retrofit calls fill the weather list fields. Tab 02 passes those lists to
 * WeatherFragment, first re-sending any call whose list is still empty and waiting behind
 * WeatherLoadTask. ASMR state lives in static fields updated by EventBus subscribers and read when
 * tab 03 is built. A broadcast receiver and an audio focus listener, both set up in onResume,
 * pause or resume playback by sending intents to MusicService, and a back press on the home tab
 * counts toward opening EndToolActivity, whose OK result tears everything down and finishes.
 */
package com.valvoria.goodday.Activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.audio.AudioFocusHelper;

import menu.MenuAdapter;

import review.ReviewCounterDialogFragment;
import review.ReviewEndDialogFragment;
import review.ReviewFirstDialogFragment;
import review.ReviewSecondDialogFragment;

import com.valvoria.goodday.Activitys.Settings.NotificationSettingActivity;
import com.valvoria.goodday.Activitys.Settings.ReportActivity;
import com.valvoria.goodday.Activitys.Settings.Services.DeviceCheckTaskService;
import com.valvoria.goodday.Activitys.Settings.SettingsActivity;
import com.valvoria.goodday.Asmr.AsmrFragment;
import com.valvoria.goodday.Asmr.MusicService;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.Fortune.FortuneFragment;
import com.valvoria.goodday.Goods.GoodFragment;
import com.valvoria.goodday.Https.HttpHelper;
import com.valvoria.goodday.Https.IntegratedAPI;
import com.valvoria.goodday.R;
import com.valvoria.goodday.Weathers.EventBuss.WeatherEventBus;
import com.valvoria.goodday.Weathers.OFFWeatherFragment;
import com.valvoria.goodday.Weathers.WeatherFragment;
import com.valvoria.goodday.Weathers.models.getFineDusts;
import com.valvoria.goodday.Weathers.models.getLandFcst;
import com.valvoria.goodday.Weathers.models.getMidLandFcst;
import com.valvoria.goodday.Weathers.models.getMidTa;
import com.valvoria.goodday.Weathers.models.getUVIdx;
import com.valvoria.goodday.Weathers.models.getUltraSrtFcst;
import com.valvoria.goodday.Weathers.models.getUltraSrtNcst;
import com.valvoria.goodday.Weathers.models.getVilageFcst;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.igaworks.ssp.AdPopcornSSP;

import timer.AsmrTimer;

import event.AsmrActionEvent;
import event.AsmrCountTimerEvent;
import event.AsmrEnabledEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.mraid.LinkUtils;

import app.dialog.NetworkCheckDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * Also serves as the item click listener of the drawer's menu list, attached in initHeaderAndMenu.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /* View */
    public static DrawerLayout mDrawerLayout;
    /**
     * Close button inside the navigation view; it uses drawerToggleListener, so it opens the
     * drawer as well as closing it, depending on the drawer's state.
     */
    private ImageView closeButton;
    private NavigationView navigationView;
    private ListView menuListView;
    private TextView todayTextView;
    private BottomNavigationView bottomNavigation;
    /**
     * Menu of bottomNavigation, cached in onCreate; every tab branch and onBackPressed swap the
     * on/off icons through it, so it must be set before any tap or back press.
     */
    private Menu menu;
    /**
     * Shared by showReviewDialog and NetworkCheckDialog; each call overwrites it, and the review
     * listener hands this field to the follow-up dialogs it opens.
     */
    private OnDialogDismissListener dismissListener;
    /* Fragment */
    private GoodFragment goodFragment;
    private WeatherFragment weatherFragment;
    private OFFWeatherFragment offWeatherFragment;
    private AsmrFragment asmrFragment;
    private FortuneFragment fortuneFragment;
    /**
     * Taken at field initialization; only the first transaction in onCreate goes through it, while
     * other code calls getSupportFragmentManager() directly.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /* Network */
    private IntegratedAPI api;
    /* Audio */
    private AudioManager audioManager;
    /* response value */
    private ArrayList landFcstModels;
    /**
     * The weather lists start empty in onCreate and are each replaced wholesale, either by a
     * Retrofit callback with a non-empty body or by a WeatherEventBus event; an empty list means
     * that data has not arrived yet.
     */
    private ArrayList vilageFcstModels;
    private ArrayList ultraSrtNcstModels;
    private ArrayList ultraSrtFcstModels;
    private ArrayList midLandFcstModels;
    private ArrayList midTaModels;
    private ArrayList fineDustsModels;
    /**
     * uvIdxModels is fetched and passed to WeatherFragment like the others, but weatherListsFilled
     * leaves it out, so a missing UV index never holds back or restarts the load screen.
     */
    private ArrayList uvIdxModels;

    /* Prefs */
    private AppPrefs appPreferences;

    /**
     * Last "state" extra from ACTION_HEADSET_PLUG: 0 for unplugged, 1 for plugged.
     */
    public int mHeadSetState;

    /**
     * Static counter toward opening EndToolActivity. onPause zeroes it, onResume adds one, and
     * each back press on the home tab adds one, launching at exactly 2. For example, a resume
     * gives 1 and the first home back press makes 2 and launches; later presses make 3 and 4 and
     * do nothing until a reset.
     */
    public static int mEndToolCount = 0;

    /* boolean */
    private boolean isAsmrPlaying = false;
    /* ETC */
    private static String asmrAction = "";
    /**
     * asmrAction and asmrTitle are static. They are set by the AsmrActionEvent and timer
     * subscribers and read by the receiver, the focus listener and tab 03; ACTION_CLOSE always
     * leaves the title empty.
     */
    private static String asmrTitle = "";
    /**
     * Last remaining-time text from AsmrCountTimerEvent, passed into AsmrFragment.newInstance; the
     * exact value "00:00" triggers the shutdown in the timer subscriber.
     */
    private String timerTime = "";

    /**
     * While 0, tab 02 re-sends the calls for empty lists and runs WeatherLoadTask. WeatherLoadTask
     * sets it to 1 once every tested list is filled, and after that tab 02 shows WeatherFragment
     * at once.
     */
    private int weatherLoadState = 0;

    /** True when none of the seven lists tab 02 tests is empty (uvIdxModels is not one of them). */
    private boolean weatherListsFilled() {
        // Short-circuits at the first empty list; it calls size() on each list, so the lists must
        // already exist, as they do once onCreate has run.
        return landFcstModels.size() != 0 && ultraSrtNcstModels.size() != 0 && ultraSrtFcstModels.size() != 0
                && midLandFcstModels.size() != 0 && midTaModels.size() != 0 && fineDustsModels.size() != 0
                && vilageFcstModels.size() != 0;
    }

    /**
     * Registered in onResume for screen on/off, headset plug and becoming-noisy broadcasts. It
     * pauses or resumes playback by sending MusicService ASMR_ACTION extras, always with action
     * number "0" and the current asmrTitle. SCREEN_ON is in the filter but matches no branch here.
     */
    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            /* asmr용 intent 설정 */
            final Intent serviceIntent = new Intent(MainActivity.this, MusicService.class);
            if(action.equals(Intent.ACTION_SCREEN_OFF)) {
                // Screen off while isAsmrPlaying is false stops MusicService and posts
                // ACTION_CLOSE, which this activity's own subscriber also receives and uses to
                // clear asmrAction and asmrTitle. With playback flagged on, nothing happens and
                // audio keeps running in the background.
                if(!isAsmrPlaying) {
                    Intent mIntent = new Intent(getApplicationContext(), MusicService.class);
                    stopService(mIntent);

                    EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE", "", false));
                }
            } else if(action.equals(Intent.ACTION_HEADSET_PLUG)){
                // Returning here keeps mHeadSetState at its previous value instead of overwriting
                // it with the -1 default.
                if(!intent.hasExtra("state")){
                    return;
                }

                mHeadSetState = intent.getIntExtra("state", -1);
                switch (mHeadSetState){
                    // Unplugged: pause only if the shared player exists and is actually playing,
                    // so an idle or released player gets no command.
                    case 0:
                        if(MusicService.mMediaPlayer != null && MusicService.mMediaPlayer.isPlaying()){
                            serviceIntent.putExtra("ASMR_ACTION","ACTION_PAUSE");
                            serviceIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                            serviceIntent.setAction("");
                            serviceIntent.putExtra("ASMR_ACTION_TITLE", asmrTitle);

                            startService(serviceIntent);
                        }
                        break;

                    case 1:
                        // Plugged: resume after one second, only if the player exists, is not
                        // playing, and AsmrFragment.play still asks for playback. The checks run
                        // inside the runnable, so they see the state at that later moment.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (MusicService.mMediaPlayer != null && !MusicService.mMediaPlayer.isPlaying() && AsmrFragment.play) {
                                    serviceIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                                    serviceIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                                    serviceIntent.setAction("");
                                    serviceIntent.putExtra("ASMR_ACTION_TITLE", asmrTitle);
                                    startService(serviceIntent);
                                }
                            }
                        }, 1000);
                        break;

                    default:
                        break;
                }
            } else if(action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)){
                // ACTION_AUDIO_BECOMING_NOISY, sent when output is about to move off headphones,
                // pauses the same way as an unplug.
                if(MusicService.mMediaPlayer != null && MusicService.mMediaPlayer.isPlaying()){
                    serviceIntent.putExtra("ASMR_ACTION","ACTION_PAUSE");
                    serviceIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                    serviceIntent.setAction("");
                    serviceIntent.putExtra("ASMR_ACTION_TITLE", asmrTitle);

                    startService(serviceIntent);
                }
            }
        }
    };

    /**
     * Used for the focus request made in onResume and abandoned in onActivityResult. Regaining
     * focus resumes after three seconds under the same conditions as a headset plug-in.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChangeState) {
            /** asmr용 intent 설정 */
            final Intent serviceIntent = new Intent(MainActivity.this, MusicService.class);

            switch (focusChangeState) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    /** 다시 포커스를 얻었을때 */

                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(MusicService.mMediaPlayer != null && !MusicService.mMediaPlayer.isPlaying() && AsmrFragment.play){
                                serviceIntent.putExtra("ASMR_ACTION","ACTION_PLAY");
                                serviceIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                                serviceIntent.setAction("");
                                serviceIntent.putExtra("ASMR_ACTION_TITLE", asmrTitle);
                                startService(serviceIntent);
                            }
                        }
                    }, 3000);
                    break;
                // AUDIOFOCUS_LOSS and LOSS_TRANSIENT have no statements and fall through to the
                // duck case, so all three losses run the same pause; the volume is never lowered.
                case AudioManager.AUDIOFOCUS_LOSS:
                    /** 포커스를 잃었을때 */

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    /** 포커스를 잃었을때 -- 임시 */

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    /** 포커스를 잃었을때 -- 낮은 볼륨으로 재생시킬수 있으나 안함. */

                    if(MusicService.mMediaPlayer != null && MusicService.mMediaPlayer.isPlaying()){
                        serviceIntent.putExtra("ASMR_ACTION","ACTION_PAUSE");
                        serviceIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                        serviceIntent.setAction("");
                        serviceIntent.putExtra("ASMR_ACTION_TITLE", asmrTitle);

                        startService(serviceIntent);
                    }
                    break;
            }
        }
    };

    /**
     * Every branch returns false, which tells BottomNavigationView not to mark the tapped item as
     * selected; that is why each branch sets all four tab icons itself.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @SuppressLint({"UseCompatLoadingForDrawables", "LongLogTag"})
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()){

                case R.id.bottomnavigation_tab_01:
                    // Connectivity is checked on every tab tap; when offline, the network check
                    // dialog opens and the fragment and icons stay as they were.
                    if(LinkUtils.isOnline(getApplicationContext())) {
                        /* 하단네비게이션 탭 01 동작 설정 */
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // A fresh GoodFragment is made on each tap, while onBackPressed reuses the
                        // goodFragment field.
                        transaction.replace(R.id.main_frame_layout, GoodFragment.newInstance()).commitAllowingStateLoss();
                        item.setIcon(R.drawable.ic_home_on);
                        menu.findItem(R.id.bottomnavigation_tab_02).setIcon(R.drawable.ic_weather_off);
                        menu.findItem(R.id.bottomnavigation_tab_03).setIcon(R.drawable.ic_asmr_off);
                        menu.findItem(R.id.bottomnavigation_tab_04).setIcon(R.drawable.ic_unse_off);

                        /* 메뉴 변경 값 설정 */
                        menuListView.setAdapter(new MenuAdapter(1));
                    } else {
                        NetworkCheckDialog();
                    }
                    return false;

                case R.id.bottomnavigation_tab_02:
                    if(LinkUtils.isOnline(getApplicationContext())){
                        /* 모델값 체크후 API 호출 */
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // A stored weather update state of 0 shows OFFWeatherFragment and makes no
                        // network request.
                        if(appPreferences.getweatherUpdateState() == 0){
                            transaction.replace(R.id.main_frame_layout, OFFWeatherFragment.newInstance()).commitAllowingStateLoss();
                        } else {
                            // Loads only when a tested list is empty and no load has completed.
                            // For example, if only midTa failed earlier, getMidTa is re-sent, plus
                            // getUVIdx or getVilageFcst if those lists are also empty, and the
                            // task then shows the fragment with whatever has arrived.
                            if (!weatherListsFilled() && weatherLoadState == 0) {
                                // Each tap requests every list that is still empty.
                                if (landFcstModels.size() == 0) {
                                    getLandFcst();
                                }
                                if (ultraSrtNcstModels.size() == 0) {
                                    getUltraSrtNcst();
                                }
                                if (ultraSrtFcstModels.size() == 0) {
                                    getUltraSrtFcst();
                                }
                                if (midLandFcstModels.size() == 0) {
                                    getMidLandFcst();
                                }
                                if (midTaModels.size() == 0) {
                                    getMidTa();
                                }
                                if (fineDustsModels.size() == 0) {
                                    finedusts20();
                                }
                                if (uvIdxModels.size() == 0) {
                                    getUVIdx();
                                }
                                if(vilageFcstModels.size() == 0){
                                    getVilageFcst();
                                }
                                // The task does not wait on these calls; it only delays three
                                // seconds behind a progress dialog, so a list whose response comes
                                // later reaches WeatherFragment only on a later tab 02 tap.
                                WeatherLoadTask asyncWeatherDataLoad = new WeatherLoadTask();
                                asyncWeatherDataLoad.execute();
                            } else {
                                // Argument order differs from field order: vilageFcstModels comes
                                // fourth, after ultraSrtFcstModels, and WeatherLoadTask uses the
                                // same order.
                                transaction.replace(R.id.main_frame_layout,
                                        WeatherFragment.newInstance(landFcstModels, ultraSrtNcstModels,ultraSrtFcstModels , vilageFcstModels,  midLandFcstModels, midTaModels, fineDustsModels, uvIdxModels)).commitAllowingStateLoss();
                            }
                        }

                        /* 하단네비게이션 탭 02 동작 설정 */
                        item.setIcon(R.drawable.ic_weather_on);
                        menu.findItem(R.id.bottomnavigation_tab_01).setIcon(R.drawable.ic_home_off);
                        menu.findItem(R.id.bottomnavigation_tab_03).setIcon(R.drawable.ic_asmr_off);
                        menu.findItem(R.id.bottomnavigation_tab_04).setIcon(R.drawable.ic_unse_off);
                    } else {
                        NetworkCheckDialog();
                    }
                    return false;

                case R.id.bottomnavigation_tab_03:
                    if(LinkUtils.isOnline(getApplicationContext())) {
                        /* 하단네비게이션 탭 03 동작 설정 */
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, AsmrFragment.newInstance(asmrAction, asmrTitle, timerTime)).commitAllowingStateLoss();
                        item.setIcon(R.drawable.ic_asmr_on);
                        menu.findItem(R.id.bottomnavigation_tab_01).setIcon(R.drawable.ic_home_off);
                        menu.findItem(R.id.bottomnavigation_tab_02).setIcon(R.drawable.ic_weather_off);
                        menu.findItem(R.id.bottomnavigation_tab_04).setIcon(R.drawable.ic_unse_off);
                    } else {
                        NetworkCheckDialog();
                    }
                    return false;

                case R.id.bottomnavigation_tab_04:
                    if(LinkUtils.isOnline(getApplicationContext())) {
                        /* 하단네비게이션 탭 04 동작 설정 */
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, FortuneFragment.newInstance()).commitAllowingStateLoss();
                        item.setIcon(R.drawable.ic_unse_on);
                        menu.findItem(R.id.bottomnavigation_tab_01).setIcon(R.drawable.ic_home_off);
                        menu.findItem(R.id.bottomnavigation_tab_02).setIcon(R.drawable.ic_weather_off);
                        menu.findItem(R.id.bottomnavigation_tab_03).setIcon(R.drawable.ic_asmr_off);
                    } else {
                        NetworkCheckDialog();
                    }
                    return false;
            }

            return false;
        }
    };

    /**
     * Shared by the close button. It checks the start edge each time and flips the drawer to the
     * opposite state.
     */
    private View.OnClickListener drawerToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        }
    };

    /* 네트워크를 통한 날씨 데이터 로드 */
    private class WeatherLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task object is built on the main thread in the tab 02 listener; an
         * AsyncTask can execute only once, so each tap builds a new task.
         */
        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this, R.style.weatherprogressdialog);

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user waits out the full delay before the fragment appears.
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);

            progressDialog.setMessage("날씨 데이터를 불러오고 있습니다.");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A fixed three-second wait on the background thread; the Retrofit calls started
                // just before it run independently and are not joined here.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Connectivity is checked again after the delay, since it may have dropped while
            // waiting; when offline, the spinner closes and the network dialog shows instead of
            // the fragment.
            if (LinkUtils.isOnline(getApplicationContext())) {
                // Set only once the lists tested by tab 02 have all arrived, so later tab 02 taps
                // skip fetching. Only onActivityResult puts it back to 0.
                if (weatherListsFilled()) {
                    weatherLoadState = 1;
                }
                progressDialog.dismiss();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_frame_layout, WeatherFragment.newInstance(landFcstModels, ultraSrtNcstModels, ultraSrtFcstModels, vilageFcstModels, midLandFcstModels, midTaModels, fineDustsModels, uvIdxModels))
                        .commitAllowingStateLoss();
            } else {
                progressDialog.dismiss();
                NetworkCheckDialog();
            }
            super.onPostExecute(result);
        }
    }

    /* 날씨 데이터 초기 다운로드 */
    private void fetchAllWeatherData() {
        // Call order does not affect results, since each call is asynchronous and writes only its
        // own list. It runs once from onCreate before any view is bound, which works because the
        // callbacks only assign fields.
        getVilageFcst();
        getLandFcst();
        getUltraSrtNcst();
        getUltraSrtFcst();
        getMidLandFcst();
        getMidTa();
        finedusts20();
        getUVIdx();
    }

    private void bindDrawerViews() {
        // Kept in a public static field, so other classes can reach the drawer through
        // MainActivity; onBackPressed, onItemClick and the toggle all need it bound first.
        mDrawerLayout = findViewById(R.id.drawer_layout);
        closeButton = findViewById(R.id.main_navigation_close);
        closeButton.setOnClickListener(drawerToggleListener);
        navigationView = findViewById(R.id.nav_view);
    }

    private void initHeaderAndMenu() {
        menuListView = findViewById(R.id.main_menu_lv);
        // Adapter argument 1 is the same value tab 01 resets the menu to.
        menuListView.setAdapter(new MenuAdapter(1));
        menuListView.setOnItemClickListener(this);

        todayTextView = findViewById(R.id.main_navigation_header_today_tv);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added; %02d then pads, e.g. a MONTH of 2
        // prints as "03".
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        String headerText = String.format(Locale.KOREAN, "%d년 %02d월 %02d일", year, month, day);
        todayTextView.setText(headerText);
    }

    /**
     * Opens a review prompt only when the stored review counter equals exactly 6. The listener
     * built here chains the follow-up dialogs and writes the counters back, so every path except
     * the market confirmations moves the counter off 6: 7 for most results, -1 for UNKNOWN.
     */
    private void showReviewDialog() {
        DialogFragment dialog = null;

        dismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType dialogType, DialogResult dialogResult) {
                switch (dialogType) {
                    case REVIEW_COUNTER:
                        DialogFragment dialog;

                        // Cancelling the counter dialog sets the counter to 7 and shows the end
                        // dialog; any other result opens the first review dialog, or the second
                        // once counter01 is 2.
                        if(dialogResult.equals(DialogResult.CANCEL)){
                            appPreferences.setReviewCounter(7);
                            dialog = ReviewEndDialogFragment.newInstance(DialogType.REVIEW_END, dismissListener);
                        } else {
                            if(appPreferences.getReviewCounter01() != 2){
                                dialog = ReviewFirstDialogFragment.newInstance(DialogType.REVIEW_01, dismissListener);
                            } else {
                                dialog = ReviewSecondDialogFragment.newInstance(DialogType.REVIEW_02, dismissListener);
                            }
                        }
                        dialog.show(getSupportFragmentManager(), "reviewcounter");
                        break;

                    case REVIEW_01:
                        if(dialogResult.equals(DialogResult.CONFIRM)){
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvoria.goodday"));
                            startActivity(browserIntent);
                        } else if(dialogResult.equals(DialogResult.UNKNOWN)){
                            appPreferences.setReviewCounter01(2);
                            appPreferences.setReviewCounter(-1);
                            break;
                        }
                        appPreferences.setReviewCounter(7);
                        break;

                    case REVIEW_02:
                        if(dialogResult.equals(DialogResult.CONFIRM)){
                            // Same as REVIEW_01, except that UNKNOWN leaves counter01 as it is.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvoria.goodday"));
                            startActivity(browserIntent);
                        } else if(dialogResult.equals(DialogResult.UNKNOWN)){
                            appPreferences.setReviewCounter(-1);
                            break;
                        }
                        appPreferences.setReviewCounter(7);
                        break;

                    default:
                        break;
                }
            }

            // Required because OnDialogDismissListener declares Parcelable's methods; no fields
            // are written to the parcel.
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        };

        // Both branches need the counter at 6. For example, counter 6 with counter01 2 shows the
        // second dialog directly, counter 6 with counter01 0 shows the counter dialog, and counter
        // 5 returns without showing anything.
        if(appPreferences.getReviewCounter() == 6 && appPreferences.getReviewCounter01() == 2){
            dialog = ReviewSecondDialogFragment.newInstance(DialogType.REVIEW_02, dismissListener);
        } else if(appPreferences.getReviewCounter() == 6 && appPreferences.getReviewCounter01() != 2){
            dialog = ReviewCounterDialogFragment.newInstance(DialogType.REVIEW_COUNTER, dismissListener);
        } else {
            return;
        }

        dialog.show(getSupportFragmentManager(), "reviewcounter");
    }

    /* [EventBus] 날씨 정보 이벤트 버스 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void EventBus(final WeatherEventBus weatherEventBus){
        // Replaces every list reference with the event's list, overwriting anything this
        // activity's own calls fetched; MAIN delivery keeps these writes on the main thread, where
        // Retrofit's Android callbacks and the tab listener also run.
        landFcstModels = weatherEventBus.mGetLandFcstModels;
        ultraSrtNcstModels = weatherEventBus.mGetUltraSrtNcstModels;
        ultraSrtFcstModels = weatherEventBus.mGetUltraSrtFcstModels;
        midLandFcstModels = weatherEventBus.mGetMidLandFcstModels;
        midTaModels = weatherEventBus.mGetMidTaModels;
        vilageFcstModels = weatherEventBus.mGetVilageFcstModels;
        fineDustsModels = weatherEventBus.mGetFineDustsModels;
        uvIdxModels = weatherEventBus.mGetUVIdxMoels;
    }

    /* [EventBus] asmr 재생 유무 이벤트 버스(재생중:true, 정지:false) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void EventBus(final AsmrEnabledEvent asmrEnabledEvent){
        // Drives the screen-off branch of screenReceiver: while it is true, turning the screen off
        // leaves playback running.
        isAsmrPlaying = asmrEnabledEvent.mAsmrEventIsPlay;
    }

    /* [EventBus] asmr 액션 이벤트 버스 (CLOSE(닫기)면 제목 비움) */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void EventBus(final AsmrActionEvent asmrActionEvent){
        // After a close, the receiver and focus listener send MusicService an empty title until
        // another action event arrives.
        if(asmrActionEvent.mAsmrEventAction.equals("ACTION_CLOSE")) {
            asmrAction = asmrActionEvent.mAsmrEventAction;
            asmrTitle = "";
        } else {
            asmrAction = asmrActionEvent.mAsmrEventAction;
            asmrTitle = asmrActionEvent.mAsmrEventTitle;
        }
    }

    /* [EventBus] asmr 타이머 종료 이벤트 버스 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void EventBus(final AsmrCountTimerEvent asmrCountTimerEvent){
        // timerTime is updated on every event; only the exact text "00:00" runs the shutdown
        // below.
        timerTime = asmrCountTimerEvent.mAsmrCountTimerTime;

        if(timerTime.equals("00:00")) {
            asmrAction = "ACTION_CLOSE";
            asmrTitle = "";

            // onFinish is called directly, and then the static reference is cleared so no later
            // code reaches this timer.
            if(AsmrTimer.mCountDownTimer != null){
                AsmrTimer.mCountDownTimer.onFinish();
                AsmrTimer.mCountDownTimer = null;
            }
            // stop is called only while playing, then reset and release free the player. Nulling
            // the static field makes every null check elsewhere treat the player as gone.
            if(MusicService.mMediaPlayer != null) {
                if (MusicService.mMediaPlayer.isPlaying()) {
                    MusicService.mMediaPlayer.stop();
                }
                MusicService.mMediaPlayer.reset();
                MusicService.mMediaPlayer.release();
                MusicService.mMediaPlayer = null;
            }
            Intent mIntent = new Intent(MainActivity.this, MusicService.class);
            stopService(mIntent);
        }
    }

    /* 네트워크 체크 다이얼로그 */
    private void NetworkCheckDialog(){
        dismissListener = new OnDialogDismissListener() {
            @Override
            public void onDismiss(DialogType dialogType, DialogResult dialogResult) {
                switch (dialogType) {
                    case NETWORK_CHECK:
                        dialogResult.equals(DialogResult.CONFIRM);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {

            }
        };

        // Opened from any tab tap or from WeatherLoadTask whenever LinkUtils.isOnline reports no
        // connection.
        DialogFragment dialog = NetworkCheckDialogFragment.newInstance(DialogType.NETWORK_CHECK, dismissListener);
        dialog.show(getSupportFragmentManager(), "networkcheck");
    }

    /* 날씨 정보 API 호출 http callback */
    private void getVilageFcst() {
        // Grid values nx and ny are read from preferences at call time; getUltraSrtFcst and
        // getUltraSrtNcst send the same pair.
        api.getVilageFcst(appPreferences.getItemWeatherNx(),appPreferences.getItemWeatherNy()).enqueue(new Callback<ArrayList<getVilageFcst>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<ArrayList<getVilageFcst>> call, Response<ArrayList<getVilageFcst>> response) {
                // The field is replaced only by a non-empty body. A null or empty response, like
                // onFailure, keeps the current list, and tab 02 then re-sends this call.
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    vilageFcstModels = response.body();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<ArrayList<getVilageFcst>> call, Throwable t) {

            }
        });
    }

    /* Activity 생성 및 bind 초기화 */
    private void initViews() {
        initHeaderAndMenu();
        bindDrawerViews();
    }

    /**
     * Called from fetchAllWeatherData and from tab 02 like the other fetchers, with si, dong and
     * mise01 values taken from preferences.
     */
    public void finedusts20(){
        api.getFineDusts20(appPreferences.getItemWeatherSI(), appPreferences.getItemWeatherDONG(), appPreferences.getItemMise01()).enqueue(new Callback<ArrayList<getFineDusts>>() {
            @Override
            public void onResponse(Call<ArrayList<getFineDusts>> call, Response<ArrayList<getFineDusts>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    fineDustsModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getFineDusts>> call, Throwable t) {

            }
        });
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every finish, including the forced one in onActivityResult, so a
        // caller that started this activity for a result always receives OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @SuppressLint("LongLogTag")
    public void getLandFcst(){
        // getLandFcst and getMidTa both send getItemWeatherTemp() as their argument.
        api.getLandFcst(appPreferences.getItemWeatherTemp()).enqueue(new Callback<ArrayList<getLandFcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getLandFcst>> call, Response<ArrayList<getLandFcst>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    landFcstModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getLandFcst>> call, Throwable t) {

            }
        });
    }

    @SuppressLint("LongLogTag")
    public void getMidLandFcst(){
        api.getMidLandFcst(appPreferences.getItemWeatherLand()).enqueue(new Callback<ArrayList<getMidLandFcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getMidLandFcst>> call, Response<ArrayList<getMidLandFcst>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    midLandFcstModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getMidLandFcst>> call, Throwable t) {

            }
        });
    }

    @SuppressLint("LongLogTag")
    public void getMidTa(){
        api.getMidTa(appPreferences.getItemWeatherTemp()).enqueue(new Callback<ArrayList<getMidTa>>() {
            @Override
            public void onResponse(Call<ArrayList<getMidTa>> call, Response<ArrayList<getMidTa>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    midTaModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getMidTa>> call, Throwable t) {

            }
        });
    }

    // 자외선 지수
    public void getUVIdx(){
        // The region value comes from getItemRss(); the same empty-body rule applies as in the
        // other fetchers.
        api.getUVIdx(appPreferences.getItemRss()).enqueue(new Callback<ArrayList<getUVIdx>>() {
            @Override
            public void onResponse(Call<ArrayList<getUVIdx>> call, Response<ArrayList<getUVIdx>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    uvIdxModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getUVIdx>> call, Throwable t) {

            }
        });
    }

    @SuppressLint("LongLogTag")
    public void getUltraSrtFcst(){
        api.getUltraSrtFcst(appPreferences.getItemWeatherNx(), appPreferences.getItemWeatherNy()).enqueue(new Callback<ArrayList<getUltraSrtFcst>>() {
            @Override
            public void onResponse(Call<ArrayList<getUltraSrtFcst>> call, Response<ArrayList<getUltraSrtFcst>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    ultraSrtFcstModels = response.body();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<getUltraSrtFcst>> call, Throwable t) {

            }
        });
    }

    @SuppressLint("LongLogTag")
    public void getUltraSrtNcst(){
        api.getUltraSrtNcst(appPreferences.getItemWeatherNx(), appPreferences.getItemWeatherNy()).enqueue(new Callback<ArrayList<getUltraSrtNcst>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(Call<ArrayList<getUltraSrtNcst>> call, Response<ArrayList<getUltraSrtNcst>> response) {
                if(response.body() != null && response.body().size() != 0 && !response.body().isEmpty()){
                    ultraSrtNcstModels = response.body();
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onFailure(Call<ArrayList<getUltraSrtNcst>> call, Throwable t) {

            }
        });
    }

    /* [라이프 사이클 메소드] onActivityResult */
    // EndToolActivity -> MainActivity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1000, the EndToolActivity launch from onBackPressed, with
        // RESULT_OK; any other result leaves this activity running.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            AdPopcornSSP.destroy();

            // 백그라운드 컨트롤 해제
            if (screenReceiver != null) unregisterReceiver(screenReceiver);

            /** asmr 닫기 이벤트 전송 */
            EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE", "", false));

            // 서비스 해제
            Intent mIntent = new Intent(MainActivity.this, MusicService.class);
            // The service is stopped, then the static player is stopped if playing, released and
            // nulled, the same sequence as the timer-end path.
            stopService(mIntent);
            if(MusicService.mMediaPlayer != null) {
                if (MusicService.mMediaPlayer.isPlaying()) {
                    MusicService.mMediaPlayer.stop();
                }
                MusicService.mMediaPlayer.reset();
                MusicService.mMediaPlayer.release();
                MusicService.mMediaPlayer = null;
            }

            // Here the countdown is cancelled before onFinish runs and mTimerRunning is cleared,
            // so no further ticks arrive after teardown.
            if(AsmrTimer.mCountDownTimer != null){
                AsmrTimer.mCountDownTimer.cancel();
                AsmrTimer.mCountDownTimer.onFinish();
                AsmrTimer.mCountDownTimer = null;
                AsmrTimer.mTimerRunning = false;
            }

            /** WebView 종료 -> (클라이언트 캐시/데이터를 완전히 비우기*/
            if (WeatherFragment.mWeatherAirInfoWebView != null) {
                // Each static WebView is cleared only when it is non-null; clearCache(true) also
                // deletes the cache's disk files.
                WeatherFragment.mWeatherAirInfoWebView.clearCache(true);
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
            if(EndToolActivity.mEndToolWebView != null){
                EndToolActivity.mEndToolWebView.clearCache(true);
                EndToolActivity.mEndToolWebView.clearHistory();
            }

            /** EventBus 해제 */
            EventBus.getDefault().unregister(this);

            /** 오디오 포커스 해제 */
            audioManager.abandonAudioFocus(audioFocusListener);

            /** 날씨 데이터 로드상태 변경*/
            weatherLoadState = 0;

            /** 강제로 액티비티 종료 */
            finish();
        }
    }

    /* [라이프사이클 메소드] onBackPressed */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBackPressed() {
        // An open drawer is only closed; the fragment, icons and counter are untouched in that
        // case.
        if(mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            /* 홈(GoodFragment) 화면으로 전환 */
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame_layout, goodFragment).commitAllowingStateLoss();
            // Icons are set by hand, matching the tab 01 branch of navigationListener.
            menu.findItem(R.id.bottomnavigation_tab_01).setIcon(R.drawable.ic_home_on);
            menu.findItem(R.id.bottomnavigation_tab_02).setIcon(R.drawable.ic_weather_off);
            menu.findItem(R.id.bottomnavigation_tab_03).setIcon(R.drawable.ic_asmr_off);
            menu.findItem(R.id.bottomnavigation_tab_04).setIcon(R.drawable.ic_unse_off);

            // Counting happens only while the bottom bar reports tab 01 as selected; any other
            // selection resets the counter to 0.
            if(bottomNavigation.getSelectedItemId() == R.id.bottomnavigation_tab_01){
                mEndToolCount++;
                // The test is equality rather than >=, so a single count run launches
                // EndToolActivity at most once.
                if(mEndToolCount == 2){
                    Intent intent = new Intent(this, EndToolActivity.class);
                    // The result returns through onActivityResult with request code 1000.
                    startActivityForResult(intent, 1000);
                }
            } else {
                mEndToolCount = 0;
            }
        }
    }

    /* [라이프사이클 메소드] 앱 실행 Activity */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Preferences and the API client must exist before fetchAllWeatherData below, which reads
        // both.
        appPreferences = AppPrefs.getInstance(getApplicationContext());
        api = HttpHelper.getAPI(getApplicationContext());

        /* 날씨 model 초기화 */
        landFcstModels = new ArrayList();
        // All eight lists are created before any fetch starts, so the callbacks,
        // weatherListsFilled and tab 02 never find a null list.
        vilageFcstModels = new ArrayList();
        ultraSrtNcstModels = new ArrayList<>();
        ultraSrtFcstModels = new ArrayList<>();
        midLandFcstModels = new ArrayList<>();
        midTaModels = new ArrayList<>();
        fineDustsModels = new ArrayList<>();
        uvIdxModels = new ArrayList<>();

        /* 날씨 정보 초기 세팅 */
        fetchAllWeatherData();

        /* 각 Fragment 객체 할당 */
        goodFragment = new GoodFragment();
        weatherFragment = new WeatherFragment();
        offWeatherFragment = new OFFWeatherFragment();
        asmrFragment = new AsmrFragment();
        fortuneFragment = new FortuneFragment();

        /* BottomNavigation 설정 */
        bottomNavigation = findViewById(R.id.main_bottomnavigationview);

        /* 초기 GoodFragment 화면 설정*/
        fragmentManager.beginTransaction()
                .replace(R.id.main_frame_layout, GoodFragment.newInstance())
                .commitAllowingStateLoss();

        // Tab 01 is selected before the listener is attached, so navigationListener does not run
        // here and the home fragment is not replaced a second time.
        bottomNavigation.setSelectedItemId(R.id.bottomnavigation_tab_01);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // A null tint keeps each drawable's own colors, which is what makes the on/off icon swaps
        // visible.
        bottomNavigation.setItemIconTintList(null);  // 아이콘 원래 색상으로 보여지기
        // Must be taken before any tab tap or back press, both of which set icons through it.
        menu = bottomNavigation.getMenu();

        /* 첫 초기화면 아이콘 설정 */
        menu.findItem(R.id.bottomnavigation_tab_01).setIcon(R.drawable.ic_home_on);
        // Runs during onCreate, before initViews; a dialog appears only when the stored counter is
        // 6.
        showReviewDialog();

        /* View 초기화 */
        initViews();

        /* eventBus 초기 asmr title 값 지정 */
        asmrTitle = "마음이 편안해지는 음악";

        /* app preference에 저장해둔 isAsmrPlaying 값 불러오기 */
        isAsmrPlaying = appPreferences.isAsmrEnabled();

        /* 디바이스 체크 서비스 시작 */
        startService(new Intent(this, DeviceCheckTaskService.class));
    }

    /* [Lifecycle] onDestroy */
    @Override
    protected void onDestroy() {
        // isRegistered guards against unregistering a second time after onActivityResult has
        // already removed this subscriber.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, e.g. after onActivityResult has already removed it; swallowing it lets
            // destruction continue.
            unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException e) {

        }
        super.onDestroy();
    }

    /* 메뉴 클릭시 동작 함수(알림 설정, 문의 하기, 설정) */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = null;
        // Positions follow the MenuAdapter order; any other position starts nothing but still
        // closes the drawer.
        switch (i) {
            case 0: // 알림 설정
                intent = new Intent(getApplicationContext(), NotificationSettingActivity.class);
                startActivity(intent);
                break;

            case 1: // 문의 하기
                intent = new Intent(getApplicationContext(), ReportActivity.class);
                startActivity(intent);
                break;

            case 2: // 설정
                intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                break;
        }
        mDrawerLayout.closeDrawer(Gravity.START);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        /* 볼륨 작게하기, 크게하기 버튼 */
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Acts only once AsmrFragment has set its static AudioManager, and adjusts
                // STREAM_MUSIC by one step with the system volume UI shown.
                if(AsmrFragment.mAudioManager != null) {
                    AsmrFragment.mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    // The actual stream volume is read back after the step, so the seek bar
                    // matches the system value, including at the minimum and maximum limits.
                    AsmrFragment.mCurrentVolumn = AsmrFragment.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    AsmrFragment.mAsmrSeekbar.setProgress(AsmrFragment.mCurrentVolumn);

                    // At volume 0 the thumb switches to the null drawable, otherwise back to the
                    // normal one; both are looked up by name at run time through getIdentifier.
                    if (AsmrFragment.mCurrentVolumn == 0) {
                        AsmrFragment.mAsmrSeekbar.setThumb(getResources().getDrawable(getResources().getIdentifier("bg_seekbar_custom_thumb_null", "drawable", getPackageName())));
                    } else {
                        AsmrFragment.mAsmrSeekbar.setThumb(getResources().getDrawable(getResources().getIdentifier("bg_seekbar_custom_thumb", "drawable", getPackageName())));
                    }
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(AsmrFragment.mAudioManager != null) {
                    // Same sequence as volume up, lowering by one step.
                    AsmrFragment.mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    AsmrFragment.mCurrentVolumn = AsmrFragment.mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    AsmrFragment.mAsmrSeekbar.setProgress(AsmrFragment.mCurrentVolumn);

                    if (AsmrFragment.mCurrentVolumn == 0) {
                        AsmrFragment.mAsmrSeekbar.setThumb(getResources().getDrawable(getResources().getIdentifier("bg_seekbar_custom_thumb_null", "drawable", getPackageName())));
                    } else {
                        AsmrFragment.mAsmrSeekbar.setThumb(getResources().getDrawable(getResources().getIdentifier("bg_seekbar_custom_thumb", "drawable", getPackageName())));
                    }
                }
                return true;
        }

        /* 백버튼 설정*/
        switch (keyCode){
            // Back is routed to onBackPressed, so the drawer close, home switch and end-tool
            // counting also apply to the hardware key, and true stops default handling.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        // Keys other than volume and back go to the default key handling.
        return super.onKeyDown(keyCode, event);
    }

    /* option 메뉴 (점세개) 클릭시 이벤트 */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /* [Lifecycle] onPause */
    @Override
    protected void onPause() {
        // Zeroing here restarts the end-tool count whenever the activity leaves the foreground;
        // onResume then adds one.
        mEndToolCount = 0;
        super.onPause();
    }

    /* [라이프 사이클] onResume */
    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        /* 에러 방지용 eventbus 여기서도 설정 */
        try{
            // EventBus throws when an object that is already subscribed registers again, which
            // happens on every resume after the first because onPause does not unregister; the
            // catch absorbs it.
            EventBus.getDefault().register(this);
        } catch (Exception e){

        }

        // After onPause's reset this gives 1, so a single back press on the home tab then reaches
        // 2.
        mEndToolCount = mEndToolCount + 1;

        /* 백그라운드 재생 및 지속 설정*/
        IntentFilter screenIntentFilter = new IntentFilter();
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        screenIntentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The receiver is registered on each resume and unregistered only in onActivityResult and
        // onDestroy.
        registerReceiver(screenReceiver, screenIntentFilter);

        // context의 AUDIO_SERVICE의 audioManager 객체를 할당
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // On API 26 and later the request goes through AudioFocusHelper with delayed gain
        // accepted, so a delayed grant later reaches audioFocusListener as AUDIOFOCUS_GAIN; older
        // versions use the stream-based request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            AudioFocusRequest mAudioFocusRequest  = AudioFocusHelper.createBuilder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build())
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
            audioManager.requestAudioFocus(mAudioFocusRequest);
        } else{
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }

        super.onResume();
    }
}
