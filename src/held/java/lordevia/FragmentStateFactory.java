/*
 * Zero-argument function that builds a new FragmentOwner around the stored fragment on every call.
 */
package lordevia;

import com.valviren.features.talvenex.lordevia.LordeViaFragment;

import kotlin.jvm.functions.Function0;

import owner.FragmentOwner;

public final class FragmentStateFactory implements Function0 {
    public final LordeViaFragment fragment;
    public final int id;

    public FragmentStateFactory(LordeViaFragment lordeViaFragment, int id) {
        this.id = id;
        this.fragment = lordeViaFragment;
    }

    /**
     * Both branches do the same, so id 0 and id 5 alike give a fresh FragmentOwner; no instance is
     * reused between calls.
     */
    @Override
    public final Object invoke() {
        LordeViaFragment lordeViaFragment = this.fragment;
        switch (this.id) {
            case 0:
                return new FragmentOwner(lordeViaFragment);
            default:
                return new FragmentOwner(lordeViaFragment);
        }
    }
}
