/*
 * For a new model (0x1) or a full rebind (0x2), executeBindings copies four int fields from the
 * model and writes the title and subtitle ids, the icon tint and the icon image. A null model
 * writes zeros. Nothing in the model is observed, so edits to its fields appear only after
 * setViewModel or invalidateAll.
 */
package app.bindings.imagebutton;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.ui.components.ValsaVelFormUiState;
import imaging.LazyFactory;

/**
 * Binds a ValsaVelFormUiState of resource ids to two texts and a tinted icon.
 */
public final class ListItemBinding extends ViewDataBinding {
	/**
	 * Bit 0x1 means a new view model and 0x2 a full rebind; the value is read and written only
	 * under the lock on this.
	 */
	public long dirtyFlags;
	public final AppCompatTextView titleView;
	public final LinearLayout container;
	public final AppCompatImageView iconView;
	public final AppCompatTextView subtitleView;
	public ValsaVelFormUiState viewModel;
	public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, LinearLayout container, AppCompatImageView iconView, AppCompatTextView subtitleView) {
		super(bindingComponent, root, 0);
		this.titleView = titleView;
		this.container = container;
		this.iconView = iconView;
		this.subtitleView = subtitleView;
	}

	public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four slots: 0 is the container, 1 the icon, 2 the subtitle and 3 the title.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
	}

	private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (AppCompatTextView) bindings[3], (LinearLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
		// The -1 is replaced by invalidateAll below, which leaves only the full-rebind bit.
		this.dirtyFlags = -1L;
		this.subtitleView.setTag(null);
		this.container.setTag(null);
		this.iconView.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ValsaVelFormUiState viewModel = this.viewModel;
		// These zeros are what a null model binds, because the read block below then assigns
		// nothing.
		int viewModelIconTint = 0;
		int viewModelTitleResId = 0;
		int viewModelSubtitleResId = 0;
		int viewModelIconResId = 0;

		// Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 0x1, so all four fields
		// are read and written.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				// read viewModel.titleResId
				viewModelTitleResId = viewModel.titleResId;
				// read viewModel.iconTint
				viewModelIconTint = viewModel.iconTint;
				// read viewModel.subtitleResId
				viewModelSubtitleResId = viewModel.subtitleResId;
				// read viewModel.iconResId
				viewModelIconResId = viewModel.iconResId;
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			android.support.v4.media.session.f_2.t(this.titleView, viewModelTitleResId);
			LazyFactory.setImageTint(this.iconView, viewModelIconTint);
			this.iconView.setImageResource(viewModelIconResId);
			android.support.v4.media.session.f_2.t(this.subtitleView, viewModelSubtitleResId);
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public synchronized boolean hasPendingBindings() {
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

	public final void setViewModel(ValsaVelFormUiState viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// The views are not touched here; they change only at the next executeBindings.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(101);
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		// 101 is the same id that setViewModel passes to notifyPropertyChanged; any other id
		// returns false.
		if (101 == variableId) {
			setViewModel((ValsaVelFormUiState) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
