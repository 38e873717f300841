/*
 * Millisecond time source; DEFAULT reads SystemClock.elapsedRealtime.
 */
package util;

import android.os.SystemClock;

public interface Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
