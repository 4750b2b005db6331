/*
 * Process-wide singleton that holds one application Context.
 */
package ads.viewability;

import android.content.Context;

public class AppContextHolder {
    private static AppContextHolder instance = new AppContextHolder();
    private Context appContext;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        // Keeps the application context rather than the one passed in, so an Activity is not
        // retained; null clears it.
        this.appContext = appContext != null ? appContext.getApplicationContext() : null;
    }

    private AppContextHolder() {
    }
}
