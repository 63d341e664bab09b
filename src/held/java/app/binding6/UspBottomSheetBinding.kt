/*
 * Binds a CertificateTextualDescriptionViewModel, set as variable 101, to a bottom sheet's button,
 * text views and caption, and sends the button's click to the model's onCtaClicked. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, then updates only the views whose masks they hit.
 * Three LiveData slots are watched: 0 for title, 1 for boldDescriptionLiveData and 2 for
 * ctaTextLiveData. Each slot is registered again from the current model during a rebind.
 */
package app.binding6

import android.support.v4.media.session.f_2
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import adapters.TextBindingAdapter
import app.binding.keys.ViewIds
import certificate.CertificateTextualDescriptionViewModel
import app.view.click.IndexedClickListener
import callback.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import loader.ViewBindingAdapters

/**
 * Slots 0 to 6 of the mapped array are the views with bindings and become the base class's fields;
 * slots 7 to 14 are found by the ids in sViewsWithIds.
 */
class UspBottomSheetBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ResultBinding(
    null,
    view,
    bindings[6] as MaterialButton,
    bindings[13] as LinearLayout,
    bindings[0] as ConstraintLayout,
    bindings[11] as ImageView,
    bindings[14] as RecyclerView,
    bindings[4] as MaterialTextView,
    bindings[2] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[1] as MaterialTextView,
    bindings[3] as MaterialTextView,
), ClickHandler {
    /**
     * Bits: 1 means the title LiveData changed, 2 boldDescriptionLiveData, 4 ctaTextLiveData, 8 a
     * new result, and 16 a full rebind. The value starts at -1 (all bits set) until init's
     * invalidateAll narrows it to 16.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Sends button clicks to handleClick; it is built once in init and attached only when bit 16
     * is set.
     */
    val mCallback1: IndexedClickListener

    /**
     * Collects the 15 views of the inflated layout, by binding tag or by the ids in sViewsWithIds,
     * and hands them to the primary constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds))

    init {
        val guidelineBottom = bindings[10] as Guideline
        val guidelineEnd = bindings[9] as Guideline
        val guidelineStart = bindings[8] as Guideline
        val guidelineTop = bindings[7] as Guideline
        val container = bindings[12] as NestedScrollView
        // The binding tags that mapBindings matched on are cleared once the views are held in
        // fields.
        this.button.setTag(null)
        this.layout.setTag(null)
        this.title.setTag(null)
        this.subtitle.setTag(null)
        this.caption.setTag(null)
        this.footer.setTag(null)
        this.hint.setTag(null)
        this.setRootTag(view)
        // Assigned before invalidateAll, so the pass that call schedules has a listener to attach
        // to the button.
        this.mCallback1 = IndexedClickListener(1, 2, this)
        this.invalidateAll()
    }

    /**
     * Any set bit counts as pending, including the initial -1.
     */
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
     * Replaces the flags with 16 rather than ORing them in; every mask in executeBindings contains
     * 16, so the next pass rewrites all views and registers all three LiveData slots again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L
        }

        this.requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration (0 title, 1
     * boldDescriptionLiveData, 2 ctaTextLiveData). Only fieldId 0, a new LiveData value, sets a
     * bit; any other id returns false.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                val data = value as LiveData<*>?
                return this.onChangeViewModelTitle(fieldId)
            }

            1 -> {
                val data = value as LiveData<*>?
                return this.onChangeViewModelSubtitle(fieldId)
            }

            2 -> {
                val data = value as LiveData<*>?
                var updated = true
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                } else {
                    updated = false
                }
                return updated
            }

            else -> return false
        }
    }

    /**
     * Runs for slot 1, which executeBindings fills with boldDescriptionLiveData; bit 2 on its own
     * reaches only the footer block.
     */
    fun onChangeViewModelSubtitle(fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
            }
            true
        } else {
            false
        }
    }

    /**
     * Runs for slot 0, the title LiveData; bit 1 on its own reaches only the hint's text and
     * visibility.
     */
    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            true
        } else {
            false
        }
    }

    /**
     * Only variable id 101 is accepted; a value of another type makes the cast throw
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return if (101 == variableId) {
            this.setResult(value as CertificateTextualDescriptionViewModel?)
            true
        } else {
            false
        }
    }

    /**
     * Bit 8 is in every view-updating mask (24, 25, 26, 28), so a new model refreshes all text and
     * moves each LiveData registration to the new model's LiveData.
     */
    override fun setResult(`value`: CertificateTextualDescriptionViewModel?) {
        this.result = `value`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }
        this.notifyPropertyChanged(101)
        this.requestRebind()
    }

    /**
     * Flags are copied and zeroed inside the lock before any view work, so a bit set during this
     * pass is kept for the next one.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val viewModel: CertificateTextualDescriptionViewModel? = this.result
        var ctaTextValue: String? = null
        var titleValue: String? = null
        var titleVisibility = 0
        var ctaText: String? = null
        var description: String? = null
        var boldDescription: String? = null
        var quote: String? = null
        var hasQuote = false
        var boldDescriptionValue: String? = null

        if ((31L and dirtyFlags) != 0L) {
            // Mask 25 is bits 1, 8 and 16. Example: a null title value makes titleMissing true, so
            // the hint gets null text and GONE; a non-null value is shown with VISIBLE.
            if (dirtyFlags and 25L != 0L) {
                val titleLiveData = viewModel?.title
                this.updateLiveDataRegistration(0, titleLiveData)
                titleValue = titleLiveData?.value
                val titleMissing = titleValue == null
                if (dirtyFlags and 25L != 0L) {
                    if (titleMissing) {
                        dirtyFlags = dirtyFlags or 64L
                    } else {
                        dirtyFlags = dirtyFlags or 32L
                    }
                }

                titleVisibility = if (titleMissing) View.GONE else View.VISIBLE
            }

            // Mask 24 means a new model or a full rebind. With a null model all four fields stay
            // null and hasQuote is false, so the caption is passed false.
            if ((24L and dirtyFlags) != 0L) {
                if (viewModel != null) {
                    quote = viewModel.quote
                    ctaText = viewModel.ctaText
                    description = viewModel.description
                    boldDescription = viewModel.boldDescription
                }

                hasQuote = quote != null
            }

            // Example: with only bit 2 set, 2 and 26 gives 2 while 2 and 24, 25 or 28 gives 0, so
            // only this block and the footer run.
            if ((dirtyFlags and 26L) != 0L) {
                val boldDescriptionLiveData = viewModel?.boldDescriptionLiveData
                this.updateLiveDataRegistration(1, boldDescriptionLiveData)
                boldDescriptionValue = boldDescriptionLiveData?.value
            }

            // Mask 28 adds bit 4. The ctaTextLiveData value goes to subtitle, while the plain
            // ctaText field goes to the button.
            if (dirtyFlags and 28L != 0L) {
                val ctaTextLiveData = viewModel?.ctaTextLiveData
                this.updateLiveDataRegistration(2, ctaTextLiveData)
                ctaTextValue = ctaTextLiveData?.value
            }
        }

        // Attached only on a full rebind; handleClick reads result at click time, so a new model
        // needs no new listener.
        if (dirtyFlags and 16L != 0L) {
            this.button.setOnClickListener(this.mCallback1)
        }

        if (dirtyFlags and 24L != 0L) {
            TextBindingAdapter.setText(this.button, ctaText)
            f_2.s(this.title, boldDescription, description)
            ViewBindingAdapters.setShown(this.caption, hasQuote)
            TextBindingAdapter.setText(this.caption, quote)
        }

        if (dirtyFlags and 28L != 0L) {
            TextBindingAdapter.setText(this.subtitle, ctaTextValue)
        }

        if (dirtyFlags and 26L != 0L) {
            val footerView = this.footer
            // Comparing with the current text skips both setText and the paint flag when the value
            // has not changed.
            if (!TextUtils.equals(boldDescriptionValue, footerView.getText())) {
                // 16 is the strike-through paint flag
                footerView.setPaintFlags(footerView.getPaintFlags() or 16)
                footerView.setText(boldDescriptionValue)
            }
        }

        if (dirtyFlags and 25L != 0L) {
            // The hint's text and visibility come from the same title value, so they are updated
            // together.
            TextBindingAdapter.setText(this.hint, titleValue)
            this.hint.setVisibility(titleVisibility)
        }
    }

    /**
     * sourceId is ignored because there is one listener; a click with no result set does nothing.
     */
    override fun handleClick(sourceId: Int, view: View) {
        val viewModel = this.result
        if (viewModel != null) {
            viewModel.onCtaClicked.invoke()
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Views without binding expressions are found by id and take slots 7 to 14, after the
            // seven bound views.
            sViewsWithIds.put(ViewIds.guideline_top, 7)
            sViewsWithIds.put(ViewIds.guideline_start, 8)
            sViewsWithIds.put(ViewIds.guideline_end, 9)
            sViewsWithIds.put(ViewIds.guideline_bottom, 10)
            sViewsWithIds.put(ViewIds.iv_drag_icon, 11)
            sViewsWithIds.put(ViewIds.sv_container, 12)
            sViewsWithIds.put(ViewIds.container_expandable_area, 13)
            sViewsWithIds.put(ViewIds.rv_usp_list, 14)
        }
    }
}
