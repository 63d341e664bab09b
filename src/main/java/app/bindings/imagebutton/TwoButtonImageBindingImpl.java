/*
 * Concrete binding for the two-button dialog container: a FrameLayout with the two-button layout
 * included as a child binding. It keeps its own dirty bits and passes its DialogContent to the
 * child on a new model or a full rebind. It then runs the child's pending bindings in the same
 * pass. Invalidation, pending checks and the lifecycle owner all reach the child as well.
 */
package app.bindings.imagebutton;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.country.LayoutIds;
import app.ui.components.DialogContent;

public final class TwoButtonImageBindingImpl extends ImageContainerBinding {
	public static final IncludedLayouts INCLUDES = new IncludedLayouts(2);

	public final TwoButtonBinding buttons;
	/**
	 * Starts with all bits set so that anything before the first invalidateAll() still reads as dirty.
	 */
	public long dirtyFlags = -1L;

	static {
		// Declares that the view in slot 0 includes view_image_two_button, so mapBindings puts the
		// child's binding into slot 1.
		INCLUDES.setIncludes(0, new String[]{"view_image_two_button"}, new int[]{1}, new int[]{LayoutIds.view_image_two_button});
	}

	public TwoButtonImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
	}

	private TwoButtonImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (FrameLayout) bindings[0]);
		// Slot 0 is the FrameLayout passed up as container.
		container.setTag(null);
		this.buttons = (TwoButtonBinding) bindings[1];
		// Links the child back to this binding as its container.
		setContainedBinding(buttons);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x2 marks a full rebind and is covered by the 0x3 mask in executeBindings().
			dirtyFlags = 0x2L;
		}
		// The child is invalidated too, so a full rebind redraws the buttons even when the model
		// has not changed.
		buttons.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending when either this binding's own bits or the child's bindings are outstanding.
		return buttons.hasPendingBindings();
	}

	@Override
	public final boolean onFieldChange(int index, Object obj, int key) {
		switch (index) {
			case 0:
				return false;
			default:
		}
		// Always false, since this binding observes no fields of its own.
		return false;
	}

	@Override
	public final void setViewModel(DialogContent viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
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
		DialogContent viewModel = this.viewModel;
		if ((dirtyFlags & 0x3L) != 0) {
			// Example: setViewModel sets 0x1, and 0x1 & 0x3 = 0x1, so the child receives the
			// model; a null model is passed on as null.
			buttons.setViewModel(viewModel);
		}
		// Runs even when none of this binding's bits were set, so changes pending only in the
		// child are applied in the parent's pass.
		executeBindingsOn(buttons);
	}
	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Keeps the child on the same lifecycle owner as this binding.
		buttons.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		if (101 == variableId) {
			setViewModel((DialogContent) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
