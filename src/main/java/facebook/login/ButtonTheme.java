/*
 * Two button colour themes, carrying no data beyond their names and ordinals.
 */
package facebook.login;

public enum ButtonTheme {
    BLUE,
    BLACK
}
