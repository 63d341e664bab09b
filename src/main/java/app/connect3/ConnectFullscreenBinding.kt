/*
 * Binds a fullscreen connect layout whose only bound behavior is an image click. The click goes
 * through a ClickHandler to bindView, which launches EmitShowSignalSuspendLambda on the bound view
 * model's viewModelScope. The view model is held in state, but no view displays it, so
 * executeBindings acts only on the full-refresh bit.
 */
package app.connect3

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.connect2.ViewIds
import app.connect.viewmodel.ConnectViewModel as ConnectFullscreenViewModel
import app.connect.viewmodel.EmitShowSignalSuspendLambda
import app.view.callback.ViewCallback
import clicks.ClickHandler

internal class ConnectFullscreenBinding : AppImageViewBinding, ViewCallback {
    /**
     * 0x1 marks a new state and 0x2 a full refresh; the initial all-ones value is replaced by the
     * constructor's invalidateAll.
     */
    var mDirtyFlags: Long = -1

    /**
     * Collects 5 views; the guidelines and the FragmentContainerView come only from sViewsWithIds,
     * at indices 2 to 4.
     */
    constructor(view: View) : this(null, view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds)) {
    }

    private constructor(
        bindingComponent: Any?,
        root: View,
        bindings: Array<Any?>,
    ) : super(bindingComponent as DataBindingComponent?, root, bindings[1] as AppCompatImageView) {
        val temp: FragmentContainerView = bindings[4] as FragmentContainerView
        val temp1: Guideline = bindings[2] as Guideline
        val temp2: Guideline = bindings[3] as Guideline
        imageView.setTag(null)

        val temp3 = bindings[0] as ConstraintLayout
        temp3.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (101 == variableId) {
            setState(variable as ConnectFullscreenViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setState(viewModel: ConnectFullscreenViewModel?) {
        this.state = viewModel
        synchronized(this) {
            // executeBindings never tests 0x1, so a new view model changes no view; bindView reads
            // state only when the image is clicked.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only a full refresh sets the listener, so it is attached after construction and after
        // any later invalidateAll.
        if ((dirtyFlags and 0x2L) != 0L) {
            imageView.setOnClickListener(mCallback)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * No observables are registered, so nothing can mark the binding dirty from here.
     */
    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        return false
    }

    val mCallback: ClickHandler

    /**
     * The index is ignored because only one callback exists; with no view model set, the click
     * does nothing.
     */
    override fun bindView(index: Int, view: View?) {
        val viewModel: ConnectFullscreenViewModel? = this.state
        if (viewModel != null) {
            viewModel.viewModelScope.launch { EmitShowSignalSuspendLambda(viewModel).invoke() }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ViewIds.guide_left, 2)
            sViewsWithIds.put(ViewIds.guide_right, 3)
            sViewsWithIds.put(ViewIds.cv_connect_fullscreen_navhost, 4)
        }
    }
    init {
        this.mCallback = ClickHandler(this, 1)
    }
}
