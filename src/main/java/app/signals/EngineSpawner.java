/*
 * Creates Flutter engines and keeps track of them. The constructor initializes the injector's
 * loader if appLoader.b is still false. createEngine reads its inputs from the generic fields of a
 * SignalGenerator. The first engine runs its entrypoint itself, and every later engine is spawned
 * through the native handle of the engine at index 0. Each new engine is appended to engines and
 * gets an EngineListener that holds this spawner.
 */
package app.signals;

import android.content.Context;

import com.google.android.gms.internal.ads.b1_2;

import dart.Entrypoint;

import host.HostContext;

import injection.Injector;

import java.util.ArrayList;
import java.util.List;

import loader.AppInfo;

public final class EngineSpawner {
    /**
     * Index 0 holds the first engine created, and every later createEngine call spawns from it, so
     * the order of this list matters.
     */
    public final ArrayList engines;

    public EngineSpawner(HostContext context, String[] args) {
        this.engines = new ArrayList();

        b1_2 appLoader = Injector.instance().loader;

        // The loader calls run only while appLoader.b is false, and e runs before a, both with the
        // application context.
        if (!appLoader.b) {
            appLoader.e(context.getApplicationContext());
            appLoader.a(context.getApplicationContext(), args);
        }
    }

    public final Engine createEngine(SignalGenerator options) {
        Engine engine;

        // The SignalGenerator fields are read as engine options here: target is the Context,
        // config the Entrypoint, attachment the initial route and clock the argument list.
        Context context = (Context) options.target;
        Entrypoint entry = (Entrypoint) options.config;
        String route = (String) options.attachment;
        List args = (List) options.clock;
        io.flutter.plugin.platform.o_2 platformViewRegistry = new io.flutter.plugin.platform.o_2();
        boolean usesFallbackClock = options.usesFallbackClock;
        boolean useCache = options.useCache;

        // A null entrypoint falls back to function "main" in the loader's bundlePath, which throws
        // AssertionError unless the loader has already been initialized.
        if (entry == null) {
            b1_2 appLoader = Injector.instance().loader;

            if (!appLoader.b) {
                throw new AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.");
            }

            entry = new Entrypoint(((AppInfo) appLoader.e).bundlePath, "main");
        }

        // With no engines yet, a standalone engine is built, and its route is sent before the
        // entrypoint is executed; otherwise the new engine wraps a native spawn of the first
        // engine.
        if (engines.size() == 0) {
            engine = new Engine(context, null, platformViewRegistry, usesFallbackClock, useCache);

            if (route != null) {
                engine.navigationChannel.a.a("setInitialRoute", route, null);
            }

            engine.dartExecutor.a(entry, args);
        } else {
            Engine parent = (Engine) engines.get(0);

            // Spawning needs the parent's JNI to be attached, else IllegalStateException is thrown
            // and nothing is added to engines.
            if (!parent.jni.isAttached()) {
                throw new IllegalStateException("Spawn can only be called on a fully constructed FlutterEngine");
            }

            engine = new Engine(context, parent.jni.spawn(entry.functionName, entry.bundlePath, route, args, Engine.spawnArgument), platformViewRegistry, usesFallbackClock, useCache);
        }

        engines.add(engine);
        engine.lifecycleListeners.add(new EngineListener(this, engine));

        return engine;
    }
}
