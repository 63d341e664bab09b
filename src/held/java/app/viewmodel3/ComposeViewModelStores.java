/*
 * Finds the ViewModelStoreOwner for the current composition. It first reads the
 * localViewModelStoreOwner composition local, and if that yields null it falls back to the current
 * View, passed to B0_2.f. The outer composer group wraps the whole lookup; the inner group is
 * opened only on the fallback path.
 */
package app.viewmodel3;

import app.compose.view.LocalContext;

import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.EmptyValue;
import app.compose.runtime.Composer;

import android.view.View;

import androidx.lifecycle.B0_2;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ComposeViewModelStores {
    public static final CompositionLocalKey localViewModelStoreOwner = new CompositionLocalKey(EmptyValue.INSTANCE, OwnerLookup.INSTANCE);

    public static ViewModelStoreOwner getViewModelStoreOwner(Composer composer) {
        // startGroup and endGroup calls must pair up on every path, or the composer's group
        // structure is corrupted.
        composer.startGroup(-584162872);
        Object current = composer.consume(localViewModelStoreOwner);
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) current;
        if (current == null) {
            composer.startGroup(1382572291);
            View view = (View) composer.consume(LocalContext.localView);
            viewModelStoreOwner = B0_2.f(view);
            // The inner group is closed before the outer one, keeping the nesting intact.
            composer.endGroup(false);
        }
        composer.endGroup(false);
        return viewModelStoreOwner;
    }
}
