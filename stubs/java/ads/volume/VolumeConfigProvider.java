// Stand-in for an IAB Open Measurement SDK internal (ads.volume.VolumeConfigProvider): the media stream.
package ads.volume;

public class VolumeConfigProvider {
    public VolumeConfig getConfig() {
        return VolumeConfig.music();
    }
}
