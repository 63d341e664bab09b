/*
 * Compose content lambdas for the user details screen, chosen by variant. The last variant applies
 * a theme from ComposeStateProvider and wraps a remembered variant-0 lambda for the same fragment
 * as the themed content. Variant 0 renders ExternalLinkOpener with the fragment's view model. Both
 * skip work when the composer allows it.
 */
package app.connect.flow;

import com.valviren.features.connect.userdetails.UserDetailsFragment;

import app.buttons.ButtonBindings;
import app.compose.ComposerHandle;
import app.lambdas.ComposableLambdas;
import app.links.ExternalLinkOpener;
import app.state.ComposeStateProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserDetailsLambda implements Function2 {
    public final int variant;
    public final UserDetailsFragment fragment;

    public UserDetailsLambda(UserDetailsFragment userDetailsFragment, int i) {
        this.variant = i;
        this.fragment = userDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposerHandle composer = (ComposerHandle) obj;
                // Skips only when the low two bits of the changed mask equal 2 and the composer is
                // skipping. Example: 2 & 3 is 2, so skipping is possible, while 3 & 3 is 3, so it
                // always renders.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    UserDetailsFragment userDetailsFragment = this.fragment;
                    // The view model is read from the fragment's delegate each time this branch
                    // renders, not stored in the lambda.
                    ExternalLinkOpener.render((UserDetailsViewModel) userDetailsFragment.viewModelDelegate.getValue(), composer, 0);
                }
                return Unit.INSTANCE;
            default:
                ComposerHandle composer2 = (ComposerHandle) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The inner lambda carries the same fragment with variant 0, so the themed
                    // content is the link opener render.
                    ButtonBindings.applyTheme(ComposeStateProvider.provide(composer2), ComposableLambdas.rememberLambda(composer2, -1185864051, new UserDetailsLambda(this.fragment, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
