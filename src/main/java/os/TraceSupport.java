package os;

public final class TraceSupport {
    public static int level;
}
