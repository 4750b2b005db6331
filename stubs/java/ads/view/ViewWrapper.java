// Stand-in for an IAB Open Measurement SDK internal (ads.view.ViewWrapper): a weak hold on an ad view.
package ads.view;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewWrapper extends WeakReference<View> {
    public ViewWrapper(View view) {
        super(view);
    }
}
