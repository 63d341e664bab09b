package app.valsavel.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import databinding.ViewBsDefaultCtaBinding
import lorbenor.LeadDetailsViewModel

/**
 * The binding of `view_bs_default_cta` (positions: 0 root, 1 header, 2 consent, 3 button). Dirty bits: 0x1 the call to
 * action's LiveData, 0x2 the view model, 0x4 a full invalidation. The texts follow the loaded call to action; the button
 * hands its click to the view model.
 */
class CtaCardBinding private constructor(root: View, bindings: Array<Any?>) :
    ViewBsDefaultCtaBinding(root, bindings[1] as TextView, bindings[2] as TextView, bindings[3] as Button) {

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 4, null, null))

    private var dirtyFlags = -1L

    override var viewState: LeadDetailsViewModel? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
            requestRebind()
        }

    init {
        (bindings[0] as View).tag = null
        headerText.tag = null
        consentText.tag = null
        ctaButton.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 101 is viewState.
        if (variableId != 101) return false
        viewState = variable as LeadDetailsViewModel?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) return false
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        return true
    }

    override fun executeBindings() {
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        val model = viewState
        val ctaState = model?.ctaState
        updateLiveDataRegistration(0, ctaState)
        val cta = ctaState?.value
        headerText.text = cta?.headerText
        consentText.text = cta?.consentInfo
        ctaButton.text = cta?.ctaText
        if (flags and 6L != 0L) {
            ctaButton.setOnClickListener { viewState?.onCtaClicked() }
        }
    }
}
