/*
 * Abstract holder exposing one shared CompanionMarker instance as Companion.
 */
package app.feature.list;

public abstract class PaymentConstants {
    public static final CompanionMarker Companion = new CompanionMarker();
}
