/*
 * Appends an exception's stack trace to the caller's prefix builder, which is changed in place,
 * then logs the combined text as an error.
 */
package app.mraid;

import android.util.Log;

import app.log.Logger;

public abstract class ExceptionLogger {

    public static void logException(Exception exception, StringBuilder stringBuilder) {
        String stackTraceString = Log.getStackTraceString(exception);
        stringBuilder.append(stackTraceString);

        String builderToString = stringBuilder.toString();
        Logger.e(builderToString);
    }

}
