// Stand-in for an IAB Open Measurement SDK internal (ads.time.Clock): the current time.
package ads.time;

import java.util.Date;

public class Clock {
    public Date now() {
        return new Date();
    }
}
