// Stand-in for Flutter's Dart executor: the engine's bridge keeps each entrypoint run.
package io.flutter.embedding.engine;

import dart.Entrypoint;

import java.util.Arrays;
import java.util.List;

public final class DartExecutor {
    public final FlutterJNI jni;

    public DartExecutor(FlutterJNI jni) {
        this.jni = jni;
    }

    /**
     * Flutter ignores a second run with a warning; this records every call.
     */
    public void a(Entrypoint entrypoint, List args) {
        jni.runs.add(Arrays.asList(entrypoint.functionName, entrypoint.bundlePath, args));
    }
}
