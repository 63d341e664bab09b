/*
 * Binds a one-button connect-code layout to a ConnectCodeViewModel. primaryText shows the
 * connect_permission_sub_title string formatted with organizationName, secondaryText shows
 * connectCode, and the button launches ConnectCodeLoader.load in the view model's viewModelScope.
 * setViewModel ORs a bit into mDirtyFlags and requests a rebind; executeBindings takes and clears
 * the bits under the lock and updates only what they cover.
 */
package app.connect3

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import app.connect2.ViewIds
import com.valviren.R
import app.view.callback.ViewCallback
import connectcode.ConnectCodeLoader
import connectcode.ConnectCodeViewModel
import textbinding.TextBindingAdapter
import clicks.ClickHandler

internal class OneButtonBinding : ButtonTextPairBinding, ViewCallback {
    /**
     * 0x4 marks a new viewModel and 0x8 a full refresh; the constructor's invalidateAll replaces
     * the initial all-ones value with 0x8.
     */
    var mDirtyFlags: Long = -1

    /**
     * Collects 5 views; the LinearLayout comes only from sViewsWithIds, at index 4.
     */
    constructor(view: View) : this(null, view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds)) {
    }

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>,
    ) : super(
        bindingComponent, root, bindings[3] as MaterialButton, bindings[2] as AppCompatTextView,
        bindings[1] as AppCompatTextView
    ) {
        val temp: LinearLayout = bindings[4] as LinearLayout
        button.setTag(null)
        primaryText.setTag(null)
        secondaryText.setTag(null)

        val temp1 = bindings[0] as ScrollView
        temp1.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Ids this layout does not declare return false, so the caller can tell they were ignored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // These two variables are only type-checked; nothing in this layout binds them.
        if (18 == variableId) {
            variable as String?
        } else if (74 == variableId) {
            variable as String?
        } else if (101 == variableId) {
            setViewModel(variable as ConnectCodeViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: ConnectCodeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    override fun executeBindings() {
        var viewModelOrganizationName: String? = null
        var viewModelConnectCode: String? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: ConnectCodeViewModel? = this.viewModel
        // 0xC covers both bits. Example: after setViewModel the flags are 0x4, and 0x4 and 0xC
        // gives 4, so both texts update while the listener branch (0x8) is skipped.
        val viewModelDataConnectCode = (dirtyFlags and 0xCL) != 0L
        var stringFormatStringConnectPermissionSubTitleViewModelOrganizationName: String? = null
        if (viewModelDataConnectCode) {
            // With no view model both values stay null, so secondaryText is cleared and the
            // subtitle is formatted with a null name.
            if (viewModel != null) {
                viewModelOrganizationName = viewModel.organizationName
                viewModelConnectCode = viewModel.connectCode
            }
            stringFormatStringConnectPermissionSubTitleViewModelOrganizationName = primaryText.resources.getString(R.string.connect_permission_sub_title, viewModelOrganizationName)
        }
        // The listener is attached only on a full refresh.
        if ((dirtyFlags and 0x8L) != 0L) {
            button.setOnClickListener(mCallback)
        }
        if (viewModelDataConnectCode) {
            TextBindingAdapter.setText(primaryText, stringFormatStringConnectPermissionSubTitleViewModelOrganizationName)
            TextBindingAdapter.setText(secondaryText, viewModelConnectCode)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * organizationName and connectCode are read as plain values, not observed, so their changes
     * appear only after another setViewModel or invalidateAll.
     */
    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        return false
    }

    val mCallback: ClickHandler

    override fun bindView(index: Int, view: View?) {
        val viewModel: ConnectCodeViewModel? = this.viewModel
        if (viewModel != null) {
            // Inside launch, this is the coroutine's CoroutineScope rather than the binding, so
            // that scope is what ConnectCodeLoader receives; the index is ignored because there is
            // one callback.
            viewModel.viewModelScope.launch { ConnectCodeLoader(viewModel, this).load() }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ViewIds.container_image_one_button, 4)
        }
    }
    init {
        this.mCallback = ClickHandler(this, 1)
    }
}
