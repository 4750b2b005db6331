// Stand-in for an IAB Open Measurement SDK internal (ads.session.AdSessionStatePublisher): the state a session tells its
// verification scripts (volume, session time, screen inactive, foreground); kept as the last values.
package ads.session;

import java.util.Date;

public class AdSessionStatePublisher {
    float volume = -1;
    Date sessionTime;
    boolean screenInactive;
    boolean foreground = true;

    public void publishVolume(float level) {
        volume = level;
    }

    public void publishSessionTime(Date time) {
        sessionTime = time;
    }

    public void publishScreenInactive(boolean inactive) {
        screenInactive = inactive;
    }

    public void publishForegroundState(boolean inForeground) {
        foreground = inForeground;
    }
}
