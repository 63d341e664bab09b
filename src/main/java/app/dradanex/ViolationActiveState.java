/*
 * ViolationState subtype exposing a shared INSTANCE for the active case.
 */
package app.dradanex;

public final class ViolationActiveState extends ViolationState {
    public static final ViolationActiveState INSTANCE = new ViolationActiveState();
}
