/*
 * Compose content for IxsafenFragment, written as a function of the Composer and an integer of
 * change flags. A non-zero label wraps the content in AppTheme, which follows the system
 * dark-theme setting. Its inner lambda is a new IxsafenContent with label 0. Label 0 draws
 * VerifyIdentityScreen from the fragment's view model and passes a remembered
 * IdentityCheckActionHandler as the event callback.
 */
package app.ixsafen;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.valviren.features.connect.ixsafen.IxsafenFragment;

import screens.AppThemeKt;
import screens.VerifyIdentityScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IxsafenContent implements Function2 {
    /**
     * A value of 0 selects the screen body, and every other value selects the themed wrapper.
     */
    public final int label;
    public final IxsafenFragment source;

    public IxsafenContent(IxsafenFragment ixsafenFragment, int i) {
        this.label = i;
        this.source = ixsafenFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        switch (this.label) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two flag bits equal 2 and the composer
                // also reports that it may skip. Any other bits, such as 0 or 3, always redraw.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    IxsafenFragment ixsafenFragment = this.source;
                    VerifyIdentityViewModel viewModel = ixsafenFragment.getViewModel();
                    // The fixed key brackets the remember logic, so the remembered handler keeps
                    // its slot across recompositions.
                    composer.startReplaceGroup(450220102);
                    // Reuse the remembered event handler unless the fragment changed.
                    boolean changed = composer.changed(ixsafenFragment);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new IdentityCheckActionHandler(ixsafenFragment);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 onEvent = (Function1) remembered;
                    composer.endReplaceGroup();
                    VerifyIdentityScreenKt.VerifyIdentityScreen(viewModel, onEvent, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((intValue & 3) != 2 || !composer2.getSkipping()) {
                    // The key and the tracking flag let Compose keep one lambda instance across
                    // recompositions. That lambda always renders label 0.
                    AppThemeKt.AppTheme(DarkThemeKt.isSystemInDarkTheme(composer2, 0), (Function2) ComposableLambdaKt.rememberComposableLambda(-82877249, true, new IxsafenContent(this.source, 0), composer2, 54), composer2, 48);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
