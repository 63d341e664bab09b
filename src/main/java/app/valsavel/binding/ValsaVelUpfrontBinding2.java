/*
 * Binds a title, next button, tab strip and page pager for an upfront offers screen, with fragment
 * and view model slots that start null and whose setters concrete subclasses must provide.
 */
package app.valsavel.binding;

import app.zaltara.UpfrontOffersViewModel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ValsaVelUpfrontBinding2 extends ViewDataBinding {
    public ValsaVelUpfrontFragment fragment;

    public final MaterialButton nextButton;

    public final ViewPager2 pager;

    public final TabLayout tabLayout;

    public final AppCompatTextView titleView;

    public UpfrontOffersViewModel viewModel;

    /**
     * Views arrive in the order title, button, pager, tabs, which differs from the field order, so
     * positional calls must follow this list.
     */
    public ValsaVelUpfrontBinding2(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, MaterialButton nextButton, ViewPager2 pager, TabLayout tabLayout) {
        // ViewDataBinding is told to track three observable local fields.
        super(bindingComponent, root, 3);
        this.titleView = titleView;
        this.nextButton = nextButton;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public abstract void setFragment(ValsaVelUpfrontFragment valsaVelUpfrontFragment);

    public abstract void setViewModel(UpfrontOffersViewModel upfrontOffersViewModel);
}
