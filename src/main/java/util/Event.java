/*
 * Single-method callback taking one Object argument.
 */
package util;

public interface Event {
    void invoke(Object obj);
}
