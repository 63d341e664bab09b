/*
 * Wraps an inflated layout that binds no variables and exposes its price text. Each binding hook
 * does nothing or returns false, so the text changes only when callers set it on maxPrice
 * directly.
 */
package com.valviren.features.certificatestore.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.valviren.R

/** Binding of view_certificatestore_textual_description_later: the price struck out for buying later. */
class ViewCertificatestoreTextualDescriptionLaterBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * requireViewById throws during construction if the layout has no max_price view.
     */
    val maxPrice: TextView = root.requireViewById(R.id.max_price)

    init {
        root.tag = null
        setRootTag(root)
    }

    // The layout binds no variables.
    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    /**
     * Returns false for every change, so no observed field can schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) =
            ViewCertificatestoreTextualDescriptionLaterBinding(
                inflater.inflate(R.layout.view_certificatestore_textual_description_later, root, attachToRoot)
            )
    }
}
