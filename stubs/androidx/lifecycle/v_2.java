// Stand-in for androidx.lifecycle's lifecycle registry.
package androidx.lifecycle;

public final class v_2 {
    /**
     * Starts at RESUMED, where androidx's LifecycleRegistry starts at INITIALIZED.
     */
    public String c = "RESUMED";

    public void e(Lifecycle.Event event) {
        c = event.getTargetState().name();
    }
}
