// Stand-in for androidx.lifecycle's lifecycle event, with the state each event leads to.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE("STARTED"), ON_STOP("CREATED");

    public final String a;

    m_2(String a) {
        this.a = a;
    }
}
