/*
 * Broadcast receiver that reacts only to ACTION_AUDIO_BECOMING_NOISY by posting a DeferredTask of
 * kind 17, bound to itself, onto the given handler.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import app.settings.DeferredTask;

import com.google.android.gms.internal.ads.c_2;

import player.PlayerControl;

/**
 * Pauses the player, on its handler, when audio is about to become noisy.
 */
public final class StateReceiver extends BroadcastReceiver {
    public final c_2 registration;
    public final PlayerControl listener;
    public final Handler handler;

    public StateReceiver(c_2 registration, PlayerControl listener, Handler handler) {
        this.registration = registration;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant also handles an intent with a null action.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // Posting moves the work out of onReceive onto the handler's thread; other actions are
            // dropped.
            handler.post(new DeferredTask(17, this));
        }
    }
}
