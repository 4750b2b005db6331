/*
 * Runs session status codes posted through OmSessionBase.postMessage on the thread whose Looper
 * was current when the handler was built. Codes 0 and 1 both start the session loader, and codes 2
 * to 5 only touch the view tracker. The owner is held weakly, so queued messages for a collected
 * session are ignored.
 */
package cylalix.session;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import app.log.Logger;

public final class OmHandler extends Handler {
    /**
     * Weak so that pending messages do not keep the session and its Context reachable.
     */
    public final WeakReference ownerRef;

    public OmHandler(OmSessionBase owner) {
        super();
        this.ownerRef = new WeakReference(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        Object owner = this.ownerRef.get();
        if (owner != null) {
            try {
                // An exception from any case, such as a null loader or tracker, is swallowed by
                // the catch below, and unknown codes do nothing.
                switch (msg.what) {
                    case 0:
                        ((OmSessionBase) owner).loader.startSession();
                        break;
                    case 1:
                        ((OmSessionBase) owner).loader.startSession();
                        break;
                    case 2:
                        ((OmSessionBase) owner).tracker.getClass();
                        break;
                    case 3:
                        ((OmSessionBase) owner).tracker.getClass();
                        break;
                    case 4:
                        ((OmSessionBase) owner).tracker.getClass();
                        break;
                    case 5:
                        ((OmSessionBase) owner).tracker.getClass();
                        break;
                }

            } catch (Exception exception) {
                if (Logger.ISLOG) {
                    exception.printStackTrace();
                }
            }
        }
    }

}
