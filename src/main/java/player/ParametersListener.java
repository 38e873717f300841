/*
 * Declares no methods, so implementing it adds no behavior.
 */
package player;

public interface ParametersListener {
}
