/*
 * Supplies the bodies of two Compose lambdas, picked by kind, that the fragment uses to build its
 * UI. Kind 0 draws the chat screen from the fragment's ChatViewModel and from a second state
 * holder made through a remembered factory. Any other kind wraps a new kind-0 instance in
 * screen-size content taken from the current composition state. Both bodies return Unit and do no
 * work when the composer reports it may skip.
 */
package app.chat2;

import app.sandbox2.SecurityFeatureSerializers;
import app.support.util.ComposeRuntime;
import app.ui.support.CharUtils;
import app.util2.ButtonBindings;
import composables.ComposableLambdas;
import state.ComposeStateProvider;
import recomposer.ComposeEmpty;
import recomposer.Composer;
import recomposer.StateHolder;

import com.valviren.sandbox.templates.writing.haveachat.SandboxHaveAChatTemplateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HaveAChatComposableLambda implements Function2 {
    /**
     * Only 0 is checked; every other value runs the outer wrapper body, so no kind is rejected.
     */
    public final int kind;

    public final SandboxHaveAChatTemplateFragment fragment;

    public HaveAChatComposableLambda(SandboxHaveAChatTemplateFragment sandboxHaveAChatTemplateFragment, int i) {
        this.kind = i;
        this.fragment = sandboxHaveAChatTemplateFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        int $changed;
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) p0;
                $changed = ((Number) p1).intValue();
                // skip when nothing changed since the last composition
                if (($changed & 3) == 2 && $composer.isSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    // The view model is read from the fragment's provider on every composition
                    // that is not skipped.
                    ChatViewModel chatViewModel = (ChatViewModel) this.fragment.viewModelProvider.getValue();
                    Object[] objArr = new Object[0];
                    // The fixed group key keeps the remembered slot tied to this call site across
                    // recompositions.
                    $composer.startReplaceableGroup(687860537);
                    Object obj = $composer.rememberedValue();
                    // The first composition finds EMPTY, builds the factory once and stores it;
                    // later compositions reuse that same instance.
                    if (obj == ComposeEmpty.EMPTY) {
                        obj = new SecurityFeatureSerializers(1);
                        $composer.updateRememberedValue(obj);
                    }
                    Function0 rememberedValue = (Function0) obj;
                    $composer.endReplaceableGroup(false);
                    // The remembered factory goes to ComposeRuntime.viewModel with an empty key
                    // array, and the result is cast to StateHolder for chatScreen.
                    CharUtils.chatScreen(chatViewModel, (StateHolder) ComposeRuntime.viewModel(objArr, null, rememberedValue, $composer, 6), $composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) p0;
                $changed = ((Number) p1).intValue();
                if (($changed & 3) == 2 && $composer2.isSkipping()) {
                    $composer2.skipToGroupEnd();
                } else {
                    // A fresh kind-0 lambda is registered under a fixed key, so the content inside
                    // the screen-size provider is the chat screen body above.
                    ButtonBindings.provideScreenSizeContent(ComposeStateProvider.getCurrent($composer2), ComposableLambdas.composableLambda($composer2, 99892958, new HaveAChatComposableLambda(this.fragment, 0)), $composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
