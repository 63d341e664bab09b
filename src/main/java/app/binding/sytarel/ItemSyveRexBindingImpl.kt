/*
 * Binds one photo grid cell. setItem and invalidateAll mark dirty bits and request a rebind, and
 * executeBindings later takes those bits under the lock and loads the item's file URI into the
 * icon.
 */
package app.binding.sytarel

import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valviren.R
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import com.google.android.material.card.MaterialCardView

class ItemSyveRexBindingImpl(
    dataBindingComponent: DataBindingComponent?,
    view: View,
    materialCardView: MaterialCardView,
    appCompatImageView: AppCompatImageView
) : SyveRexItemBinding(dataBindingComponent, view, materialCardView, appCompatImageView) {

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; the constructor sets -1, then
     * invalidateAll leaves only bit 2.
     */
    var mDirtyFlags: Long = 0L

    /**
     * The binding of an inflated cell, as the proctoring module's mapper (held) builds it: card, icon and the
     * sub-container found through [sViewsWithIds].
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds))

    /**
     * Slot 0 holds the card and slot 1 the icon.
     */
    private constructor(view: View, bindings: Array<Any?>) :
        this(null, view, bindings[0] as MaterialCardView, bindings[1] as AppCompatImageView) {
        mDirtyFlags = -1
        card.tag = null
        icon.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 40 is the item; returning false for any other id tells the caller this
        // binding does not hold it.
        if (40 == variableId) {
            setItem(variable as ItemSyveRex?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Taking and clearing the flags in one locked step means a change arriving while the views
        // update sets fresh bits for the next pass.
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val itemSyveRex = item
        val itemDirty = dirtyFlags and 3L
        // Mask 3 covers both bits: after invalidateAll (flags 2) with no item, uri stays null and
        // the icon's image is set from null.
        val uri: Uri? = if (itemDirty != 0L && itemSyveRex != null) {
            itemSyveRex.fileURI
        } else {
            null
        }
        if (itemDirty != 0L) {
            icon.setImageURI(uri)
        }
    }

    override fun setItem(item: ItemSyveRex?) {
        this.item = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.item_photo_security_layout_sub_container, 2)
        }
    }
}
