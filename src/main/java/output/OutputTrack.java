/*
 * A track that keeps a fixed reference to its owning sink.
 */
package output;

public final class OutputTrack {
    public final OutputSink owner;

    public OutputTrack(OutputSink owner) {
        this.owner = owner;
    }
}
