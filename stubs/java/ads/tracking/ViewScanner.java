// Stand-in for an IAB Open Measurement SDK internal (ads.tracking.ViewScanner): the periodic scan of ad views while sessions
// are visible; here it keeps whether it is scanning.
package ads.tracking;

public class ViewScanner {
    private static final ViewScanner INSTANCE = new ViewScanner();
    private boolean running;

    public static ViewScanner getInstance() {
        return INSTANCE;
    }

    public void start() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
