/*
 * Consent states, in declaration order, with their ordinals noted beside each.
 */
package app.analytics3;

public enum ConsentStatus {
  UNINITIALIZED,  // 0
  DEFAULT,        // 1
  DENIED,         // 2
  GRANTED;        // 3
}
