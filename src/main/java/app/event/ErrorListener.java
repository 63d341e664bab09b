/*
 * Single-method callback that is handed an Exception to handle.
 */
package app.event;

public interface ErrorListener {
    void onError(Exception exc);
}
