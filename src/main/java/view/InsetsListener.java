/*
 * Maps one insets state to another.
 */
package view;

public interface InsetsListener {
    WindowInsetsState wrapForSdk(WindowInsetsState insets);
}
