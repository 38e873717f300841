/*
 * Holds one View reference, fixed at construction.
 */
package video;

import android.view.View;

public final class VideoOutput {
    public final View callback;

    public VideoOutput(View callback) {
        this.callback = callback;
    }
}
