/*
 * Composable content for the TellaNo start screen, where one class plays two roles picked by
 * variant. Any non-zero variant wraps the screen in AppTheme, passing the system dark-theme flag,
 * and hosts a variant 0 instance as the remembered themed content. Variant 0 builds two
 * TellaNoStartAction callbacks for the fragment and passes them, in that order, to
 * ListUtils.tellaNoStartScreen.
 */
package app.preflight;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import screens.AppThemeKt;

import camera.support.ListUtils;

import com.valviren.features.talvenex.roomscanstart.TellaNoStartFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TellaNoStartContent implements Function2 {
    public final TellaNoStartFragment $fragment;
    /**
     * A value of 0 selects the screen body, and every other value selects the themed wrapper.
     */
    public final int variant;

    public TellaNoStartContent(TellaNoStartFragment tellaNoStartFragment, int i4) {
        this.variant = i4;
        this.$fragment = tellaNoStartFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs unless the low two bits of the changed flags equal 2 and the
                // composer allows skipping. For example, flags of 6 (binary 110) give 2, so with
                // skipping on, skipToGroupEnd is called instead.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(-523182911);
                    boolean changed = composer.changed(this.$fragment);
                    TellaNoStartFragment tellaNoStartFragment = this.$fragment;
                    Object primaryAction = composer.rememberedValue();
                    // The callback is rebuilt only when the fragment instance has changed or the
                    // slot is still empty, so recompositions with the same fragment reuse the
                    // stored object. The replace-group calls must stay paired and in this order
                    // for the slots to line up.
                    if (changed || primaryAction == Composer.Companion.getEmpty()) {
                        primaryAction = new TellaNoStartAction(tellaNoStartFragment, 1);
                        composer.updateRememberedValue(primaryAction);
                    }
                    Function0 function0 = (Function0) primaryAction;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-523167396);
                    boolean changedAgain = composer.changed(this.$fragment);
                    TellaNoStartFragment tellaNoStartFragment2 = this.$fragment;
                    Object secondaryAction = composer.rememberedValue();
                    if (changedAgain || secondaryAction == Composer.Companion.getEmpty()) {
                        secondaryAction = new TellaNoStartAction(tellaNoStartFragment2, 2);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    Function0 function02 = (Function0) secondaryAction;
                    composer.endReplaceGroup();
                    ListUtils.tellaNoStartScreen(function0, function02, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    AppThemeKt.AppTheme(DarkThemeKt.isSystemInDarkTheme(composer2, 0), (Function2) ComposableLambdaKt.rememberComposableLambda(3996980, true, new TellaNoStartContent(this.$fragment, 0), composer2, 54), composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
