/*
 * Adds nothing and passes the state straight to its superclass.
 */
package view;

public class WindowInsetsBuilderApi31 extends WindowInsetsBuilderApi30 {
    public WindowInsetsBuilderApi31(WindowInsetsState state) {
        super(state);
    }
}
