/*
 * Runnable that delivers one stored value to a listener, which must be an Event or the cast in run
 * throws.
 */
package util;

/**
 * Hands value to the listener, an Event. Kind 0, the only kind created, is the audio session id.
 */
public final class ListenerCall implements Runnable {
    public final Object listener;
    public final Object value;
    public final int kind;

    public ListenerCall(Object listener, Object value, int kind) {
        this.listener = listener;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Event) listener).invoke(value);
    }
}
