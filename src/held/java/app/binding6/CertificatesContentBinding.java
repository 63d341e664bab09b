/*
 * Declares the abstract data-binding base for the certificates screen: it holds final references
 * to the screen's views and the four bindable variables, and leaves the setters to a subclass. The
 * constructor only stores the views it is handed, so the subclass decides which inflated view goes
 * into which parameter; parameter order matters more than field order. Passing 4 to the
 * ViewDataBinding constructor reserves four observable slots, which the subclass numbers 0 to 3
 * when it registers the included layout and its LiveData values.
 */
package app.binding6;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.m0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.currency.CertificateStoreViewModel;
import app.ui.components.GenericErrorViewModel;

public abstract class CertificatesContentBinding extends ViewDataBinding {
	public static final int NO_ID;
	static {
		NO_ID = 0;
	}
	/**
	 * The subclass setters assign these fields and then request a rebind, and executeBindings
	 * reads them fresh on each pass, so writing a field directly skips the rebind.
	 */
	public android.view.View.OnClickListener clickListener;
	public CertificateStoreViewModel viewModel;
	public GenericErrorViewModel uiState;
	public m0_2 adapter;
	public abstract void setClickListener(android.view.View.OnClickListener onClickListener);
	public abstract void setViewModel(CertificateStoreViewModel certificateStoreViewModel);
	public abstract void setState(GenericErrorViewModel error);
	public abstract void setAdapter(m0_2 adapter);
	public final CoordinatorLayout coordinator;
	/**
	 * Binding of the included currency picker layout; the subclass forwards the lifecycle owner,
	 * adapter, view model and pending bindings to it.
	 */
	public final CertificateSectionBinding includedCurrencyPicker;
	public final AppCompatImageView imageView;
	public final FrameLayout frameContainer;
	public final FrameLayout frameLoading;
	public final FrameLayout frameSecond;
	public final MaterialButton actionButton;
	public final TabLayout tabLayout;
	public final AppCompatTextView titleText;
	public final AppCompatTextView subtitleText;
	public final ViewPager2 pager;
	public final ConstraintLayout rootLayout;
	public final FrameLayout frameError;

	public CertificatesContentBinding(DataBindingComponent bindingComponent, View root,
			FrameLayout frameLayout,
			ConstraintLayout constraintLayout,
			FrameLayout frameLayout2,
			CoordinatorLayout coordinatorLayout,
			CertificateSectionBinding certificateSection,
			AppCompatTextView appCompatTextView,
			AppCompatImageView appCompatImageView,
			MaterialButton materialButton,
			AppCompatTextView appCompatTextView2,
			ViewPager2 viewPager2,
			TabLayout tabLayout,
			FrameLayout errorFrameLayout,
			FrameLayout loadingFrameLayout) {
		super(bindingComponent, root, 4);
		this.coordinator = coordinatorLayout;
		this.frameContainer = frameLayout;
		this.rootLayout = constraintLayout;
		this.frameSecond = frameLayout2;
		this.includedCurrencyPicker = certificateSection;
		this.imageView = appCompatImageView;
		this.pager = viewPager2;
		this.frameLoading = loadingFrameLayout;
		this.frameError = errorFrameLayout;
		this.subtitleText = appCompatTextView2;
		this.tabLayout = tabLayout;
		this.titleText = appCompatTextView;
		this.actionButton = materialButton;
	}
}
