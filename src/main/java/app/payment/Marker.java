package app.payment;

/**
 * Sets the backend URL that the remote sources call (developer options' backend switch).
 */
public interface Marker {
    void set(String url);
}
