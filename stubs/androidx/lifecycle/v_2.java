// Stand-in for androidx.lifecycle's lifecycle registry.
package androidx.lifecycle;

public final class v_2 {
    public String c = "RESUMED";

    public void e(m_2 event) {
        c = event.a;
    }
}
