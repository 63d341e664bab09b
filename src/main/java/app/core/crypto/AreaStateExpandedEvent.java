/*
 * Stateless AreaStateEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class AreaStateExpandedEvent extends AreaStateEvent {
    public static final AreaStateExpandedEvent INSTANCE = new AreaStateExpandedEvent();
}
