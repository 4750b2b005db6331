// Stand-in for the IAB Open Measurement SDK VAST properties (media.VastProperties): skippability, skip offset, autoplay and position.
package media;

public final class VastProperties {
    final boolean skippable;
    final float skipOffset;
    final boolean autoPlay;
    final Position position;

    private VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean autoPlay, Position position) {
        return new VastProperties(true, skipOffset, autoPlay, position);
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        // In this stub, non-skippable media get a skip offset of 0, where the Open Measurement SDK
        // leaves it unset (null).
        return new VastProperties(false, 0, autoPlay, position);
    }
}
