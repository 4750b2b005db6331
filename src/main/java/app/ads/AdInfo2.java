package app.ads;

/**
 * The advertising id of the device and whether the user limited ad tracking.
 */
public final class AdInfo2 {
    public final String adId;
    public final boolean limitAdTracking;

    public AdInfo2(String adId, boolean limitAdTracking) {
        this.adId = adId;
        this.limitAdTracking = limitAdTracking;
    }
}
