/*
 * Wraps an inflated layout that binds no variables and exposes only its list. Each binding hook
 * does nothing or returns false, so rebinding never changes the views and callers set the list's
 * adapter and items themselves.
 */
package com.valviren.features.certificatestore.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.valviren.R

/** Binding of view_certificatestore_textual_description_certificate: the list of the certificate's selling points. */
class ViewCertificatestoreTextualDescriptionCertificateBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * requireViewById throws during construction if the layout has no rv_usp_list.
     */
    val rvUspList: RecyclerView = root.requireViewById(R.id.rv_usp_list)

    init {
        root.tag = null
        setRootTag(root)
    }

    // The layout binds no variables.
    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    /**
     * Always false, so executePendingBindings has nothing to run.
     */
    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean) =
            ViewCertificatestoreTextualDescriptionCertificateBinding(
                inflater.inflate(R.layout.view_certificatestore_textual_description_certificate, root, attachToRoot)
            )
    }
}
