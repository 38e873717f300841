/*
 * Adds nothing and passes the state straight to its superclass.
 */
package view;

public class WindowInsetsBuilderBase extends WindowInsetsBuilder {
    public WindowInsetsBuilderBase(WindowInsetsState state) {
        super(state);
    }
}
