/*
 * Serves three interfaces from one pair of ints. As a listener event it passes value to a metrics
 * or player listener chosen by mode; as an insets listener it sets the inset types in value to
 * NONE on a rebuilt copy of the insets; as a mapper it turns any input into value. Mode matters
 * only for accept.
 */
package app.settings;

import android.os.Build;

import functions.Mapper;

import graphics.InsetValues;

import media.PlayerListener;
import media.PositionInfo;

import util.ListenerEvent;

import view.InsetsListener;
import view.WindowInsetsBuilder;
import view.WindowInsetsBuilderApi29;
import view.WindowInsetsBuilderApi30;
import view.WindowInsetsBuilderApi31;
import view.WindowInsetsBuilderApi34;
import view.WindowInsetsBuilderBase;
import view.WindowInsetsState;

public final class SdkFontAdapter implements ListenerEvent, InsetsListener, Mapper {
    /**
     * 0 targets a MetricsListener, 2 calls onReasonChanged, and 1 and every other mode call
     * onModeChanged.
     */
    public final int mode;
    public final int value;

    public SdkFontAdapter(int mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    /**
     * Keeps only the reason as value, with mode 0; the event time and the two positions are not
     * stored.
     */
    public SdkFontAdapter(ServerSettings eventTime, int value, PositionInfo oldPosition, PositionInfo newPosition) {
        this.mode = 0;
        this.value = value;
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 0:
                MetricsListener listener = (MetricsListener) obj;
                listener.getClass();
                int reason = this.value;
                // A reason of 1 also sets seeking; every reason, 1 included, is stored as
                // discontinuityReason.
                if (reason == 1) {
                    listener.seeking = true;
                }
                listener.discontinuityReason = reason;
                return;
            case 1:
            default:
                ((PlayerListener) obj).onModeChanged(this.value);
                return;
            case 2:
                ((PlayerListener) obj).onReasonChanged(this.value);
                return;
        }
    }

    @Override
    public WindowInsetsState wrapForSdk(WindowInsetsState insets) {
        WindowInsetsBuilder builder;
        InsetValues none = InsetValues.NONE;
        // The builder is chosen by the highest matching SDK level: for example SDK 32 uses the API
        // 31 builder and SDK 28 the base builder.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 34) {
            builder = new WindowInsetsBuilderApi34(insets);
        } else if (sdk >= 31) {
            builder = new WindowInsetsBuilderApi31(insets);
        } else if (sdk >= 30) {
            builder = new WindowInsetsBuilderApi30(insets);
        } else {
            builder = sdk >= 29 ? new WindowInsetsBuilderApi29(insets) : new WindowInsetsBuilderBase(insets);
        }
        // value is used as the inset types to set, each given NONE before the new insets are
        // built.
        builder.setInsets(this.value, none);
        return builder.build();
    }

    @Override
    public Object apply(Object obj) {
        // The input is only cast, so a non-Integer throws ClassCastException; the result is always
        // value.
        Integer input = (Integer) obj;
        return Integer.valueOf(this.value);
    }
}
