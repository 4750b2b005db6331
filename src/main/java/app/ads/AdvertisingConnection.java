/*
 * Passes the service binder from the connection callback to another thread through a one-slot
 * blocking queue, from which a waiting reader can take it.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.mraid.ExceptionLogger;

import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingConnection implements ServiceConnection {

    public boolean connected = false;
    public final LinkedBlockingQueue binderQueue;

    public AdvertisingConnection() {
        // With capacity one, a second binder put before the first is taken makes put block the
        // callback thread.
        binderQueue = new LinkedBlockingQueue(1);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("AdvertisingConnection : "));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

    }
}
