/*
 * Empty final class, kept by LocalStorage as a single Companion instance.
 */
package app.events2;

public final class StorageCompanion {
}
