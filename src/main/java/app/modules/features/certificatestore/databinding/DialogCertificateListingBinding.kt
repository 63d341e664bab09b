/*
 * Binds the certificate listing dialog: the setters store the back listener or view model and
 * request a rebind, and executeBindings pushes them into the back button and the list adapter. The
 * view model's items LiveData is registered as local field 0. A change to the rows marks the
 * binding dirty through onFieldChange and starts another rebind, which hands the whole list to the
 * adapter again. The item decoration skips this cycle and is applied at once.
 */
package app.modules.features.certificatestore.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.formatting.formatDate
import app.modules.features.certificatestore.listing.CertificateListingViewModel
import com.valviren.R
import com.valviren.mpp.domain.certificatestore.uimodels.CertificateListItem
import kotlinx.datetime.Instant

/**
 * Binding of dialog_certificate_listing (in no file; written from `CertificateListingDialogFragment`): the back
 * button runs [mBackClickListener], and the list shows the view model's rows (each its date and score; a tap goes to
 * the view model), divided by the item decoration.
 */
class DialogCertificateListingBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {
    val backButton: View = root.requireViewById(R.id.back_button)
    val certificateList: RecyclerView = root.requireViewById(R.id.certificate_list)
    private val adapter = RowAdapter()
    private var dirty = true

    @JvmField
    var mBackClickListener: View.OnClickListener? = null

    @JvmField
    var mViewModel: CertificateListingViewModel? = null

    /**
     * Kept so that a new decoration replaces the old one instead of being stacked on top of it.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    init {
        root.tag = null
        setRootTag(root)
        certificateList.adapter = adapter
    }

    fun setBackClickListener(listener: View.OnClickListener?) {
        mBackClickListener = listener
        invalidateAll()
    }

    fun setViewModel(viewModel: CertificateListingViewModel?) {
        mViewModel = viewModel
        invalidateAll()
    }

    fun setItemDecoration(decoration: RecyclerView.ItemDecoration?) {
        itemDecoration?.let(certificateList::removeItemDecoration)
        itemDecoration = decoration
        decoration?.let(certificateList::addItemDecoration)
    }

    override fun executeBindings() {
        // Cleared before the fields are read, so an invalidation that arrives during binding sets
        // dirty again and is not lost.
        synchronized(this) { dirty = false }
        backButton.setOnClickListener(mBackClickListener)
        val viewModel = mViewModel
        // Registering null, when there is no view model, drops any earlier registration of field
        // 0.
        updateLiveDataRegistration(0, viewModel?.items)
        adapter.viewModel = viewModel
        adapter.items = viewModel?.items?.value.orEmpty()
        // Every rebind redraws all rows, with no diffing.
        adapter.notifyDataSetChanged()
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    // The rows (local field 0) changed.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { dirty = true }
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    private class RowAdapter : RecyclerView.Adapter<RowAdapter.RowHolder>() {
        var items: List<CertificateListItem> = emptyList()
        var viewModel: CertificateListingViewModel? = null

        class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val date: TextView = view.requireViewById(R.id.score_date)
            val score: TextView = view.requireViewById(R.id.english_score)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_certificate_listing, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            // Instant.parse throws on a string that is not an ISO-8601 instant, and the throw
            // fails this bind.
            val item = items[position]
            // The sitting's start is its timestamp: the row shows its day, as the sitting cards do
            holder.date.text = Instant.parse(item.scoreDateString).formatDate()
            holder.score.text = item.englishScore.toString()
            // The listener is replaced on each bind, so a recycled holder reports its current
            // item. With no view model the tap does nothing.
            holder.itemView.setOnClickListener { viewModel?.onItemClicked(item) }
        }

        override fun getItemCount(): Int = items.size
    }
}
