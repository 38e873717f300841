/*
 * Creates or adopts a FlutterJNI and builds a navigation channel and Dart executor over it;
 * destroy notifies every lifecycle listener before marking the JNI detached.
 */
package app.signals;

import android.content.Context;

import io.flutter.embedding.engine.DartExecutor;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.NavigationChannel;
import io.flutter.plugin.platform.o_2;

import java.util.ArrayList;

/**
 * One Flutter engine. A null jni means a new FlutterJNI, attached here.
 */
public final class Engine {
    public static long spawnArgument;

    public final FlutterJNI jni;
    public final NavigationChannel navigationChannel;
    public final DartExecutor dartExecutor;
    public final ArrayList<EngineListener> lifecycleListeners = new ArrayList<>();

    public Engine(Context context, FlutterJNI jni, o_2 platformViews, boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        if (jni == null) {
            jni = new FlutterJNI();
            jni.attached = true;
        }
        // The parameter, possibly replaced above, is the one JNI that the channel and executor
        // share.
        this.jni = jni;
        this.navigationChannel = new NavigationChannel(jni);
        this.dartExecutor = new DartExecutor(jni);
    }

    public void destroy() {
        // Listeners must not change lifecycleListeners during this loop, or the ArrayList iterator
        // throws ConcurrentModificationException.
        for (EngineListener listener : lifecycleListeners) {
            listener.onEngineDestroyed();
        }
        // Detaching comes last, so listeners still see an attached JNI.
        jni.attached = false;
    }
}
