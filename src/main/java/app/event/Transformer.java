/*
 * Single-method function interface that maps one object to another through apply.
 */
package app.event;

public interface Transformer {
    Object apply(Object obj);
}
