/*
 * Keeps one removal request's identifier. reply stores the raw answer in a public field before
 * checking it, so the answer stays readable whether or not it was logged.
 */
package webview;

import android.util.Log;

import java.util.List;

/**
 * Told Dart's answer to removing identifier's strong reference: an empty list on success, an
 * error list or no answer on failure, which is logged.
 */
public final class RemovalReply {
    public final long identifier;
    public Object answer;

    public RemovalReply(long identifier) {
        this.identifier = identifier;
    }

    public void reply(Object answer) {
        this.answer = answer;
        // A null answer is not a List, so it is logged too. A non-empty list such as ["error"] is
        // logged with its contents, ending in " 6: [error]" for identifier 6.
        if (!(answer instanceof List) || !((List) answer).isEmpty()) {
            Log.e("InstanceManager", "Failed to remove the strong reference of " + identifier + ": " + answer);
        }
    }
}
