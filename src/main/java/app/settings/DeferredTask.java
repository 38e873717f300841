/*
 * Packs many small deferred jobs into one Runnable: each instance holds a kind number and a target
 * object, and run switches on kind, casts target to the type that branch expects and performs one
 * step on it. The steps include draining a serial executor's queue, loading an emoji font,
 * updating a bandwidth meter on a network change, releasing collected webview instances and
 * delivering a player message. A kind whose branch expects a different target type makes run throw
 * ClassCastException. Kinds 0 to 27 have their own branches, and every other kind, including 28,
 * treats target as a PlayerMessage. Kind 4 schedules a new task of its own kind while its queue
 * has work, and kind 25 reposts the manager's release task.
 */
package app.settings;

import activity.Dispatcher;
import activity.PendingRunner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.v_2;

import bandwidth.BandwidthMeter;
import bandwidth.MeterRef;
import bandwidth.SlidingPercentile;

import collect.Lists;

import com.google.android.gms.internal.ads.dh0;
import com.google.android.gms.internal.ads.lf1;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.yx1;

import core.CoreManager;

import credentials.SelectorLaunchException;

import dev.amirzr.flutter_v2ray_client.v2ray.services.V2rayProxyOnlyService;

import emoji.FontLoader;

import executors.SerialExecutor;

import fonts.FontProviderHelper;

import graphics.TypefaceSupport;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.MappedByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import libv2ray.CoreController;

import loader.EngineLoader;

import messaging.MessageChannel;

import operations.Operation;
import operations.OperationRunner;

import picker.PickerRequest;

import platform.PlatformHelper;

import playback.PlaybackSession;

import player.PlayerException;
import player.PlayerHost;
import player.PlayerImpl;
import player.PlayerMessage;

import provider.FontInfo;

import receivers.StateReceiver;

import render.RenderTask;

import selector.SelectorRequest;

import settings.ProxySettings;

import support.InitCallback;

import tracing.SectionLabel;

import typeface.TypefaceFactory;

import util.HandlerWrapper;
import util.ListenerCall;
import util.Logger;
import util.NetworkTypeUpdate;

import video.DecoderCounter;
import video.VideoOutput;
import video.VsyncSampler;

import webview.InstanceManager;
import webview.InstanceManagerApi;
import webview.InstanceReference;
import webview.RemovalReply;

public final class DeferredTask implements Runnable {
	/**
	 * Selects the branch of run; values without a branch of their own fall to the default, which
	 * expects a PlayerMessage.
	 */
	public final int kind;
	/**
	 * The object the selected branch casts and acts on; its required type depends on kind, for
	 * example a SerialExecutor for kind 4 or a FontLoader for kind 10.
	 */
	public final Object target;

	public DeferredTask(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Builds a kind-13 task with the runner as target; run then calls execute(null) on it, and the
	 * operation argument is not stored.
	 */
	public DeferredTask(OperationRunner runner, Operation operation) {
		this.kind = 13;
		this.target = runner;
	}

	/**
	 * Builds a kind-27 task targeting the host, whose analytics collector run uses; the tag is not
	 * stored.
	 */
	public DeferredTask(PlayerHost host, int tag) {
		this.kind = 27;
		this.target = host;
	}

	/**
	 * Builds a kind-28 task targeting the message itself; kind 28 has no case of its own and is
	 * handled by the default branch.
	 */
	public DeferredTask(PlayerHost host, PlayerMessage message) {
		this.kind = 28;
		this.target = message;
	}

	/**
	 * Fetches font info, builds a typeface and metadata from the mapped font file, and reports the
	 * outcome through the loader's callback. The callback is checked under the lock first, so
	 * nothing is fetched when it is already null, and cleanUp runs after either outcome.
	 */
	private void loadEmojiFont() {
		FontLoader loader = (FontLoader) target;
		synchronized (loader.lock) {
			if (loader.callback == null) {
				return;
			}
		}
		Throwable error;
		try {
			FontInfo font = loader.retrieveFontInfo();
			int resultCode = font.resultCode;
			if (resultCode == 2) {
				synchronized (loader.lock) {}
			}
			// Only result code 0 proceeds; for example a code of 3 becomes a RuntimeException
			// naming 3, which reaches onFailed through the catch below.
			if (resultCode != 0) {
				throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
			}
			MessageChannel repo;
			try {
				Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
				FontProviderHelper helper = loader.fontProviderHelper;
				Context context = loader.context;
				helper.getClass();
				FontInfo[] fonts = new FontInfo[]{font};
				Trace.beginSection(SectionLabel.of("TypefaceCompat.createFromFontInfo"));
				Typeface typeface;
				// Each beginSection is paired with an endSection in a finally block, so the nested
				// trace sections stay balanced even when typeface or metadata creation throws.
				try {
					typeface = TypefaceSupport.impl.createFromFontInfo(context, fonts, 0);
				} finally {
					Trace.endSection();
				}
				MappedByteBuffer buffer = PlatformHelper.mapFile(loader.context, font.uri);
				// A null mapped buffer or a null typeface both end in the same exception, which is
				// then reported through onFailed.
				if (buffer == null || typeface == null) {
					throw new RuntimeException("Unable to open file.");
				}
				try {
					Trace.beginSection("EmojiCompat.MetadataRepo.create");
					repo = new MessageChannel(typeface, TypefaceFactory.parseMetadata(buffer));
				} finally {
					Trace.endSection();
				}
			} finally {
				Trace.endSection();
			}
			// The callback is read again under the lock because it may have been cleared since the
			// first check; a null callback means the result is dropped.
			synchronized (loader.lock) {
				InitCallback callback = loader.callback;
				if (callback != null) {
					callback.onLoaded(repo);
				}
			}
			loader.cleanUp();
			return;
		} catch (Throwable e) {
			error = e;
		}
		synchronized (loader.lock) {
			InitCallback callback = loader.callback;
			if (callback != null) {
				callback.onFailed(error);
			}
		}
		loader.cleanUp();
	}

	@Override public void run() {
		switch (kind) {
			case 0: {
				AnalyticsCollector collector = (AnalyticsCollector) target;
				collector.sendEvent(collector.currentEventTime(), 1028, new NullConsumer(24));
				collector.listeners.release();
				return;
			}

			case 1: {
				i0_2 owner = (i0_2) target;
				v_2 registry = owner.w;
				// The order matters: when s is zero, t is set before the second check, so one run
				// can pass ON_PAUSE and then ON_STOP if r is also zero.
				if (owner.s == 0) {
					owner.t = true;
					registry.e(Lifecycle.Event.ON_PAUSE);
				}
				if (owner.r == 0 && owner.t) {
					registry.e(Lifecycle.Event.ON_STOP);
					owner.u = true;
				}
				return;
			}

			case 2:
				((dh0) target).e(-1, new IndexedAction(19));
				return;

			case 3: {
				PlaybackSession session = (PlaybackSession) target;
				// 300,000 ms is five minutes; at or past it the owner is marked timed out and the
				// counter restarts from zero, so each timeout is flagged once.
				if (session.idleMillis >= 300_000L) {
					session.owner.state.timedOut = true;
					session.idleMillis = 0L;
				}
				return;
			}

			case 4: {
				// runs one queued task and reschedules itself while work remains
				SerialExecutor serial = (SerialExecutor) target;
				Executor executor = serial.executor;
				ConcurrentLinkedQueue queue = serial.queue;
				AtomicBoolean running = serial.running;
				// compareAndSet lets only one run hold the flag; a run that loses returns at once,
				// and the holder's finally picks up remaining work, one task per run, so three
				// queued tasks take three runs.
				if (running.compareAndSet(false, true)) {
					try {
						Runnable next = (Runnable) queue.poll();
						if (next != null) next.run();
					} finally {
						// The flag is cleared before the emptiness check so the rescheduled task
						// can claim it; a task that throws still clears the flag and reschedules.
						running.set(false);
						if (!queue.isEmpty()) executor.execute(new DeferredTask(4, serial));
					}
				}
				return;
			}

			case 5: {
				PendingRunner runner = (PendingRunner) target;
				Runnable pending = runner.pending;
				// The runnable is cleared only after it returns, so one that throws stays pending.
				if (pending != null) {
					pending.run();
					runner.pending = null;
				}
				return;
			}

			case 6:
				Dispatcher.dispatch((Dispatcher) target);
				return;

			case 7: {
				((o3_2) target).getClass();
				return;
			}

			case 8:
				((FlutterJNI) ((EngineLoader) target).engine.f).prefetchDefaultFontManager();
				return;

			case 9:
				((h0_2) target).o();
				return;

			case 10:
				loadEmojiFont();
				return;

			case 11: {
				yx1 latch = (yx1) target;
				Object lock = latch.b;
				synchronized (lock) {
					// Under lock b, k drops by one unless l is set: from 1 it reaches 0 and a() is
					// called; from 0 it reaches -1 and an IllegalStateException is stored in m
					// instead.
					if (!latch.l) {
						long remaining = latch.k -= 1L;
						if (remaining <= 0L) {
							if (remaining < 0L) {
								IllegalStateException ise = new IllegalStateException();
								synchronized (latch.b) {
									latch.m = ise;
								}
							} else {
								latch.a();
							}
						}
					}
				}
				return;
			}

			case 12:
				((io.flutter.plugin.platform.o_2) target).d(false);
				return;

			case 13: {
				OperationRunner runner = (OperationRunner) target;
				runner.execute(null);
				return;
			}

			case 14:
				((HandlerThread) target).quit();
				return;

			case 15:
				((RenderTask) target).refresh();
				return;

			case 16: {
				com.google.android.gms.internal.ads.c_2 registration = (com.google.android.gms.internal.ads.c_2) target;
				((Context) registration.s).unregisterReceiver((StateReceiver) registration.t);
				return;
			}

			case 17: {
				StateReceiver receiver = (StateReceiver) target;
				// updateState(3, false) is called only while the registration's r flag is set.
				if (receiver.registration.r) {
					receiver.listener.player.updateState(3, false);
				}
				return;
			}

			// Kinds 18 and 24 report the same launch failure, to a SelectorRequest and a
			// PickerRequest respectively.
			case 18:
				((SelectorRequest) target).callback()
						.onError(new SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
				return;

			case 19: {
				NetworkTypeUpdate update = (NetworkTypeUpdate) target;
				MeterRef ref = update.listenerRef.get();
				if (ref != null) {
					int networkType = update.monitor.getNetworkType();
					BandwidthMeter meter = ref.meter;
					synchronized (meter) {
						int previousType = meter.networkType;
						// The meter updates only if its previous type is 0 or it resets on type
						// changes, and the type differs or no country is known; for example
						// previous type 0, new type 5 and a null country pass the check.
						if ((previousType == 0 || meter.resetOnNetworkTypeChange) && (previousType != networkType || meter.countryCode == null)) {
							meter.networkType = networkType;
							// Types 0, 1 and 8 only record the new type; every other type also
							// fills in the country, takes a new initial estimate and restarts
							// sampling.
							if (networkType != 1 && networkType != 0 && networkType != 8) {
								if (meter.countryCode == null) {
									Context context = meter.context;
									String country;
									TelephonyManager telephonyManager;
									String networkCountryIso;
									// The country comes from the network country ISO code when a
									// TelephonyManager is available and reports a non-empty code,
									// otherwise from the default locale, upper-cased either way.
									if (context != null
											&& (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
											&& !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
										country = InitCallback.toUpperInvariant(networkCountryIso);
									} else {
										country = InitCallback.toUpperInvariant(Locale.getDefault().getCountry());
									}
									meter.countryCode = country;
								}
								meter.bitrateEstimate = meter.initialBitrateEstimate(networkType);
								meter.clock.getClass();
								long elapsedRealtime = SystemClock.elapsedRealtime();
								// The pending sample is flushed before the counters are zeroed:
								// with streams active it covers the time since sampleStartTimeMs,
								// for example 4000 minus 1000 gives 3000 ms, and with no streams
								// it reports 0 ms.
								meter.maybeNotifyBandwidthSample(meter.streamCount > 0 ? (int) (elapsedRealtime - meter.sampleStartTimeMs) : 0, meter.sampleBytesTransferred, meter.bitrateEstimate);
								meter.sampleStartTimeMs = elapsedRealtime;
								meter.sampleBytesTransferred = 0L;
								meter.totalBytesTransferred = 0L;
								meter.totalElapsedTimeMs = 0L;
								// Clearing the percentile samples and resetting its order, index
								// and weight makes later estimates ignore throughput measured
								// before this change.
								SlidingPercentile percentile = meter.percentile;
								percentile.samples.clear();
								percentile.sortOrder = -1;
								percentile.nextIndex = 0;
								percentile.totalWeight = 0;
							}
						}
					}
				}
				return;
			}

			case 20:
				((VideoOutput) target).callback.invalidate();
				return;

			case 21:
				((DecoderCounter) target).pendingCount--;
				return;

			case 22: {
				VsyncSampler sampler = (VsyncSampler) target;
				sampler.choreographer.postVsyncCallback(sampler);
				return;
			}

			case 23: {
				Context service = (V2rayProxyOnlyService) target;
				try {
					String packageName = service.getPackageName();
					// The action is the package name plus a fixed suffix, and setPackage limits
					// delivery to receivers in this package; the delay travels as a string extra,
					// -1 when there is no controller.
					Intent intent = new Intent(packageName + ".CONNECTED_V2RAY_SERVER_DELAY");
					intent.setPackage(packageName);
					CoreManager manager = CoreManager.getInstance();
					manager.getClass();
					Long delay = -1L;
					try {
						CoreController controller = manager.controller;
						if (controller != null) {
							delay = controller.measureDelay(ProxySettings.delayTestUrl);
						}
					} catch (Exception e) {
						// the delay stays -1 when it cannot be measured
					}
					intent.putExtra("DELAY", String.valueOf(delay));
					service.sendBroadcast(intent);
				} catch (Exception e) {
					Log.w("V2rayProxyOnlyService", "Failed to send delay broadcast", e);
				}
				return;
			}

			case 24:
				((PickerRequest) target).callback()
						.onError(new SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
				return;

			case 25: {
				// releases instances whose references were collected and reports each removal
				InstanceManager manager = (InstanceManager) target;
				// A closed manager neither drains the queue nor reposts, which ends the periodic
				// cycle.
				if (!manager.closed) {
					while (true) {
						InstanceReference reference = (InstanceReference) manager.referenceQueue.poll();
						if (reference == null) break;
						HashMap ids = manager.referenceIds;
						// Removing the id from referenceIds first means a reference seen twice
						// sends only one removal; a null id skips the cleanup.
						Long id = (Long) ids.remove(reference);
						if (id != null) {
							manager.strongInstances.remove(id);
							manager.weakInstances.remove(id);
							ReferenceCallback callback = manager.finalizationCallback;
							InstanceManagerApi api = callback.api;
							RemovalReply reply = new RemovalReply(id);
							// Each removed id is reported over the removeStrongReference channel,
							// with the reply handled by a ReplyHandler built around the id.
							new MessageChannel(api.messenger,
									"dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
									InstanceManagerApi.codecProvider.get(), null, 16).send(Lists.listOf(id), new ReplyHandler(24, reply));
						}
					}
					// Once the queue is empty, the release task is posted again after
					// releaseIntervalMs, so collected references are checked periodically.
					manager.handler.postDelayed(manager.releaseTask, manager.releaseIntervalMs);
					return;
				}
				return;
			}

			case 26: {
				PlayerImpl impl = (PlayerImpl) target;
				lf1 sessionListener = impl.sessionListener;
				Context context = impl.context;
				int generateAudioSessionId = PlatformHelper.audioManager(context).generateAudioSessionId();
				// A generated id of -1 is stored as 0 before being passed to the listener call.
				Integer sessionId = (Integer) (sessionListener.w = generateAudioSessionId == -1 ? 0 : generateAudioSessionId);
				ListenerCall call = new ListenerCall(sessionListener, sessionId, 0);
				HandlerWrapper handler = sessionListener.t;
				// The call is posted only while the handler's looper thread is alive, so nothing
				// is posted to a finished thread.
				if (handler.handler.getLooper().getThread().isAlive()) {
					handler.post(call);
				}
				return;
			}

			case 27: {
				AnalyticsCollector collector = ((PlayerHost) target).analyticsCollector;
				collector.sendEvent(collector.currentEventTime(), 1034, new NullConsumer(16));
				return;
			}

			default: {
				PlayerMessage message = (PlayerMessage) target;
				try {
					synchronized (message) {}
					// markAsProcessed(true) sits in finally, so the message is marked processed
					// even when handleMessage throws; a PlayerException is logged and rethrown
					// wrapped in a RuntimeException.
					try {
						message.target.handleMessage(message.type, message.payload);
					} finally {
						message.markAsProcessed(true);
					}
					return;
				} catch (PlayerException e) {
					Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
					throw new RuntimeException(e);
				}
			}
		}
	}
}
