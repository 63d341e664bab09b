/*
 * Binds a contact card: a description SpannableStringBuilder goes to the label, an outside
 * View.OnClickListener to the primary button, and clicks on the secondary button and icon start
 * coroutines on a CertificateContactViewModel. Each setter ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings then touches only the views whose masks those bits hit. No
 * LiveData is observed, so the model takes effect only through handleClick, which reads it at
 * click time.
 */
package app.binding6

import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import textbinding.TextBindingAdapter
import app.binding.keys.ViewIds
import app.states.CertificateContactViewModel
import app.states.ContactPrimaryAction
import app.states.ContactSecondaryAction
import app.view.click.IndexedClickListener
import app.handler.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch

class CertificateContactBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ContentButtonsBinding(
    null,
    view,
    bindings[3] as MaterialButton,
    bindings[4] as MaterialButton,
    bindings[0] as ConstraintLayout,
    bindings[1] as AppCompatImageView,
    bindings[2] as MaterialTextView,
), ClickHandler {
    /**
     * Bits: 2 means clickListener, 4 model, 8 description and 16 a full rebind. Bit 4 is in no
     * mask of executeBindings, so setModel by itself changes no view.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: IndexedClickListener
    val mCallback2: IndexedClickListener

    /**
     * 7 slots: 0 to 4 are the bound views passed to the base class, and 5 and 6 are found by the
     * ids in sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))

    init {
        val header = bindings[5] as MaterialTextView
        val title = bindings[6] as AppCompatTextView
        this.primaryButton.setTag(null)
        this.secondaryButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.icon.setTag(null)
        this.label.setTag(null)
        this.setRootTag(view)
        // Ids 1 and 2 are the values handleClick switches on; executeBindings puts mCallback1 on
        // the icon and mCallback2 on the secondary button.
        this.mCallback1 = IndexedClickListener(1, 2, this)
        this.mCallback2 = IndexedClickListener(2, 2, this)
        this.invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (this.mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Every mask in executeBindings (16, 18, 24) contains 16, so this rewrites all listeners and
     * the label.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }

        this.requestRebind()
    }

    /**
     * No observable fields are registered, so this always returns false.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean =
        false

    /**
     * Returns true for ids 59, 60, 101 and 33 and false for any other; a value of the wrong type
     * throws on the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            59 -> {
                val clickListener = value as View.OnClickListener?
            }
            60 -> this.setClickListener(value as View.OnClickListener?)
            101 -> this.setModel(value as CertificateContactViewModel?)
            33 -> this.setDescription(value as SpannableStringBuilder?)
            else -> return false
        }

        return true
    }

    override fun setDescription(`value`: SpannableStringBuilder?) {
        this.description = `value`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }

        this.notifyPropertyChanged(33)
        this.requestRebind()
    }

    override fun setClickListener(`value`: View.OnClickListener?) {
        this.clickListener = `value`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }

        this.notifyPropertyChanged(60)
        this.requestRebind()
    }

    override fun setModel(`value`: CertificateContactViewModel?) {
        this.model = `value`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }

        this.notifyPropertyChanged(101)
        this.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val clickListener = this.clickListener
        val description = this.description
        // Mask 18 is bits 2 and 16: after setClickListener or a full rebind, the primary button
        // takes the outside listener, or null.
        if (dirtyFlags and 18L != 0L) {
            this.primaryButton.setOnClickListener(clickListener)
        }

        // These listeners are fixed objects, so they are set only on a full rebind.
        if (dirtyFlags and 16L != 0L) {
            this.secondaryButton.setOnClickListener(this.mCallback2)
            this.icon.setOnClickListener(this.mCallback1)
        }

        // Mask 24 is bits 8 and 16; a null description is passed on to setText as is.
        if (dirtyFlags and 24L != 0L) {
            TextBindingAdapter.setText(this.label, description)
        }
    }

    /**
     * Id 1 (icon) launches ContactPrimaryAction and id 2 (secondary button) launches
     * ContactSecondaryAction, each in the model's viewModelScope, so the work ends when that scope
     * is cancelled. With no model set the click is ignored.
     */
    override fun handleClick(sourceId: Int, view: View) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val model = this.model
                if (model != null) {
                    model.viewModelScope.launch { ContactSecondaryAction(model)() }
                }
            }
        } else {
            val model = this.model
            if (model != null) {
                model.viewModelScope.launch { ContactPrimaryAction(model)() }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The header and title have no bindings and are found by id at slots 5 and 6.
            sViewsWithIds.put(ViewIds.tv_certificate_contact_header, 5)
            sViewsWithIds.put(ViewIds.tv_certificate_contact_title, 6)
        }
    }
}
