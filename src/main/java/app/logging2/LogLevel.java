/*
 * Four constants declared in the order NONE, BASIC, HEADERS, BODY, which gives them ordinals 0
 * through 3.
 */
package app.logging2;

public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
