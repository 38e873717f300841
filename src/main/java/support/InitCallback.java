/*
 * Callbacks for a load's outcome, plus a helper that upper-cases text the same way on every
 * device.
 */
package support;

import java.util.Locale;

import messaging.MessageChannel;

public interface InitCallback {
    void onLoaded(MessageChannel repo);

    void onFailed(Throwable error);

    static String toUpperInvariant(String text) {
        // Locale.US keeps the result the same whatever the device locale is.
        return text.toUpperCase(Locale.US);
    }
}
