/*
 * Binds a SittingItem onto the invalid-sitting dialog views: its icon, texts and button label, the
 * button's enabled state from the item's visible LiveData, and a click that runs the item's
 * onButtonClick. setItem marks 0x2, a change of the LiveData arrives through onFieldChange as 0x1,
 * and invalidateAll sets 0x4. executeBindings reads and clears those bits and updates only what
 * they cover.
 */
package app.binding6;

import android.support.v4.media.session.f_2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.binding.keys.ViewIds;
import app.view.click.IndexedClickListener;
import binders.ButtonBindings;
import app.handler.ClickHandler;
import imaging.LazyFactory;
import tortalia.ui.SittingItem;

public final class SittingItemViewBinding extends SittingItemBinding implements ClickHandler {
	public static final SparseIntArray viewsWithIds;
	// Bit 0x1: enabled flag changed, bit 0x2: item changed, bit 0x4: full rebind requested
	public long dirtyFlags;
	public final IndexedClickListener clickCallback;
	
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.tv_invalid_sitting_body, 4);
	}
	
	public SittingItemViewBinding(View rootView) {
		// mapBindings fills a 5-slot array with no includes; viewsWithIds adds the view found by
		// id at slot 4.
		this((View) rootView, (Object[]) ViewDataBinding.mapBindings(null, rootView, 5, null, SittingItemViewBinding.viewsWithIds));
	}
	
	private SittingItemViewBinding(View view, Object[] objects) {
		super(null, view, (MaterialButton) objects[3], (AppCompatImageView) objects[1], (LinearLayout) objects[0], (AppCompatTextView) objects[4], (AppCompatTextView) objects[2]);
		this.dirtyFlags = -1L;
		this.button.setTag(null);
		this.imageView.setTag((String) null);
		this.container.setTag((String) null);
		this.bodyText.setTag((String) null);
		this.setRootTag(view);
		this.clickCallback = new IndexedClickListener(1, 2, this);
		// Replaces the -1 set above with 0x4, so the first pass applies the item, the enabled
		// state and the click callback.
		this.invalidateAll();
	}
	
	@Override
	public void handleClick(final int index, final View view) {
		// Does nothing while no item is set; index and view are ignored.
		if (this.item != null) {
			this.item.onButtonClick.invoke();
		}
	}
	
	@Override
	public final boolean setVariable(final int variableId, final Object value) {
		boolean isDataSet = true;
		if (101 == variableId) {
			this.setItem((SittingItem) value);
		} else {
			isDataSet = false;
		}
		return isDataSet;
	}
	
	@Override
	public final void executeBindings() {
		final long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final SittingItem item = this.item;
		boolean booleanDataValue = false;
		int iconRes = 0;
		int buttonRes = 0;
		int descriptionRes = 0;
		int bodyTextRes = 0;
		// Any of the three bits re-registers slot 0 on the current item's visible LiveData, or
		// drops it when the item is null. It then reads the value, with null giving false.
		final boolean b = (flags & 0x7L) != 0L;
		if (b) {
			LiveData<Boolean> liveData = null;
			if (item != null) {
				liveData = item.visible;
			}
			this.updateLiveDataRegistration(0, (LiveData) liveData);
			booleanDataValue = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			// Example: when only the LiveData changed, flags is 0x1, so this block and the
			// resource block below are skipped and just the enabled state is updated.
			if ((flags & 0x6L) != 0x0L) {
				Integer bodyRes = null;
				if (item != null) {
					descriptionRes = item.contentDescriptionRes;
					iconRes = item.iconRes;
					bodyRes = item.titleRes;
					buttonRes = item.buttonTextRes;
				}
				// A null titleRes becomes 0.
				bodyTextRes = ViewDataBinding.safeUnbox(bodyRes);
			}
		}
		else {
			booleanDataValue = false;
		}
		if ((flags & 0x7L) != 0x0L) {
			this.button.setEnabled(booleanDataValue);
		}
		
		if ((flags & 0x4L) != 0x0L) {
			// The callback only needs attaching on a full rebind; it reads this.item at click
			// time, so a later setItem needs no reattach.
			this.button.setOnClickListener((View.OnClickListener) this.clickCallback);
		}
		
		if ((flags & 0x6L) != 0x0L) {
			ButtonBindings.setTextResource(this.button, buttonRes);
			LazyFactory.setImageTint(this.imageView, descriptionRes);
			this.imageView.setImageResource(iconRes);
			f_2.t(this.bodyText, bodyTextRes);
		}
	}
	
	@Override
	public final void setItem(final SittingItem item) {
		this.item = item;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(101);
		this.requestRebind();
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x4L;
		}
		this.requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(final int n, final Object o, final int n2) {
		if (n != 0) {
			return false;
		}
		final LiveData<Boolean> liveData = (LiveData) o;
		if (n2 == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}
	
}
