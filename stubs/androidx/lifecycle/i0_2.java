// Stand-in for androidx.lifecycle's process lifecycle owner.
package androidx.lifecycle;

public final class i0_2 {
    public int r; // started activities
    public int s; // resumed activities
    public boolean t; // pause sent
    public boolean u; // stop sent
    public final v_2 w = new v_2();
}
