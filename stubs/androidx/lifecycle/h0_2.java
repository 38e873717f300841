// Stand-in for an androidx.lifecycle dispatcher: counts the calls it gets.
package androidx.lifecycle;

public final class h0_2 {
    public int n;

    public void o() {
        n++;
    }
}
