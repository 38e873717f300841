/*
 * Declares no fields or methods; an instance carries only its type.
 */
package operations;

public final class Operation {
}
