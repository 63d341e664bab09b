/*
 * A zero-argument function that returns the held activity's ViewModelStore each time it is
 * invoked. ChecksAndPermissionsActivity passes it to its ViewModelLazy as the store supplier,
 * which scopes the view model to that activity.
 */
package com.valviren.features.talvenex;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChecksAndPermissionsActivity$ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ChecksAndPermissionsActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }
}
