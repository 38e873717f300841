// Stand-in for the ads SDK player's standalone clock: the position advances with elapsed time at speed u.
package com.google.android.gms.internal.ads;

import playback.PlaybackSettings;

import player.StandaloneClock;

import util.Clock;

public class uv1 implements yu1 {
    private final StandaloneClock clock = new StandaloneClock(Clock.DEFAULT);
    public ec u = ec.d;

    @Override
    public void c(ec parameters) {
        clock.setPlaybackParameters(new PlaybackSettings(parameters.a));
        u = parameters;
    }

    @Override
    public ec g() {
        return u;
    }

    @Override
    public long d() {
        return clock.getRendererPositionUs();
    }

    @Override
    public boolean h() {
        return false;
    }
}
