/*
 * Immutable holder of one OutcomeReceiver, returned as is by callback().
 */
package picker;

import android.os.OutcomeReceiver;

public final class PickerRequest {
    private final OutcomeReceiver callback;

    public PickerRequest(OutcomeReceiver callback) {
        this.callback = callback;
    }

    public OutcomeReceiver callback() {
        return callback;
    }
}
