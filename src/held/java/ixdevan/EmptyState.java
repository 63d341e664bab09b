/*
 * Declares a stateless FormEvent that is held as one shared INSTANCE.
 */
package ixdevan;

public final class EmptyState extends FormEvent {
    public static final EmptyState INSTANCE = new EmptyState();
}
