// Stand-in for an IAB Open Measurement SDK internal (ads.tracking.ViewScanner): the periodic scan of ad views while sessions
// are visible; no scan runs here, so start, pause and stop have nothing to do.
package ads.tracking;

public class ViewScanner {
    private static final ViewScanner INSTANCE = new ViewScanner();

    public static ViewScanner getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }
}
