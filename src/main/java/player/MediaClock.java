/*
 * Contract for a clock that reports renderer position in microseconds and holds playback
 * parameters.
 */
package player;

import playback.PlaybackSettings;

public interface MediaClock {
    void setPlaybackParameters(PlaybackSettings parameters);

    PlaybackSettings getPlaybackParameters();

    long getRendererPositionUs();

    boolean isEnded();
}
