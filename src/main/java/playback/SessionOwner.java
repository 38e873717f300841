/*
 * Owns one PlaybackState, created with the owner and never replaced.
 */
package playback;

public final class SessionOwner {
    public final PlaybackState state = new PlaybackState();
}
