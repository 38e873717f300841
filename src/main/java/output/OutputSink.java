/*
 * Mutable links to the active track and the sink listener, null until set.
 */
package output;

public final class OutputSink {
    public OutputTrack activeTrack;
    public SinkListener listener;
}
