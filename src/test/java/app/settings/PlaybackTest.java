/*
 * Robolectric tests for playback parts reached through DeferredTask kinds and direct calls. They
 * cover analytics events, discontinuity listeners, settings equality, session idle timeout, the
 * noisy-audio receiver, bandwidth updates on network change, video output, audio session ids,
 * player messages, frame callbacks and the two clock roles. Time comes from the shadow clock and
 * main looper: advance moves time and idle runs posted work, so assertions about posted work come
 * after idle.
 */
package app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.View;
import app.signals.*;
import bandwidth.*;
import com.google.android.gms.internal.ads.*;
import java.time.Duration;
import java.util.*;
import media.PlayerListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import output.*;
import playback.*;
import player.*;
import receivers.StateReceiver;
import source.PeriodId;
import util.*;
import video.*;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Runs the tasks posted to the main looper that are due at the current shadow time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the shadow clock forward. SystemClock.elapsedRealtime and the due times of posted
     * tasks follow it.
     */
    private static void advance(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }

    @Test
    public void kind0SendsThenReleases() {
        var collector = new AnalyticsCollector();
        collector.listeners.add(new MetricsListener());
        // Kind 0, with only a MetricsListener registered, must record an event time under key
        // 1028.
        new DeferredTask(0, collector).run();
        assertNotNull(collector.eventTimes.get(1028));
        collector.listeners.add(new Object());
        // A direct sendEvent still works with a plain Object listener added, but kind 0 on a
        // collector whose only listener is a plain Object throws ClassCastException.
        collector.sendEvent(collector.currentEventTime(), 1, new NullConsumer(1));
        var other = new AnalyticsCollector();
        other.listeners.add(new Object());
        assertThrows(ClassCastException.class, () -> new DeferredTask(0, other).run());
    }

    @Test
    public void kind27SendsEvent1034() {
        var host = new PlayerHost();
        host.analyticsCollector.listeners.add(new Object());
        // The host-first constructor must record event 1034 at the unchanged current time before
        // the plain Object listener makes the task throw.
        assertThrows(ClassCastException.class, () -> new DeferredTask(host, 0).run());
        assertEquals(SystemClock.elapsedRealtime(), host.analyticsCollector.eventTimes.get(1034).timestamp);
    }

    @Test
    public void sdkFontAdapterAccept() {
        var metrics = new MetricsListener();
        // Reason 2 is stored with seeking false and reason 1 sets seeking true. Of the two reasons
        // tested, only 1 sets seeking.
        new SdkFontAdapter(null, 2, null, null).accept(metrics);
        assertFalse(metrics.seeking);
        assertEquals(2, metrics.discontinuityReason);
        new SdkFontAdapter(null, 1, null, null).accept(metrics);
        assertTrue(metrics.seeking);
        assertEquals(1, metrics.discontinuityReason);
        int[] calls = new int[2];
        PlayerListener listener = new PlayerListener() {
            @Override public void onModeChanged(int mode) { calls[0] = mode; }
            @Override public void onReasonChanged(int reason) { calls[1] = reason; }
        };
        // With the two-int constructor, the first int picks the listener method (1 for
        // onModeChanged, 2 for onReasonChanged) and the second is the value passed, which gives
        // {5, 7}.
        new SdkFontAdapter(1, 5).accept(listener);
        new SdkFontAdapter(2, 7).accept(listener);
        assertArrayEquals(new int[]{5, 7}, calls);
    }

    @Test
    public void serverSettingsEquality() {
        var settings = new ServerSettings(1, null, 2, null, 3, null, 4, null, 5, 6);
        var same = new ServerSettings(1, null, 2, null, 3, null, 4, null, 5, 6);
        assertEquals(settings, same);
        assertEquals(settings.hashCode(), same.hashCode());
        // Changing only the last field, or making the fourth field non-null, must break equality,
        // so both fields take part in equals.
        assertNotEquals(settings, new ServerSettings(1, null, 2, null, 3, null, 4, null, 5, 7));
        assertNotEquals(settings, new ServerSettings(1, null, 2, new PeriodId(), 3, null, 4, null, 5, 6));
    }

    @Test
    public void kind3IdleTimeout() {
        var session = new PlaybackSession(new SessionOwner());
        // 299,999 ms idle leaves the session running. 300,000 ms times it out and resets
        // idleMillis to 0, so the limit includes 300,000 itself.
        session.idleMillis = 299_999L;
        new DeferredTask(3, session).run();
        assertFalse(session.owner.state.timedOut);
        session.idleMillis = 300_000L;
        new DeferredTask(3, session).run();
        assertTrue(session.owner.state.timedOut);
        assertEquals(0L, session.idleMillis);
    }

    @Test
    public void noisyReceiverKinds16And17() {
        var player = new PlayerImpl(app, null);
        var registration = new c_2();
        var receiver = new StateReceiver(registration, new PlayerControl(player), main);
        registration.s = app;
        registration.t = receiver;
        var noisy = new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The receiver is registered by hand so the broadcast reaches it. registration holds the
        // same context and receiver so that kind 16 can unregister it.
        app.registerReceiver(receiver, new IntentFilter(noisy.getAction()));
        app.sendBroadcast(noisy);
        idle();
        // While registration.r is false the broadcast leaves playWhenReady true. Once r is set,
        // the broadcast pauses playback with change reason 3.
        assertTrue(player.playWhenReady);
        registration.r = true;
        app.sendBroadcast(noisy);
        idle();
        assertFalse(player.playWhenReady);
        assertEquals(3, player.playWhenReadyChangeReason);
        // Kind 16 must remove exactly this receiver from the application's registrations.
        new DeferredTask(16, registration).run();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == receiver));
    }

    @Test
    public void kind19NetworkTypeChange() {
        var meter = new BandwidthMeter();
        meter.context = app;
        meter.initialBitrateEstimates.put(5, 700_000L);
        meter.streamCount = 1;
        // The sample starts now and the clock then advances 250 ms, so the flushed sample reports
        // 250 ms and the 40 bytes set here.
        meter.sampleStartTimeMs = SystemClock.elapsedRealtime();
        meter.sampleBytesTransferred = 40;
        meter.percentile.samples.add(1);
        List<Object> samples = new ArrayList<>();
        meter.listeners.add((Event) samples::add);
        advance(250);
        var update = new NetworkTypeUpdate(new MeterRef(meter), new NetworkMonitor(app));
        new DeferredTask(19, update).run(); // default network: mobile
        assertEquals(5, meter.networkType);
        assertEquals("US", meter.countryCode);
        assertEquals(700_000L, meter.bitrateEstimate);
        // The listener gets elapsed ms, bytes and the new estimate: 250, 40 and the 700,000 stored
        // for type 5.
        assertArrayEquals(new long[]{250, 40, 700_000}, (long[]) samples.get(0));
        assertEquals(SystemClock.elapsedRealtime(), meter.sampleStartTimeMs);
        assertEquals(0L, meter.sampleBytesTransferred);
        // After the flush the sample restarts at the current time with 0 bytes, and the percentile
        // samples are emptied.
        assertTrue(meter.percentile.samples.isEmpty());

        // Starting from type 2, the update keeps 2 instead of switching to the mobile type 5.
        meter.networkType = 2;
        new DeferredTask(19, update).run();
        assertEquals(2, meter.networkType);

        meter.networkType = 0;
        // With no active network info the type becomes 1 and the estimate stays at 700,000.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new DeferredTask(19, update).run();
        assertEquals(1, meter.networkType);
        assertEquals(700_000L, meter.bitrateEstimate);

        meter.networkType = 0;
        // Once listenerRef is cleared, the update leaves the meter's type at 0.
        update.listenerRef.clear();
        new DeferredTask(19, update).run();
        assertEquals(0, meter.networkType);
    }

    @Test
    public void kinds20To22Video() {
        var view = new View(app);
        new DeferredTask(20, new VideoOutput(view)).run();
        // Kind 20 invalidates the view, and kind 21 lowers pendingCount by one, from 2 to 1.
        assertTrue(shadowOf(view).wasInvalidated());
        var counter = new DecoderCounter();
        counter.pendingCount = 2;
        new DeferredTask(21, counter).run();
        assertEquals(1, counter.pendingCount);
        var sampler = new VsyncSampler();
        // Kind 22 does not sample at once: frameTimeNanos stays 0 until time advances and idle
        // runs the posted frame work.
        new DeferredTask(22, sampler).run();
        assertEquals(0L, sampler.frameTimeNanos);
        advance(50);
        idle();
        assertTrue(sampler.frameTimeNanos > 0);
    }

    @Test
    public void kind26AudioSessionId() throws Exception {
        var listener = new lf1(new HandlerWrapper(main));
        new DeferredTask(26, new PlayerImpl(app, listener)).run();
        idle();
        // The two values compared match only after idle runs the work that kind 26 posted to the
        // main handler.
        assertEquals(listener.w, listener.v);

        Looper[] looper = new Looper[1];
        var thread = new Thread(() -> {
            Looper.prepare();
            looper[0] = Looper.myLooper();
        });
        thread.start();
        thread.join();
        // This looper belongs to a thread that ended without ever looping. Kind 26's work sent
        // through it must leave no message 0 queued.
        var dead = new Handler(looper[0]);
        new DeferredTask(26, new PlayerImpl(app, new lf1(new HandlerWrapper(dead)))).run();
        assertFalse(dead.hasMessages(0));
    }

    @Test
    public void playerMessageDelivery() {
        List<Object> handled = new ArrayList<>();
        var message = new PlayerMessage((type, payload) -> handled.add(type + ":" + payload), 4, "x");
        // Delivery passes the message's type 4 and payload "x" to its handler and marks it
        // processed.
        new DeferredTask(new PlayerHost(), message).run();
        assertTrue(message.processed);
        assertEquals(List.of("4:x"), handled);

        var error = new PlayerException(1, null, 2);
        var rejected = new PlayerMessage((type, payload) -> { throw error; }, 1, null);
        // A PlayerException from the handler comes back as the cause of a RuntimeException. The
        // message is still marked processed, and the same error object is logged.
        var thrown = assertThrows(RuntimeException.class, () -> new DeferredTask(99, rejected).run());
        assertSame(error, thrown.getCause());
        assertTrue(rejected.processed);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable == error));
    }

    @Test
    public void frameCallbackActiveTrack() {
        List<Object> told = new ArrayList<>();
        var renderer = new ClockRenderer(Clock.DEFAULT, new EventDispatcher(main, told::add));
        var sink = new OutputSink();
        var track = new OutputTrack(sink);
        sink.activeTrack = track;
        sink.listener = new SinkListener(renderer);
        var callback = new FrameCallback(42L);
        // A track that is not the sink's active track changes nothing. Only the active track
        // starts the renderer's position and sends 42 through the dispatcher, which lands after
        // idle.
        callback.invoke(new OutputTrack(sink));
        assertFalse(renderer.positionAdvancing);
        callback.invoke(track);
        assertTrue(renderer.positionAdvancing);
        idle();
        assertEquals(List.of(42L), told);

        // With a null handler in the dispatcher, invoking still sets positionAdvancing.
        var silent = new ClockRenderer(Clock.DEFAULT, new EventDispatcher(null, told::add));
        sink.listener = new SinkListener(silent);
        callback.invoke(track);
        assertTrue(silent.positionAdvancing);
    }

    @Test
    public void mediaClockRole() {
        long[] now = {1000};
        Clock clock = () -> now[0];
        var generator = new SignalGenerator(null, clock);
        var renderer = new ClockRenderer(clock, null);
        var fast = new PlaybackSettings(2f);
        generator.setPlaybackParameters(fast);
        now[0] += 10;
        generator.enableMediaClock(renderer);
        // Parameters set before the renderer is enabled are handed to it when it takes the clock.
        assertSame(fast, renderer.playbackParameters);
        generator.enableMediaClock(renderer);
        // Enabling the same renderer again is accepted, but a second renderer while one holds the
        // clock throws PlayerException.
        assertThrows(PlayerException.class, () -> generator.enableMediaClock(new ClockRenderer(clock, null)));
        var slow = new PlaybackSettings(0.5f);
        generator.setPlaybackParameters(slow);
        // Parameters set later reach both the renderer and the StandaloneClock kept in target.
        assertSame(slow, renderer.playbackParameters);
        assertSame(slow, ((StandaloneClock) generator.target).playbackParameters);
        now[0] += 10;
        assertEquals(25_000L, generator.getRendererPositionUs());
    }

    @Test
    public void rendererClockRole() {
        // Repeats the media clock checks through the letter-named methods. The same renderer may
        // be enabled twice, a different one throws au1, and later settings reach both the renderer
        // and target.
        var generator = new SignalGenerator(new su1());
        var renderer = new kx1();
        var fast = new ec(2f);
        generator.c(fast);
        advance(10);
        generator.enableRendererClock(renderer);
        assertSame(fast, renderer.u);
        generator.enableRendererClock(renderer);
        assertThrows(au1.class, () -> generator.enableRendererClock(new kx1()));
        var slow = new ec(0.5f);
        generator.c(slow);
        assertSame(slow, renderer.u);
        assertSame(slow, ((uv1) generator.target).u);
        advance(10);
        assertEquals(25_000L, generator.d());
    }
}
