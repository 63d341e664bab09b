/*
 * Defines a protected-static visibility that displays as protected with an embedded comment and
 * normalizes to plain PROTECTED.
 */
package visibility;

import visibility.Visibilities;
import visibility.Visibility;

public final class ProtectedStaticVisibility extends Visibility {

    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final String displayName() {
        // The embedded comment marks the static nature, while the visible keyword stays protected.
        return "protected/*protected static*/";
    }

    @Override
    public final Visibility normalize() {
        return Visibilities.PROTECTED;
    }
}
