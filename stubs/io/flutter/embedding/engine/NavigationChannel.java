// Stand-in for Flutter's navigation channel.
package io.flutter.embedding.engine;

public final class NavigationChannel {
    public final MethodChannel a;

    public NavigationChannel(FlutterJNI jni) {
        this.a = new MethodChannel(jni);
    }
}
