/*
 * Vsync callback whose volatile frame time lets other threads read the latest value written on the
 * Choreographer's thread.
 */
package video;

import android.view.Choreographer;

/**
 * Keeps the time of the last frame it was called for. Create it on a Looper thread.
 */
public final class VsyncSampler implements Choreographer.VsyncCallback {
    public final Choreographer choreographer = Choreographer.getInstance();
    public volatile long frameTimeNanos;

    @Override
    public void onVsync(Choreographer.FrameData data) {
        frameTimeNanos = data.getFrameTimeNanos();
    }
}
