/*
 * Talks to the service over raw binder transactions. The interface token is written first;
 * transaction code 1 returns the id string and code 2 the flag. The connection is unbound in the
 * finally block whether the wait times out, a transaction throws, or the id is read.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising id from the Google Play services advertising-id service: binds to it
 * through an AdvertisingConnection, takes the binder from its queue and asks it for the id and the
 * limit-ad-tracking flag. Must run off the main thread; null when the service is not on the device.
 */
public final class AdIdProvider {
    static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    static final String SERVICE_PACKAGE = "com.google.android.gms";
    static final String SERVICE_INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private AdIdProvider() {
    }

    public static AdInfo2 getAdInfo(Context context) throws Exception {
        // Waiting up to ten seconds for the binder would freeze the UI, so a main-thread call
        // fails at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        // resolveService returns null when no installed package handles the action; this is how a
        // device without the service is detected before binding.
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            return null;
        }
        AdvertisingConnection connection = new AdvertisingConnection();
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            // Waits at most ten seconds for the connection to queue the binder. A timeout returns
            // null, and the finally block still unbinds.
            IBinder binder = (IBinder) connection.binderQueue.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                return null;
            }
            connection.connected = true;
            String id = transactString(binder, 1);
            boolean limited = transactBoolean(binder, 2);
            return new AdInfo2(id, limited);
        } finally {
            context.unbindService(connection);
        }
    }

    private static String transactString(IBinder binder, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE_INTERFACE);
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, before the payload is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Parcels come from a shared pool and are handed back whether or not the transaction
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    private static boolean transactBoolean(IBinder binder, int code) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE_INTERFACE);
            data.writeInt(1);
            binder.transact(code, data, reply, 0);
            reply.readException();
            // The service sends the flag as an int, and any nonzero value is read as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
