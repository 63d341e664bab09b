/*
 * Packs a possibly null Boolean, a flow type and an array of photo items into one Bundle under the
 * keys KEY_IS_LAST_SECTION, KEY_FLOW_TYPE and KEY_PHOTOS.
 */
package app.sytarel.photos;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.valviren.features.sytarel.SecuritySytarelFlowType;
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex;

import kotlin.Pair;

public final class SyveRexArgs
{
    public static Bundle newArgs(final Boolean b, final SecuritySytarelFlowType type, final ItemSyveRex[] array) {
        return BundleKt.bundleOf(new Pair<String, Boolean>("KEY_IS_LAST_SECTION", b), new Pair<String, SecuritySytarelFlowType>("KEY_FLOW_TYPE", type), new Pair<String, ItemSyveRex[]>("KEY_PHOTOS", array));
    }
}
