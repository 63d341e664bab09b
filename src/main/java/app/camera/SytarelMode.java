/*
 * Three shared SytarelMode instances, each also a CameraSytarelEvent, exposed as PASSIVE, ACTIVE
 * and STRICT.
 */
package app.camera;

public final class SytarelMode extends CameraSytarelEvent {
    public static final SytarelMode PASSIVE = new SytarelMode();
    public static final SytarelMode ACTIVE = new SytarelMode();
    public static final SytarelMode STRICT = new SytarelMode();
}
