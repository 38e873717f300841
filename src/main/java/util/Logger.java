/*
 * Logs errors at error level under a tag the caller gives.
 */
package util;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
