/*
 * Throwable subclass that carries only a message and extends Throwable directly, not Exception.
 */
package app.chunk;

public final class SytarelException extends Throwable {
    public SytarelException(String str) {
        super(str);
    }
}
