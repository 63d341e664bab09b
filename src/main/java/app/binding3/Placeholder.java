/*
 * Declares an empty final class with no state or behaviour.
 */
package app.binding3;

public final class Placeholder {}
