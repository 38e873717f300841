/*
 * One mutable count of pending items, starting at zero.
 */
package video;

public final class DecoderCounter {
    public int pendingCount;
}
