/*
 * Bundles the BinaryMessenger that messages go through with a shared supplier whose every get
 * builds a new MessageCodec.
 */
package webview;

import codec.MessageCodec;

import io.flutter.embedding.engine.BinaryMessenger;

import java.util.function.Supplier;

public final class InstanceManagerApi {
    public static final Supplier<MessageCodec> codecProvider = MessageCodec::new;

    public final BinaryMessenger messenger;

    public InstanceManagerApi(BinaryMessenger messenger) {
        this.messenger = messenger;
    }
}
