/*
 * Binds an ActionViewState and a loading flag onto a dialog action layout made of a button, an
 * icon, title and subtitle text, and a header inside a ConstraintLayout. Setters record what
 * changed as bits in pendingFlags and ask for a rebind. executeBindings then takes and clears
 * those bits under a lock and updates only the affected views. Button clicks come back through
 * clickListener into bindView, which calls the view model's onAction.
 */
package app.bindings.imagebutton

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.country.AttrIds
import app.country.ColorIds
import app.country.ImageButtonIds
import app.modes.ActionViewState
import app.view.callback.ViewCallback
import clicks.ClickHandler
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import adapters.ActivityExtensions
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Slots 5, 6 and 7 of the bindings array are filled through VIEW_INDEXES. The other slots are cast
 * straight into the parent's view fields, so each slot must hold the view type cast here.
 */
class CertificateStateBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    DialogActionsBinding(
        bindingComponent,
        root,
        bindings[1] as MaterialButton,
        bindings[0] as ConstraintLayout,
        bindings[2] as AppCompatImageView,
        bindings[3] as MaterialTextView,
        bindings[4] as MaterialTextView,
        bindings[7] as View
    ), ViewCallback {

    /**
     * Bit 1 marks a viewModel change, bit 2 a loading change and bit 4 a full rebind. It starts at
     * -1 so that every bit is set until the first executeBindings clears it.
     */
    var pendingFlags = -1L  // mDirtyFlags
    val clickListener = ClickHandler(this, 1) // callback id 1

    init {
        // bindings[6] and bindings[5] are the end and start guidelines
        val _guidelineEnd = bindings[6] as Guideline
        val _guidelineStart = bindings[5] as Guideline

        actionButton.tag = null
        container.tag = null
        icon.tag = null
        titleView.tag = null
        subtitleView.tag = null

        setRootTag(root)
        // Setting the full-rebind flag makes the first pass bind every view.
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_INDEXES))

    /**
     * sourceId is not checked. onAction runs only when both viewModel and its onAction are
     * non-null.
     */
    override fun bindView(sourceId: Int, view: View) {
        viewModel?.onAction?.invoke()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            97 /* viewModel */ -> {
                setViewModel(value as ActionViewState?)
                return true
            }
            41 /* loading */ -> {
                setLoading(value as Boolean)
                return true
            }
        }
        return false
    }

    override fun setLoading(value: Boolean) {
        loading = value
        // The lock is needed because executeBindings reads and clears pendingFlags inside the same
        // monitor.
        synchronized(this) {
            pendingFlags = pendingFlags or 2L
        }
        notifyPropertyChanged(41)
        requestRebind()
    }

    override fun setViewModel(value: ActionViewState?) {
        viewModel = value
        synchronized(this) {
            pendingFlags = pendingFlags or 1L
        }
        notifyPropertyChanged(97)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This replaces any other bits with 4 alone, which matches both mask 5 and mask 6, so
            // the view-model views and the click listener are all rebound.
            pendingFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            // Changes made after this snapshot set fresh bits for the next pass instead of being
            // lost.
            flags = pendingFlags
            pendingFlags = 0L
        }

        val model = viewModel
        val loading = this.loading
        // Mask 5 covers the viewModel bit and the full-rebind bit. After setViewModel alone, flags
        // is 1, 1 and 5 gives 1, so the views rebind. After setLoading alone, flags is 2, 2 and 5
        // gives 0, so they are skipped.
        val condition = (flags and 5L) != 0L

        var title: String? = null
        var icon: Drawable? = null
        var iconDesc: String? = null
        var buttonText: String? = null
        var subtitle: String? = null
        var isCurled = false
        var visibility = 0  // visible by default, gone when not curled

        if (condition) {
            model?.let {
                title = it.title
                icon = it.icon
                buttonText = it.buttonText
                subtitle = it.subtitle
                isCurled = it.curled
                iconDesc = it.iconDescription
            }

            flags = if ((flags and 5L) != 0L) flags or (if (isCurled) 16L else 8L) else flags
            visibility = if (isCurled) 0 else 8  // 0 = View.VISIBLE, 8 = View.GONE
        }

        // Mask 6 covers the loading bit and the full-rebind bit. A viewModel-only change (flags 1)
        // therefore leaves the click listener untouched.
        val hasLoading = (flags and 6L) != 0L

        if ((flags and 5L) != 0L) {
            TextViewBindingAdapter.setText(actionButton, buttonText)

            // Constraint layout update
            val constraintLayout = container
            val curled = model!!.curled
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)

            if (curled) {
                // A curled certificate gets 40% of the parent width, otherwise 35%. The set is
                // cloned from the live layout, so only this width changes when it is applied.
                constraintSet.getConstraint(ImageButtonIds.iv_curled_certificate).layout.widthPercent = 0.4f
            } else {
                constraintSet.getConstraint(ImageButtonIds.iv_curled_certificate).layout.widthPercent = 0.35f
            }

            constraintSet.applyTo(constraintLayout)

            val context = constraintLayout.context

            val headerView = constraintLayout.findViewById<TextView>(ImageButtonIds.tv_unlock_header)!!

            // Text appearance
            val styleTypedArray: TypedArray = if (curled) {
                // The header style follows the same curled check: headline 2 when curled, headline
                // 4 otherwise.
                context.theme.obtainStyledAttributes(intArrayOf(AttrIds.textAppearanceHeadline2))
            } else {
                context.theme.obtainStyledAttributes(intArrayOf(AttrIds.textAppearanceHeadline4))
            }
            // A theme without this attribute yields resource id 0.
            headerView.setTextAppearance(styleTypedArray.getResourceId(0, 0))

            // Text color
            val colorTypedArray: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(AttrIds.colorOnSurface))
            // If the theme does not resolve colorOnSurface, the header falls back to the white
            // color resource.
            val color = colorTypedArray.getColor(
                0,
                context.resources.getColor(ColorIds.white, null)
            )
            headerView.setTextColor(color)

            this.icon.setImageDrawable(icon)
            TextViewBindingAdapter.setText(titleView, title)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
            subtitleView.visibility = visibility

            // The content description is set only when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.icon.contentDescription = iconDesc
            }
        }

        if (hasLoading) {
            // The listener is rebound with the current loading value whenever loading changes or a
            // full rebind runs.
            ActivityExtensions.bindClickListener(actionButton, clickListener, loading)
        }
    }

    companion object {
        /**
         * This maps view ids that have no binding tag to their fixed slots 5–7 in the array that
         * mapBindings fills.
         */
        val VIEW_INDEXES = SparseIntArray()
        init {
            VIEW_INDEXES.put(ImageButtonIds.score_display_guide_start, 5)
            VIEW_INDEXES.put(ImageButtonIds.score_display_guide_end, 6)
            VIEW_INDEXES.put(ImageButtonIds.view_bottom_layout_bg, 7)
        }
    }
}
