/*
 * Empty final class with no fields, constructors or methods declared.
 */
package app.manifest;

public final class Util {
}
