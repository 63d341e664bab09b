/*
 * Static values only: a long packed from four zeros, radius 16, padding 12, and a modifier that
 * c_2.a builds from ModifierCompanion with 48 and 48.
 */
package compose.textfield;

import androidx.compose.foundation.layout.c_2;

import ui.ComposeModifier;
import ui.ModifierCompanion;

import app.concurrent.EventMapUtils;

public abstract class TextFieldDefaults {
    public static final long zeroSpacing = EventMapUtils.pack(0, 0, 0, 0);
    public static final float cornerRadius = 16;
    public static final float contentPadding = 12;
    public static final ComposeModifier minSizeModifier = c_2.a(ModifierCompanion.INSTANCE, 48f, 48f);
}
