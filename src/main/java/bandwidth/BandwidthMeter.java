/*
 * Keeps bandwidth-estimation state and a starting bitrate per network type, and reports samples to
 * listeners, skipping a sample identical to the last one sent.
 */
package bandwidth;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;

import util.Clock;
import util.Event;
import util.ListenerSet;

/**
 * Estimates bandwidth. Listeners are Events, each handed a sample as {elapsedMs, bytes, bitrate}.
 */
public final class BandwidthMeter {
    public final ListenerSet listeners = new ListenerSet();
    public final HashMap<Integer, Long> initialBitrateEstimates = new HashMap<>();
    public final SlidingPercentile percentile = new SlidingPercentile();
    public Clock clock = Clock.DEFAULT;
    public Context context;
    public int networkType;
    public boolean resetOnNetworkTypeChange;
    public String countryCode;
    public long bitrateEstimate;
    public long sampleStartTimeMs;
    public long sampleBytesTransferred;
    public long totalBytesTransferred;
    public long totalElapsedTimeMs;
    public int streamCount;
    private long[] lastReported = {0, 0, 0};

    public long initialBitrateEstimate(int networkType) {
        // Unknown types fall back to 1,000,000; e.g. with {2: 3,000,000} stored, type 2 gives
        // 3,000,000 and type 5 gives 1,000,000.
        Long estimate = initialBitrateEstimates.get(networkType);
        return estimate != null ? estimate : 1_000_000L;
    }

    public void maybeNotifyBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        long[] sample = {elapsedMs, bytes, bitrate};
        // Arrays.equals compares element by element; since lastReported starts at {0, 0, 0}, a
        // first all-zero sample is not sent.
        if (Arrays.equals(sample, lastReported)) {
            return;
        }
        lastReported = sample;
        // Every listener must be an Event, or the cast throws ClassCastException.
        listeners.send(listener -> ((Event) listener).invoke(sample));
    }
}
