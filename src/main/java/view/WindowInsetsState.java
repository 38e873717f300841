/*
 * Keeps the given array without copying, so whoever holds that array can still change these
 * insets.
 */
package view;

import graphics.InsetValues;

/**
 * Insets per type: insets[i] holds those of the type with mask bit 1 << i.
 */
public final class WindowInsetsState {
    public final InsetValues[] insets;

    public WindowInsetsState(InsetValues[] insets) {
        this.insets = insets;
    }
}
