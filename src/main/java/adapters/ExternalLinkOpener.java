package adapters;

import android.widget.ViewFlipper;

/**
 * Binding adapters that the bound layouts call by this name: here, the child a flipper shows.
 */
public final class ExternalLinkOpener {
    private ExternalLinkOpener() {
    }

    /** Shows the flipper's child at the given index, when it is not already shown. */
    public static void setDisplayedChild(ViewFlipper flipper, int index) {
        if (flipper.getDisplayedChild() != index) {
            flipper.setDisplayedChild(index);
        }
    }
}
