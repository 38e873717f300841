// Stand-in for Flutter's method channel: the engine's bridge keeps each call.
package io.flutter.embedding.engine;

import java.util.Arrays;

public final class MethodChannel {
    public final FlutterJNI jni;

    public MethodChannel(FlutterJNI jni) {
        this.jni = jni;
    }

    /**
     * result is never called, unlike Flutter's, which gets the reply.
     */
    public void a(String method, Object args, Object result) {
        jni.runs.add(Arrays.asList(method, args));
    }
}
