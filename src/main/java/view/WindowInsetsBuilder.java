/*
 * Both clones keep states apart: edits never touch the source state, and later edits never change
 * a state already built.
 */
package view;

import graphics.InsetValues;

/**
 * Builds a copy of the given insets with the types in each setInsets mask replaced.
 */
public class WindowInsetsBuilder {
    private final InsetValues[] insets;

    public WindowInsetsBuilder(WindowInsetsState state) {
        this.insets = state.insets.clone();
    }

    public void setInsets(int typeMask, InsetValues values) {
        for (int i = 0; i < insets.length; i++) {
            // e.g. mask 0b101 replaces insets[0] and insets[2]; bits at or past the array length
            // are ignored.
            if ((typeMask & (1 << i)) != 0) {
                insets[i] = values;
            }
        }
    }

    public WindowInsetsState build() {
        return new WindowInsetsState(insets.clone());
    }
}
