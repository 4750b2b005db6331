/*
 * Runs a music-therapy playback screen. Taps on five mix tiles, the play button or a picker dialog
 * build intents that start MusicService playing, and the screen mirrors the service's state. That
 * state lives in three string fields: the action, the title and the remaining-time text. They
 * arrive with the starting intent, change through EventBus action and countdown events, and
 * updateUi renders them. The activity also works directly on shared statics,
 * MusicService.mMediaPlayer and AsmrTimer, to release the player or to pause, reset and start the
 * countdown. On API 33 and above, each click routed through onClick first requires the
 * notification permission, and both the volume keys and a seek bar drive the system music stream.
 */
package com.valvoria.goodday.Asmr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.prefs.AppPrefs;
import dialog.AsmrSelectDialog;
import com.valvoria.goodday.Activitys.MainActivity;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;
import timer.AsmrTimer;
import event.AsmrActionEvent;
import event.AsmrCountTimerEvent;
import dialogresult.DialogResult;
import dialogresult.DialogType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for its own views. The top header and the seek bar use
 * separate anonymous listeners.
 */
public class AsmrMainActivityV2 extends AppCompatActivity implements View.OnClickListener{

    /**
     * Preferences store. It supplies the countdown length at creation and the saved time text
     * whenever no remaining time is known.
     */
    private AppPrefs asmrRepository;
    private ImageView playButton;
    private ImageView asmrImage;
    private TextView titleText;
    private TextView playTimeText;
    /**
     * Raw list used as scratch. A mix tile adds its number, reads it back as element 0, and the
     * end of onClick clears it, so the list holds at most one value between clicks. ACTION_CLOSE
     * also clears it.
     */
    private ArrayList mixList = new ArrayList<Integer>();

    private AsmrSelectDialog asmrSelectDialog;

    /**
     * Shared static holding the music-stream volume last read, by updateUi or by a volume key.
     */
    public static int mCurrentVolumn = 0;
    /**
     * Request code for the notification permission; onRequestPermissionsResult matches on it.
     */
    public static final int PERMISSIONS_REQUEST = 9999;
    /**
     * The system AudioManager, assigned in updateUi. The volume-key handling does nothing while it
     * is still null.
     */
    public static AudioManager mAudioManager;
    /**
     * Static volume seek bar of the latest instance. onDestroy clears it only if it still belongs
     * to the instance being destroyed.
     */
    public static SeekBar mAsmrSeekbar;
    /**
     * Titles loaded from R.array.music_list. The mix tiles index it with 1 to 5, so no tile picks
     * entry 0.
     */
    private String [] musicTitle;
    /**
     * Last known playback action: "ACTION_PLAY", "ACTION_PAUSE", "ACTION_CLOSE" or empty. updateUi
     * starts or pauses the countdown from this value.
     */
    private String mAsmrEventBusAction = "";
    /**
     * Title of the chosen track. Empty means nothing is selected, and the play button and updateUi
     * both treat that as the "select music" state.
     */
    private String AsmrEventBusTitle = "";
    /**
     * Remaining-time text from countdown events or the starting intent. When it is empty, updateUi
     * shows the saved time from preferences instead.
     */
    private String mAsmrStringTime = "";
    /**
     * Written by the play-button toggle: false after a pause request, true after a play request.
     * This class only writes it.
     */
    public static boolean play = true;

    /**
     * Applies an action event on the main thread. ACTION_CLOSE resets the screen, drops the
     * selection and releases the shared player; ACTION_PLAY and ACTION_PAUSE only update the
     * stored action and the button icon. updateUi then sets the countdown to match. After a close
     * or an unknown action the action is empty, so a running timer is paused; after a play, a
     * stopped timer is started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AsmrActionEvent event)
    {
        mAsmrEventBusAction = event.mAsmrEventAction;
        if(mAsmrEventBusAction.equals("ACTION_CLOSE"))
        {
            // The countdown is paused first and reset only after the player is released. The time
            // text then shows the last value received, not the reset value.
            AsmrTimer.pauseTimer();
            mAsmrEventBusAction = "ACTION_CLOSE";
            playButton.setImageResource( R.drawable.ic_asmr_play);
            titleText.setText("음악을 선택하세요");
            titleText.setTextColor(Color.parseColor("#44484b"));
            asmrImage.setImageResource(R.drawable.bgm_00);
            mixList.clear();
            AsmrEventBusTitle = "";

            // The player is stopped only while it is playing, then reset and released. Nulling the
            // shared field lets later code see that no player exists.
            if(MusicService.mMediaPlayer!=null){
                if(MusicService.mMediaPlayer.isPlaying())
                {
                    MusicService.mMediaPlayer.stop();
                }
                MusicService.mMediaPlayer.reset();
                MusicService.mMediaPlayer.release();
                MusicService.mMediaPlayer = null;
            }

            // Cleared so that updateUi below takes its empty-action branch, and its icon switch
            // leaves the play icon set above.
            mAsmrEventBusAction = "";
            AsmrTimer.resetTimer();
            playTimeText.setText(mAsmrStringTime);

        }else if(event.mAsmrEventAction.equals("ACTION_PLAY")){
            mAsmrEventBusAction = event.mAsmrEventAction;
            playButton.setImageResource( R.drawable.ic_asmr_pause);
        }else{
            // Any action other than close, play or pause is stored as empty, which updateUi treats
            // like a pause.
            if(event.mAsmrEventAction.equals("ACTION_PAUSE"))
                mAsmrEventBusAction = event.mAsmrEventAction;
            else
                mAsmrEventBusAction = "";
            playButton.setImageResource( R.drawable.ic_asmr_play);
        }

        updateUi();
    }
    /**
     * Receives each countdown tick as display text. At "00:00" it does the same teardown as a
     * close: it resets the UI and releases the player. It then broadcasts ACTION_CLOSE and stops
     * MusicService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AsmrCountTimerEvent event)
    {
        // The text is stored as well as shown, so a later updateUi call keeps displaying it.
        mAsmrStringTime = event.mAsmrCountTimerTime;
        playTimeText.setText(mAsmrStringTime);
        if(event.mAsmrCountTimerTime.equals("00:00")){
            AsmrEventBusTitle="";
            titleText.setText("음악을 선택하세요");
            titleText.setTextColor(Color.parseColor("#44484b"));
            asmrImage.setImageResource(R.drawable.bgm_00);
            playButton.setImageResource( R.drawable.ic_asmr_play);
            // onFinish is called by hand and the reference is dropped. AsmrTimer then has no live
            // timer, so updateUi's play branch will start a new one.
            if(AsmrTimer.mCountDownTimer != null){
                AsmrTimer.mCountDownTimer.onFinish();
                AsmrTimer.mCountDownTimer = null;

            }
            if(MusicService.mMediaPlayer!=null){
                if(MusicService.mMediaPlayer.isPlaying())
                {
                    MusicService.mMediaPlayer.stop();
                }
                MusicService.mMediaPlayer.reset();
                MusicService.mMediaPlayer.release();
                MusicService.mMediaPlayer = null;
            }
            // Posted after the player is released. While registered, this activity also receives
            // the event and runs the close branch of the other handler.
            EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE","",false));
            Intent stopIntent = new Intent(getApplicationContext(), MusicService.class);
            getApplicationContext().stopService(stopIntent);


        }
    }
    /**
     * Copies the action, title and time text that the starting intent carries. It runs in onCreate
     * before updateUi reads these fields.
     */
    private void getDateInit(){
        Intent intent =getIntent();
        if(intent!=null){
            mAsmrEventBusAction = intent.getStringExtra("mAsmrEventBusAction");
            AsmrEventBusTitle = intent.getStringExtra("AsmrEventBusTitle");
            mAsmrStringTime = intent.getStringExtra("mAsmrStringTime");
        }
    }
    /**
     * Handles clicks from the mix tiles, the play button, the album image, the animation image and
     * the timer tile. On API 33 and above without the notification permission, no click does its
     * normal work; instead the user is asked for the permission or sent to its settings. With the
     * permission, a tile click restarts playback with a new title and the play button toggles or
     * resumes. The other views open the timer screen or the picker dialog.
     */
    @Override
    public void onClick(View view) {
        Intent i;
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(AsmrMainActivityV2.this,Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) { //알람 권한 체크
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
        // When a rationale is due, the system permission prompt is requested directly; its result
        // arrives in onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSIONS_REQUEST);
            } else {
            // When no rationale is due, this dialog is shown instead of the system prompt. Its
            // confirm button opens this app's notification settings page.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("앱 권한 설정이 필요합니다.");
            builder.setMessage("뮤직 테라피를 이용하기 위해서는 '알림' 설정이 필요합니다.");
            builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package name is sent under the plain "app_package" key and under
        // Settings.EXTRA_APP_PACKAGE, along with the app uid.
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
        dialog.cancel();
        }
        });
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        }
        });
        builder.show();
        }
        }
        }
        else{
        switch (view.getId()){
        // Each tile case follows one pattern: release any player, store the tile number in mixList
        // and use it to index musicTitle. It then starts MusicService with ACTION_PLAY and that
        // title and shows the tile's art and the pause icon. For example, tapping tile 3 adds 3,
        // mixList.get(0) returns 3 and musicTitle[3] plays; the clear after the switch empties the
        // list again.
        case R.id.asmr_mix_01_v2 :
        Intent musicIntent = new Intent(getApplicationContext(), MusicService.class);

        // The shared player is released before the new start request, so the service finds a null
        // player.
        if(MusicService.mMediaPlayer!=null){
        MusicService.mMediaPlayer.stop();
        MusicService.mMediaPlayer.release();
        MusicService.mMediaPlayer = null;
        }
        mixList.add(1);
        int index = (int) mixList.get(0);
        AsmrEventBusTitle = musicTitle[index];
        musicIntent.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        musicIntent.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent.setAction("");
        // From API 26 the service is started as a foreground service; earlier versions use a plain
        // start.
        if (Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent);
        } else {
        getApplicationContext().startService(musicIntent);
        }
        asmrImage.setImageResource(R.drawable.bgm_01);
        titleText.setText(AsmrEventBusTitle);
        playButton.setImageResource( R.drawable.ic_asmr_pause);
        break;
        case R.id.asmr_mix_02_v2 :
        Intent musicIntent2 = new Intent(getApplicationContext(), MusicService.class);
        if(MusicService.mMediaPlayer!=null){
        MusicService.mMediaPlayer.stop();
        MusicService.mMediaPlayer.release();
        MusicService.mMediaPlayer = null;
        }
        mixList.add(2);
        int index2 = (int) mixList.get(0);
        AsmrEventBusTitle = musicTitle[index2];
        musicIntent2.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent2.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        musicIntent2.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent2.setAction("");
        if (Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent2);
        } else {
        getApplicationContext().startService(musicIntent2);
        }
        asmrImage.setImageResource(R.drawable.bgm_02);
        titleText.setText(AsmrEventBusTitle);
        playButton.setImageResource( R.drawable.ic_asmr_pause);
        break;
        case R.id.asmr_mix_03_v2 :
        Intent musicIntent3 = new Intent(getApplicationContext(), MusicService.class);
        if(MusicService.mMediaPlayer!=null){
        MusicService.mMediaPlayer.stop();
        MusicService.mMediaPlayer.release();
        MusicService.mMediaPlayer = null;
        }
        mixList.add(3);
        int index3 = (int) mixList.get(0);
        AsmrEventBusTitle = musicTitle[index3];
        musicIntent3.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent3.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        musicIntent3.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent3.setAction("");
        if (Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent3);
        } else {
        getApplicationContext().startService(musicIntent3);
        }
        asmrImage.setImageResource(R.drawable.bgm_03);
        titleText.setText(AsmrEventBusTitle);
        playButton.setImageResource( R.drawable.ic_asmr_pause);

        break;
        case R.id.asmr_mix_04_v2 :
        Intent musicIntent4 = new Intent(getApplicationContext(), MusicService.class);
        if(MusicService.mMediaPlayer!=null){
        MusicService.mMediaPlayer.stop();
        MusicService.mMediaPlayer.release();
        MusicService.mMediaPlayer = null;
        }
        mixList.add(4);
        int index4 = (int) mixList.get(0);
        AsmrEventBusTitle = musicTitle[index4];
        musicIntent4.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent4.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        musicIntent4.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent4.setAction("");
        if (Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent4);
        } else {
        getApplicationContext().startService(musicIntent4);
        }
        asmrImage.setImageResource(R.drawable.bgm_04);
        titleText.setText(AsmrEventBusTitle);
        playButton.setImageResource( R.drawable.ic_asmr_pause);

        break;
        case R.id.asmr_mix_05_v2 :

        Intent musicIntent5 = new Intent(getApplicationContext(), MusicService.class);
        if(MusicService.mMediaPlayer!=null){
        MusicService.mMediaPlayer.stop();
        MusicService.mMediaPlayer.release();
        MusicService.mMediaPlayer = null;
        }
        mixList.add(5);
        int index5 = (int) mixList.get(0);
        AsmrEventBusTitle = musicTitle[index5];
        musicIntent5.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent5.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        musicIntent5.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent5.setAction("");
        if (Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent5);
        } else {
        getApplicationContext().startService(musicIntent5);
        }
        asmrImage.setImageResource(R.drawable.bgm_05);
        titleText.setText(AsmrEventBusTitle);
        playButton.setImageResource( R.drawable.ic_asmr_pause);

        break;
        // Opens the timer screen. Returning here skips the mixList clear, but the list is already
        // empty.
        case R.id.asmr_play_counttimer_v2:
        i = new Intent(getApplicationContext(),CountTimerActivity.class);
        startActivity(i);
        return;

        case R.id.asmr_img_v2:
        // What happens after a pick is decided by dismissListener, which is passed to the dialog
        // here.
        asmrSelectDialog = AsmrSelectDialog.newInstance(DialogType.ASMR_SELECT,dismissListener);
        asmrSelectDialog.show(getSupportFragmentManager(),"asmrselect");
        return;
        case R.id.asmr_play_btn_v2 :{
        // With no selected title, the play button only resets the screen to the "select music"
        // state and shows a toast; no intent is sent.
        if(AsmrEventBusTitle.equals(""))
        {
        titleText.setText("음악을 선택하세요");
        titleText.setTextColor(Color.parseColor("#44484b"));
        asmrImage.setImageResource(R.drawable.bgm_00);
        Toast.makeText(this,"음악을 선택하세요",Toast.LENGTH_SHORT).show();
        return;
        }else{
        Intent musicIntent6 = new Intent(getApplicationContext(), MusicService.class);
        // An existing player means a session exists. The button sends PAUSE while it plays and
        // PLAY otherwise, and it flips the icon at once rather than waiting for a bus event.
        if(MusicService.mMediaPlayer!=null){
        if(MusicService.mMediaPlayer.isPlaying())
        {
        musicIntent6.putExtra("ASMR_ACTION","ACTION_PAUSE");
        musicIntent6.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent6.setAction("");
        playButton.setImageResource( R.drawable.ic_asmr_play);
        play = false;
        }else{

        musicIntent6.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent6.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent6.setAction("");
        playButton.setImageResource( R.drawable.ic_asmr_pause);
        play = true;
        }
        musicIntent6.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent6);
        } else {
        getApplicationContext().startService(musicIntent6);
        }
        titleText.setText(AsmrEventBusTitle);
        return;

        }
        else{
        // No player exists, so a fresh ACTION_PLAY start is sent with the stored title. The art
        // comes from AsmrFragment.albumArt and falls back to bgm_01 when that returns 0.
        Intent musicIntent7 = new Intent(getApplicationContext(), MusicService.class);
        musicIntent7.putExtra("ASMR_ACTION_NUMBER","0");
        musicIntent7.putExtra("ASMR_ACTION_TITLE",AsmrEventBusTitle);
        musicIntent7.putExtra("ASMR_ACTION","ACTION_PLAY");
        musicIntent7.setAction("");
        if (Build.VERSION.SDK_INT >= 26) {
        getApplicationContext().startForegroundService(musicIntent7);
        } else {
        getApplicationContext().startService(musicIntent7);
        }
        int art = AsmrFragment.albumArt(AsmrEventBusTitle);
        asmrImage.setImageResource(art != 0 ? art : R.drawable.bgm_01);
        titleText.setText(AsmrEventBusTitle);
        playButton.setImageResource( R.drawable.ic_asmr_pause);
        }


        }

        }
        break;
        default:
        return;
        }
        // Reached only through a break, after a tile click or a fresh play start.
        mixList.clear();

        }

    }
    /**
     * Volume up and down change the music stream by one step and show the system volume panel. The
     * new level is then copied into the seek bar, and the empty thumb is used at level 0. Both
     * keys are consumed even when mAudioManager is null.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if(mAudioManager != null) {
                    // Up key
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    mCurrentVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // setProgress also fires the seek bar listener, which writes the same level
                    // back to the stream with no flags.
                    mAsmrSeekbar.setProgress(mCurrentVolumn);
                    if(mCurrentVolumn ==0)
                    {
                        // The thumb drawable is looked up by its resource name at run time.
                        mAsmrSeekbar.setThumb(getApplicationContext().getResources().getDrawable(getApplicationContext().getResources().getIdentifier("bg_seekbar_custom_thumb_null", "drawable", getPackageName())));
                    }else
                        mAsmrSeekbar.setThumb(getApplicationContext().getResources().getDrawable(getApplicationContext().getResources().getIdentifier("bg_seekbar_custom_thumb", "drawable", getPackageName())));

                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                if(mAudioManager!= null) {
                    // Down Key
                    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    mCurrentVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    mAsmrSeekbar.setProgress(mCurrentVolumn);
                    if(mCurrentVolumn ==0){
                        mAsmrSeekbar.setThumb(getApplicationContext().getResources().getDrawable(getApplicationContext().getResources().getIdentifier("bg_seekbar_custom_thumb_null", "drawable", getPackageName())));
                    }else
                        mAsmrSeekbar.setThumb(getApplicationContext().getResources().getDrawable(getApplicationContext().getResources().getIdentifier("bg_seekbar_custom_thumb", "drawable", getPackageName())));
                }
                return true;
        }
        // Back is forwarded by hand; keys other than volume and back go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Receives the picker dialog's dismissal. A cancel does nothing; any other ASMR_SELECT result
     * registers a callback on the dialog, and the chosen keyword arrives later through finish. The
     * Parcel methods are required by the listener type, and this listener writes nothing into a
     * parcel.
     */
    private OnDialogDismissListener dismissListener = new OnDialogDismissListener()
            {
                @Override
                public void onDismiss(DialogType type, DialogResult result)
                {
                    switch (type)
                    {
                        case ASMR_SELECT:
                            if (result.equals(DialogResult.CANCEL)){
                            }else{
                                asmrSelectDialog.setDialogResult(new AsmrSelectDialog.SelectCallback()
                                        {
                                            @SuppressLint("LongLogTag")
                                            @Override
                                            public void finish(String nameKeyword)
                                            {
                                                Intent musicIntent = new Intent(getApplicationContext(), MusicService.class);
                                                // An empty keyword is ignored. Any old player, playing
                                                // or paused, is stopped and released here.
                                                if(!nameKeyword.isEmpty()){
                                                    if(MusicService.mMediaPlayer!=null){
                                                        MusicService.mMediaPlayer.stop();
                                                        MusicService.mMediaPlayer.release();
                                                        MusicService.mMediaPlayer = null;
                                                    }
                                                    // The "선택안함" keyword closes playback: ACTION_CLOSE
                                                    // is broadcast and MusicService is stopped, while
                                                    // the stored title stays unchanged.
                                                    if(nameKeyword.equals("선택안함")){
                                                        EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE","",false));
                                                        Intent stopIntent = new Intent(getApplicationContext(), MusicService.class);
                                                        getApplicationContext().stopService(stopIntent);
                                                    }else {
                                                        // Any other keyword becomes the title and starts
                                                        // playback. The art is matched by exact title, and a
                                                        // title not in the list leaves the current image.
                                                        AsmrEventBusTitle = nameKeyword;
                                                             musicIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                                                             musicIntent.putExtra("ASMR_ACTION_TITLE", AsmrEventBusTitle);
                                                             musicIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                                                             musicIntent.setAction("");
                                                             if (Build.VERSION.SDK_INT >= 26) {
                                                                 getApplicationContext().startForegroundService(musicIntent);
                                                             } else {
                                                                 getApplicationContext().startService(musicIntent);
                                                             }
                                                             if(AsmrEventBusTitle.equals("선택안함")){
                                                                 asmrImage.setImageResource(R.drawable.bgm_00);
                                                             }else if(AsmrEventBusTitle.equals("마음이 편안해지는 음악")){
                                                                 asmrImage.setImageResource(R.drawable.bgm_01);
                                                             }else if(AsmrEventBusTitle.equals("불면증, 숙면을 위한 음악")){
                                                                 asmrImage.setImageResource(R.drawable.bgm_02);
                                                             }else if(AsmrEventBusTitle.equals("휴식을 위한 힐링 음악")){
                                                                 asmrImage.setImageResource(R.drawable.bgm_03);
                                                             }else if(AsmrEventBusTitle.equals("마음을 비우는 음악")){
                                                                 asmrImage.setImageResource(R.drawable.bgm_04);
                                                             }else if(AsmrEventBusTitle.equals("불안한 마음 없애는 음악")){
                                                                 asmrImage.setImageResource(R.drawable.bgm_05);
                                                             }

                                                             titleText.setText(AsmrEventBusTitle);
                                                             playButton.setImageResource( R.drawable.ic_asmr_pause);

                                                    }
                                                }

                                            }
                                        });
                            }
                            break;

                        default:
                            break;
                    }
                }
                @Override
                public int describeContents()
                {
                    return 0;
                }
                @Override
                public void writeToParcel(Parcel dest, int flags)
                {

                }
            };
    /**
     * Builds the screen. The countdown length is copied from preferences into AsmrTimer before
     * anything can start the timer. getDateInit runs before updateUi, which reads the fields it
     * fills, and musicTitle is loaded here before any tile click can index it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asmr_main_v2);

        asmrRepository = AppPrefs.getInstance(getApplicationContext());
        AsmrTimer.START_TIME_IN_MILLIS = asmrRepository.getItemAsmrLong();

        getDateInit();  //Intent Data init//
        titleText = findViewById(R.id.asmr_title_text_v2);
        playTimeText = findViewById(R.id.asmr_play_time_text_v2);
        mAsmrSeekbar =findViewById(R.id.asmr_seekbar_v2);
        ImageView mGif = findViewById(R.id.asmr_play_ani_img_v2);
        // The animation image has no case in onClick, so a tap only goes through the permission
        // check and otherwise ends at the default return.
        mGif.setOnClickListener(this);

        playButton = findViewById(R.id.asmr_play_btn_v2);
        playButton.setOnClickListener(this);


        musicTitle = getResources().getStringArray(R.array.music_list); // 음악 이름 목록
        asmrImage = findViewById(R.id.asmr_img_v2);
        asmrImage.setOnClickListener(this);

        LinearLayout countTimerLinear = findViewById(R.id.asmr_top_liner_v2);
        // This header opens the timer screen through its own listener, so unlike the timer tile it
        // skips the notification permission check.
        countTimerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CountTimerActivity.class);
                startActivity(i);
            }
        });

        LinearLayout mixlayout01 = findViewById(R.id.asmr_mix_01_v2);
        LinearLayout mixlayout02 = findViewById(R.id.asmr_mix_02_v2);
        LinearLayout mixlayout03 = findViewById(R.id.asmr_mix_03_v2);
        LinearLayout mixlayout04 = findViewById(R.id.asmr_mix_04_v2);
        LinearLayout mixlayout05 = findViewById(R.id.asmr_mix_05_v2);

        LinearLayout countTimerLayout = findViewById(R.id.asmr_play_counttimer_v2);

        mixlayout01.setOnClickListener(this);
        mixlayout02.setOnClickListener(this);
        mixlayout03.setOnClickListener(this);
        mixlayout04.setOnClickListener(this);
        mixlayout05.setOnClickListener(this);
        countTimerLayout.setOnClickListener(this);



        updateUi();
    }
    /**
     * Renders the stored state and wires volume control; it runs at creation and after each action
     * event. The time text, countdown run state, title and button icon follow the three state
     * fields. The seek bar is then rescaled to the music stream's range and gets a new listener on
     * each call. For example, "ACTION_PLAY" with no running timer starts the timer and shows the
     * pause icon, while an empty action pauses a running timer and leaves the icon alone.
     */
    private void updateUi(){

        if(mAsmrStringTime.isEmpty()){
            playTimeText.setText(asmrRepository.getItemAsmrTime());
        }else{
            playTimeText.setText(mAsmrStringTime);
        }

        if(mAsmrEventBusAction.equals("ACTION_PLAY")){
            // The timer starts only when none exists or it is stopped, so repeated play events
            // don't restart a running countdown.
            if(AsmrTimer.mCountDownTimer == null || !AsmrTimer.mTimerRunning ){
                AsmrTimer.startTimer();
            }
        }else if(mAsmrEventBusAction.equals("ACTION_PAUSE") || mAsmrEventBusAction.isEmpty()){
            if(AsmrTimer.mCountDownTimer != null &&  AsmrTimer.mTimerRunning ){
                AsmrTimer.pauseTimer();
            }
        }
        if(AsmrEventBusTitle.equals("")){
            titleText.setText("음악을 선택하세요");
            titleText.setTextColor(Color.parseColor("#44484b"));
            asmrImage.setImageResource(R.drawable.bgm_00);
        }else{
            titleText.setText(AsmrEventBusTitle);

        }
        switch (mAsmrEventBusAction){
            case "ACTION_PLAY" :
                playButton.setImageResource( R.drawable.ic_asmr_pause);
                break;
            case "ACTION_PAUSE" :
                playButton.setImageResource(R.drawable.ic_asmr_play);
                break;
            case "ACTION_CLOSE" :
                playButton.setImageResource(R.drawable.ic_asmr_play);
                break;
            default:
                break;
        }


        // This assignment is where the static AudioManager gets its value; the volume-key handling
        // depends on it.
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mCurrentVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); //현재 볼륨
        int mCurrentMaxVolumn = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 시스템 볼륨 전체
        if(mCurrentVolumn ==0)
        {
            mAsmrSeekbar.setThumb(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("bg_seekbar_custom_thumb_null", "drawable", getApplicationContext().getPackageName())));
        }else
            mAsmrSeekbar.setThumb(getResources().getDrawable(getApplicationContext().getResources().getIdentifier("bg_seekbar_custom_thumb", "drawable", getApplicationContext().getPackageName())));
        // Progress is measured in stream volume steps, from 0 to the stream's maximum.
        mAsmrSeekbar.setMax(mCurrentMaxVolumn);
        mAsmrSeekbar.setProgress(mCurrentVolumn);
        mAsmrSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The level is applied whatever caused the change, including setProgress calls.
                // Flag 0 shows no system volume panel.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,i,0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,seekBar.getProgress(),0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,seekBar.getProgress(),0);
            }
        });

    }

    /**
     * Unregisters from the bus. The static seek bar is cleared only if this instance created it,
     * so a newer instance's bar survives an older one's destruction.
     */
    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        if(mAsmrSeekbar != null && mAsmrSeekbar.getContext() == this){
            mAsmrSeekbar = null;
        }
        super.onDestroy();

    }

    /**
     * The same toast appears whether the permission is granted or not. On denial, or on an empty
     * result, the activity also finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            case PERMISSIONS_REQUEST:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // 권한을 허용 했을 경우
                    Toast.makeText(AsmrMainActivityV2.this,"'알림' 권한을 허용해야 서비스를 이용할 수 있습니다.",Toast.LENGTH_SHORT).show();

                } else {
                    // 권한을 허용하지 않았을 경우
                    Toast.makeText(AsmrMainActivityV2.this,"'알림' 권한을 허용해야 서비스를 이용할 수 있습니다.",Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }


    /**
     * Resets MainActivity.mEndToolCount, registers for bus events and restores the art and timer
     * display. Registration sits in a try block because EventBus throws when a subscriber
     * registers a second time. That happens on every resume after the first, since unregistering
     * waits for onDestroy.
     */
    @Override
    public void onResume() {
        MainActivity.mEndToolCount = 0;
        try{
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
        if(!AsmrEventBusTitle.isEmpty()){
            if(!AsmrEventBusTitle.equals("선택안함")){
                // albumArt returns 0 for an unknown title, and in that case the current image is
                // kept.
                if(AsmrFragment.albumArt(AsmrEventBusTitle) != 0){
                    asmrImage.setImageResource(AsmrFragment.albumArt(AsmrEventBusTitle));
                }
            }else{
                asmrImage.setImageResource(R.drawable.bgm_00);
            }
        }else{
            asmrImage.setImageResource(R.drawable.bgm_00);
        }

        // A close action passed in by the starting intent stops and resets the countdown and shows
        // the passed time text.
        if(mAsmrEventBusAction.equals("ACTION_CLOSE")){
            AsmrTimer.pauseTimer();
            AsmrTimer.resetTimer();
            playTimeText.setText(mAsmrStringTime);
        }
        super.onResume();
    }


}
