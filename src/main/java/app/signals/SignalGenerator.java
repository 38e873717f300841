/*
 * Holds six generic fields that each constructor fills with a different meaning. With an eo0
 * source, a_5 looks up an RTB adapter by name, wraps it in an ml0 callback and returns an ey
 * future. That future is completed with an error JSON, by the adapter through the callback, or
 * right away. As a media clock, it sends playback parameters through the clock of one enabled
 * renderer when there is one, and always keeps target's clock in step. Position and state come
 * from target while usesFallbackClock is true, and from the renderer's clock otherwise.
 */
package app.signals;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.au1;
import com.google.android.gms.internal.ads.co0;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.internal.ads.eo0;
import com.google.android.gms.internal.ads.ey;
import com.google.android.gms.internal.ads.hl0;
import com.google.android.gms.internal.ads.hy1;
import com.google.android.gms.internal.ads.k91;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.ml0;
import com.google.android.gms.internal.ads.rl;
import com.google.android.gms.internal.ads.su1;
import com.google.android.gms.internal.ads.uv1;
import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.yu1;

import futures.ResultFuture;

import host.HostContext;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import playback.PlaybackSettings;

import player.MediaClock;
import player.ParametersListener;
import player.PlayerException;
import player.Renderer;
import player.StandaloneClock;

import services.ServiceRegistry;

import settings.SettingsHolder;

import util.Clock;

import wrapping.WrappedObject;

public final class SignalGenerator implements k91, yu1, MediaClock {
    public final Object target;
    /**
     * Holds the adapter name in the signal role and the renderer that owns the enabled clock in
     * the clock role.
     */
    public Object attachment;
    /**
     * Holds the argument list in the signal role. In the clock role it holds the enabled
     * renderer's clock, or null until one is enabled.
     */
    public Object clock;
    public Object config;
    public boolean usesFallbackClock;
    public boolean useCache;

    public SignalGenerator(eo0 target, String adapterName, List list, Bundle bundle, boolean usesFallbackClock, boolean useCache) {
        this.target = target;
        this.attachment = adapterName;
        this.clock = list;
        this.config = bundle;
        this.usesFallbackClock = usesFallbackClock;
        this.useCache = useCache;
    }

    @Override
    public ResultFuture a_5() {
        lt adapter;
        eo0 source = (eo0) this.target;
        String adapterName = (String) this.attachment;
        List list = (List) this.clock;
        Bundle bundle = (Bundle) this.config;
        // In the signal role, usesFallbackClock means whether the adapter should be asked for
        // signals.
        boolean collectSignals = this.usesFallbackClock;
        boolean useCache = this.useCache;
        // This future is the return value of every path that returns normally.
        ey result = new ey();
        // The cached path runs only when useCache is set and flag vl.l2 is false. Otherwise
        // control falls through to create the adapter directly from source.g.
        if (useCache) {
            rl skipCacheFlag = vl.l2;
            SettingsHolder holder = SettingsHolder.instance;
            if (!((Boolean) holder.flags.a(skipCacheFlag))) {
                hl0 adapterCache = source.f;
                adapterCache.getClass();
                try {
                    // A new adapter replaces any cached one for this name. If creation throws
                    // RemoteException, the put is skipped, and the lookup below can still find an
                    // adapter cached earlier for the name.
                    lt created = adapterCache.b.b(adapterName);
                    adapterCache.a.put(adapterName, created);
                } catch (RemoteException e) {
                    Logger.error("Couldn't create RTB adapter : ", e);
                }
                ConcurrentHashMap cached = adapterCache.a;
                adapter = cached.containsKey(adapterName) ? (lt) cached.get(adapterName) : null;
                // When no adapter is found and flag vl.b2 is on, the future is completed with name
                // and "signal_error" fields. If vl.h2 is on, "signal_error_code" 1 is added.
                if (adapter == null) {
                    rl reportErrorFlag = vl.b2;
                    if (((Boolean) holder.flags.a(reportErrorFlag))) {
                        synchronized (ml0.class) {
                            JSONObject errorJson = new JSONObject();
                            try {
                                errorJson.put("name", adapterName);
                                errorJson.put("signal_error", "Adapter failed to instantiate");
                                rl errorCodeFlag = vl.h2;
                                if (((Boolean) holder.flags.a(errorCodeFlag))) {
                                    errorJson.put("signal_error_code", 1);
                                }
                                result.a(errorJson);
                                return result;
                            } catch (JSONException ignored) {
                                return result;
                            }
                        }
                    }
                    throw null;
                }
                ServiceRegistry.instance.clock.getClass();
                // The callback takes the adapter, the future and the current elapsedRealtime as
                // its start time.
                ml0 callback = new ml0(adapterName, adapter, result, SystemClock.elapsedRealtime());
                rl timeoutFlag = vl.g2;
                // With flag vl.g2 on, an e40 task for the callback is scheduled on source.b after
                // the number of milliseconds read from flag vl.Z1.
                if (((Boolean) holder.flags.a(timeoutFlag))) {
                    source.b.schedule(new e40(21, callback), ((Long) holder.flags.a(vl.Z1)).longValue(), TimeUnit.MILLISECONDS);
                }
                // With flag vl.n2 on, signal collection runs as a co0 job through source.a.
                // Otherwise y0 is called on this thread, and the first element of list is used as
                // a Bundle, so list must not be empty.
                if (collectSignals) {
                    rl backgroundFlag = vl.n2;
                    if (((Boolean) holder.flags.a(backgroundFlag))) {
                        source.a.a(new co0(source, adapter, bundle, list, callback, result));
                    } else {
                        adapter.y0(new WrappedObject(source.d), source.i, bundle, (Bundle) list.get(0), source.e.f, callback);
                    }
                } else {
                    // When signals are not collected, the future is completed at once with the
                    // callback's JSON, adding code 0 under vl.h2. Checking and setting callback.u
                    // under the callback's lock means this runs only if u was still false.
                    synchronized (callback) {
                        if (!callback.u) {
                            try {
                                rl errorCodeFlag = vl.h2;
                                if (((Boolean) holder.flags.a(errorCodeFlag))) {
                                    callback.s.put("signal_error_code", 0);
                                }
                            } catch (JSONException ignored) {
                            }
                            callback.r.a(callback.s);
                            callback.u = true;
                        }
                    }
                }
                return result;
            }
        }
        // This uncached path matches the cached one, except that the adapter comes straight from
        // source.g and is not stored.
        try {
            adapter = source.g.b(adapterName);
        } catch (RemoteException e) {
            Logger.error("Couldn't create RTB adapter : ", e);
            adapter = null;
        }
        if (adapter == null) {
            rl reportErrorFlag = vl.b2;
            SettingsHolder holder = SettingsHolder.instance;
            if (((Boolean) holder.flags.a(reportErrorFlag))) {
                synchronized (ml0.class) {
                    JSONObject errorJson = new JSONObject();
                    try {
                        errorJson.put("name", adapterName);
                        errorJson.put("signal_error", "Adapter failed to instantiate");
                        rl errorCodeFlag = vl.h2;
                        if (((Boolean) holder.flags.a(errorCodeFlag))) {
                            errorJson.put("signal_error_code", 1);
                        }
                        result.a(errorJson);
                        return result;
                    } catch (JSONException ignored) {
                        return result;
                    }
                }
            }
            throw null;
        }
        ServiceRegistry.instance.clock.getClass();
        ml0 callback = new ml0(adapterName, adapter, result, SystemClock.elapsedRealtime());
        rl timeoutFlag = vl.g2;
        SettingsHolder holder = SettingsHolder.instance;
        if (((Boolean) holder.flags.a(timeoutFlag))) {
            source.b.schedule(new e40(21, callback), ((Long) holder.flags.a(vl.Z1)).longValue(), TimeUnit.MILLISECONDS);
        }
        if (collectSignals) {
            rl backgroundFlag = vl.n2;
            if (((Boolean) holder.flags.a(backgroundFlag))) {
                source.a.a(new co0(source, adapter, bundle, list, callback, result));
            } else {
                adapter.y0(new WrappedObject(source.d), source.i, bundle, (Bundle) list.get(0), source.e.f, callback);
            }
        } else {
            synchronized (callback) {
                if (!callback.u) {
                    try {
                        rl errorCodeFlag = vl.h2;
                        if (((Boolean) holder.flags.a(errorCodeFlag))) {
                            callback.s.put("signal_error_code", 0);
                        }
                    } catch (JSONException ignored) {
                    }
                    callback.r.a(callback.s);
                    callback.u = true;
                }
            }
        }
        return result;
    }

    @Override
    public void setPlaybackParameters(PlaybackSettings parameters) {
        // The renderer clock may adjust the requested parameters, so the values it reports back
        // are the ones given to target. This keeps both clocks in step.
        MediaClock rendererClock = (MediaClock) this.clock;
        if (rendererClock != null) {
            rendererClock.setPlaybackParameters(parameters);
            parameters = ((MediaClock) this.clock).getPlaybackParameters();
        }
        ((StandaloneClock) this.target).setPlaybackParameters(parameters);
    }

    @Override
    public void c(ec parameters) {
        // This follows the same order as setPlaybackParameters: apply to the renderer clock, read
        // back what it accepted, and then pass that to target.
        yu1 rendererClock = (yu1) this.clock;
        if (rendererClock != null) {
            rendererClock.c(parameters);
            parameters = ((yu1) this.clock).g();
        }
        ((uv1) this.target).c(parameters);
    }

    @Override
    public long d() {
        // The getClass call makes a null clock throw NullPointerException when usesFallbackClock
        // is false.
        if (this.usesFallbackClock) {
            return ((uv1) this.target).d();
        }
        yu1 rendererClock = (yu1) this.clock;
        rendererClock.getClass();
        return rendererClock.d();
    }

    @Override
    public long getRendererPositionUs() {
        if (this.usesFallbackClock) {
            return ((StandaloneClock) this.target).getRendererPositionUs();
        }
        MediaClock rendererClock = (MediaClock) this.clock;
        rendererClock.getClass();
        return rendererClock.getRendererPositionUs();
    }

    @Override
    public boolean isEnded() {
        // The fallback clock is never reported as ended.
        if (this.usesFallbackClock) {
            ((StandaloneClock) this.target).getClass();
            return false;
        }
        MediaClock rendererClock = (MediaClock) this.clock;
        rendererClock.getClass();
        return rendererClock.isEnded();
    }

    @Override
    public ec g() {
        yu1 rendererClock = (yu1) this.clock;
        // Parameters come from the renderer clock when one is enabled, and from target's u field
        // otherwise.
        return rendererClock != null ? rendererClock.g() : ((uv1) this.target).u;
    }

    @Override
    public boolean h() {
        if (this.usesFallbackClock) {
            return false;
        }
        yu1 rendererClock = (yu1) this.clock;
        rendererClock.getClass();
        return rendererClock.h();
    }

    @Override
    public PlaybackSettings getPlaybackParameters() {
        MediaClock rendererClock = (MediaClock) this.clock;
        return rendererClock != null ? rendererClock.getPlaybackParameters() : ((StandaloneClock) this.target).playbackParameters;
    }

    /**
     * A renderer without a clock, or whose clock is already the active one, is ignored. The first
     * other clock becomes active, records its renderer and receives target's current parameters. A
     * second, different clock makes this throw PlayerException.
     */
    public void enableMediaClock(Renderer renderer) {
        MediaClock mediaClock = renderer.getMediaClock();
        if (mediaClock == null || mediaClock == this.clock) {
            return;
        }
        if (this.clock == null) {
            this.clock = mediaClock;
            this.attachment = renderer;
            mediaClock.setPlaybackParameters(((StandaloneClock) this.target).playbackParameters);
            return;
        }
        throw rethrowUnchecked(new PlayerException(2, new IllegalStateException("Multiple renderer media clocks enabled."), 1000));
    }

    /**
     * This works like enableMediaClock for hy1 renderers and yu1 clocks, and it throws au1 when a
     * second, different clock is enabled.
     */
    public void enableRendererClock(hy1 renderer) {
        yu1 rendererClock = renderer.r0();
        if (rendererClock == null || rendererClock == this.clock) {
            return;
        }
        if (this.clock == null) {
            this.clock = rendererClock;
            this.attachment = renderer;
            rendererClock.c(((uv1) this.target).u);
            return;
        }
        throw rethrowUnchecked(new au1(2, new IllegalStateException("Multiple renderer media clocks enabled."), 1000));
    }

    /**
     * target becomes a new uv1 whose u starts at ec.d, and config keeps the su1 source.
     */
    public SignalGenerator(su1 source) {
        this.config = source;
        uv1 fallbackClock = new uv1();
        fallbackClock.u = ec.d;
        this.target = fallbackClock;
        this.usesFallbackClock = true;
    }

    /**
     * target becomes a StandaloneClock driven by systemClock, and config keeps the listener.
     */
    public SignalGenerator(ParametersListener listener, Clock systemClock) {
        this.config = listener;
        this.target = new StandaloneClock(systemClock);
        this.usesFallbackClock = true;
    }

    /**
     * Only target and the two flags are set, so attachment, clock and config stay null.
     */
    public SignalGenerator(HostContext context) {
        this.usesFallbackClock = true;
        this.useCache = false;
        this.target = context;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception leaves the method without
        // being declared. Declaring a RuntimeException return lets callers write throw, so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
