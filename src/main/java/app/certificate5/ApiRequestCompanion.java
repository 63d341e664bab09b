/*
 * An instance of this empty class is held as RemoteApiRequest's static Companion field.
 */
package app.certificate5;

public final class ApiRequestCompanion {
}
