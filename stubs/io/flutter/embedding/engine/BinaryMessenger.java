// Stand-in for Flutter's binary messenger, handed in by the host: sends a message, returns the answer.
package io.flutter.embedding.engine;

public interface BinaryMessenger {
    /**
     * Flutter's send takes a ByteBuffer and returns nothing; here it returns the answer.
     */
    byte[] send(String channel, byte[] message);
}
