/*
 * Binds the loading-error layout to LoadingErrorViewModel, where the retry button is the only
 * bound view. The first binding pass attaches an IndexedClickListener to it. A click launches
 * RetryClickCoroutine with the model's error type and event handler. No model fields are observed,
 * so setting a view model marks a dirty bit but changes no view.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.assessment.ViewIds
import app.view.click.ClickDispatcher
import app.view.click.IndexedClickListener
import com.valviren.R
import sollerix.RetryClickCoroutine
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loadingerror.LoadingErrorViewModel

class LoadingErrorBinding : MaterialButtonBase, ClickDispatcher {
    companion object {

        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(ViewIds.iv_loading_error_icon, 2)
            put(ViewIds.tv_loading_error_title, 3)
            put(ViewIds.tv_loading_error_body, 4)
        }

        /** Inflates fragment_loading_error and binds it (the language test mapper's case for its tag). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToParent: Boolean): LoadingErrorBinding {
            val view = inflater.inflate(R.layout.fragment_loading_error, root, false)
            // The view is inflated unattached and added to root afterwards. When attachToParent is
            // true, root must be non-null or the !! throws.
            if (attachToParent) root!!.addView(view)
            return LoadingErrorBinding(view)
        }
    }

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind. The constructor's invalidateAll
     * leaves only 0x2 set.
     */
    var mDirtyFlags = -1L
    val retryCallback: IndexedClickListener

    /**
     * Fills 5 slots: slot 0 is the root ConstraintLayout, slot 1 the button, and slots 2 to 4 the
     * views listed in sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds))

    private constructor(
        view: View,
        bindings: Array<Any?>
    ) : super(null, view, bindings[1] as MaterialButton) {
        this.button.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(view)
        retryCallback = IndexedClickListener(1, 0, this)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * The index is ignored because the button is the only view using this dispatcher, and with no
     * view model nothing is launched. GlobalScope ties the coroutine to the application, not to
     * the view model.
     */
    override fun dispatchClick(index: Int, target: View?) {
        val local = viewModel
        if (local != null) {
            val eventHandler = local.eventHandler
            val errorType = local.errorType
            GlobalScope.launch(block = RetryClickCoroutine(errorType, eventHandler, null))
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        // 101 is the generated id of the viewModel variable
        return if (101 == variableId) {
            setViewModel(value as LoadingErrorViewModel?)
            variableSet
        } else {
            variableSet = false
            variableSet
        }
    }

    public override fun executeBindings() {
        var local: Long
        synchronized(this) {
            local = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Only bit 0x2 attaches the listener, and a view model change (0x1) alone does nothing
        // here. The model is read when the click happens, not here.
        if (local and 0x2L != 0L) {
            this.button.setOnClickListener(this.retryCallback)
        }
    }

    override fun setViewModel(viewModel: LoadingErrorViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x1L }
        notifyPropertyChanged(101)
        requestRebind()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No LiveData or observable field is registered, so there is never a change to report.
     */
    public override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }
}
