/*
 * Holds a single shared EmptyState created at class load, with no other state.
 */
package lordevia;

public final class EmptyState {
  public static final EmptyState instance = new EmptyState();
}
