/*
 * Size resolver that returns a fixed zero screen size without suspending, with its hash taken from
 * ScreenSize.ZERO because an instance holds no state of its own.
 */
package app.display;

import I5.j;

public final class DefaultSizeResolver implements SizeResolver {

    @Override // app.display.SizeResolver
    public final Object resolve(j continuation) {
        return ScreenSize.ZERO;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultSizeResolver) {
            ((DefaultSizeResolver) obj).getClass();
            ScreenSize zero = ScreenSize.ZERO;
            if (zero.equals(zero)) {
                return equal;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // All instances share one hash, that of ScreenSize.ZERO.
        return ScreenSize.ZERO.hashCode();
    }
}
