/*
 * Builds the argument Bundle of six keys for a connect screen from a connect code, ttrid,
 * organization name and ID-check flag.
 */
package app.connect2;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class ConnectBundleFactory {
    // Set bits in mask leave an argument at its default: 8 for ttrid, 32 for isIDCheckExpected.
    public static Bundle buildConnectBundle(ConnectBundleFactory factory, String connectCode, String ttrid, String organizationName, Boolean isIDCheckExpected, int mask) {
        // Only bits 8 and 32 are read, so mask 40 nulls both values, mask 8 nulls only ttrid and
        // mask 1 changes nothing.
        String ttridValue = (mask & 8) != 0 ? null : ttrid;
        Boolean idCheckExpected = (mask & 32) != 0 ? null : isIDCheckExpected;
        // firstName and lastName are always stored as null, whatever the inputs.
        return BundleKt.bundleOf(new Pair("connectCode", connectCode), new Pair("firstName", null), new Pair("lastName", null),
                new Pair("ttrid", ttridValue), new Pair("organizationName", organizationName), new Pair("isIDCheckExpected", idCheckExpected));
    }
}
