package app.bindings.imagebutton;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import app.country.LayoutIds;
import app.ui.components.ImageOneButtonState;

public final class OneButtonDialogBindingImpl extends OneButtonDialogBinding {
	/**
	 * Two binding slots: the root container at index 0 and the included item at index 1.
	 */
	public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);

	public long dirtyFlags;

	static {
		INCLUDES.setIncludes(0, new String[]{"view_image_one_button"}, new int[]{1}, new int[]{LayoutIds.view_image_one_button});
	}

	public OneButtonDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout container,
			ImageItemBinding itemBinding) {
		super(bindingComponent, root, container, itemBinding);
	}

	public OneButtonDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, null));
	}

	// Slot 0 is the FrameLayout container and slot 1 is the included image layout.
	private OneButtonDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (FrameLayout) bindings[0], (ImageItemBinding) bindings[1]);
		// All bits set marks every binding expression dirty, so the first invalidateAll rebinds
		// everything.
		this.dirtyFlags = -1L;
		this.container.setTag(null);
		// Links the included binding to its parent so changes in the child reach the parent binding.
		setContainedBinding(this.item);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Flag 0x4 marks a full rebind; it lies inside the 0x6 mask in executeBindings(), so the view model
			// is pushed to the item.
			dirtyFlags = 0x4L;
		}
		// The included binding is invalidated too, so that it also rebinds everything.
		item.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in the included item counts as pending work here.
		return item.hasPendingBindings();
	}

	@Override
	public final boolean onFieldChange(int index, Object obj, int key) {
		boolean changed = false;
		// Field 0 is the included item binding.
		if (index != 0) {
			return false;
		}
		if (key == 0) {
			synchronized (this) {
				// Bit 0x1 is set, but executeBindings() tests only 0x6, so this alone does not re-push the view
				// model.
				dirtyFlags |= 0x1L;
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public final void setViewModel(ImageOneButtonState viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// Bit 0x2 marks the view model as changed.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(101);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ImageOneButtonState viewModel = this.viewModel;
		// 0x6 covers a view model change (0x2) and a full rebind (0x4).
		if ((dirtyFlags & 0x6L) != 0) {
			item.setViewModel(viewModel);
		}
		// The item's pending bindings always run, whether or not this binding had dirty bits.
		executeBindingsOn(item);
	}
	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The lifecycle owner is forwarded so that LiveData inside the included item is observed.
		item.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		// Variable id 101 is the view model; any other id is rejected.
		if (101 == variableId) {
			setViewModel((ImageOneButtonState) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
