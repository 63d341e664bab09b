/*
 * Abstract binding for the perks pager screen. It holds a Lottie animation view, a ViewPager2, a
 * TabLayout of pins and the active perk's description text, with no bound variables and no
 * observed fields.
 */
package app.binding6;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public abstract class PerksViewPagerBinding extends androidx.databinding.ViewDataBinding {

    public final LottieAnimationView animationPerks;
    public final TabLayout tlPins;
    public final ViewPager2 pager;
    public final AppCompatTextView tvActivePerkDescription;

    public static final int DEFAULT_INCLUDE_ID;

    /**
     * Arguments come as animation, pager, tabs, text. Each has a distinct type, so a misordered
     * call fails to compile.
     */
    public PerksViewPagerBinding(final androidx.databinding.DataBindingComponent f_2, final View view, final LottieAnimationView lottieAnimationView, final ViewPager2 viewPager2, final TabLayout tlPins, final AppCompatTextView tvActivePerkDescription) {
        super(f_2, view, 0);
        this.animationPerks = lottieAnimationView;
        this.pager = viewPager2;
        this.tlPins = tlPins;
        this.tvActivePerkDescription = tvActivePerkDescription;
    }

    static {
        DEFAULT_INCLUDE_ID = 0;
    }
}
