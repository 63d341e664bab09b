/*
 * Single shared Item subclass instance that carries no data.
 */
package app.scan;

public final class EmptyItem extends Item {

    public static final EmptyItem INSTANCE = new EmptyItem();
}
