/*
 * Draws a rounded card whose content is an AlertContentComposable built from the captured texts,
 * duration and three callbacks. The work is skipped when Compose's flags and the composer allow
 * it.
 */
package dialogs;

import I0.CornerDefaults;
import I0.CornerRadius;

import S0.Composer;

import e1.ComposeModifier;

import k1.Color;

import Dg.ComposableScreens;

import a1.ComposableLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRowLambda implements Function2 {
    public final ComposeModifier modifier;
    public final String title;
    public final String subtitle;
    public final long duration;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final String caption;
    public final String detail;

    public ContentRowLambda(ComposeModifier modifier, String title, String subtitle, long duration, Function0 function0, Function0 function02, Function0 function03, String str, String str2) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
        this.onThirdAction = function03;
        this.caption = str;
        this.detail = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits are 2 and composer.D() is true, Q() is called and nothing is
        // drawn; any other flag value, e.g. 0 or 3, takes the drawing branch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.Q();
        } else {
            // This 20 is applied to the captured modifier through a_2.k, and c_2.u then wraps the
            // result.
            float f = 20;
            ComposeModifier u = androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.a_2.k(this.modifier, f), null, 3);
            // A corner size of 12 gives the card's shape; the padding above uses a separate value.
            CornerRadius CornerRadius = CornerDefaults.a(12);

            // The card content is wrapped by ComposableLambdas.b under a fixed key, so every
            // invocation reuses the same key for the AlertContentComposable. The callbacks are
            // passed in first, second, third order.
            ComposableScreens.g(u, CornerRadius, Color.e, 0L, null, 0.0F,
                    ComposableLambdas.b(composer, -1616272829,
                            new AlertContentComposable(this.title, this.subtitle, this.duration, this.onFirstAction,
                                    this.onSecondAction, this.onThirdAction,
                                    this.caption,
                                    this.detail)),
                    composer, 1573248, 56);
        }
        return Unit.INSTANCE;
    }
}
