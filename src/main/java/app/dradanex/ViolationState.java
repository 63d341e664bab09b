/*
 * Abstract base with no members, extended by ViolationActiveState and ViolationIdleState.
 */
package app.dradanex;

public abstract class ViolationState {
}
