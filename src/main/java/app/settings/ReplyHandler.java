/*
 * Routes a decoded channel answer to its target.
 */
package app.settings;

import webview.RemovalReply;

/**
 * Receives the decoded answer of a channel message. Kind 24, the only kind created, passes it to
 * a RemovalReply.
 */
public final class ReplyHandler {
    public final int kind;
    public final Object target;

    public ReplyHandler(int kind, RemovalReply target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is not checked here; the constructor accepts only a RemovalReply, so this cast always
     * holds.
     */
    public void reply(Object answer) {
        ((RemovalReply) target).reply(answer);
    }
}
