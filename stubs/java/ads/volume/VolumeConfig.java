// Stand-in for an IAB Open Measurement SDK internal (ads.volume.VolumeConfig): which audio stream counts as the ad's volume.
package ads.volume;

import android.media.AudioManager;

public class VolumeConfig {
    final int stream;

    public VolumeConfig(int stream) {
        this.stream = stream;
    }

    static VolumeConfig music() {
        return new VolumeConfig(AudioManager.STREAM_MUSIC);
    }
}
