/*
 * Adds nothing and passes the state straight to its superclass.
 */
package view;

public class WindowInsetsBuilderApi30 extends WindowInsetsBuilderApi29 {
    public WindowInsetsBuilderApi30(WindowInsetsState state) {
        super(state);
    }
}
