/*
 * Implementation of the perks pager binding that binds no data. It registers six view ids and
 * keeps a dirty word that invalidateAll sets to 1 and executeBindings clears. hasPendingBindings
 * reads that word under the same lock, so it reports true from an invalidateAll until the next
 * pass.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import app.binding.keys.ViewIds;

public final class PerksViewPagerBindingImpl extends PerksViewPagerBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Six slots, numbered 1 to 6: two guidelines, then the tabs, pager, animation and
        // description.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.guideline_start, 1);
        sViewsWithIds.put(ViewIds.guideline_end, 2);
        sViewsWithIds.put(ViewIds.tl_pins, 3);
        sViewsWithIds.put(ViewIds.pager, 4);
        sViewsWithIds.put(ViewIds.animation_perks, 5);
        sViewsWithIds.put(ViewIds.tv_active_perk_description, 6);
    }

    public PerksViewPagerBindingImpl(final androidx.databinding.DataBindingComponent f_2, final View view, final LottieAnimationView lottieAnimationView, final ViewPager2 viewPager2, final TabLayout tabLayout, final AppCompatTextView appCompatTextView) {
        // Passes the views straight to the base, which stores each in its field.
        super(f_2, view, lottieAnimationView, viewPager2, tabLayout, appCompatTextView);
    }


    @Override
    public final boolean setVariable(final int n, final Object o) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing is all a pass does, because there are no variables or listeners.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would mark pending work; 1 is the only flag used.
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
