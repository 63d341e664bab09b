/*
 * Binds a FormFieldState to a label, a text input and its surrounding layout, and tracks five
 * LiveData slots so each can refresh its own views. LiveData changes arrive through onFieldChange
 * as bits 0x1 to 0x10; setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings tests
 * one mask per group of views, re-registers each LiveData it reads and writes only the views whose
 * mask matched. The error shown on the layout reuses the label's value. The enabled value drives
 * alpha, enabled state and box colour together. Edits typed by the user go back through
 * editTextAttrChanged, which is passed to the text watcher.
 */
package app.bindings.imagebutton;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.country.ColorIds;
import app.ui.components.FormFieldState;
import listeners.InputBinder;
import loader.ViewBindingAdapters;
import binders.ByteBoolConverter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class InputFieldBinding extends ViewDataBinding {
	/**
	 * Bits 0x1 to 0x10 are LiveData slots 0 to 4, 0x20 is a new model and 0x40 a full rebind.
	 * 0x80/0x100 and 0x200 to 0x1000 are added only to the local copy in executeBindings to record
	 * which branch ran.
	 */
	public long dirtyFlags;
	public final MaterialTextView labelView;
	public final TextInputEditText editText;
	public final TextInputLayout inputLayout;
	public FormFieldState viewModel;
	/**
	 * Passed as the textAttrChanged listener to setTextWatcher each time the 0x60 block runs.
	 */
	public InputBinder editTextAttrChanged;
	public InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialTextView labelView, TextInputEditText editText, TextInputLayout inputLayout) {
		// The 5 matches the LiveData slots 0 to 4 registered in executeBindings.
		super(bindingComponent, root, 5);
		this.labelView = labelView;
		this.editText = editText;
		this.inputLayout = inputLayout;
	}

	public InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four slots: 0 is the root ConstraintLayout, 1 the input layout, 2 the edit text and 3
		// the label.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
	}

	private InputFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (MaterialTextView) bindings[3], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1]);
		// Created before invalidateAll so that it exists when the first executeBindings hands it
		// to the text watcher.
		this.editTextAttrChanged = new InputBinder(this, 1);
		this.dirtyFlags = -1L;
		this.labelView.setTag(null);
		this.editText.setTag(null);
		this.inputLayout.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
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
		FormFieldState viewModel = this.viewModel;
		boolean labelVisible;
		int boxBackgroundColor;
		float inputLayoutAlpha;
		int viewModelInputType;
		TextView.OnEditorActionListener viewModelListener;
		TextViewBindingAdapter.AfterTextChanged viewModelValidator;
		java.lang.String viewModelTextValue;
		boolean viewModelEnabled;
		int viewModelImeOptions;
		boolean viewModelErrorVisible;
		java.lang.String viewModelHint;
		LiveData<java.lang.String> viewModelLabel;
		java.lang.String viewModelLabelValue;

		// 0x7f covers every bit set outside this method. If none is set, every value keeps its
		// default and no view is written.
		if ((dirtyFlags & 0x7fL) != 0) {
			// 0x69 is slot 0, slot 3 (label), a new model or a full rebind; the label counts
			// because its value becomes the error text.
			long errorVisibleFlags = dirtyFlags & 0x69L;
			if (errorVisibleFlags != 0) {
				LiveData<java.lang.Boolean> errorVisibleData;
				if (viewModel != null) {
					// read viewModel.errorVisible
					errorVisibleData = viewModel.getErrorVisible();
				} else {
					errorVisibleData = null;
				}
				updateLiveDataRegistration(0, errorVisibleData);
				viewModelErrorVisible = ViewDataBinding.safeUnbox(errorVisibleData != null ? errorVisibleData.getValue() : null);
				if (errorVisibleFlags != 0) {
					if (viewModelErrorVisible) {
						// 0x100 makes the label be read again further down, since the error text
						// needs its value even when no label bit was set.
						dirtyFlags |= 0x100L;
					} else {
						dirtyFlags |= 0x80L;
					}
				}
			} else {
				viewModelErrorVisible = false;
			}
			// 0x62 is slot 1, a new model or a full rebind.
			if ((dirtyFlags & 0x62L) != 0) {
				LiveData<java.lang.Boolean> labelVisibleData;
				if (viewModel != null) {
					labelVisibleData = viewModel.getErrorVisible();
				} else {
					labelVisibleData = null;
				}
				// Observed at slot 1, so its changes come back as bit 0x2 and redo only the
				// label's visibility.
				updateLiveDataRegistration(1, labelVisibleData);
				labelVisible = ViewDataBinding.safeUnbox(labelVisibleData != null ? labelVisibleData.getValue() : null);
			} else {
				labelVisible = false;
			}

			// These five values are plain getters with no LiveData, so they refresh only on a new
			// model or a full rebind (0x60).
			if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
				// read viewModel.hint
				viewModelHint = viewModel.getHint();
				// read viewModel.inputType
				viewModelInputType = viewModel.getInputType();
				// read viewModel.listener
				viewModelListener = viewModel.getListener();
				// read viewModel.validator
				viewModelValidator = viewModel.getValidator();
				// read viewModel.imeOptions
				viewModelImeOptions = viewModel.getImeOptions();
			} else {
				viewModelHint = null;
				viewModelListener = null;
				viewModelValidator = null;
				viewModelInputType = 0;
				viewModelImeOptions = 0;
			}
			if ((dirtyFlags & 0x64L) != 0) {
				LiveData<java.lang.String> viewModelText;
				if (viewModel != null) {
					// read viewModel.text
					viewModelText = viewModel.getText();
				} else {
					viewModelText = null;
				}
				// Slot 2, so a text change later arrives as bit 0x4 and rewrites only the edit
				// text.
				updateLiveDataRegistration(2, viewModelText);

				if (viewModelText != null) {
					// read viewModel.text.getValue()
					viewModelTextValue = viewModelText.getValue();
				} else {
					viewModelTextValue = null;
				}
			} else {
				viewModelTextValue = null;
			}
			if ((dirtyFlags & 0x68L) != 0) {
				if (viewModel != null) {
					// read viewModel.label
					viewModelLabel = viewModel.getLabel();
				} else {
					viewModelLabel = null;
				}
				// Slot 3, so a label change arrives as 0x8; 0x8 also lies in 0x69, so the error
				// text follows the new label.
				updateLiveDataRegistration(3, viewModelLabel);

				if (viewModelLabel != null) {
					// read viewModel.label.getValue()
					viewModelLabelValue = viewModelLabel.getValue();
				} else {
					viewModelLabelValue = null;
				}
			} else {
				viewModelLabel = null;
				viewModelLabelValue = null;
			}
			// 0x70 is slot 4, a new model or a full rebind.
			long enabledFlags = dirtyFlags & 0x70L;
			if (enabledFlags != 0) {
				LiveData<java.lang.Boolean> viewModelIsEnabledItemEnabled;
				if (viewModel != null) {
					// read viewModel.isEnabled
					viewModelIsEnabledItemEnabled = viewModel.isEnabled();
				} else {
					viewModelIsEnabledItemEnabled = null;
				}
				updateLiveDataRegistration(4, viewModelIsEnabledItemEnabled);
				viewModelEnabled = ViewDataBinding.safeUnbox(viewModelIsEnabledItemEnabled != null ? viewModelIsEnabledItemEnabled.getValue() : null);
				if (enabledFlags != 0) {
					if (viewModelEnabled) {
						dirtyFlags |= 0x1400L;
					} else {
						dirtyFlags |= 0xa00L;
					}
				}
				// Example: enabled true gives alpha 1.0 and a white box; false, or a null value,
				// gives 0.5 and the grey_light_grey box.
				inputLayoutAlpha = viewModelEnabled ? 1.0f : 0.5f;
				int boxColorRes = viewModelEnabled ? ColorIds.white : ColorIds.grey_light_grey;
				// The colour id is resolved through the layout's context each time this block
				// runs.
				boxBackgroundColor = this.inputLayout.getContext().getColor(boxColorRes);
			} else {
				inputLayoutAlpha = 0.0f;
				boxBackgroundColor = 0;
				viewModelEnabled = false;
			}
		} else {
			viewModelHint = null;
			viewModelValidator = null;
			viewModelTextValue = null;
			viewModelListener = null;
			viewModelLabel = null;
			inputLayoutAlpha = 0.0f;
			labelVisible = false;
			viewModelErrorVisible = false;
			viewModelImeOptions = 0;
			viewModelInputType = 0;
			viewModelEnabled = false;
			boxBackgroundColor = 0;
			viewModelLabelValue = null;
		}
		// While the error is visible the label text is needed again, as it is shown as the error.
		if ((dirtyFlags & 0x100L) != 0) {
			// Example: only slot 0 changed (0x1) and the error is now visible. 0x1 & 0x68 is 0, so
			// the label was not read above, but 0x100 is set, so it is read here and the error
			// text is not null.
			if (viewModel != null) {
				viewModelLabel = viewModel.getLabel();
			}
			updateLiveDataRegistration(3, viewModelLabel);
			if (viewModelLabel != null) {
				viewModelLabelValue = viewModelLabel.getValue();
			}
		}
		long errorFlags = dirtyFlags & 0x69L;
		// A hidden error gives null, which clears the error on the layout.
		java.lang.String errorText = errorFlags != 0 && viewModelErrorVisible ? viewModelLabelValue : null;
		// 0x68 is a label change, a new model or a full rebind.
		if ((dirtyFlags & 0x68L) != 0) {
			TextViewBindingAdapter.setText(this.labelView, viewModelLabelValue);
		}
		if ((dirtyFlags & 0x62L) != 0) {
			ViewBindingAdapters.setVisible(this.labelView, labelVisible);
		}
		if ((dirtyFlags & 0x60L) != 0) {
			this.editText.setHint(viewModelHint);

			ByteBoolConverter.setOnEditorAction(this.editText, viewModelListener);

			// The validator goes in the after-change slot; the before and on-change hooks are
			// null.
			TextViewBindingAdapter.setTextWatcher(this.editText, null, null, viewModelValidator, editTextAttrChanged);
			// setImeOptions and setInputType are applied only when the build SDK is at least 3.
			if(getBuildSdkInt() >= 3) {
				this.editText.setImeOptions(viewModelImeOptions);
				this.editText.setInputType(viewModelInputType);
			}
		}
		if ((dirtyFlags & 0x64L) != 0) {
			// 0x64 is a text change, a new model or a full rebind; a null value blanks the field.
			TextViewBindingAdapter.setText(this.editText, viewModelTextValue);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			// Alpha is set only when the build SDK is at least 11; enabled state and box colour are always
			// set.
			if(getBuildSdkInt() >= 11) {
				this.inputLayout.setAlpha(inputLayoutAlpha);
			}
			// Enabled and box colour are written under the same 0x70 mask as alpha, so all three
			// stay in step.
			this.inputLayout.setEnabled(viewModelEnabled);
			this.inputLayout.setBoxBackgroundColor(boxBackgroundColor);
		}
		// Runs under 0x69, so a label change alone also refreshes the error text.
		if (errorFlags != 0) {
			ByteBoolConverter.setError(this.inputLayout, errorText);
		}
	}
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x40 alone lies in every mask in executeBindings(), so every view is bound.
			dirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public synchronized boolean hasPendingBindings() {
		return dirtyFlags != 0;
	}

	@Override
	public final boolean onFieldChange(int index, Object obj, int key) {
		// index is the LiveData slot from executeBindings, and each slot maps to one bit; only key
		// 0 marks a change.
		switch (index) {
			case 0:
				return onChangeTextState(key);
			case 1:
				return onChangeHintState(key);
			case 2:
				return onChangeCounter(key);
			case 3:
				return onChangeLabel(key);
			case 4:
				if (key == 0) {
					synchronized (this) {
						dirtyFlags |= 0x10L;
					}
					return true;
				}
				return false;
			default:
		}
		return false;
	}

	/**
	 * Slot 0, registered with getErrorVisible; it sets 0x1, which lies in the 0x69 mask.
	 */
	public final boolean onChangeTextState(int key) {
		if (key == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	/**
	 * Slot 1, also registered with getErrorVisible; it sets 0x2, which lies in the 0x62 mask for
	 * the label's visibility.
	 */
	public final boolean onChangeHintState(int key) {
		if (key == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}
	/**
	 * Slot 2, registered with getText; it sets 0x4, which lies in the 0x64 mask.
	 */
	public final boolean onChangeCounter(int key) {
		if (key == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
				return true;
			}
		}
		return false;
	}
	/**
	 * Slot 3, registered with getLabel; it sets 0x8, which lies in both the 0x68 and 0x69 masks.
	 */
	public final boolean onChangeLabel(int key) {
		if (key == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
				return true;
			}
		}
		return false;
	}

	public final void setViewModel(FormFieldState viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			// 0x20 lies in every mask except 0x100, so a new model refreshes every group of views.
			dirtyFlags |= 0x20L;
		}
		// 28 is the same id that setVariable accepts for this model.
		notifyPropertyChanged(28);
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet;
		if (28 == variableId) {
			setViewModel((FormFieldState) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
