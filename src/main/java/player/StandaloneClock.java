/*
 * Tracks a base position and the clock time it was taken at, extrapolating from them at the
 * current speed.
 */
package player;

import playback.PlaybackSettings;

import util.Clock;

/**
 * A media clock whose position advances with clock's elapsed time at the set speed.
 */
public class StandaloneClock implements MediaClock {
    public final Clock clock;
    public PlaybackSettings playbackParameters = new PlaybackSettings(1f);
    private long baseUs;
    private long baseElapsedMs;

    public StandaloneClock(Clock clock) {
        this.clock = clock;
        this.baseElapsedMs = clock.elapsedRealtime();
    }

    @Override
    public void setPlaybackParameters(PlaybackSettings parameters) {
        // Rebasing before swapping the speed counts the time so far at the old speed; e.g. 2 ms at
        // 1.5 becomes 3000 µs of base.
        baseUs = getRendererPositionUs();
        baseElapsedMs = clock.elapsedRealtime();
        playbackParameters = parameters;
    }

    @Override
    public PlaybackSettings getPlaybackParameters() {
        return playbackParameters;
    }

    @Override
    public long getRendererPositionUs() {
        // Elapsed milliseconds times 1000 gives microseconds, which are then scaled by speed.
        return baseUs + (long) ((clock.elapsedRealtime() - baseElapsedMs) * 1000 * playbackParameters.speed);
    }

    @Override
    public boolean isEnded() {
        return false;
    }
}
