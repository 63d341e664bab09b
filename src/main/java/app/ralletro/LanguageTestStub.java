/*
 * Declares an empty final class with no fields or methods.
 */
package app.ralletro;

public final class LanguageTestStub {}
