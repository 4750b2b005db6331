// Stand-in for an IAB Open Measurement SDK internal (ads.volume.VolumeStateManager): while started, watches the system
// settings and tells the listener the stream's volume (0 to 1) whenever it changes.
package ads.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public class VolumeStateManager extends ContentObserver {
    private final Context context;
    private final VolumeConfig config;
    private final VolumeListener listener;
    private float lastLevel = -1;

    VolumeStateManager(Handler handler, Context context, VolumeConfig config, VolumeListener listener) {
        super(handler);
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public void start() {
        report();
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        report();
    }

    private void report() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(config.stream);
        float level = max <= 0 ? 0 : (float) audio.getStreamVolume(config.stream) / max;
        if (level != lastLevel) {
            lastLevel = level;
            listener.setVolume(level);
        }
    }
}
