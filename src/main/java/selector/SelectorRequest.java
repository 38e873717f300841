/*
 * Immutable holder of one OutcomeReceiver, returned as is by callback().
 */
package selector;

import android.os.OutcomeReceiver;

public final class SelectorRequest {
    private final OutcomeReceiver callback;

    public SelectorRequest(OutcomeReceiver callback) {
        this.callback = callback;
    }

    public OutcomeReceiver callback() {
        return callback;
    }
}
