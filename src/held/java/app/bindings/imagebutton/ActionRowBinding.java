package app.bindings.imagebutton;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.onboarding.ConnectInfoStrings;
import listeners.ActionClickListener;
import adapters.TextBindingAdapter;

/**
 * Binds a ConnectInfoStrings to a button plus title and body texts.
 */
public final class ActionRowBinding extends r_2 {
	public static final int DEFAULT_VALUE = 0;
	public long dirtyFlags;
	public final MaterialButton actionButton;
	public final MaterialTextView titleView;
	public final MaterialTextView subtitleView;
	public ActionClickListener clickListener;
	public ConnectInfoStrings viewModel;
	public ActionRowBinding(androidx.databinding.f_2 bindingComponent, View root, MaterialButton actionButton, MaterialTextView titleView, MaterialTextView subtitleView) {
		super(0, root, bindingComponent);
		this.actionButton = actionButton;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}

	@Override
	public final void k() {
		synchronized (this) {
			// 0x2 is the full-rebind bit; the 0x3 masks in c() include it.
			dirtyFlags = 0x2L;
		}
		G();
	}

	@Override
	public synchronized boolean i() {
		return dirtyFlags != 0;
	}

	@Override
	public final boolean t(int index, int key, Object obj) {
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
		b(101);
		G();
	}

	@Override
	public final void c() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ConnectInfoStrings viewModel = this.viewModel;
		ActionClickListener viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener = null;
		java.lang.String viewModelActionButtonText = null;
		java.lang.String viewModelBody = null;
		java.lang.String viewModelTitle = null;

		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// The listener is created once and reused, with only its target value swapped on
				// each bind.
				viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener = clickListener;
				if (viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener == null) {
					// The argument 11 is passed to ActionClickListener unchanged.
					viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener = new ActionClickListener(11);
					clickListener = viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener;
				}
				viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener.value = viewModel;
				viewModelActionButtonText = viewModel.buttonText;
				viewModelBody = viewModel.body;
				viewModelTitle = viewModel.title;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// With a null view model every value stays null, so the click listener and all three
			// texts are cleared.
			this.actionButton.setOnClickListener(viewModelActionButtonTextKtJavaLangObjectJavaLangObjectViewCallbackAndroidxDatabindingViewDataBindingOnClickListener);
			TextBindingAdapter.setText(this.actionButton, viewModelActionButtonText);
			TextBindingAdapter.setText(this.titleView, viewModelTitle);
			TextBindingAdapter.setText(this.subtitleView, viewModelBody);
		}
	}

	@Override
	public final boolean a0(int variableId, Object variable) {
		boolean variableSet;
		if (101 == variableId) {
			setViewModel((ConnectInfoStrings) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
