/*
 * Checked exception carrying a message and, optionally, the causing throwable.
 */
package loader;

public final class LoaderException extends Exception {
    public LoaderException(String msg) {
        super(msg);
    }

    public LoaderException(String msg, Throwable t) {
        super(msg, t);
    }
}
