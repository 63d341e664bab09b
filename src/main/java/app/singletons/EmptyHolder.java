/*
 * Final class with no fields, methods or declared constructors.
 */
package app.singletons;

public final class EmptyHolder {}
