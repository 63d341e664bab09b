/*
 * Empty final class with no fields, methods or behavior.
 */
package app.listening;

public final class Placeholder {}
