/*
 * Binds a certificate presentation screen: a PDF view, back, share and download buttons, a connect
 * text with its divider, and an included header bound through HeaderBinding. Setters store
 * listeners or the CertificatePresentationViewModel and OR a bit into mDirtyFlags. The
 * shareConnectCode LiveData and the header binding report their changes through onFieldChange.
 * executeBindings clears the bits under the lock, updates the views whose masks they hit, and
 * always ends by running the header's pending bindings. Button clicks reach handleClick, which
 * starts share or fetch work on Dispatchers.Default in the model's viewModelScope.
 */
package app.binding6

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.valviren.R.string as ImagePickerStrings
import app.binding.keys.LayoutIds
import app.binding.keys.ViewIds
import app.certificate4.CertificatePresentationViewModel
import app.certificate4.FetchLinkedinCertificate
import app.certificate4.ShareCertificateCollector
import app.view.click.IndexedClickListener
import app.handler.ClickHandler
import com.valviren.coreui.views.PDFView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding.IncludedLayouts
import loader.ViewBindingAdapters

/**
 * Slot 6 is the included header and arrives as a HeaderBinding rather than a view; slots 7 to 14
 * are found by id.
 */
internal class CertificatePresentationBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : PdfViewBinding(
    null,
    view,
    bindings[3] as MaterialButton,
    bindings[2] as MaterialButton,
    bindings[1] as MaterialButton,
    bindings[9] as ConstraintLayout,
    bindings[0] as LinearLayoutCompat,
    bindings[13] as PDFView,
    bindings[7] as NestedScrollView,
    bindings[5] as AppCompatTextView,
    bindings[4] as View,
    bindings[14] as FragmentContainerView,
    bindings[6] as HeaderBinding,
), ClickHandler {
    /**
     * Bits: 1 means the header binding changed, 2 the shareConnectCode value, 4
     * setBackClickListener, 8 setNextClickListener, 16 pdfViewModel and 32 a full rebind. The
     * value starts at -1 until init sets 32.
     */
    var mDirtyFlags: Long = -1L

    // The views and listeners under the base's names: the bar of back, share and download buttons, the connect text
    // and its divider, the header.
    private val backButton get() = buttonBack
    private val shareButton get() = buttonShare
    private val downloadButton get() = buttonDownload
    private val buttonBar get() = containerLayoutButton
    private val titleText get() = tvInstructionExtra
    private val divider get() = vShowRetake
    private val toolbar get() = toolbarFragment
    /**
     * These two properties have no storage of their own; they read and write the base's
     * onPdfNextClickListener and onPdfBackClickListener.
     */
    private var onNextClickListener: View.OnClickListener?
        get() = onPdfNextClickListener
        set(value) { onPdfNextClickListener = value }
    private var onBackClickListener: View.OnClickListener?
        get() = onPdfBackClickListener
        set(value) { onPdfBackClickListener = value }
    /**
     * The ids given in init match handleClick: mCallback2 (1) goes on download, mCallback1 (2) on
     * share and mCallback3 (3) on back.
     */
    val mCallback1: IndexedClickListener
    val mCallback2: IndexedClickListener
    val mCallback3: IndexedClickListener

    /**
     * sIncludes lets mapBindings create the HeaderBinding for the included layout at slot 6.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 15, sIncludes, sViewsWithIds))

    init {
        val secondaryGroup = bindings[8] as LinearLayoutCompat
        val guideBottom = bindings[10] as Guideline
        val guideLeft = bindings[12] as Guideline
        val guideRight = bindings[11] as Guideline
        this.backButton.setTag(null)
        this.shareButton.setTag(null)
        this.downloadButton.setTag(null)
        this.buttonBar.setTag(null)
        this.titleText.setTag(null)
        this.divider.setTag(null)
        // Makes this binding the container of the header binding, linking the two.
        this.setContainedBinding(this.toolbar)
        this.setRootTag(view)
        this.mCallback1 = IndexedClickListener(2, 2, this)
        this.mCallback2 = IndexedClickListener(1, 2, this)
        this.mCallback3 = IndexedClickListener(3, 2, this)
        this.invalidateAll()
    }

    /**
     * The header gets the same lifecycle owner, so both bindings follow one lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.toolbar.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Pending if this binding has any bit set or the header still has work; the lock covers only
     * this binding's flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true
        }

        return false
    }

    /**
     * Every mask here (32, 36, 40, 50) contains 32, and the header is invalidated too, so the next
     * pass rebinds both fully.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L
        }

        this.toolbar.invalidateAll()
        this.requestRebind()
    }

    /**
     * Slot 0 is the header binding (bit 1) and slot 1 the shareConnectCode LiveData (bit 2); only
     * fieldId 0 sets a bit, and other ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return if (localFieldId != 1) {
                false
            } else {
                val data = value as LiveData<*>?
                var updated = false
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags = this.mDirtyFlags or 2L
                    }
                    updated = true
                }

                updated
            }
        }

        val binding = value as HeaderBinding?
        return this.onFieldChange0(fieldId)
    }

    /**
     * Bit 1 is in none of the masks below, so a header change only starts a pass; the header then
     * applies its own work in executeBindingsOn.
     */
    fun onFieldChange0(fieldId: Int): Boolean =
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            true
        } else {
            false
        }

    /**
     * Returns true for 54, 73 and 101; any other id returns false and its value is ignored.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            54 -> this.setBackClickListener(value as View.OnClickListener?)
            73 -> this.setNextClickListener(value as View.OnClickListener?)
            101 -> this.setPdfViewModel(value as CertificatePresentationViewModel?)
            else -> return false
        }

        return true
    }

    /**
     * Stores into onNextClickListener and sets bit 4; executeBindings hands that listener to the
     * header's setListener under mask 36.
     */
    override fun setBackClickListener(`value`: View.OnClickListener?) {
        this.onNextClickListener = value
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4L
        }

        this.notifyPropertyChanged(54)
        this.requestRebind()
    }

    /**
     * Stores into onBackClickListener and sets bit 8; executeBindings attaches that listener to
     * titleText under mask 40.
     */
    override fun setNextClickListener(`value`: View.OnClickListener?) {
        this.onBackClickListener = value
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 8L
        }

        this.notifyPropertyChanged(73)
        this.requestRebind()
    }

    /**
     * Bit 16 is only in mask 50, so a new model registers its shareConnectCode and resets the
     * connect views' visibility; the click work reads the model at click time.
     */
    override fun setPdfViewModel(`value`: CertificatePresentationViewModel?) {
        this.pdfViewModel = `value`
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 16L
        }

        this.notifyPropertyChanged(101)
        this.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val nextClickListener = this.onNextClickListener
        val backClickListener = this.onBackClickListener
        val pdfViewModel = this.pdfViewModel

        var shareConnectVisible = false
        // Mask 50 is bits 2, 16 and 32. safeUnbox turns a null model, LiveData or value into
        // false, so the connect views get true only when the LiveData holds true.
        if (dirtyFlags and 50L != 0L) {
            val shareConnectCode = pdfViewModel?.shareConnectCode
            this.updateLiveDataRegistration(1, shareConnectCode)
            shareConnectVisible = ViewDataBinding.safeUnbox(shareConnectCode?.value)
        }

        if (dirtyFlags and 32L != 0L) {
            this.backButton.setOnClickListener(this.mCallback3)
            this.shareButton.setOnClickListener(this.mCallback1)
            this.downloadButton.setOnClickListener(this.mCallback2)
            // The header text is a fixed string resource, so it is set only on a full rebind.
            this.toolbar.setText(this.root.resources.getString(ImagePickerStrings.certificate_presentation_view_header))
        }

        if (dirtyFlags and 50L != 0L) {
            ViewBindingAdapters.setVisible(this.titleText, shareConnectVisible)
            ViewBindingAdapters.setVisible(this.divider, shareConnectVisible)
        }

        // Mask 40 is bits 8 and 32; a null listener is passed on as is.
        if (dirtyFlags and 40L != 0L) {
            this.titleText.setOnClickListener(backClickListener)
        }

        // Mask 36 is bits 4 and 32, so the header's listener is reset after setBackClickListener
        // or a full rebind.
        if (dirtyFlags and 36L != 0L) {
            this.toolbar.setListener(nextClickListener)
        }

        // Runs on every pass whatever bits were set, so header changes that only raised bit 1 are
        // applied here.
        executeBindingsOn(this.toolbar)
    }

    /**
     * Ids 1 (download) and 2 (share) both launch ShareCertificateCollector, and id 3 (back)
     * launches FetchLinkedinCertificate, all on Dispatchers.Default; with no model set the click
     * is ignored.
     */
    override fun handleClick(sourceId: Int, view: View) {
        when (sourceId) {
            1 -> {
                val viewModel = this.pdfViewModel
                if (viewModel != null) {
                    viewModel.viewModelScope.launch(Dispatchers.Default) { ShareCertificateCollector(viewModel).invoke() }
                }
            }

            2 -> {
                val viewModel = this.pdfViewModel
                if (viewModel != null) {
                    viewModel.viewModelScope.launch(Dispatchers.Default) { ShareCertificateCollector(viewModel).invoke() }
                }
            }

            3 -> {
                val viewModel = this.pdfViewModel
                if (viewModel != null) {
                    viewModel.viewModelScope.launch(Dispatchers.Default) { FetchLinkedinCertificate(viewModel)() }
                }
            }
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts = IncludedLayouts(15)

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // The root layout, index 0, includes view_certificate_presentation_header at slot 6 of
            // the 15 slots.
            sIncludes.setIncludes(
                0,
                arrayOf<String?>("view_certificate_presentation_header"),
                intArrayOf(6),
                intArrayOf(LayoutIds.view_certificate_presentation_header)
            )
            // Views found only by id take slots 7 to 14: the scroll view, two containers, three
            // guides, the PDF view and the fragment container.
            sViewsWithIds.put(ViewIds.sv_certificate_presentation, 7)
            sViewsWithIds.put(ViewIds.cv_certificate_presentation_secondary, 8)
            sViewsWithIds.put(ViewIds.cv_certificate_presentation_teritary, 9)
            sViewsWithIds.put(ViewIds.guide_bottom, 10)
            sViewsWithIds.put(ViewIds.guide_right, 11)
            sViewsWithIds.put(ViewIds.guide_left, 12)
            sViewsWithIds.put(ViewIds.iv_certificate, 13)
            sViewsWithIds.put(ViewIds.view_certificate_presentation_container, 14)
        }
    }
}
