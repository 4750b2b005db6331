// Stand-in for the IAB Open Measurement SDK enum media.Position.
package media;

public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
