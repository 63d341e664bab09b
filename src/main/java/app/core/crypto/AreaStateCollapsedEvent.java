/*
 * Stateless SittingEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class AreaStateCollapsedEvent extends SittingEvent {
    public static final AreaStateCollapsedEvent INSTANCE = new AreaStateCollapsedEvent();
}
