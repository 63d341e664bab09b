/*
 * Bottom sheet fragment that shows a web page in a WebView, with a close button and a circular
 * loading indicator. onCreateView inflates the layout and builds the binding only when all four
 * required children exist. onViewCreated collects the view model's state into handleResult while
 * the view is started, then starts the view model with the "url" argument. setupWebView enables
 * JavaScript and zoom, then loads either a bundled asset page or that URL; SheetWebViewClient
 * reports when a page finishes and dismisses the sheet on load errors. The dialog's show listener
 * attaches touch and close handling once the sheet is on screen.
 */
package app.belmetra.sheet

import common.BaseBottomSheetFragment
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dashboard.databinding.LayoutRootBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import belmetra.R
import hostedwebdi.SdkComponentWrapper
import kotlinx.coroutines.launch
import viewutil.ViewLookup
import java.net.URL

class BelmeTraModuleBottomSheet : BaseBottomSheetFragment() {
    lateinit var binding: LayoutRootBinding

    /**
     * Resolved on first use from a ViewModelProvider bound to this fragment's view model store, so
     * the same instance is returned for the fragment's lifetime in that store.
     */
    private val viewModel by lazy(SheetAction2<FirstEventMarker>(this, 2))
    /**
     * Built from the SDK controller for this fragment's context only when first read.
     */
    private val sdkComponent by lazy(SheetAction2<SdkComponentWrapper>(this, 0))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Handlers that need the bottom sheet behavior are attached in the show listener, once the
        // dialog is displayed and the binding has been created.
        dialog.setOnShowListener(SheetShowListener(this))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        container?.setBackgroundResource(android.R.color.transparent)
        val view = inflater.inflate(
            R.layout.hosted_web_module_bottom_sheet_layout,
            null,
            false,
        )
        // Required children are looked up in turn; the first missing one is reported by its id
        var missingId = R.id.buttonClose
        val actionButton = ViewLookup.findChildViewById(missingId, view) as ImageButton?
        if (actionButton != null) {
            missingId = R.id.ixsafenBottomSheetWebView
            val actionView = ViewLookup.findChildViewById(missingId, view) as WebView?
            if (actionView != null) {
                missingId = R.id.progress_circular
                val extraView = ViewLookup.findChildViewById(missingId, view) as CircularProgressIndicator?
                if (extraView != null) {
                    missingId = R.id.topLayout
                    if (ViewLookup.findChildViewById(missingId, view) as ConstraintLayout? != null) {
                        // The layout's root must be a LinearLayout; the top layout is only checked
                        // for presence and is not kept in the binding.
                        val rootView = view as LinearLayout
                        binding = LayoutRootBinding(rootView, actionButton, actionView, extraView, 3)
                        return rootView
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection restarts each time the view reaches STARTED and is cancelled when it
                // stops, so state is handled only while the view is at least started.
                viewModel.state.collect(::handleResult)
            }
        }

        // The argument is parsed as a java.net.URL, so a malformed value throws here before the
        // view model is started.
        viewModel.tryStart(
            (requireArguments().getString("url")).let(::URL),
        )
    }

    fun setupWebView(
        local: Boolean,
        onPageLoaded: () -> Unit
    ) {
        with(binding.actionView as WebView) {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false


            webViewClient = SheetWebViewClient(this@BelmeTraModuleBottomSheet, onPageLoaded)

            // Local mode loads the bundled index.html asset; otherwise the "url" argument is
            // parsed again and loaded by its string form.
            if (local) {
                loadUrl("file:///android_asset/index.html")
            } else {
                URL(requireArguments().getString("url")).toString().let(::loadUrl)
            }
        }
    }

    fun setLoading(shouldShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        val extraVisibility = if (shouldShow) View.VISIBLE else View.GONE
        (binding.extraView as CircularProgressIndicator).visibility = extraVisibility
    }
}
