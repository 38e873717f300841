package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A future completed once; later completions are ignored.
 */
public class ResultFuture extends CompletableFuture<Object> {
}
