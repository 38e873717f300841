/*
 * Holds the renderer it was created for, fixed at construction.
 */
package output;

import player.Renderer;

public final class SinkListener {
    public final Renderer renderer;

    public SinkListener(Renderer renderer) {
        this.renderer = renderer;
    }
}
