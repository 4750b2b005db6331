/*
 * Foreground service that loops one of five bundled MP3 assets and is driven entirely by start
 * intents. onStartCommand first reads the intent extras: a known title picks the asset and the
 * notification title, and an action number of "0" prepares a MediaPlayer while any other number
 * releases it. The ASMR_ACTION extra then plays, pauses or closes, and each of these posts an
 * AsmrActionEvent. Play and pause also show the foreground notification, whose close button sends
 * ACTION_CLOSE back into onStartCommand. The player and the title are static, so they are shared
 * and outlive a single service instance.
 */
package com.valvoria.goodday.Asmr;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.valvoria.goodday.Activitys.MainActivity;
import com.valvoria.goodday.R;

import event.AsmrActionEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MusicService extends Service {

    public static final String ACTION_PLAY = "ACTION_PLAY";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Null whenever no track is prepared; each release path resets, releases and then nulls it, so
     * the next "0" request builds a fresh player.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Static, so the notification and the posted events keep the last chosen title across calls
     * that carry no known title.
     */
    private static String notificationTitle;
    public static String ASMR_CHANNEL_ID = "오늘의비책";                              //notification channel_id
    public static String ASMR_CHANNEL_NAME = "BGM 알람";                             //notification channel_name
    private static String actionNumber = "";
    private String logTag = MusicService.class.getSimpleName();

    private AssetFileDescriptor musicDescriptor = null;
    private String action = null;
    private String actionExtra = "";
    private String musicTitle = null;
    private String musicFileName = null;
    /**
     * Builds the custom RemoteViews notification and moves the service to the foreground under id
     * 1. Tapping either title view opens MainActivity (request code 2), and the close button
     * starts this service with ACTION_CLOSE and number "99999" (request code 3).
     */
    private void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // From Android O a channel is required; its sound is cleared so the notification stays
            // silent over the music.
            NotificationChannel notificationChannel = new NotificationChannel(ASMR_CHANNEL_ID, ASMR_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription(ASMR_CHANNEL_NAME);

            notificationChannel.setSound(null, null);

            notificationManager.createNotificationChannel(notificationChannel);
            final Notification.Builder builder = new Notification.Builder(this, ASMR_CHANNEL_ID);

            RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_player);
            builder.setContent(expandedView)
                    .setSmallIcon(R.drawable.ic_push_asmr_img);
            Intent notificationIntent = new Intent(getApplicationContext(), MusicService.class);
            expandedView.setTextViewText(R.id.txt_title, notificationTitle);

            Intent mainActivity =
                    new Intent(getApplicationContext(), MainActivity.class);

            PendingIntent pendingIntent2 =
                    PendingIntent.getActivity(getApplicationContext(), 2, mainActivity, PendingIntent.FLAG_IMMUTABLE);
            expandedView.setOnClickPendingIntent(R.id.txt_title, pendingIntent2);
            expandedView.setOnClickPendingIntent(R.id.txt_title_main, pendingIntent2);

            Intent intentCloseButton = new Intent(this,MusicService.class);
            // The action must be non-null because onStartCommand reads extras only when an action
            // is set; "99999" is not "0", so the player is released before the ACTION_CLOSE case
            // runs.
            intentCloseButton.setAction("");
            intentCloseButton.putExtra("ASMR_ACTION","ACTION_CLOSE");
            intentCloseButton.putExtra("ASMR_ACTION_NUMBER","99999");
            expandedView.setOnClickPendingIntent(R.id.btn_close,
                    PendingIntent.getService(getApplicationContext(), 3, intentCloseButton,
                            PendingIntent.FLAG_IMMUTABLE));


            // Posts id 1 directly and again through startForeground, so both calls update the same
            // notification.
            notificationManager.notify(1, builder.build());
            // On Q and later the foreground service declares the media-playback type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                this.startForeground(1, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            else this.startForeground(1, builder.build());
        } else {
            // Before O there are no channels; the same layout and intents are built with the plain
            // builder.
            final Notification.Builder builder = new Notification.Builder(this);

            RemoteViews expandedView = new RemoteViews(getPackageName(), R.layout.notification_player);
            builder.setContent(expandedView)
                    .setSmallIcon(R.drawable.ic_push_asmr_img);
            Intent notificationIntent = new Intent(getApplicationContext(), MusicService.class);
            expandedView.setTextViewText(R.id.txt_title, notificationTitle);

            Intent mainActivity =
                    new Intent(getApplicationContext(), MainActivity.class);

            PendingIntent pendingIntent2 =
                    PendingIntent.getActivity(getApplicationContext(), 2, mainActivity, PendingIntent.FLAG_IMMUTABLE);
            expandedView.setOnClickPendingIntent(R.id.txt_title, pendingIntent2);
            expandedView.setOnClickPendingIntent(R.id.txt_title_main, pendingIntent2);

            Intent intentCloseButton = new Intent(this,MusicService.class);
            intentCloseButton.setAction("");
            intentCloseButton.putExtra("ASMR_ACTION","ACTION_CLOSE");
            intentCloseButton.putExtra("ASMR_ACTION_NUMBER","99999");
            expandedView.setOnClickPendingIntent(R.id.btn_close,
                    PendingIntent.getService(getApplicationContext(), 3, intentCloseButton,
                            PendingIntent.FLAG_IMMUTABLE));

            final Notification note = builder.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                this.startForeground(1, note, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            else this.startForeground(1, note);
        }

    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the shared player if the service is destroyed while one is prepared.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras are read only when an action is set; otherwise the fields keep their earlier
        // values, and the switch below acts on the last stored actionExtra.
        if (intent != null && intent.getAction() != null) {

            action = intent.getAction();
            actionExtra = intent.getStringExtra("ASMR_ACTION");
            musicTitle = intent.getStringExtra("ASMR_ACTION_TITLE");
            actionNumber = intent.getStringExtra("ASMR_ACTION_NUMBER");

            // Only these five exact titles select a file; any other title leaves musicFileName and
            // notificationTitle unchanged.
            if(musicTitle != null) {
                if (musicTitle.equals("마음이 편안해지는 음악")) {
                    musicFileName = "music1.mp3";
                    notificationTitle = "마음이 편안해지는 음악";
                } else if (musicTitle.equals("불면증, 숙면을 위한 음악")) {
                    musicFileName = "music2.mp3";
                    notificationTitle = "불면증, 숙면을 위한 음악";
                } else if (musicTitle.equals("휴식을 위한 힐링 음악")) {
                    musicFileName = "music3.mp3";
                    notificationTitle = "휴식을 위한 힐링 음악";
                } else if (musicTitle.equals("마음을 비우는 음악")) {
                    musicFileName = "music4.mp3";
                    notificationTitle = "마음을 비우는 음악";
                } else if (musicTitle.equals("불안한 마음 없애는 음악")) {
                    musicFileName = "music5.mp3";
                    notificationTitle = "불안한 마음 없애는 음악";
                }
            }

            // "0"이면 플레이어 준비, 그 외에는 플레이어 해제
            if (actionNumber.equals("0")) {
                try {
                    // Builds a player only when none exists, so a repeated "0" request keeps the
                    // current track and position; switching tracks needs a non-"0" request first
                    // to release the old player.
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                        musicDescriptor = getAssets().openFd("musics/" + musicFileName);
                        // The asset lies inside the package file, so the offset and length mark
                        // where the track sits; the descriptor is closed once the data source is
                        // set.
                        mMediaPlayer.setDataSource(musicDescriptor.getFileDescriptor(), musicDescriptor.getStartOffset(), musicDescriptor.getLength());
                        musicDescriptor.close();
                        // Synchronous prepare, so start() in the ACTION_PLAY case can run within
                        // the same call.
                        mMediaPlayer.prepare();
                        mMediaPlayer.setLooping(true);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        }
        // Play and pause touch the player and notification only if a player exists, but they still
        // post their event so listeners update.
        if (actionExtra != null) {
            switch (actionExtra) {
                case ACTION_PLAY:
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        showForegroundNotification();
                    }
                    EventBus.getDefault().post(new AsmrActionEvent(ACTION_PLAY, notificationTitle, true));
                    break;
                case ACTION_PAUSE:
                    if (mMediaPlayer != null) {
                        mMediaPlayer.pause();
                        showForegroundNotification();
                    }
                    EventBus.getDefault().post(new AsmrActionEvent(ACTION_PAUSE, notificationTitle, true));
                    break;
                case ACTION_CLOSE:
                    if (mMediaPlayer != null) {
                        if (mMediaPlayer.isPlaying()) mMediaPlayer.stop();
                        mMediaPlayer.reset();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    // Posts an empty title with false, then leaves the foreground, removing the
                    // notification, and stops the service.
                    EventBus.getDefault().post(new AsmrActionEvent(ACTION_CLOSE, "", false));
                    stopForeground(true);
                    stopService(new Intent(getApplicationContext(), MusicService.class));
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed; the restart
        // delivers a null intent, which skips the extras block.
        return START_STICKY;
    }
}
