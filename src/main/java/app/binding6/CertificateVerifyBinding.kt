/*
 * Binds a CertificateVerifyViewModel, set as variable 101, to a card; its typeState LiveData picks
 * the end icon, the title text resource and whether the subtitle is shown. Setting the item or a
 * new LiveData value ORs a bit into mDirtyFlags and requests a rebind. executeBindings reads
 * typeState again from the current item whenever any bit is set. Clicks on the action button and
 * on the start icon both reach handleClick, which emits the item's event in its viewModelScope.
 */
package app.binding6

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.binding.keys.ViewIds
import app.certificate.images.CertificateVerifyViewModel
import app.certificate.images.EmitEventSuspendLambda
import app.view.click.IndexedClickListener
import app.handler.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch
import loader.ViewBindingAdapters

/**
 * Slot 0 is the root layout; slots 1 to 5 become the base class's fields.
 */
internal class CertificateVerifyBinding private constructor(view: View, bindings: Array<Any?>) :
    CardActionBinding(
        null,
        view,
        bindings[5] as MaterialButton,
        bindings[1] as AppCompatImageView,
        bindings[2] as AppCompatImageView,
        bindings[3] as MaterialTextView,
        bindings[4] as MaterialTextView,
    ), ClickHandler {
    /**
     * Bits: 1 means the typeState value changed, 2 item and 4 a full rebind; the value starts at
     * -1 until init sets 4.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: IndexedClickListener
    val mCallback2: IndexedClickListener

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds))

    init {
        val header = bindings[6] as MaterialTextView
        val title = bindings[7] as MaterialTextView
        this.actionButton.setTag(null)
        this.iconStart.setTag(null)
        this.iconEnd.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        this.setRootTag(view)
        // Ids 2 and 1 match handleClick; executeBindings puts mCallback1 on the action button and
        // mCallback2 on the start icon.
        this.mCallback1 = IndexedClickListener(2, 2, this)
        this.mCallback2 = IndexedClickListener(1, 2, this)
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
     * Sets only bit 4; mask 7 contains it as well, so the pass both attaches the listeners and
     * reads typeState again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L
        }

        this.requestRebind()
    }

    /**
     * Slot 0 is the typeState LiveData; only fieldId 0 sets bit 1 and returns true, and any other
     * field or slot returns false.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        var updated = false
        if (localFieldId != 0) {
            return false
        }

        val typeState = value as LiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
                updated = true
            }
        }

        return updated
    }

    /**
     * Only id 101 is taken; a value of another type throws on the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean =
        if (101 == variableId) {
            this.setItem(value as CertificateVerifyViewModel?)
            true
        } else {
            false
        }

    /**
     * Bit 2 falls inside mask 7, so a new item registers its typeState and redraws the icon, title
     * and subtitle visibility.
     */
    override fun setItem(`value`: CertificateVerifyViewModel?) {
        this.item = `value`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2L
        }

        this.notifyPropertyChanged(101)
        this.requestRebind()
    }

    /**
     * Flags are read and cleared together under the lock, so bits set during the view work start a
     * new pass.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val item = this.item
        var typeStateValueIconRes = 0
        var typeStateValueTextRes = 0
        var notPrintable = false
        // Mask 7 covers every bit. Example: a null item or value leaves printable false and both
        // resource ids 0, so the subtitle is passed true; a printable state passes false.
        if (dirtyFlags and 7L != 0L) {
            val typeState = item?.typeState
            this.updateLiveDataRegistration(0, typeState)
            val typeStateValue = typeState?.value

            var printable = false
            var subtitleRes: Int? = null
            if (typeStateValue != null) {
                printable = typeStateValue.isPrintable
                typeStateValueIconRes = typeStateValue.imageResId
                subtitleRes = typeStateValue.certificateVerifySubtitle
            }

            notPrintable = !printable
            // A null subtitle resource unboxes to 0.
            typeStateValueTextRes = ViewDataBinding.safeUnbox(subtitleRes)
        }

        // The listeners are fixed objects, so they are attached only on a full rebind.
        if (dirtyFlags and 4L != 0L) {
            this.actionButton.setOnClickListener(this.mCallback1)
            this.iconStart.setOnClickListener(this.mCallback2)
        }

        if (dirtyFlags and 7L != 0L) {
            this.iconEnd.setImageResource(typeStateValueIconRes)
            // No subtitle (tier 1, or no type yet) is resource 0, which TextView cannot look up: the text is left as is.
            if (typeStateValueTextRes != 0) this.titleText.setText(typeStateValueTextRes)
            ViewBindingAdapters.setVisible(this.subtitleText, notPrintable)
        }
    }

    /**
     * Ids 1 (start icon) and 2 (action button) both launch EmitEventSuspendLambda for the item in
     * its viewModelScope; with no item set the click is ignored.
     */
    override fun handleClick(sourceId: Int, view: View) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val item = this.item
                if (item != null) {
                    item.viewModelScope.launch { EmitEventSuspendLambda(item)() }
                }
            }
        } else {
            val item = this.item
            if (item != null) {
                item.viewModelScope.launch { EmitEventSuspendLambda(item)() }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The header and title have no bindings and are found by id at slots 6 and 7.
            sViewsWithIds.put(ViewIds.tv_certificate_verify_header, 6)
            sViewsWithIds.put(ViewIds.tv_certificate_verify_title, 7)
        }
    }
}
