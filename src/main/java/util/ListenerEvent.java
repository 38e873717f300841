/*
 * Single-method action applied to each listener in a ListenerSet.
 */
package util;

public interface ListenerEvent {
    void accept(Object listener);
}
