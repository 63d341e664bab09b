/*
 * Implements the certificates screen binding: each setter marks its variable as a bit in
 * dirtyFlags and schedules a rebind, and executeBindings takes and clears those bits and updates
 * only the views tied to them. The error state supplies texts, icon, button label and an enabled
 * LiveData, and the view model supplies a LiveData that toggles part of the included currency
 * picker. LiveData changes return through onFieldChange, which turns the slot number into a dirty
 * bit. Action button clicks go through clickCallback to onClick.
 */
package app.binding6;

import android.support.v4.media.session.f_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.m0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.binding.keys.LayoutIds;
import app.binding.keys.ViewIds;
import app.currency.CertificateStoreViewModel;
import app.ui.components.GenericErrorViewModel;
import app.view.click.IndexedClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import buttons.ButtonBindings;
import callback.ClickHandler;
import images.LazyFactory;
import loader.ViewBindingAdapters;

public final class CertificatesFragmentBinding extends CertificatesContentBinding implements ClickHandler {
	
	/**
	 * Built in the static block: includes places the currency picker inside view slot 1, and
	 * viewsWithIds gives the array slot of each view found by id.
	 */
	public static final IncludedLayouts includes;
	public static final SparseIntArray viewsWithIds;
	/**
	 * Bits: 0x1 include, 0x2 slot 1, 0x4 enabled LiveData, 0x8 currency LiveData, 0x10 click
	 * listener, 0x20 state, 0x40 adapter, 0x80 view model, 0x100 full rebind; the methods below
	 * read and write it under synchronized(this).
	 */
	public long dirtyFlags;
	public final IndexedClickListener clickCallback;
	
	public CertificatesFragmentBinding(View root) {
		// mapBindings walks the inflated tree into a 15-slot array; slots 9 and 14 are filled but
		// not kept as fields.
		this(root, ViewDataBinding.mapBindings(null, root, 15, CertificatesFragmentBinding.includes, CertificatesFragmentBinding.viewsWithIds));
	}
	
	private CertificatesFragmentBinding(View root, Object[] os) {
		super(null, root, (FrameLayout) os[2], (ConstraintLayout) os[1], (FrameLayout) os[0], (CoordinatorLayout) os[8], (CertificateSectionBinding) os[7], (AppCompatTextView) os[5], (AppCompatImageView) os[3], (MaterialButton) os[6], (AppCompatTextView) os[4], (ViewPager2) os[11], (TabLayout) os[10], (FrameLayout) os[13], (FrameLayout) os[12]);
		// invalidateAll at the end of the constructor replaces this with 0x100, which makes the
		// first pass run every block of executeBindings.
		this.dirtyFlags = -1L;
		this.frameContainer.setTag((Object) null);
		this.rootLayout.setTag((Object) null);
		this.frameSecond.setTag((Object) null);
		final ViewDataBinding includedCurrencyPicker = this.includedCurrencyPicker;
		if (includedCurrencyPicker != null) {
			includedCurrencyPicker.m = this;
		}
		this.titleText.setTag((Object) null);
		this.imageView.setTag((Object) null);
		this.actionButton.setTag((Object) null);
		this.subtitleText.setTag((Object) null);
		setRootTag(root);
		this.clickCallback = new IndexedClickListener(1, 2, this);
		this.invalidateAll();
	}
	
	@Override
	public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The include needs the same owner, or its own LiveData registrations would not be
		// observed.
		this.includedCurrencyPicker.setLifecycleOwner(lifecycleOwner);
	}
	
	@Override
	public final void onClick(final int index, final View view) {
		// Index and view are ignored; the state's onButtonClick runs only when both the state and
		// that callback are set.
		GenericErrorViewModel error = uiState;
		if (error != null) {
			Function0 onButtonClick = error.onButtonClick;
			if (onButtonClick != null) {
				Unit unit = (Unit) onButtonClick.invoke();
			}
		}
	}
	
	@Override
	public final boolean setVariable(final int variableId, final Object value) {
		// Ids match the numbers the setters pass to notifyPropertyChanged; an unknown id returns
		// false and changes nothing.
		boolean isDataSet = true;
		if (51 == variableId) {
			setClickListener((View.OnClickListener) value);
		} else if (34 == variableId) {
			setState((GenericErrorViewModel) value);
		} else if (24 == variableId) {
			this.setAdapter((m0_2) value);
		} else if (1 == variableId) {
			LiveData liveData = (LiveData) value;
		} else if (25 == variableId) {
			this.setViewModel((CertificateStoreViewModel) value);
		} else {
			isDataSet = false;
		}
		return isDataSet;
	}
	
	@Override
	public final void executeBindings() {
		final long flags;
		synchronized (this) {
			// Copying and clearing under the lock means a setter called during this pass marks
			// work for the next pass rather than being lost.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		CertificateStoreViewModel viewModel = this.viewModel;
		m0_2 adapter = this.adapter;
		GenericErrorViewModel error = uiState;
		final android.view.View.OnClickListener clickListener = this.clickListener;
		
		// True when neither the state, its enabled flag nor a full rebind is pending
		final boolean j = (flags & 0x124L) == 0L;
		final int buttonRes;
		final Integer subTitleRes;
		Integer value;
		final int subtitleTextRes;
		final int titleTextRes;
		final int loadingRes;
		final int errorRes;
		boolean booleanDataValue;
		boolean b;
		
		if (j) {
			value = null;
			subTitleRes = null;
			booleanDataValue = false;
			subtitleTextRes = 0;
			titleTextRes = 0;
			loadingRes = 0;
			errorRes = 0;
			buttonRes = 0;
			b = false;
		} else {
			// Resources are read only when the state changed or a full rebind is pending. With
			// only 0x4 set they stay 0, which does no harm because the 0x120 block that applies
			// them is then skipped.
			if ((flags & 0x120L) == 0L || error == null) {
				value = null;
				subTitleRes = null;
				loadingRes = 0;
				errorRes = 0;
				buttonRes = 0;
			} else {
				final Integer titleRes = error.titleRes;
				subTitleRes = error.subtitleRes;
				loadingRes = error.alertDescriptionRes;
				errorRes = error.iconRes;
				buttonRes = error.buttonRes;
				value = titleRes;
			}
			subtitleTextRes = ViewDataBinding.safeUnbox(value);
			titleTextRes = ViewDataBinding.safeUnbox(subTitleRes);
			final LiveData isUiEnabled;
			if (error != null) {
				isUiEnabled = error.isUIEnabled;
			} else {
				isUiEnabled = null;
			}
			// Re-points slot 2 at the current state's LiveData, or drops it when there is no
			// state; its later changes arrive as onFieldChange(2, ...) and set 0x4.
			this.updateLiveDataRegistration(2, isUiEnabled);
			// Example: a state whose isUIEnabled holds null gives b false, so the action button is
			// disabled.
			b = ViewDataBinding.safeUnbox(isUiEnabled != null ? (Boolean) isUiEnabled.getValue() : null);
		}
		if ((flags & 0x188L) != 0x0L) {
			LiveData currencyItems = null;
			if (viewModel != null) {
				currencyItems = viewModel.currencyItems;
			}
			// Same pattern on slot 3: a change of currencyItems sets 0x8 and reruns only the 0x188
			// steps.
			this.updateLiveDataRegistration(3, currencyItems);
			booleanDataValue = ViewDataBinding.safeUnbox(currencyItems != null ? (Boolean) currencyItems.getValue() : null);
		} else {
			booleanDataValue = false;
		}
		if ((flags & 0x110L) != 0x0L) {
			this.frameContainer.setOnClickListener(clickListener);
		}
		
		if ((flags & 0x188L) != 0x0L) {
			ViewBindingAdapters.setVisible(this.includedCurrencyPicker.toggledView, booleanDataValue);
		}
		
		if ((flags & 0x140L) != 0L) {
			this.includedCurrencyPicker.setAdapter(adapter);
		}
		
		if ((flags & 0x180L) != 0x0L) {
			this.includedCurrencyPicker.setViewModel(viewModel);
		}
		
		if ((flags & 0x120L) != 0x0L) {
			f_2.t(this.titleText, titleTextRes);
			LazyFactory.setContentDescriptionRes(this.imageView, loadingRes);
			this.imageView.setImageResource(errorRes);
			ButtonBindings.setButtonRes(this.actionButton, buttonRes);
			f_2.t(this.subtitleText, subtitleTextRes);
		}
		// Runs whenever the 0x124 test failed, so the enabled state follows the LiveData even when
		// only 0x4 is set.
		if (!j) {
			this.actionButton.setEnabled(b);
		}
		
		if ((flags & 0x100L) != 0x0L) {
			this.actionButton.setOnClickListener((View.OnClickListener) this.clickCallback);
		}
		// executePendingBindings runs on every pass, whatever the flags, so any pending work in
		// the include is carried out here.
		this.includedCurrencyPicker.executePendingBindings();
	}
	
	@Override
	public final void setAdapter(final m0_2 adapter) {
		// Each setter stores the field, sets its bit under the lock, notifies the property id,
		// then schedules executeBindings.
		this.adapter = adapter;
		synchronized (this) {
			this.dirtyFlags |= 0x40L;
		}
		this.notifyPropertyChanged(24);
		this.requestRebind();
	}
	
	@Override
	public final void setViewModel(final CertificateStoreViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x80L;
		}
		this.notifyPropertyChanged(25);
		this.requestRebind();
	}
	
	@Override
	public final void setState(final GenericErrorViewModel error) {
		this.uiState = error;
		synchronized (this) {
			this.dirtyFlags |= 0x20L;
		}
		this.notifyPropertyChanged(34);
		this.requestRebind();
	}
	
	@Override
	public final void setClickListener(final android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		synchronized (this) {
			this.dirtyFlags |= 0x10L;
		}
		this.notifyPropertyChanged(51);
		this.requestRebind();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		if (this.includedCurrencyPicker.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	
	public final boolean onChangeStateLiveData(final int n) {
		if (n == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Slot 0 is the included binding; no block in executeBindings tests its bit 0x1, and the
	 * include is flushed on every pass anyway.
	 */
	public final boolean onChangeIncludeBinding(final int n) {
		if (n == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assignment, not OR: a full rebind covers every other bit.
			this.dirtyFlags = 0x100L;
		}
		this.includedCurrencyPicker.invalidateAll();
		this.requestRebind();
	}
	
	public final boolean onChangeViewModelLiveData(final int n) {
		if (n == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x4L;
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final boolean onFieldChange(final int n, final Object o, final int n2) {
		// Dispatch by slot: 0 is the include, 1 and 2 go through the helpers above, and 3 is the
		// currency LiveData. Only fieldId 0, a whole-value change, sets a bit.
		if (n != 0) {
			if (n != 1) {
				if (n != 2) {
					if (n != 3) {
						return false;
					}
					final LiveData<Boolean> liveData = (LiveData) o;
					if (n2 == 0) {
						synchronized (this) {
							this.dirtyFlags |= 0x8L;
							return true;
						}
					}
					return false;
				}
				else {
					final LiveData<Boolean> liveData2 = (LiveData) o;
					return this.onChangeViewModelLiveData(n2);
				}
			}
			else {
				final LiveData<Boolean> liveData3 = (LiveData) o;
				return this.onChangeStateLiveData(n2);
			}
		}
		else {
			CertificateSectionBinding certSecBinding = (CertificateSectionBinding) o;
			return this.onChangeIncludeBinding(n2);
		}
	}
	
	static {
		includes = new IncludedLayouts(15);
		// View slot 1 contains one include of view_currency_picker, whose binding fills slot 7.
		includes.setIncludes(1, new String[] { "view_currency_picker" }, new int[] { 7 }, new int[] { app.binding.keys.LayoutIds.view_currency_picker });
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(app.binding.keys.ViewIds.coordinator_container, 8);
		viewsWithIds.put(app.binding.keys.ViewIds.tv_header, 9);
		viewsWithIds.put(app.binding.keys.ViewIds.tl_certificates, 10);
		viewsWithIds.put(app.binding.keys.ViewIds.pager_certificate_details, 11);
		viewsWithIds.put(app.binding.keys.ViewIds.view_loading, 12);
		viewsWithIds.put(app.binding.keys.ViewIds.view_error, 13);
		viewsWithIds.put(app.binding.keys.ViewIds.container_image_one_button, 14);
	}
}
