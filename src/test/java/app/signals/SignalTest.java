/*
 * Robolectric tests for SignalGenerator.a_5, which asks an adapter class named by a string for
 * signals and completes a ResultFuture with JSON. They also cover a few DeferredTask kinds and a
 * delay measurement broadcast by a proxy service. Answering is the adapter class used: static
 * fields make its constructor throw or its y0 stay silent, and it records the thread y0 ran on.
 * Flags put into SettingsHolder's map select each case. tearDown clears them, shuts down source.b
 * and resets static state so tests do not affect each other.
 */
package app.signals;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.os.Bundle;

import app.settings.DeferredTask;

import com.google.android.gms.internal.ads.AdapterFactory;
import com.google.android.gms.internal.ads.dh0;
import com.google.android.gms.internal.ads.eo0;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.ml0;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.yx1;
import com.sun.net.httpserver.HttpServer;

import core.CoreManager;

import dev.amirzr.flutter_v2ray_client.v2ray.services.V2rayProxyOnlyService;

import futures.ResultFuture;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import libv2ray.CoreController;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import settings.ProxySettings;
import settings.SettingsHolder;

import wrapping.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class SignalTest {
    public static class Answering implements lt {
        /**
         * Volatile because y0 can run on a thread other than the test's, as the first test
         * asserts.
         */
        static volatile boolean failing;
        static volatile boolean silent;
        static volatile Thread thread;

        public Answering() {
            if (failing) {
                throw new IllegalStateException();
            }
        }

        @Override
        public void y0(WrappedObject context, Object config, Bundle serverParameters, Bundle networkExtras, Object request, ml0 callback) {
            thread = Thread.currentThread();
            // The result reads "first", so the extras given here come from the first bundle in the
            // list.
            if (!silent) callback.a(networkExtras.getString("s"));
        }
    }

    private static final String ANSWERING = Answering.class.getName();
    private final eo0 source = new eo0(null, new AdapterFactory());
    private final Map<rl, Object> flags = SettingsHolder.instance.flags.values;

    @After
    public void tearDown() {
        source.b.shutdownNow();
        flags.clear();
        Answering.failing = false;
        Answering.silent = false;
        CoreManager.getInstance().controller = null;
        ProxySettings.delayTestUrl = null;
    }

    private ResultFuture start(String name, boolean collect, boolean useCache) {
        Bundle first = new Bundle();
        first.putString("s", "first");
        // Only the first bundle carries "s". The second bundle and the extras bundle are empty.
        return new SignalGenerator(source, name, List.of(first, new Bundle()), new Bundle(), collect, useCache).a_5();
    }

    private JSONObject json(String name, boolean collect, boolean useCache) throws Exception {
        // Waits at most 5 seconds, so a future that never completes fails the test instead of
        // blocking it.
        return (JSONObject) start(name, collect, useCache).get(5, SECONDS);
    }

    @Test
    public void a5CollectsSignalsFromFirstBundle() throws Exception {
        ResultFuture future = start(ANSWERING, true, false);
        // With no flags set, the future is already done when a_5 returns, and the JSON holds the
        // name and signals.
        assertTrue(future.isDone());
        assertEquals("{\"name\":\"" + ANSWERING + "\",\"signals\":\"first\"}", future.get().toString());

        flags.put(vl.n2, true);
        assertEquals("first", json(ANSWERING, true, true).getString("signals"));
        // With vl.n2 set, the answer still comes from y0, but y0 ran on a different thread from
        // the test.
        assertNotSame(Thread.currentThread(), Answering.thread);
    }

    @Test
    public void a5WithoutCollectionCompletesAtOnce() throws Exception {
        // With collect false, only the name comes back. After vl.h2 is set, a signal_error_code of
        // 0 is added.
        assertEquals("{\"name\":\"" + ANSWERING + "\"}", json(ANSWERING, false, true).toString());

        flags.put(vl.h2, true);
        assertEquals(0, json(ANSWERING, false, false).getInt("signal_error_code"));
    }

    @Test
    public void a5CacheKeepsCreatedAdapter() throws Exception {
        json(ANSWERING, true, true);
        // A cached call keeps the created adapter in source.f.a under its class name.
        lt cached = source.f.a.get(ANSWERING);
        assertNotNull(cached);
        // With the constructor now throwing, a cached call still succeeds and the same instance
        // stays cached. An uncached call reports signal_error, and with vl.l2 set even a cached
        // call does.
        Answering.failing = true;
        assertEquals("first", json(ANSWERING, true, true).getString("signals"));
        assertSame(cached, source.f.a.get(ANSWERING));

        assertTrue(json(ANSWERING, true, false).has("signal_error"));
        flags.put(vl.l2, true);
        assertTrue(json(ANSWERING, true, true).has("signal_error"));
    }

    @Test
    public void a5ReportsAdapterThatFailsToInstantiate() throws Exception {
        // An unknown class name gives the name and "Adapter failed to instantiate", with no code
        // until vl.h2 is set, which adds code 1.
        JSONObject result = json("no.such.Adapter", true, true);
        assertEquals("no.such.Adapter", result.getString("name"));
        assertEquals("Adapter failed to instantiate", result.getString("signal_error"));
        assertFalse(result.has("signal_error_code"));

        flags.put(vl.h2, true);
        assertEquals(1, json("no.such.Adapter", true, false).getInt("signal_error_code"));

        flags.put(vl.b2, false);
        // With vl.b2 false, start itself throws NullPointerException instead of returning a
        // future.
        assertThrows(NullPointerException.class, () -> start("no.such.Adapter", true, false));
    }

    @Test
    public void a5TimesOutSilentAdapter() throws Exception {
        flags.put(vl.g2, true);
        flags.put(vl.Z1, 100L);
        // With vl.g2 set, 100 in vl.Z1 and an adapter that never answers, the future is unfinished
        // at first and then resolves to the timeout error within a second.
        Answering.silent = true;
        ResultFuture future = start(ANSWERING, true, true);
        assertFalse(future.isDone());
        JSONObject result = (JSONObject) future.get(1, SECONDS);
        assertEquals("Signal collection timeout.", result.getString("signal_error"));
    }

    @Test
    public void kind2GivesTargetIndexedAction() {
        dh0 target = new dh0();
        new DeferredTask(2, target).run();
        assertEquals(-1, target.a);
        assertEquals(19, target.b.index);
    }

    @Test
    public void kind7RequiresTarget() {
        new DeferredTask(7, new o3_2()).run();
        // Kind 7 runs with an o3_2 but throws NullPointerException with a null target.
        assertThrows(NullPointerException.class, () -> new DeferredTask(7, null).run());
    }

    @Test
    public void kind11CountsDownLatch() {
        yx1 latch = new yx1();
        // Starting at 2: the first run gives 1 with l false, the second sets l, and a third leaves
        // k at 0 with m null.
        latch.k = 2;
        Runnable task = new DeferredTask(11, latch);
        task.run();
        assertEquals(1, latch.k);
        assertFalse(latch.l);
        task.run();
        assertTrue(latch.l);
        task.run();
        assertEquals(0, latch.k);
        assertNull(latch.m);

        yx1 drained = new yx1();
        // A fresh latch starts at 0, so one run takes k to -1, leaves l false and stores an
        // IllegalStateException in m.
        new DeferredTask(11, drained).run();
        assertEquals(-1, drained.k);
        assertFalse(drained.l);
        assertTrue(drained.m instanceof IllegalStateException);
    }

    @Test
    public void kind23BroadcastsMeasuredDelay() throws Exception {
        var service = Robolectric.buildService(V2rayProxyOnlyService.class).create().get();
        var broadcasts = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        AtomicInteger hits = new AtomicInteger();
        // A local server on a free port counts hits and answers 200 only for /ok, 404 otherwise.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ProxySettings.delayTestUrl = base + "/ok";
            Runnable task = new DeferredTask(23, service);
            // With no controller set, this run makes no request and broadcasts a delay of -1.
            task.run();
            CoreManager.getInstance().controller = new CoreController();
            // With a controller, the /ok request is made once and a measured, non-negative delay
            // is broadcast.
            task.run();
            assertEquals(1, hits.get());
            ProxySettings.delayTestUrl = base + "/missing";
            // The 404 from /missing gives a delay of -1 again.
            task.run();

            String name = service.getPackageName();
            assertEquals(3, broadcasts.size());
            var measured = broadcasts.get(1);
            assertEquals(name + ".CONNECTED_V2RAY_SERVER_DELAY", measured.getAction());
            // Each broadcast is limited to the service's own package.
            assertEquals(name, measured.getPackage());
            assertTrue(Long.parseLong(measured.getStringExtra("DELAY")) >= 0);
            assertEquals("-1", broadcasts.get(0).getStringExtra("DELAY"));
            assertEquals("-1", broadcasts.get(2).getStringExtra("DELAY"));
        } finally {
            server.stop(0);
        }
    }
}
