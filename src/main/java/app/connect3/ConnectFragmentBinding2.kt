/*
 * Binds a connect screen's views to a ConnectFragment and a ConnectViewModel. Setters and observed
 * sources OR bits into mDirtyFlags and request a rebind; executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose sources changed. The view model's
 * flowLiveData picks the ViewFlipper child, its loading flow shows or hides title, and its
 * stateLiveData enables actionButton, while the fragment's lazyContent fills subtitle. Clicks
 * reach bindView through two ClickHandler callbacks, keyed by index.
 */
package app.connect3

import views.ImageBindingAdapter
import android.text.SpannableStringBuilder
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.ViewFlipper
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LiveData
import adapters.ExternalLinkOpener
import com.valviren.features.connect.ConnectFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.connect2.ConnectViewModel
import app.connect2.EmitEventStep
import app.connect2.ViewIds
import app.view.callback.ViewCallback
import loader.ViewBindingAdapters
import textbinding.TextBindingAdapter
import clicks.ClickHandler

internal class ConnectFragmentBinding2 : ConnectFragmentBinding, ViewCallback {
    /**
     * Bits: 0x1 flowLiveData, 0x2 loading, 0x4 stateLiveData, 0x8 fragment, 0x10 connectState,
     * 0x20 full refresh. It starts as all ones, but the constructor's invalidateAll replaces that
     * with 0x20.
     */
    var mDirtyFlags: Long = -1L

    val mCallback6: ClickHandler
    val mCallback7: ClickHandler

    /**
     * Collects 8 views into bindings, and the views listed in sViewsWithIds go to indices 5 to 7.
     */
    constructor(view: View) : this(null, view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds)) {
    }

    /**
     * Index 1 is the action button, which submits; index 2 is the title click, which emits an
     * event.
     */
    override fun bindView(index: Int, view: View?) {
        // Any index other than 1 or 2 does nothing.
        if (index != 1) {
            if (index == 2) {
                val connectState: ConnectViewModel? = this.connectState
                if (connectState != null) {
                    // connectState is read at click time, so if it is null the click is dropped;
                    // the step runs in viewModelScope.
                    connectState.viewModelScope.launch { EmitEventStep(connectState).invoke() }
                }
            }
            return
        }
        // Submitting goes through the fragment's own connectViewModel, not the bound connectState,
        // and with no fragment set the click is ignored.
        val mFragment: ConnectFragment? = this.fragment
        if (mFragment != null) {
            val fragmentView = mFragment.getView()
            if (fragmentView != null) {
                // The keyboard is hidden only if the fragment view and its input field exist;
                // submit runs either way.
                val input = fragmentView.findViewById<EditText>(ViewIds.boxed_text_input)
                if (input != null) {
                    ImageBindingAdapter.hideKeyboard(input)
                }
            }
            mFragment.connectViewModel.submit()
        }
    }

    private constructor(
        bindingComponent: Any?,
        root: View,
        bindings: Array<Any?>,
    ) : super(
        bindingComponent as DataBindingComponent?, root, bindings[4] as MaterialTextView, bindings[3] as MaterialButton,
        bindings[6] as ComposeView, bindings[2] as AppCompatTextView, bindings[1] as ViewFlipper
    ) {
        val temp: MaterialTextView = bindings[7] as MaterialTextView
        val temp1: LinearLayout = bindings[5] as LinearLayout
        // The views are already held in bindings, so their layout tags are cleared, and setRootTag
        // then ties the root to this binding.
        title.setTag(null)
        actionButton.setTag(null)
        subtitle.setTag(null)
        viewFlipper.setTag(null)

        val temp2: ScrollView = bindings[0] as ScrollView
        temp2.setTag(null)
        setRootTag(root)
        // Setting 0x20 makes the first executeBindings refresh every view and attach both click
        // listeners.
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Any id other than 35 or 101 returns false, which tells the caller the variable was not
        // used here.
        if (35 == variableId) {
            setFragment(variable as ConnectFragment?)
        } else if (101 == variableId) {
            setConnectState(variable as ConnectViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setFragment(fragment: ConnectFragment?) {
        this.fragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(35)
        requestRebind()
    }

    override fun setConnectState(connectState: ConnectViewModel?) {
        this.connectState = connectState
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x32 and 0x34, so a new connectState re-registers all three
            // of its sources.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(101)
        requestRebind()
    }

    override fun executeBindings() {
        var hasLazyContent = false
        var displayedChild = 0
        var connectStateLoadingValue = false
        var connectStateStateLiveDataD = false
        val dirtyFlags: Long
        // The flags are read and zeroed under one lock, so a change that arrives during binding is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var stringBuilder: SpannableStringBuilder? = null
        val fragment: ConnectFragment? = this.fragment
        val connectState: ConnectViewModel? = this.connectState
        // This is true when the fragment changed or on a full refresh. lazyContent is read here
        // but never observed, so its later values show only after one of those.
        val fragmentDataLazyContent = (dirtyFlags and 0x28L) != 0L
        if (fragmentDataLazyContent) {
            if (fragment != null) {
                stringBuilder = fragment.lazyContent.value as SpannableStringBuilder?
            }
            hasLazyContent = stringBuilder != null
        }
        // Example: after setConnectState the flags are 0x10, so this block and all three inner
        // branches run, while the subtitle (0x28) and listener (0x20) branches are skipped.
        if ((dirtyFlags and 0x37L) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                var connectStateFlowLiveData: LiveData<*>? = null
                if (connectState != null) {
                    connectStateFlowLiveData = connectState.flowLiveData
                }
                // Slot 0 matches i = 0 in onFieldChange, which sets 0x1 when this LiveData emits.
                updateLiveDataRegistration(0, connectStateFlowLiveData)
                // safeUnbox turns a null value into 0, so with no view model the first child is
                // shown.
                displayedChild = ViewDataBinding.safeUnbox(connectStateFlowLiveData?.value as Int?)
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                var connectStateLoading: MutableStateFlow<*>? = null
                if (connectState != null) {
                    connectStateLoading = connectState.loading
                }
                // The flag stays set only while the flow is registered and is cleared even if
                // registration throws.
                mInStateFlowRegisterObserver = true
                try {
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, connectStateLoading)
                } finally {
                    mInStateFlowRegisterObserver = false
                }
                connectStateLoadingValue = ViewDataBinding.safeUnbox(connectStateLoading?.value as Boolean?)
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                var connectStateStateLiveData: LiveData<*>? = null
                if (connectState != null) {
                    connectStateStateLiveData = connectState.stateLiveData
                }
                // Slot 2 matches i = 2 in onFieldChange, which sets 0x4.
                updateLiveDataRegistration(2, connectStateStateLiveData)
                connectStateStateLiveDataD = ViewDataBinding.safeUnbox(connectStateStateLiveData?.value as Boolean?)
            }
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            ViewBindingAdapters.setVisible(title, connectStateLoadingValue)
        }
        // Listeners are set only on a full refresh; other changes leave them alone.
        if ((dirtyFlags and 0x20L) != 0L) {
            title.setOnClickListener(mCallback7)
            actionButton.setOnClickListener(mCallback6)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            actionButton.setEnabled(connectStateStateLiveDataD)
        }
        if (fragmentDataLazyContent) {
            ViewBindingAdapters.setVisible(subtitle, hasLazyContent)
            TextBindingAdapter.setText(subtitle, stringBuilder)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            ExternalLinkOpener.setDisplayedChild(viewFlipper, displayedChild)
        }
    }

    /**
     * Called for loading changes (slot 1); only fieldId 0 marks the binding dirty and returns
     * true.
     */
    fun onChangeFlowState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    fun onChangeLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * 0x20 is in every mask executeBindings tests, so it alone refreshes everything; it replaces
     * any pending bits rather than adding to them.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * i is the registration slot and i1 the field id, and only field id 0 counts. Example: the
     * loading flow emitting arrives as i = 1 and sets 0x2, so the next pass updates only title's
     * visibility.
     */
    override fun onFieldChange(i: Int, o: Any?, i1: Int): Boolean {
        var z = false
        when (i) {
            0 -> {
                val connectState = o as LiveData<*>?
                return onChangeLiveData(i1)
            }

            1 -> {
                val componentGainedBanner = o as MutableStateFlow<*>?
                return onChangeFlowState(i1)
            }

            2 -> {
                val connectState = o as LiveData<*>?
                if (i1 == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    z = true
                }
                return z
            }
        }
        return false
    }

    /**
     * Views with ids but no bound expression, placed at indices 5, 6 and 7 of bindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ViewIds.employer_connect_container, 5)
            sViewsWithIds.put(ViewIds.connect_code_form, 6)
            sViewsWithIds.put(ViewIds.connect_description_text, 7)
        }
    }
    /**
     * Ids 1 and 2 are the indices bindView receives; executeBindings gives mCallback6 to
     * actionButton and mCallback7 to title.
     */
    init {
        this.mCallback6 = ClickHandler(this, 1)
        this.mCallback7 = ClickHandler(this, 2)
    }
}
