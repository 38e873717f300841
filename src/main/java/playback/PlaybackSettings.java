/*
 * Immutable playback speed; StandaloneClock scales elapsed time by it.
 */
package playback;

/**
 * Playback parameters: the speed, 1 for normal.
 */
public final class PlaybackSettings {
    public final float speed;

    public PlaybackSettings(float speed) {
        this.speed = speed;
    }
}
