// Stand-in for the IAB Open Measurement SDK session configuration (adsession.AdSessionConfiguration): who reports impressions and media events.
package adsession;

public final class AdSessionConfiguration {
    final CreativeType creativeType;
    final Owner impressionOwner;

    private AdSessionConfiguration(CreativeType creativeType, Owner impressionOwner) {
        this.creativeType = creativeType;
        this.impressionOwner = impressionOwner;
    }

    /**
     * Impression type, media-events owner and script isolation are dropped here; the SDK keeps
     * them.
     */
    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        if (impressionOwner == Owner.NONE) throw new IllegalArgumentException("Impression owner is none");
        return new AdSessionConfiguration(creativeType, impressionOwner);
    }
}
