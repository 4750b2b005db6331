/*
 * Runs the music player screen: choosing a track starts MusicService with intent extras, and
 * stopping releases the shared MusicService.mMediaPlayer directly. Play, pause and close states
 * arrive as AsmrActionEvent, and the countdown text arrives as AsmrCountTimerEvent, both through
 * EventBus on the main thread. The fragment state lives in the action, currentTitle and playTime
 * fields, and updateUi redraws the views from them and starts or pauses AsmrTimer to match. State
 * is also shared through static fields of MusicService, AsmrTimer and this class, so other screens
 * and the service see the same player, timer and volume bar.
 */
package com.valvoria.goodday.Asmr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.prefs.AppPrefs;

import dialog.AsmrSelectDialog;

import com.valvoria.goodday.Activitys.MainActivity;
import com.valvoria.goodday.Fortune.Dialogs.listeners.OnDialogDismissListener;
import com.valvoria.goodday.R;

import timer.AsmrTimer;

import event.AsmrActionEvent;
import event.AsmrCountTimerEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialogresult.DialogResult;
import dialogresult.DialogType;

/**
 * Handles its own taps through onClick, except the top bar, which has its own listener. It
 * receives bus events only between its first onResume and onDestroy.
 */
public class AsmrFragment extends Fragment implements View.OnClickListener {

    private TextView titleText;
    private TextView playTimeText;
    private ImageView albumImage;
    private ImageView playButton;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Filled from R.array.music_list in onCreateView. The mix buttons index it directly with 1 to
     * 5, so the array needs at least six entries.
     */
    private String[] musicTitles;
    private AppPrefs repository;
    private AsmrSelectDialog selectDialog;
    /**
     * Used as a one-slot scratch list: each mix case adds one number, reads element 0 and clears
     * the list. The close event also clears it. Each mix case relies on the list being empty when
     * it starts.
     */
    private ArrayList selectedIndexes = new ArrayList();

    /**
     * Public statics so code outside this fragment can reach the audio manager, the volume bar and
     * the last read volume. updateUi reassigns all three on every call.
     */
    public static AudioManager mAudioManager;
    public static SeekBar mAsmrSeekbar;
    public static int mCurrentVolumn;
    /**
     * Set to false when the play button pauses a playing player and to true when it resumes one.
     * It is not read in this class.
     */
    public static boolean play = true;

    /**
     * Holds "ACTION_PLAY", "ACTION_PAUSE", "ACTION_CLOSE" or "". updateUi uses it to choose the
     * timer step and the play button icon.
     */
    private String action = "";
    /**
     * An empty string means no track is chosen. The play button then only shows the placeholder
     * prompt, and updateUi shows the default album art.
     */
    private String currentTitle = "";
    /**
     * The last remaining-time text. When it is empty, updateUi shows the time stored in AppPrefs
     * instead.
     */
    private String playTime = "";

    public AsmrFragment() {
    }

    /**
     * Stores the three strings under the same keys that onCreate reads. Fragment arguments survive
     * the system recreating the fragment, so the restored fragment starts with the same action,
     * title and time.
     */
    public static AsmrFragment newInstance(String action, String actionTitle, String playTime) {
        AsmrFragment fragment = new AsmrFragment();
        Bundle args = new Bundle();
        args.putString("ASMR_ACTION", action);
        args.putString("ASMR_ACTION_TITLE", actionTitle);
        args.putString("ASMR_PLAY_TIME", playTime);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the arguments into the fields before any view exists. Without arguments the fields
     * keep their "" defaults, which updateUi treats as nothing chosen and not playing.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            action = bundle.getString("ASMR_ACTION");
            currentTitle = bundle.getString("ASMR_ACTION_TITLE");
            playTime = bundle.getString("ASMR_PLAY_TIME");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_asmr, container, false);

        // Must be assigned before updateUi at the end of this method, which reads the stored time
        // from it when playTime is empty.
        repository = AppPrefs.getInstance(getContext());
        // Sets the timer start length from stored preferences before updateUi can call
        // AsmrTimer.startTimer. A later call then uses the stored value.
        AsmrTimer.START_TIME_IN_MILLIS = repository.getItemAsmrLong();

        titleText = view.findViewById(R.id.asmr_title_text);
        playTimeText = view.findViewById(R.id.asmr_play_time_text);

        // Kept in a static field. It is sized and wired to the music stream volume only in
        // updateUi.
        mAsmrSeekbar = view.findViewById(R.id.asmr_seekbar);

        ((ImageView) view.findViewById(R.id.asmr_play_ani_img)).setOnClickListener(this);

        playButton = view.findViewById(R.id.asmr_play_btn);
        playButton.setOnClickListener(this);

        // Read here because the mix buttons index this array by position.
        musicTitles = getResources().getStringArray(R.array.music_list);

        albumImage = view.findViewById(R.id.asmr_img);
        albumImage.setOnClickListener(this);

        ((LinearLayout) view.findViewById(R.id.asmr_top_liner)).setOnClickListener(new View.OnClickListener() {
            // Opens the same CountTimerActivity as the asmr_play_counttimer row in onClick.
            public void onClick(View v) {
                AsmrFragment.this.startActivity(new Intent(AsmrFragment.this.getContext(), CountTimerActivity.class));
            }
        });

        ((LinearLayout) view.findViewById(R.id.asmr_mix_01)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.asmr_mix_02)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.asmr_mix_03)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.asmr_mix_04)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.asmr_mix_05)).setOnClickListener(this);

        ((LinearLayout) view.findViewById(R.id.asmr_play_counttimer)).setOnClickListener(this);

        // Runs last because it touches every view found above and the repository.
        updateUi();
        return view;
    }

    /**
     * First takes the event action as the new state, then handles three cases: close resets
     * everything, play shows the pause icon, and anything else shows the play icon. Pause keeps
     * "ACTION_PAUSE" and any unknown action becomes "".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AsmrActionEvent asmrActionEvent){

        action = asmrActionEvent.mAsmrEventAction;

        if (action.equals("ACTION_CLOSE")){

            // The timer is paused before the player is released and reset afterwards. So a close
            // leaves the timer stopped at its start value, not still counting.
            AsmrTimer.pauseTimer();

            // Briefly set to "ACTION_CLOSE" and then cleared to "" before updateUi runs. So
            // updateUi takes the paused-or-empty branch, and its icon switch, which has no case
            // for "", leaves the play icon set just above.
            action = "ACTION_CLOSE";

            playButton.setImageResource(R.drawable.ic_asmr_play);

            titleText.setText("음악을 선택하세요");
            titleText.setTextColor(Color.parseColor("#44484b"));

            albumImage.setImageResource(R.drawable.bgm_00);

            // Prevents a leftover entry from being read as element 0 by the next mix button.
            selectedIndexes.clear();

            currentTitle = "";

            // Stops only a playing player, then resets, releases and nulls it. The null makes the
            // next play button tap start the service again instead of sending a pause or resume.
            if (MusicService.mMediaPlayer != null) {
                if (MusicService.mMediaPlayer.isPlaying()) {
                    MusicService.mMediaPlayer.stop();
                }
                MusicService.mMediaPlayer.reset();
                MusicService.mMediaPlayer.release();
                MusicService.mMediaPlayer = null;
            }

            action = "";

            AsmrTimer.resetTimer();
            // Shows the last stored remaining-time text after the reset. It does not read the
            // timer.
            playTimeText.setText(playTime);

        } else {
            if (asmrActionEvent.mAsmrEventAction.equals("ACTION_PLAY")) {

                action = asmrActionEvent.mAsmrEventAction;

                playButton.setImageResource(R.drawable.ic_asmr_pause);

            } else {
                // Any action other than play or pause is normalised to "". For example, an event
                // carrying "ACTION_STOP" leaves action empty, and updateUi then pauses a running
                // timer.
                if (asmrActionEvent.mAsmrEventAction.equals("ACTION_PAUSE")) {
                    action = asmrActionEvent.mAsmrEventAction;
                } else {
                    action = "";
                }
                playButton.setImageResource(R.drawable.ic_asmr_play);
            }
        }

        // Redraws with the resolved action. For example, after ACTION_PLAY this starts AsmrTimer
        // if it has no timer object or is not running.
        updateUi();
    }


    /**
     * Mirrors each countdown tick into playTime and the text view. The exact string "00:00" is
     * treated as the end of playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(AsmrCountTimerEvent asmrCountTimerEvent) {

        playTime = asmrCountTimerEvent.mAsmrCountTimerTime;

        playTimeText.setText(asmrCountTimerEvent.mAsmrCountTimerTime);

        // Only an exact "00:00" match ends playback. Any other text, including "0:00", only
        // updates the display.
        if (asmrCountTimerEvent.mAsmrCountTimerTime.equals("00:00")) {

            currentTitle = "";

            titleText.setText("음악을 선택하세요");
            titleText.setTextColor(Color.parseColor("#44484b"));
            albumImage.setImageResource(R.drawable.bgm_00);

            playButton.setImageResource(R.drawable.ic_asmr_play);

            // Calls the timer's onFinish directly and then drops the reference. The null lets
            // updateUi's null check treat the timer as absent, so the next play starts a new one.
            if (AsmrTimer.mCountDownTimer != null) {
                AsmrTimer.mCountDownTimer.onFinish();
                AsmrTimer.mCountDownTimer = null;
            }

            // Releases the shared player the same way the close handler does, so later taps see no
            // player and restart the service.
            if (MusicService.mMediaPlayer != null) {
                if (MusicService.mMediaPlayer.isPlaying()) {
                    MusicService.mMediaPlayer.stop();
                }
                MusicService.mMediaPlayer.reset();
                MusicService.mMediaPlayer.release();
                MusicService.mMediaPlayer = null;
            }

            // Posting from the main thread to a MAIN-mode subscriber delivers at once. So this
            // fragment's own close handler runs before the service is stopped on the next line.
            EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE", "", false));
            getContext().stopService(new Intent(getContext(), MusicService.class));
        }
    }

    @Override
    public void onResume() {
        // Cleared every time this screen comes to the front.
        MainActivity.mEndToolCount = 0;

        // Registration is tried on every resume. The exception EventBus throws for a subscriber
        // that is already registered is swallowed, so the subscription from the first resume
        // simply continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            // already registered
        }

        // "선택안함" or an empty title shows the default art. A title that albumArt does not know
        // leaves the current image unchanged.
        if (currentTitle.isEmpty() || currentTitle.equals("선택안함")){
            albumImage.setImageResource(R.drawable.bgm_00);
        } else if (albumArt(currentTitle) != 0) {
            albumImage.setImageResource(albumArt(currentTitle));
        }

        // Only true if an action argument or a later assignment left "ACTION_CLOSE" in place. The
        // close event handler itself ends with action set to "".
        if (action.equals("ACTION_CLOSE")){

            AsmrTimer.pauseTimer();
            AsmrTimer.resetTimer();
            playTimeText.setText(playTime);
        }

        // Called after the fragment's own work, so the steps above run before the base class
        // resume.
        super.onResume();
    }

    /** The album art of a track title, bgm_01 to bgm_05, or 0 for a title not in the list. */
    static int albumArt(String title) {
        // Exact string match, so each entry must equal its music_list title character for
        // character, or 0 is returned and callers keep the old image.
        switch (title) {
            case "마음이 편안해지는 음악": return R.drawable.bgm_01;
            case "불면증, 숙면을 위한 음악": return R.drawable.bgm_02;
            case "휴식을 위한 힐링 음악": return R.drawable.bgm_03;
            case "마음을 비우는 음악": return R.drawable.bgm_04;
            case "불안한 마음 없애는 음악": return R.drawable.bgm_05;
            default: return 0;
        }
    }

    /**
     * Ends the subscription begun in onResume. Events posted while the fragment is paused but not
     * destroyed still reach the handlers above.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared redraw used by onCreateView and the action event handler. It derives the time text,
     * timer state, title, button icon and volume bar from the fields and the current stream
     * volume.
     */
    private void updateUi(){

        if (playTime.isEmpty()){
            playTimeText.setText(repository.getItemAsmrTime());
        } else {
            playTimeText.setText(playTime);
        }

        // Play starts the timer when there is no timer object or it is stopped, so repeated play
        // events do not restart a running count. Pause or "" pauses a running timer.
        // "ACTION_CLOSE" leaves the timer as it is.
        if (action.equals("ACTION_PLAY")){
            if (AsmrTimer.mCountDownTimer == null || !AsmrTimer.mTimerRunning){
                AsmrTimer.startTimer();
            }
        } else if (action.equals("ACTION_PAUSE") || action.isEmpty()){
            if (AsmrTimer.mCountDownTimer != null){
                if (AsmrTimer.mTimerRunning){
                    AsmrTimer.pauseTimer();
                }
            }
        }


        // With no title the placeholder prompt and default art are shown. With a title only the
        // text changes; the art is set where the title was chosen.
        if (currentTitle.equals("")) {
            titleText.setText("음악을 선택하세요");
            titleText.setTextColor(Color.parseColor("#44484b"));
            albumImage.setImageResource(R.drawable.bgm_00);
        } else {
            titleText.setText(currentTitle);
        }

        // "" matches no case, so the icon keeps whatever an earlier step set.
        switch (action) {
            case "ACTION_PLAY":
                playButton.setImageResource(R.drawable.ic_asmr_pause);
                break;
            case "ACTION_PAUSE":
                playButton.setImageResource(R.drawable.ic_asmr_play);
                break;
            case "ACTION_CLOSE":
                playButton.setImageResource(R.drawable.ic_asmr_play);
                break;
        }

        // Fetched on each call, so the bar reflects the volume at redraw time, including changes
        // made outside this screen.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        mCurrentVolumn = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        int maxVolumn = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // Picks the thumb drawable by name at runtime. At volume 0 the "_null" variant is used,
        // otherwise the normal thumb.
        if (mCurrentVolumn == 0) {
            mAsmrSeekbar.setThumb(getResources().getDrawable(getContext().getResources().getIdentifier("bg_seekbar_custom_thumb_null", "drawable", getActivity().getPackageName())));
        } else {
            mAsmrSeekbar.setThumb(getResources().getDrawable(getContext().getResources().getIdentifier("bg_seekbar_custom_thumb", "drawable", getActivity().getPackageName())));
        }

        // The maximum is set before the progress, so setProgress, which clamps to the bar range,
        // checks against the stream's real maximum. For example, volume 12 of 15 gives range 0–15
        // at position 12.
        mAsmrSeekbar.setMax(maxVolumn);
        mAsmrSeekbar.setProgress(mCurrentVolumn);

        // Replaces any earlier listener on each redraw. Bar positions map one-to-one to music
        // stream volume steps, and flag 0 changes the volume without showing the system volume
        // panel.
        mAsmrSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
            }
        });

    }


    /**
     * Dispatches by view id. The mix rows start a fixed track, the album image opens the track
     * picker, the play button toggles or restarts playback, and the timer row opens
     * CountTimerActivity.
     */
    public void onClick(View v) {

        Intent playStopIntent;
        dialogBuilder = new AlertDialog.Builder(getContext());

        switch (v.getId()) {
            case R.id.asmr_play_counttimer:
                startActivity(new Intent(getContext(), CountTimerActivity.class));
                break;
            // The chosen track is handled later by dismissListener, which installs the selection
            // callback.
            case R.id.asmr_img:
                selectDialog = AsmrSelectDialog.newInstance(DialogType.ASMR_SELECT, dismissListener);
                selectDialog.show(getFragmentManager(), "asmrselect");
                break;
            // Track index 1: releases any player, looks up the title, asks MusicService to play
            // it, then sets the art, title and pause icon directly. It does not wait for a bus
            // event.
            case R.id.asmr_mix_01:

                selectedIndexes.add(1);

                playStopIntent = new Intent(getContext(), MusicService.class);
                // Releasing before the start intent makes the service find no player and load the
                // new track.
                if (MusicService.mMediaPlayer != null) {
                    MusicService.mMediaPlayer.stop();
                    MusicService.mMediaPlayer.release();
                    MusicService.mMediaPlayer = null;
                }

                // The list was empty on entry, so element 0 is the 1 just added and the title is
                // musicTitles[1].
                int musicNumberPos = (Integer) this.selectedIndexes.get(0);

                this.currentTitle = this.musicTitles[musicNumberPos];

                // Every start intent sends number "0", the title and "ACTION_PLAY", and sets an
                // empty intent action.
                playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                playStopIntent.putExtra("ASMR_ACTION_TITLE", this.currentTitle);
                playStopIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                playStopIntent.setAction("");

                // From API 26 a service started while the app may be in the background must be
                // started as a foreground service, which then has to call startForeground itself.
                if (Build.VERSION.SDK_INT >= 26) {
                    getContext().startForegroundService(playStopIntent);
                } else {
                    getContext().startService(playStopIntent);
                }

                this.albumImage.setImageResource(R.drawable.bgm_01);

                this.titleText.setText(this.currentTitle);

                this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                this.selectedIndexes.clear();
                break;
            // Same steps as asmr_mix_01 with index 2 and art bgm_02.
            case R.id.asmr_mix_02:

                selectedIndexes.add(2);

                playStopIntent = new Intent(getContext(), MusicService.class);
                if (MusicService.mMediaPlayer != null) {
                    MusicService.mMediaPlayer.stop();
                    MusicService.mMediaPlayer.release();
                    MusicService.mMediaPlayer = null;
                }

                int musicPlayNumberPos = (Integer) this.selectedIndexes.get(0);

                this.currentTitle = this.musicTitles[musicPlayNumberPos];

                playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                playStopIntent.putExtra("ASMR_ACTION_TITLE", this.currentTitle);
                playStopIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                playStopIntent.setAction("");

                if (Build.VERSION.SDK_INT >= 26) {
                    getContext().startForegroundService(playStopIntent);
                } else {
                    getContext().startService(playStopIntent);
                }

                this.albumImage.setImageResource(R.drawable.bgm_02);

                this.titleText.setText(this.currentTitle);

                this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                this.selectedIndexes.clear();
                break;
            // Same steps with index 3 and art bgm_03.
            case R.id.asmr_mix_03:

                selectedIndexes.add(3);

                playStopIntent = new Intent(getContext(), MusicService.class);
                if (MusicService.mMediaPlayer != null) {
                    MusicService.mMediaPlayer.stop();
                    MusicService.mMediaPlayer.release();
                    MusicService.mMediaPlayer = null;
                }

                int musicStopNumberPos = (Integer) this.selectedIndexes.get(0);

                this.currentTitle = this.musicTitles[musicStopNumberPos];

                playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                playStopIntent.putExtra("ASMR_ACTION_TITLE", this.currentTitle);
                playStopIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                playStopIntent.setAction("");

                if (Build.VERSION.SDK_INT >= 26) {
                    getContext().startForegroundService(playStopIntent);
                } else {
                    getContext().startService(playStopIntent);
                }

                this.albumImage.setImageResource(R.drawable.bgm_03);

                this.titleText.setText(this.currentTitle);

                this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                this.selectedIndexes.clear();
                break;
            // Same steps with index 4 and art bgm_04.
            case R.id.asmr_mix_04:

                selectedIndexes.add(4);

                playStopIntent = new Intent(getContext(), MusicService.class);
                if (MusicService.mMediaPlayer != null) {
                    MusicService.mMediaPlayer.stop();
                    MusicService.mMediaPlayer.release();
                    MusicService.mMediaPlayer = null;
                }

                // Reuses the variable declared in the asmr_mix_03 case, because all cases share
                // one switch scope. It is assigned before each use.
                musicStopNumberPos = (Integer) this.selectedIndexes.get(0);

                this.currentTitle = this.musicTitles[musicStopNumberPos];

                playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                playStopIntent.putExtra("ASMR_ACTION_TITLE", this.currentTitle);
                playStopIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                playStopIntent.setAction("");

                if (Build.VERSION.SDK_INT >= 26) {
                    getContext().startForegroundService(playStopIntent);
                } else {
                    getContext().startService(playStopIntent);
                }

                this.albumImage.setImageResource(R.drawable.bgm_04);

                this.titleText.setText(this.currentTitle);

                this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                this.selectedIndexes.clear();
                break;
            // Same steps with index 5 and art bgm_05, so musicTitles must have an element at index
            // 5.
            case R.id.asmr_mix_05:

                selectedIndexes.add(5);

                playStopIntent = new Intent(getContext(), MusicService.class);
                if (MusicService.mMediaPlayer != null) {
                    MusicService.mMediaPlayer.stop();
                    MusicService.mMediaPlayer.release();
                    MusicService.mMediaPlayer = null;
                }

                musicStopNumberPos = (Integer) this.selectedIndexes.get(0);

                this.currentTitle = this.musicTitles[musicStopNumberPos];

                playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                playStopIntent.putExtra("ASMR_ACTION_TITLE", this.currentTitle);
                playStopIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                playStopIntent.setAction("");

                if (Build.VERSION.SDK_INT >= 26) {
                    getContext().startForegroundService(playStopIntent);
                } else {
                    getContext().startService(playStopIntent);
                }

                this.albumImage.setImageResource(R.drawable.bgm_05);

                this.titleText.setText(this.currentTitle);

                this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                this.selectedIndexes.clear();
                break;
            // A tap on the animation image is received but does nothing.
            case R.id.asmr_play_ani_img:

                break;

            // Three outcomes: no title shows the prompt, no player starts the current title fresh,
            // and an existing player is paused or resumed by the service according to isPlaying.
            case R.id.asmr_play_btn:

                if (this.currentTitle.equals("")) {

                    this.titleText.setText("음악을 선택하세요");
                    this.titleText.setTextColor(Color.parseColor("#44484b"));
                    this.albumImage.setImageResource(R.drawable.bgm_00);

                } else {

                    playStopIntent = new Intent(getContext(), MusicService.class);
                    // With no player, for example after a close or a finished countdown, a fresh
                    // ACTION_PLAY with the current title recreates it.
                    if (MusicService.mMediaPlayer == null) {
                        Intent intent3 = new Intent(getContext(), MusicService.class);
                        intent3.putExtra("ASMR_ACTION_NUMBER", "0");
                        intent3.putExtra("ASMR_ACTION_TITLE", this.currentTitle);
                        intent3.putExtra("ASMR_ACTION", "ACTION_PLAY");
                        intent3.setAction("");

                        if (Build.VERSION.SDK_INT >= 26) {
                            getContext().startForegroundService(intent3);
                        } else {
                            getContext().startService(intent3);
                        }

                        if (albumArt(currentTitle) != 0) {
                            this.albumImage.setImageResource(albumArt(currentTitle));
                        }

                        this.titleText.setText(this.currentTitle);

                        this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                        this.selectedIndexes.clear();
                    } else {
                        // Toggles on the player's live state. A playing player gets ACTION_PAUSE
                        // and the play icon, a paused one gets ACTION_PLAY and the pause icon.
                        if (MusicService.mMediaPlayer.isPlaying()) {
                            playStopIntent.putExtra("ASMR_ACTION", "ACTION_PAUSE");
                            playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                            playStopIntent.setAction("");

                            this.playButton.setImageResource(R.drawable.ic_asmr_play);

                            play = false;
                        } else {
                            playStopIntent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                            playStopIntent.putExtra("ASMR_ACTION_NUMBER", "0");
                            playStopIntent.setAction("");

                            this.playButton.setImageResource(R.drawable.ic_asmr_pause);

                            play = true;
                        }
                        // Added in both toggle cases so the service always receives the current
                        // title.
                        playStopIntent.putExtra("ASMR_ACTION_TITLE", this.currentTitle);

                        if (Build.VERSION.SDK_INT >= 26) {
                            getContext().startForegroundService(playStopIntent);
                        } else {
                            getContext().startService(playStopIntent);
                        }

                        this.titleText.setText(this.currentTitle);
                        // Has the same effect as the break below, since nothing follows the
                        // switch.
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Reacts only to the track picker dialog. On any result other than CANCEL it installs the
     * callback that receives the chosen title.
     */
    private OnDialogDismissListener dismissListener = new OnDialogDismissListener() {
        @Override
        public void onDismiss(DialogType dialogType, DialogResult dialogResult) {

            switch (dialogType) {
                case ASMR_SELECT:
                    if (!dialogResult.equals(DialogResult.CANCEL)){
                        selectDialog.setDialogResult(new AsmrSelectDialog.SelectCallback() {
                            @SuppressLint("LongLogTag")
                            @Override
                            public void finish(String musicTitle) {
                                Intent intent = new Intent(getContext(), MusicService.class);
                                // An empty title does nothing. Any other title first releases the
                                // old player, playing or paused.
                                if (!musicTitle.isEmpty()) {
                                    // The old player, playing or paused, is stopped and released
                                    // so the service loads the chosen file.
                                    if (MusicService.mMediaPlayer != null) {
                                        MusicService.mMediaPlayer.stop();
                                        MusicService.mMediaPlayer.release();
                                        MusicService.mMediaPlayer = null;
                                    }

                                    // The "선택안함" entry ends playback. The posted close event runs
                                    // this fragment's close handler at once, which resets the
                                    // views and timer, and then the service is stopped.
                                    if (musicTitle.equals("선택안함")) {
                                        EventBus.getDefault().post(new AsmrActionEvent("ACTION_CLOSE", "", false));

                                        getContext().stopService(new Intent(getContext(), MusicService.class));
                                    } else {
                                        // Any other title is stored and played with the same
                                        // intent extras as the mix buttons. The art and pause icon
                                        // are then set directly.
                                        currentTitle = musicTitle;
                                        intent.putExtra("ASMR_ACTION_NUMBER", "0");
                                        intent.putExtra("ASMR_ACTION_TITLE", currentTitle);
                                        intent.putExtra("ASMR_ACTION", "ACTION_PLAY");
                                        intent.setAction("");

                                        if (Build.VERSION.SDK_INT >= 26) {
                                            getContext().startForegroundService(intent);
                                        } else {
                                            getContext().startService(intent);
                                        }

                                        // Maps the title to art the same way albumArt does. A
                                        // title outside these cases leaves the current image.
                                        if (currentTitle.equals("선택안함")){
                                            albumImage.setImageResource(R.drawable.bgm_00);
                                        } else if (currentTitle.equals("마음이 편안해지는 음악")){
                                            albumImage.setImageResource(R.drawable.bgm_01);
                                        } else if (currentTitle.equals("불면증, 숙면을 위한 음악")) {
                                            albumImage.setImageResource(R.drawable.bgm_02);
                                        } else if (currentTitle.equals("휴식을 위한 힐링 음악")) {
                                            albumImage.setImageResource(R.drawable.bgm_03);
                                        } else if (currentTitle.equals("마음을 비우는 음악")) {
                                            albumImage.setImageResource(R.drawable.bgm_04);
                                        } else if (currentTitle.equals("불안한 마음 없애는 음악")) {
                                            albumImage.setImageResource(R.drawable.bgm_05);
                                        }

                                        titleText.setText(currentTitle);
                                        playButton.setImageResource(R.drawable.ic_asmr_pause);
                                    }
                                }
                            }
                        });
                    }
            }
        }

        // Returns 0 to say the parcel holds no file descriptors.
        @Override
        public int describeContents() {
            return 0;
        }

        // Writes nothing, so a parcelled copy of this listener carries no state.
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    };

}
