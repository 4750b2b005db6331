/*
 * Creates an AudioFocusRequest.Builder for the given focus gain and leaves further configuration
 * to the caller.
 */
package app.audio;

import android.media.AudioFocusRequest;

public abstract class AudioFocusHelper {
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(focusGain);
        return builder;
    }
}
