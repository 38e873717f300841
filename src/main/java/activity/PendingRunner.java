/*
 * Holds one Runnable slot, null until something is stored there.
 */
package activity;

public final class PendingRunner {
    public Runnable pending;
}
