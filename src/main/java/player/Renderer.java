/*
 * Renderer contract that only exposes a MediaClock.
 */
package player;

public interface Renderer {
    MediaClock getMediaClock();
}
