/*
 * ViolationState subtype exposing a shared INSTANCE for the idle case.
 */
package app.dradanex;

public final class ViolationIdleState extends ViolationState {
    public static final ViolationIdleState INSTANCE = new ViolationIdleState();
}
