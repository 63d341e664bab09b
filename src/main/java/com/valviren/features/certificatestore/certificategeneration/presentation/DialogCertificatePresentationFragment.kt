/*
 * Shows a generated certificate PDF in a dialog with back and share actions and an embedded
 * connect flow. onCreateView inflates the binding, stores it in the lateinit binding and wires
 * back to dismiss and share to the view model's onShareClicked. onViewCreated makes the scroll
 * area focusable on touch and loads the PDF from the nav args when a path is given. It also
 * resizes the scroll area after layout and observes the view model's events and content. Last, it
 * sets the nested NavHostFragment's graph with flow arguments, and it reads binding, so it depends
 * on onCreateView having run first.
 */
package com.valviren.features.certificatestore.certificategeneration.presentation

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.certificate4.CertificatePresentationArgs
import app.certificate4.CertificatePresentationObserver
import app.certificate4.onShareClicked
import app.certificate4.CertificatePresentationViewModel
import com.valviren.coreui.navigation.ConnectFlowType
import com.valviren.R
import app.binding6.PdfViewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.util.AppUtils

internal class DialogCertificatePresentationFragment : DialogFragment() {

  init {
    setStyle(
      STYLE_NO_TITLE,
      R.style.Theme_ESCore_PaddedDialog
    )
  }

  /**
   * Nav args supply certificatePath, sittingId and assessmentSkillType, all read in onViewCreated.
   */
  private val sittingViewModel by navArgs<CertificatePresentationArgs>()

  private val analyticsTracker: AnalyticsTracker by inject()

  /**
   * Assigned in onCreateView; reading it before that throws UninitializedPropertyAccessException.
   */
  lateinit var binding: PdfViewBinding

  private val viewModelDelegate: Lazy<CertificatePresentationViewModel> = viewModel()

  private val backClickListener = View.OnClickListener { dismiss() }

  private val shareClickListener = View.OnClickListener { getViewModel().onShareClicked() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = com.bumptech.glide.d_2.E(this).let {
    PdfViewBinding.inflate(
      inflater,
      container,
      false
    ).apply {
      lifecycleOwner = this@DialogCertificatePresentationFragment.viewLifecycleOwner

      setBackClickListener(this@DialogCertificatePresentationFragment.backClickListener)

      setNextClickListener(this@DialogCertificatePresentationFragment.shareClickListener)

      setPdfViewModel(this@DialogCertificatePresentationFragment.getViewModel())
    }.also { binding = it }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      // FOCUS_BEFORE_DESCENDANTS together with the focusable flags lets the scroll view itself
      // take focus before its children.
      pdfViewScroll.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
      pdfViewScroll.isFocusable = true
      pdfViewScroll.isFocusableInTouchMode = true
      // Each touch moves focus to the touched view; returning false leaves the event unconsumed,
      // so scrolling still works.
      pdfViewScroll.setOnTouchListener { touchedView, _ ->
        touchedView.requestFocus()
        false
      }
      // loadPdf runs only when certificatePath is non-null; otherwise the view stays empty.
      sittingViewModel.certificatePath?.run(pdfView::loadPdf)
      // The scroll area is sized to the bottom card plus the share button height and margin
      cl_content.doOnLayout { teritaryView ->
        binding.pdfViewScroll.layoutParams.height =
          teritaryView.height + resources.getDimensionPixelSize(R.dimen.tv_certificate_presentation_share_height_and_margin)
      }
    }
    with(getViewModel()) {
      // Error events carry a string resource id and are shown as a toast.
      // (The view model's events are CertificateEvents and its content UiResults: CertificatePresentationObserver's
      // kinds 0 and 1 read them, errorObserver and shareStateObserver are of another shape.)
      events.observe(viewLifecycleOwner, CertificatePresentationObserver(this@DialogCertificatePresentationFragment, 0))
      content.observe(viewLifecycleOwner, CertificatePresentationObserver(this@DialogCertificatePresentationFragment, 1))
    }

    (childFragmentManager.findFragmentById(R.id.view_certificate_presentation_container) as NavHostFragment).navController.apply {
      // The graph id comes from analyticsTracker.connectGraphId and starts with the
      // CERTIFICATE_PRESENTATION flow type plus the sitting id and skill type. The cast throws if
      // the container holds no NavHostFragment.
      this.setGraph(
        analyticsTracker.connectGraphId,
        bundleOf(
          ("connectFlowType" to ConnectFlowType.CERTIFICATE_PRESENTATION),
          ("sittingId" to sittingViewModel.sittingId),
          ("assessmentSkillType" to sittingViewModel.assessmentSkillType)
        )
      )
    }
  }

  private val errorObserver: Observer<Int> = Observer { messageRes ->
    AppUtils.showToastShortResource(this, messageRes)
  }

  private val shareStateObserver: Observer<Intent> = Observer { shareIntent ->
    startActivity(shareIntent)
  }

  /**
   * The first call creates or fetches the view model through the Koin lazy delegate.
   */
  private fun getViewModel() = viewModelDelegate.value
}
