/*
 * A stateless SytarelWarning shared as INSTANCE; with no equals override, comparison is by
 * identity.
 */
package app.sytarel.warning;

public final class CameraDisabledWarning extends SytarelWarning {
    public static final CameraDisabledWarning INSTANCE = new CameraDisabledWarning();
}
