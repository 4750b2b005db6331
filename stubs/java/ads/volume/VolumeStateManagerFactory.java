// Stand-in for an IAB Open Measurement SDK internal (ads.volume.VolumeStateManagerFactory).
package ads.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeStateManagerFactory {
    public VolumeStateManager create(Handler handler, Context context, VolumeConfig config, VolumeListener listener) {
        return new VolumeStateManager(handler, context, config, listener);
    }
}
