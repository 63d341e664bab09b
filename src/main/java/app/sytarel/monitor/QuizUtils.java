/*
 * Empty final class with no fields or methods.
 */
package app.sytarel.monitor;

public final class QuizUtils {
}
