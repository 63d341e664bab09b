/*
 * Binds one variable, the perk click listener with id 59, onto actionPerk from
 * PerkDescriptionBinding. setOnPerkClickListener sets bit 0x1 and schedules a rebind.
 * executeBindings then takes and clears the flags under the lock and reattaches the listener when
 * bit 0x1 or 0x2 is set.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.keys.ViewIds;

public final class HeaderButtonBinding extends PerkDescriptionBinding {
	/**
	 * Maps view ids to binding slots 2 to 6.
	 */
	public static final SparseIntArray viewIndexMap;
	static {
		viewIndexMap = new SparseIntArray();
		viewIndexMap.put(ViewIds.guideline_start, 2);
		viewIndexMap.put(ViewIds.guideline_end, 3);
		viewIndexMap.put(ViewIds.guide_bottom, 4);
		viewIndexMap.put(ViewIds.view_header_bg, 5);
		viewIndexMap.put(ViewIds.tv_body, 6);
	}
	// Bit 0x1: click listener changed, bit 0x2: full rebind requested
	public long dirtyFlags;
	
	public HeaderButtonBinding(DataBindingComponent bindingComponent, View root,
		MaterialButton materialButton, MaterialTextView materialTextView,
		View view) {
		super(bindingComponent, root, materialButton, materialTextView, view);
		// The module's mapper set the root tag right after construction (held; its case 6).
		setRootTag(root);
	}
	
	@Override
	public final boolean setVariable(int variableId, Object value) {
		boolean isDataSet = true;
		// Any id other than 59 is rejected with false and changes nothing.
		if (59 == variableId) {
			setOnPerkClickListener((View.OnClickListener) value);
		} else {
			isDataSet = false;
		}
		return isDataSet;
	}
	
	@Override
	public final void executeBindings() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0;
		}
		android.view.View.OnClickListener onPerkClickListener_ = onPerkClickListener;
		// A null listener is passed on as well, which leaves actionPerk with no click listener.
		if ((flags & 0x3L) != 0) {
			actionPerk.setOnClickListener(onPerkClickListener_);
		}
	}
	
	@Override
	public final void setOnPerkClickListener(android.view.View.OnClickListener onPerkClickListener) {
		this.onPerkClickListener = onPerkClickListener;
		synchronized (this) {
			dirtyFlags |= 0x1;
		}
		notifyPropertyChanged(59);
		requestRebind();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Overwrites the bits with 0x2 so the next pass reattaches the listener.
			dirtyFlags = 0x2;
		}
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
