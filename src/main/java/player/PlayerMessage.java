/*
 * Immutable target, type and payload, plus a processed flag written under the message's own
 * monitor.
 */
package player;

public final class PlayerMessage {
    public final MessageTarget target;
    public final int type;
    public final Object payload;
    public boolean processed;

    public PlayerMessage(MessageTarget target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    /**
     * Readers must also lock this message to be sure of seeing the write.
     */
    public synchronized void markAsProcessed(boolean processed) {
        this.processed = processed;
    }
}
