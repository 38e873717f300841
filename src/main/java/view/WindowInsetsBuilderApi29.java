/*
 * Adds nothing and passes the state straight to its superclass.
 */
package view;

public class WindowInsetsBuilderApi29 extends WindowInsetsBuilderBase {
    public WindowInsetsBuilderApi29(WindowInsetsState state) {
        super(state);
    }
}
