/*
 * Tracks instances by id, both strongly and weakly, keeps a reverse map from reference to id, and
 * schedules releaseTask on the main thread.
 */
package webview;

import android.os.Handler;
import android.os.Looper;

import app.settings.DeferredTask;
import app.settings.ReferenceCallback;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Keeps the instances shared with Dart by id. From construction on, releaseTask runs every
 * releaseIntervalMs and reports the instances whose references were collected.
 */
public final class InstanceManager {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<InstanceReference, Long> referenceIds = new HashMap<>();
    public final HashMap<Long, Object> strongInstances = new HashMap<>();
    public final HashMap<Long, InstanceReference> weakInstances = new HashMap<>();
    public final ReferenceCallback finalizationCallback;
    /**
     * The main looper makes releaseTask run on the main thread, whichever thread builds the
     * manager.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DeferredTask releaseTask = new DeferredTask(25, this);
    public final long releaseIntervalMs = 3000L;
    public boolean closed;

    public InstanceManager(ReferenceCallback finalizationCallback) {
        this.finalizationCallback = finalizationCallback;
        // Field initializers run before this body, so handler and releaseTask already exist when
        // the first run is scheduled 3000 ms out.
        handler.postDelayed(releaseTask, releaseIntervalMs);
    }
}
