/*
 * Stateless AreaStateEvent subclass that is used through its one shared INSTANCE.
 */
package app.core.crypto;

public final class AreaStateToggledEvent extends AreaStateEvent {
    public static final AreaStateToggledEvent INSTANCE = new AreaStateToggledEvent();
}
