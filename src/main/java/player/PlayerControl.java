/*
 * Holds one PlayerImpl reference, fixed at construction.
 */
package player;

public final class PlayerControl {
    public final PlayerImpl player;

    public PlayerControl(PlayerImpl player) {
        this.player = player;
    }
}
