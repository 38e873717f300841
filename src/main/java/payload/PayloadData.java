package payload;

public final class PayloadData {
    // not final, so reading it initializes the class
    public static String label = "payload";
}
