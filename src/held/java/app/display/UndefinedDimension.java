/*
 * Marker dimension for an unset size, shared through the single UNDEFINED instance.
 */
package app.display;

public final class UndefinedDimension extends a.b_2 {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
