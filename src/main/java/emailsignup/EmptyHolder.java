/*
 * Empty class with no fields, methods or declared constructor.
 */
package emailsignup;

public final class EmptyHolder {
}
