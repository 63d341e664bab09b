/*
 * No-argument callback that makes a single navigate call on the held NavController and returns
 * Unit. The index is fixed in the constructor, so a given instance always opens the same
 * destination. Most indices navigate with no arguments. Four indices instead pass arguments built
 * by AnalyticsLogger.argsOf from a pair keyed type, with value 0 or 1. Because of that argument,
 * two destinations are each reachable from two indices.
 */
package app.sandbox;

import app.navigation.NavController;
import app.payment2.AnalyticsLogger;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    /**
     * Values 0 to 23 each select their own case; any other value, including negatives, falls to
     * the default.
     */
    public final int index;
    public final NavController navController;

    public NavigationAction(NavController navController, int i) {
        this.index = i;
        this.navController = navController;
    }

    // Navigates to the sandbox destination picked by index
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navController;
        int i = this.index;
        // For example, indices 14 and 15 navigate to the same destination id and differ only in
        // type, 0 versus 1; indices 8 and 17 pair up the same way for another id.
        switch (i) {
            case 0:
                navController.navigate(2131363317, null, null, null);
                break;
            case 1:
                navController.navigate(2131363302, null, null, null);
                break;
            case 2:
                navController.navigate(2131363321, null, null, null);
                break;
            case 3:
                navController.navigate(2131363322, null, null, null);
                break;
            case 4:
                navController.navigate(2131363309, null, null, null);
                break;
            case 5:
                navController.navigate(2131363298, null, null, null);
                break;
            case 6:
                navController.navigate(2131363300, null, null, null);
                break;
            case 7:
                navController.navigate(2131363304, null, null, null);
                break;
            case 8:
                // Only cases 8, 14, 15 and 17 pass arguments; every other case passes null for
                // arguments and for both trailing parameters.
                navController.navigate(2131363312, AnalyticsLogger.argsOf(new Pair("type", 0)), null, null);
                break;
            case 9:
                navController.navigate(2131363301, null, null, null);
                break;
            case 10:
                navController.navigate(2131363318, null, null, null);
                break;
            case 11:
                navController.navigate(2131363315, null, null, null);
                break;
            case 12:
                navController.navigate(2131363320, null, null, null);
                break;
            case 13:
                navController.navigate(2131363306, null, null, null);
                break;
            case 14:
                navController.navigate(2131363316, AnalyticsLogger.argsOf(new Pair("type", 0)), null, null);
                break;
            case 15:
                navController.navigate(2131363316, AnalyticsLogger.argsOf(new Pair("type", 1)), null, null);
                break;
            case 16:
                navController.navigate(2131363314, null, null, null);
                break;
            case 17:
                navController.navigate(2131363312, AnalyticsLogger.argsOf(new Pair("type", 1)), null, null);
                break;
            case 18:
                navController.navigate(2131363319, null, null, null);
                break;
            case 19:
                navController.navigate(2131363308, null, null, null);
                break;
            case 20:
                navController.navigate(2131363299, null, null, null);
                break;
            case 21:
                navController.navigate(2131363313, null, null, null);
                break;
            case 22:
                navController.navigate(2131363310, null, null, null);
                break;
            case 23:
                navController.navigate(2131363305, null, null, null);
                break;
            // Reached for any index above 23 or below 0, so an out-of-range index still navigates
            // somewhere instead of doing nothing.
            default:
                navController.navigate(2131363303, null, null, null);
                break;
        }
        // The same Unit is returned whichever branch runs; an exception thrown by navigate
        // propagates to the caller.
        return unit;
    }
}
