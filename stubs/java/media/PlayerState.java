// Stand-in for the IAB Open Measurement SDK enum media.PlayerState.
package media;

public enum PlayerState {
    MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN
}
