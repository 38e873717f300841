/*
 * Reacts to an output track event. It acts only when the track is the sink's active track and the
 * sink has a listener. It then marks the renderer's position as advancing and posts a PositionTask
 * with startTimeUs to the dispatcher's handler. If the handler is null, the flag is still set but
 * no task is posted.
 */
package app.signals;

import android.os.Handler;

import output.ClockRenderer;
import output.EventDispatcher;
import output.OutputSink;
import output.OutputTrack;
import output.PositionTask;

import util.Event;

public final class FrameCallback implements Event {
    public final long startTimeUs;

    public FrameCallback(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    @Override
    public void invoke(Object obj) {
        OutputTrack track = (OutputTrack) obj;
        OutputSink sink = track.owner;
        if (track.equals(sink.activeTrack) && sink.listener != null) {
            ClockRenderer renderer = (ClockRenderer) sink.listener.renderer;
            renderer.positionAdvancing = true;
            EventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = dispatcher.handler;
            if (handler != null) {
                handler.post(new PositionTask(dispatcher, this.startTimeUs));
            }
        }
    }
}
