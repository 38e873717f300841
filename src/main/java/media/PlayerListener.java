/*
 * Callback pair receiving int mode and reason changes.
 */
package media;

public interface PlayerListener {
    void onModeChanged(int mode);

    void onReasonChanged(int reason);
}
