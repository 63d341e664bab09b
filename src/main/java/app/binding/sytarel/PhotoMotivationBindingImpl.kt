/*
 * Binds the photo motivation screen's button to a PhotoMotivationViewModel. No state is observed:
 * invalidateAll sets bit 2, a new view model sets bit 1, and executeBindings attaches the click
 * handler only when bit 2 is set. A click starts emitPhotoMotivationEvent in the view model's
 * scope, reading viewState at the moment of the click.
 */
package app.binding.sytarel

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.view.callback.ViewCallback
import clicks.ClickHandler
import com.valviren.R
import app.shared.emitPhotoMotivationEvent
import app.shared.PhotoMotivationViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch

class PhotoMotivationBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    SyveRexButtonBinding(
        view,
        bindings[0] as ConstraintLayout,
        null,
        bindings[1] as MaterialButton
    ),
    ViewCallback {

    /**
     * -1 holds every bit until the init block's invalidateAll sets 2.
     */
    var mDirtyFlags = -1L
    val mCallback1: ClickHandler

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Bit 1 alone changes nothing here, because bindView reads the current viewState when the
        // button is clicked.
        if ((dirtyFlags and 2L) != 0L) {
            button.setOnClickListener(mCallback1)
        }
    }

    /**
     * Six slots: 0 and 1 are the container and the button, and 2 to 5 are the views listed in
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))

    init {
        // The guidelines, image and title are checked for type only and are kept in no field.
        bindings[2] as Guideline
        bindings[3] as Guideline
        bindings[4] as AppCompatImageView
        bindings[5] as MaterialTextView
        button.tag = null
        container.tag = null
        setRootTag(view)
        mCallback1 = ClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * sourceId is not read, since there is only one handler; with no view model set, the click
     * does nothing.
     */
    override fun bindView(sourceId: Int, callbackArg: View) {
        val photoMotivationViewModel = viewState
        if (photoMotivationViewModel != null) {
            photoMotivationViewModel.viewModelScope.launch {
                emitPhotoMotivationEvent(photoMotivationViewModel)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No LiveData or observable is registered, so field changes never dirty this binding.
     */
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 101 is the view state; any other id returns false.
        if (101 == variableId) {
            setViewState(variable as PhotoMotivationViewModel?)
            return true
        }
        return false
    }

    override fun setViewState(viewState: PhotoMotivationViewModel?) {
        this.viewState = viewState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guide_left, 2)
            sViewsWithIds.put(R.id.guide_right, 3)
            sViewsWithIds.put(R.id.photo_motivation_iv_climb, 4)
            sViewsWithIds.put(R.id.photo_motivation_tv_title, 5)
        }
    }
}
