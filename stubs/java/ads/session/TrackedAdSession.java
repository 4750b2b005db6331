// Stand-in for an IAB Open Measurement SDK internal (ads.session.TrackedAdSession): a measured session, its ad view and its
// state publisher.
package ads.session;

import android.view.View;

import ads.view.ViewWrapper;

public class TrackedAdSession {
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();
    private ViewWrapper adView;

    public TrackedAdSession(View adView) {
        this.adView = new ViewWrapper(adView);
    }

    public View getAdView() {
        return adView.get();
    }

    public AdSessionStatePublisher getAdSessionStatePublisher() {
        return publisher;
    }
}
