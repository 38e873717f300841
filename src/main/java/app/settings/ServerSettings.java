/*
 * Holds an immutable snapshot of a playback moment: a timestamp, the timeline, window, period and
 * position an event refers to, the same four for current playback, and the total buffered
 * duration. Equality and hashing use all ten fields, so two snapshots act as the same map key only
 * when every field matches.
 */
package app.settings;

import java.util.Objects;

import media.Timeline;

import source.PeriodId;

public final class ServerSettings {

    public final long timestamp;
    public final Timeline timeline;
    public final int windowIndex;
    public final PeriodId periodId;
    public final long positionMs;
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final PeriodId currentPeriodId;
    public final long currentPositionMs;
    public final long totalBufferedDurationMs;

    public ServerSettings(long timestamp, Timeline timeline, int windowIndex, PeriodId periodId, long positionMs, Timeline currentTimeline, int currentWindowIndex, PeriodId currentPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
        this.timestamp = timestamp;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        this.positionMs = positionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentPeriodId = currentPeriodId;
        this.currentPositionMs = currentPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check, on a final class, means only other ServerSettings instances can
        // compare equal, and null returns false.
        if (o == null || getClass() != o.getClass()) return false;
        ServerSettings that = (ServerSettings) o;
        // Primitive fields are compared first with ==, then the objects with Objects.equals, which
        // treats two nulls as equal and calls equals on no null field.
        return this.timestamp == that.timestamp && this.windowIndex == that.windowIndex && this.positionMs == that.positionMs && this.currentWindowIndex == that.currentWindowIndex && this.currentPositionMs == that.currentPositionMs && this.totalBufferedDurationMs == that.totalBufferedDurationMs && Objects.equals(this.timeline, that.timeline) && Objects.equals(this.periodId, that.periodId) && Objects.equals(this.currentTimeline, that.currentTimeline) && Objects.equals(this.currentPeriodId, that.currentPeriodId);
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the primitives and hashes the same ten fields that equals compares,
        // so equal snapshots always share a hash code.
        return Objects.hash(this.timestamp, this.timeline, this.windowIndex, this.periodId, this.positionMs, this.currentTimeline, this.currentWindowIndex, this.currentPeriodId, this.currentPositionMs, this.totalBufferedDurationMs);
    }
}
