/*
 * A zero-argument factory that returns a new RulesViewModel for the stored fragment on every call;
 * index 0 and any other index give the same result.
 */
package app.talvenex.rules;

import app.talvenex.viewmodel.RulesViewModel;

import com.valviren.features.talvenex.rules.RulesFragment;

import kotlin.jvm.functions.Function0;

public final class RulesViewModelFactory implements Function0 {
    public final RulesFragment fragment;

    public final int index;

    public RulesViewModelFactory(RulesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    public final Object invoke(){
        switch (this.index) {
            case 0:
                return new RulesViewModel(fragment);
            default:
                return new RulesViewModel(fragment);
        }
    }
}
