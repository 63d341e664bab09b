/*
 * Receives an outcome: either the result value on success or the throwable on failure.
 */
package app.futures;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Throwable t);
}
