/*
 * Declares an empty final class with no fields or methods.
 */
package app.assessment;

public final class ViewModelCompanion {
}
