/*
 * Binds a ConnectInfoStrings view model to a row holding one button and two texts. setViewModel
 * stores the model, sets dirty bit 0x1 and asks for a rebind. executeBindings then takes and
 * clears the dirty bits under the lock. It copies buttonText, title and body into the views and
 * gives the button a click listener that carries the model. invalidateAll sets bit 0x2, which
 * passes the same 0x3 test. No fields are observed, so edits inside the model show only after
 * another setViewModel or invalidateAll.
 */
package app.bindings.imagebutton;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.onboarding.ConnectInfoStrings;
import listeners.ActionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ActionRowBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Bit 0x1 means a new view model and bit 0x2 a full rebind; the value is read and written only
	 * while holding the lock on this.
	 */
	public long dirtyFlags;
	public final MaterialButton actionButton;
	public final MaterialTextView titleView;
	public final MaterialTextView subtitleView;
	/**
	 * Created on the first bind that has a non-null model and reused after that; each bind points
	 * its value at the current model.
	 */
	public ActionClickListener clickListener;
	public ConnectInfoStrings viewModel;
	public ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton actionButton, MaterialTextView titleView, MaterialTextView subtitleView) {
		super(bindingComponent, root, 0);
		this.actionButton = actionButton;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	public ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings gathers 4 views of the root into an array indexed by slot, which the private
		// constructor below unpacks.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
	}

	private ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 is the button, slot 2 the title and slot 1 the subtitle; slot 0 is the root
		// LinearLayout, whose tag is cleared below.
		this(bindingComponent, root, (MaterialButton) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
		// The -1 is replaced by invalidateAll at the end of this constructor, which leaves only
		// the full-rebind bit set.
		this.dirtyFlags = -1L;
		this.actionButton.setTag(null);
		((LinearLayout) bindings[0]).setTag(null);
		this.subtitleView.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x2 is the full-rebind bit; the 0x3 masks in executeBindings() include it.
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public synchronized boolean hasPendingBindings() {
		// True while any bit is set, from setViewModel or invalidateAll, until executeBindings
		// clears them.
		return dirtyFlags != 0;
	}

	@Override
	public final boolean onFieldChange(int index, Object obj, int key) {
		switch (index) {
			case 0:
				return false;
			default:
		}
		return false;
	}

	public final void setViewModel(ConnectInfoStrings viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// 101 is the same id that setVariable accepts for this model; the views change only at the
		// next executeBindings, not here.
		notifyPropertyChanged(101);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Snapshotting and zeroing under the lock means a setViewModel that lands during the
			// bind sets fresh bits and triggers another pass instead of being lost.
			this.dirtyFlags = 0L;
		}
		ConnectInfoStrings viewModel = this.viewModel;
		ActionClickListener viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener = null;
		java.lang.String viewModelActionButtonText = null;
		java.lang.String viewModelBody = null;
		java.lang.String viewModelTitle = null;

		if ((dirtyFlags & 0x3L) != 0) {
			// With a null model the listener and all three strings stay null, so the block below
			// removes the click listener and blanks every text.
			if (viewModel != null) {
				viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener = clickListener;
				if (viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener == null) {
					// Only one listener instance is kept; later binds reuse it and just swap its
					// value.
					viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener = new ActionClickListener(11);
					clickListener = viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener;
				}
				viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener.value = viewModel;
				viewModelActionButtonText = viewModel.buttonText;
				viewModelBody = viewModel.body;
				viewModelTitle = viewModel.title;
			}
		}
		// Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so all four views
		// are written.
		if ((dirtyFlags & 0x3L) != 0) {
			this.actionButton.setOnClickListener(viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener);
			TextViewBindingAdapter.setText(this.actionButton, viewModelActionButtonText);
			TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
			TextViewBindingAdapter.setText(this.subtitleView, viewModelBody);
		}
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		// Any other id is ignored and false is returned.
		if (101 == variableId) {
			setViewModel((ConnectInfoStrings) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
