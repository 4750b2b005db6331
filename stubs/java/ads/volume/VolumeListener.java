// Stand-in for an IAB Open Measurement SDK internal (ads.volume.VolumeListener): hears the media volume, 0 to 1.
package ads.volume;

public interface VolumeListener {
    void setVolume(float level);
}
