/*
 * Implements a listener event that only checks its listener: accept casts the argument to
 * MetricsListener, which throws ClassCastException for another type, and calls getClass, which
 * throws NullPointerException when the argument is null. The variant chosen at construction picks
 * a branch of the switch, but every branch and the default perform the same check, so the variant
 * never changes the outcome. DeferredTask passes variants 24 and 16 when it sends events.
 */
package app.settings;

import util.ListenerEvent;

public final class NullConsumer implements ListenerEvent {
    /**
     * Branch selector set once; any int is accepted, and values above 28 or below 0 reach the
     * default branch.
     */
    public final int variant;

    public NullConsumer(int variant) {
        this.variant = variant;
    }

    @Override
    public final void accept(Object obj) {
        // Every variant only requires a non-null listener.
        MetricsListener listener = (MetricsListener) obj;
        // Each of the 29 numbered cases and the default end in the same getClass call and return,
        // so for example variant 24 and variant 99 behave identically.
        switch (this.variant) {
            case 0:
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            case 6:
                listener.getClass();
                return;
            case 7:
                listener.getClass();
                return;
            case 8:
                listener.getClass();
                return;
            case 9:
                listener.getClass();
                return;
            case 10:
                listener.getClass();
                return;
            case 11:
                listener.getClass();
                return;
            case 12:
                listener.getClass();
                return;
            case 13:
                listener.getClass();
                return;
            case 14:
                listener.getClass();
                return;
            case 15:
                listener.getClass();
                return;
            case 16:
                listener.getClass();
                return;
            case 17:
                listener.getClass();
                return;
            case 18:
                listener.getClass();
                return;
            case 19:
                listener.getClass();
                return;
            case 20:
                listener.getClass();
                return;
            case 21:
                listener.getClass();
                return;
            case 22:
                listener.getClass();
                return;
            case 23:
                listener.getClass();
                return;
            case 24:
                listener.getClass();
                return;
            case 25:
                listener.getClass();
                return;
            case 26:
                listener.getClass();
                return;
            case 27:
                listener.getClass();
                return;
            case 28:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }
}
