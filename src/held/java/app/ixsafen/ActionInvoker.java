/*
 * Function object with no arguments. When invoked, it passes one predefined value to a stored
 * one-argument callback and returns Unit. An integer fixed at construction selects the value. Most
 * values are shared instances or GuideRoute constants. Two cases build a fresh ViewGuideRequest
 * that differs only in its GuideType. One class can therefore act as many distinct handlers, told
 * apart only by their number.
 */
package app.ixsafen;

import sytarel.analytics.events.GuideType;
import app.sytarel.ui.ContentLoader;
import app.sytarel.ui.OnNewAttempt;
import app.sytarel.ui.ScanSettingsAction;
import app.sytarel.ui.ViewGuideRequest;
import guide.GuideRoute;
import lordevia.EmptyState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Sends a fixed event to the callback; the selector decides which one.
public final class ActionInvoker implements Function0 {
    /**
     * Fixed in the constructor. Values 0 to 11 each have their own case, and any other value falls
     * to the default.
     */
    public final int selector;
    /**
     * Receives exactly one value per invoke call, and its return value is ignored.
     */
    public final Function1 callback;

    public ActionInvoker(int i, Function1 function1) {
        this.selector = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                function1.invoke(TryAgainEvent.INSTANCE);
                return unit;
            case 1:
                function1.invoke(ConfirmSettingsResult.INSTANCE);
                return unit;
            case 2:
                function1.invoke(TestSettingsFail.INSTANCE);
                return unit;
            case 3:
                function1.invoke(ContentLoader.INSTANCE);
                return unit;
            case 4:
                // Cases 4 and 11 allocate a new request on every call, unlike the other cases.
                function1.invoke(new ViewGuideRequest(GuideType.TECH_ISSUE_DETAILS));
                return unit;
            case 5:
                function1.invoke(OnNewAttempt.INSTANCE);
                return unit;
            case 6:
                function1.invoke(GuideRoute.HOW_TO_SCAN);
                return unit;
            case 7:
                function1.invoke(GuideRoute.GOOD_SCAN);
                return unit;
            case 8:
                function1.invoke(GuideRoute.SCAN_END_GOAL);
                return unit;
            case 9:
                function1.invoke(GuideRoute.TECHNICAL_ISSUES);
                return unit;
            case 10:
                function1.invoke(ScanSettingsAction.INSTANCE);
                return unit;
            case 11:
                function1.invoke(new ViewGuideRequest(GuideType.GUIDE));
                return unit;
            // Reached for any selector outside 0 to 11, such as 12 or -1, which sends
            // EmptyState.INSTANCE instead of failing.
            default:
                function1.invoke(EmptyState.INSTANCE);
                return unit;
        }
    }
}
