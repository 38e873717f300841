/*
 * Ties a session to its owner and a mutable idle time in milliseconds.
 */
package playback;

public final class PlaybackSession {
    public final SessionOwner owner;
    public long idleMillis;

    public PlaybackSession(SessionOwner owner) {
        this.owner = owner;
    }
}
