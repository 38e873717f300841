/*
 * One mutable timedOut flag, false until set.
 */
package playback;

public final class PlaybackState {
    public boolean timedOut;
}
