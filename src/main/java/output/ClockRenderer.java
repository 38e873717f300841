/*
 * Renderer whose media clock is itself, so its position comes from StandaloneClock's elapsed-time
 * arithmetic.
 */
package output;

import player.MediaClock;
import player.Renderer;
import player.StandaloneClock;

import util.Clock;

/**
 * A renderer that is its own media clock.
 */
public final class ClockRenderer extends StandaloneClock implements Renderer {
    public final EventDispatcher eventDispatcher;
    public boolean positionAdvancing;

    public ClockRenderer(Clock clock, EventDispatcher eventDispatcher) {
        super(clock);
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public MediaClock getMediaClock() {
        // Returning this means the renderer and its clock share one playback speed and position.
        return this;
    }
}
