/*
 * Holds the player's context, an lf1 session listener and the play-when-ready state, which starts
 * true.
 */
package player;

import android.content.Context;

import com.google.android.gms.internal.ads.lf1;

public final class PlayerImpl {
    public final Context context;
    public final lf1 sessionListener;
    public boolean playWhenReady = true;
    public int playWhenReadyChangeReason;

    public PlayerImpl(Context context, lf1 sessionListener) {
        this.context = context;
        this.sessionListener = sessionListener;
    }

    public void updateState(int reason, boolean playWhenReady) {
        // Both values are only stored; nothing is notified of the change.
        this.playWhenReadyChangeReason = reason;
        this.playWhenReady = playWhenReady;
    }
}
