/*
 * Unchecked exception that carries only a message and no cause.
 */
package T5;

public final class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }
}
