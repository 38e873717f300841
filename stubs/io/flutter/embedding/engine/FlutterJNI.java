// Stand-in for the Flutter engine's native bridge: no engine runs, it keeps what it is asked to run.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlutterJNI {
    public final List<List<Object>> runs = new ArrayList<>();
    public boolean attached;
    public boolean fontManagerPrefetched;

    public boolean isAttached() {
        return attached;
    }

    /**
     * Flutter throws off the main thread or when not attached; no checks here.
     */
    public FlutterJNI spawn(String function, String bundlePath, String route, List args, long engineId) {
        FlutterJNI spawned = new FlutterJNI();
        spawned.attached = true;
        spawned.runs.add(Arrays.asList(function, bundlePath, route, args));
        return spawned;
    }

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
