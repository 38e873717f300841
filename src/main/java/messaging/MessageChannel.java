/*
 * Stores a target and an attachment, plus a codec only in the messenger form; send works only on
 * instances built with the messenger constructor, since the typeface form has a null codec and a
 * non-messenger target.
 */
package messaging;

import android.graphics.Typeface;

import app.settings.ReplyHandler;

import codec.MessageCodec;

import io.flutter.embedding.engine.BinaryMessenger;

/**
 * One class filling two roles, picked by constructor: the emoji metadata repo (target the
 * Typeface, attachment the font's meta table), or a named channel over a messenger.
 */
public final class MessageChannel {
    public final Object target;
    public final Object attachment;
    public final MessageCodec codec;

    public MessageChannel(Typeface typeface, byte[] metadata) {
        this.target = typeface;
        this.attachment = metadata;
        this.codec = null;
    }

    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int flags) {
        this.target = messenger;
        this.attachment = name;
        this.codec = codec;
    }

    /**
     * Encodes message, hands it to the messenger under the channel's name and decodes the answer
     * for handler.
     */
    public void send(Object message, ReplyHandler handler) {
        // The messenger returns the answer directly, so it is decoded and passed on before send
        // returns; a null answer decodes to null.
        byte[] answer = ((BinaryMessenger) target).send((String) attachment, codec.encode(message));
        handler.reply(codec.decode(answer));
    }
}
