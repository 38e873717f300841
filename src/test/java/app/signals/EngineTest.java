/*
 * Robolectric tests for engine spawning, two engine task kinds, the instance manager's release of
 * collected objects, and MapConverter.putAll. manager builds an InstanceManager whose messenger
 * records each message as "channel payload" text and replies with the current answer string. It
 * also cancels the scheduled release task, so tests decide when a release runs. track registers
 * one object under an id in all three maps and enqueues its reference at once, as if the object
 * had been collected.
 */
package app.signals;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.settings.DeferredTask;
import app.settings.ReferenceCallback;
import com.google.android.gms.internal.ads.b1_2;
import dart.Entrypoint;
import host.HostContext;
import injection.Injector;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.o_2;
import java.time.Duration;
import java.util.*;
import loader.AppInfo;
import loader.EngineLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final HostContext host = new HostContext(app);
    private final b1_2 loader = Injector.instance().loader;
    /**
     * Every message the recording messenger received, in order.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Reply bytes the messenger returns. "[]" is an empty list, which RemovalReply accepts without
     * logging.
     */
    private String answer = "[]";

    private InstanceManager manager() {
        InstanceManager manager = new InstanceManager(new ReferenceCallback(new InstanceManagerApi((channel, message) -> {
            sent.add(channel + " " + new String(message));
            return answer.getBytes();
        })));
        // Cancels the posted release task, so nothing is released until the test runs kind 25 or
        // idles the looper.
        manager.handler.removeCallbacks(manager.releaseTask);
        return manager;
    }

    private InstanceReference track(InstanceManager manager, long id) {
        Object instance = new Object();
        InstanceReference reference = new InstanceReference(instance, manager.referenceQueue);
        manager.referenceIds.put(reference, id);
        manager.strongInstances.put(id, instance);
        manager.weakInstances.put(id, reference);
        // enqueue queues the reference while strongInstances still holds the object, so kind 25
        // treats the object as collected right away.
        reference.enqueue();
        return reference;
    }

    @Test
    public void spawnerStartsLoaderOnce() {
        // After loader.b is reset, the first spawner stores the context and its args in the
        // loader. A second spawner must not replace those args.
        loader.b = false;
        String[] args = {"--a"};
        new EngineSpawner(host, args);
        assertSame(app, loader.c);
        assertSame(args, loader.d);
        new EngineSpawner(host, new String[0]);
        assertSame(args, loader.d);
    }

    @Test
    public void firstEngineRunsAndLaterOnesSpawn() {
        EngineSpawner spawner = new EngineSpawner(host, new String[0]);
        List<Object> args = List.of("x");
        SignalGenerator options = new SignalGenerator(host);
        options.attachment = "/home";
        options.clock = args;
        options.config = new Entrypoint("bundle", "start");
        // The first engine runs directly: it sets the initial route, then starts the entrypoint
        // with args. The second engine gets route and args in one start call.
        Engine first = spawner.createEngine(options);
        assertEquals(List.of(List.of("setInitialRoute", "/home"), List.of("start", "bundle", args)), first.jni.runs);
        Engine second = spawner.createEngine(options);
        assertEquals(List.of(List.of("start", "bundle", "/home", args)), second.jni.runs);
        assertEquals(List.of(first, second), spawner.engines);
        // Destroying an engine removes it from the spawner's list.
        second.destroy();
        assertEquals(List.of(first), spawner.engines);
    }

    @Test
    public void defaultEntrypointAndSpawnErrors() {
        EngineSpawner spawner = new EngineSpawner(host, new String[0]);
        SignalGenerator defaults = new SignalGenerator(host);
        Engine first = spawner.createEngine(defaults);
        // With no entrypoint, the engine runs main from the loader's bundle path with null args.
        assertEquals(List.of(Arrays.asList("main", ((AppInfo) loader.e).bundlePath, null)), first.jni.runs);
        spawner.createEngine(defaults);
        first.jni.attached = false;
        // Clearing attached on the first engine makes a later spawn fail with
        // IllegalStateException. Resetting loader.b makes it fail with AssertionError.
        assertThrows(IllegalStateException.class, () -> spawner.createEngine(defaults));
        loader.b = false;
        assertThrows(AssertionError.class, () -> spawner.createEngine(defaults));
    }

    @Test
    public void task8PrefetchesDefaultFontManager() {
        b1_2 engineLoader = new b1_2();
        engineLoader.e(app);
        // Kind 8, with a loader initialised through e(app), must prefetch the default font manager
        // on its FlutterJNI.
        new DeferredTask(8, new EngineLoader(engineLoader)).run();
        assertTrue(((FlutterJNI) engineLoader.f).fontManagerPrefetched);
    }

    @Test
    public void task12TellsPlatformViewsFalse() {
        o_2 controller = new o_2();
        new DeferredTask(12, controller).run();
        assertEquals(Boolean.FALSE, controller.a);
    }

    @Test
    public void task25ReleasesCollectedAndReposts() {
        InstanceManager manager = manager();
        track(manager, 5);
        // One kind 25 run drains the queue: id 5 leaves all three maps and one
        // removeStrongReference message with [5] is sent. The empty reply logs nothing.
        new DeferredTask(25, manager).run();
        assertTrue(manager.referenceIds.isEmpty() && manager.strongInstances.isEmpty() && manager.weakInstances.isEmpty());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).endsWith("PigeonInternalInstanceManager.removeStrongReference [5]"));
        assertTrue(ShadowLog.getLogsForTag("InstanceManager").isEmpty());
        // From here the reply is an error list, so the next removal is logged.
        answer = "[\"error\"]";
        track(manager, 6);
        var looper = shadowOf(Looper.getMainLooper());
        // The run reposted the release task. After releaseIntervalMs - 1 ms nothing new is sent,
        // and the final 1 ms releases id 6 and logs its error.
        looper.idleFor(Duration.ofMillis(manager.releaseIntervalMs - 1));
        assertEquals(1, sent.size());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(sent.get(1).endsWith(" [6]"));
        assertTrue(ShadowLog.getLogsForTag("InstanceManager").get(0).msg.contains(" 6: [error]"));
    }

    @Test
    public void task25SkipsUnknownAndStopsWhenClosed() {
        InstanceManager manager = manager();
        // A queued reference with no entry in referenceIds is polled and dropped without sending
        // anything.
        new InstanceReference(new Object(), manager.referenceQueue).enqueue();
        new DeferredTask(25, manager).run();
        assertTrue(sent.isEmpty());
        manager.handler.removeCallbacks(manager.releaseTask);
        // Once closed is set, kind 25 neither polls the queue nor reposts itself, so id 7's
        // reference is still queued afterwards.
        manager.closed = true;
        InstanceReference reference = track(manager, 7);
        new DeferredTask(25, manager).run();
        assertTrue(sent.isEmpty());
        assertSame(reference, manager.referenceQueue.poll());
        assertFalse(manager.handler.hasCallbacks(manager.releaseTask));
    }

    @Test
    public void putAllStoresAllowedTypesAndCopiesPrimitiveArrays() {
        int[] ints = {1, 2};
        // Indexes 0 to 13 hold boxed values, a String and object arrays. Indexes 14 to 19 hold
        // primitive arrays.
        Object[] given = {true, (byte) 1, 2, 3L, 4f, 5d, "s", new Boolean[0], new Byte[0], new Integer[0], new Long[0],
                new Float[0], new Double[0], new String[0],
                ints, new boolean[]{true}, new byte[]{3}, new long[]{4}, new float[]{5}, new double[]{6}};
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < given.length; i++) {
            map.put("k" + i, given[i]);
        }
        map.put("null", null);
        MapConverter converter = new MapConverter(1);
        converter.putAll(map);
        HashMap<?, ?> values = converter.values;
        assertTrue(values.containsKey("null") && values.get("null") == null);
        // Changing ints after putAll must not affect the stored value, which still reads 1, 2.
        ints[0] = 9;
        Object[][] boxed = {new Integer[]{1, 2}, new Boolean[]{true}, new Byte[]{3}, new Long[]{4L}, new Float[]{5f}, new Double[]{6d}};
        for (int i = 0; i < given.length; i++) {
            Object value = values.get("k" + i);
            // Allowed non-primitive values are stored as the same object. Each primitive array
            // becomes a new array of its wrapper type: int[]{1, 2} becomes Integer[]{1, 2}.
            if (i < 14) {
                assertSame(given[i], value);
            } else {
                assertEquals(boxed[i - 14].getClass(), value.getClass());
                assertArrayEquals(boxed[i - 14], (Object[]) value);
            }
        }
    }

    @Test
    public void putAllRejectsOtherTypesNamingTheKey() {
        // char, short and plain Object values are refused, and the error message contains the key
        // "bad".
        for (Object value : new Object[]{'c', (short) 1, new Object()}) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("bad", value);
            assertTrue(assertThrows(IllegalArgumentException.class, () -> new MapConverter(1).putAll(map))
                    .getMessage().contains("bad"));
        }
    }
}
