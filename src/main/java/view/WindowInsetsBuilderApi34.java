/*
 * Adds nothing and passes the state straight to its superclass.
 */
package view;

public class WindowInsetsBuilderApi34 extends WindowInsetsBuilderApi31 {
    public WindowInsetsBuilderApi34(WindowInsetsState state) {
        super(state);
    }
}
