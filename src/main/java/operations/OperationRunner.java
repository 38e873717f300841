/*
 * Single-method callback that carries out one operation object.
 */
package operations;

public interface OperationRunner {
    void execute(Object operation);
}
