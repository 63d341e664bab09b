/*
 * Dispatches on an integer kind to one of many unrelated callbacks, each of which casts the stored
 * target and the invoked argument to the types that branch expects and then acts on them. The
 * constructor fixes both the target and the kind, and invoke only reads them, so one instance
 * always runs the same branch. Some branches update views, launch coroutines or write logs and
 * return Unit. Others compute a value such as a label, a span, a copied data model or a resolved
 * service, and return it to the caller. Any kind outside 0 to 28 falls through to the
 * screen-session logging branch.
 */
package app.ixsafen

import app.di.accountModule
import analysis.ImageAnalyzer
import app.di2.AppModules.analyticsModule
import analytics.trackingModule
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import bottomsheetcomponents.BottomSheetViewModelFactory
import bottomsheetcomponents.DefaultBottomSheetViewModel
import camera.ImageFrame
import checkout.checkoutModule
import com.valviren.EnglishScoreApplication
import com.valviren.developermenu.DeveloperOptionsDialogFragment
import com.valviren.features.connect.ixsafen.IxsafenFragment
import com.valviren.features.languagetest.header.HeaderFragment
import com.valviren.features.languagetest.velrilia.VelriLiaHostFragment
import com.valviren.features.lorbenor.details.LeadDetailsFragment
import com.valviren.features.lorbenor.upfront.ValsaVelUpfrontFragment
import com.valviren.features.payments.providers.stripe.StripeCardPaymentDialogFragment
import com.valviren.features.sytarel.photoconfirmation.PhotoConfirmationFragment
import com.valviren.mpp.domain.core.uimodels.CertificateImageType
import com.valviren.mpp.domain.lorbenor.models.LeadType
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo
import com.valviren.mpp.domain.payment.uimodels.PaymentHeaderData
import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import com.ixsafen.workflow.IxsafenWorkflow
import com.ixsafen.workflow.WorkflowConfig
import connect.ConnectIntent
import connect.RestartIntent
import connect.SubmitResultIntent
import databinding.ViewBsDefaultCtaBinding
import app.di.appModule
import app.di.dataModule
import di.domainModule
import di.featureModule
import di.platformModule
import app.di5.AppModules.viewModelModule
import dynamicfeatures.DynamicFeatureModule
import app.gapfill.GapFillData
import app.gapfill.GapFillViewModel
import home.homeModule
import identity.identityModule
import identitycheck.HandleResultJob
import identitycheck.IdentityCheckViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import languagetest.languageTestModule
import leaddetails.LeadDetailsArguments
import leads.leadsModule
import loading.ContentError
import loading.ContentLoaded
import loading.ContentLoading
import loading.ContentState
import logging.Logger
import notifications.notificationsModule
import onboarding.onboardingModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import paymentoptions.PaymentOptionsFragment
import payments.paymentsModule
import photoconfirmation.AutoConfirmJob
import photoconfirmation.ConfirmationType
import app.drasaza.PhotoConfirmationState
import app.drasaza.PhotoConfirmationViewModel
import sytarel.sytarelModule
import results.ResultPublisher
import scoreheader.ScoreHeaderViewModel
import scores.scoreModule
import screens.ScreenSession
import security.SecurityCompletedJob
import security.SecurityViewModel
import velrilia.VelriLiaCompleted
import velrilia.VelriLiaHidden
import velrilia.VelriLiaIdle
import velrilia.VelriLiaShown
import velrilia.VelriLiaStarting
import velrilia.VelriLiaState
import securityhost.StartVelriLiaJob
import servicelog.logStopped
import services.CountdownTask
import services.PlaybackTask
import services.RecordingTask
import services.SyncTask
import services.UploadTask
import settings.settingsModule
import sharing.sharingModule
import app.di2.AppModules.sittingsModule
import spans.highlight
import support.sendContactEmail
import tags.ServiceTag
import tags.SessionTag
import textinput.TextInputHelperState
import textinput.TextInputTexts
import textinput.TextInputUiState
import textinput.TextInputValueState
import textlog.logJoined
import timer.TimerViewModel
import tracking.TrackingTask
import ui.setViewEnabled
import ui.uiModule
import voucher.RedeemVoucherJob
import voucher.VoucherViewModel
import java.util.Locale
import connect.R as ConnectR
import lorbenor.R as ValsaVelR
import payments.R as PaymentsR

/**
 * Single-argument callback whose behaviour is selected by [kind] and which works on [target].
 */
class MultiActionFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Ignores the analyzer and keeps the frame as the target with kind 15, so invoking this
     * instance runs the branch that logs the detected faces and then closes that frame.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(analyzer: ImageAnalyzer, imageProxy: ImageFrame) : this(imageProxy, 15)

    /**
     * Every branch casts with as, so a target or argument of the wrong type throws
     * ClassCastException instead of returning null. The return type differs from kind to kind.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 handles the four identity-check actions for an IxsafenFragment.
            val identityCheckAction = it as IdentityCheckAction
            val fragment = target as IxsafenFragment
            println("IxsafenTesting: handleIdentityCheckAction: $identityCheckAction")

            when (identityCheckAction) {
                is IdentityCheckAction.Start -> {
                    val workflowRun = WorkflowConfig.Builder(
                        identityCheckAction.info.sdkToken,
                        identityCheckAction.info.workflowRunId,
                    )
                        .build()
                    fragment.run {
                        // The workflow is created at most once per fragment and reused on later
                        // Start actions. requireContext throws if the fragment is not attached.
                        if (ixsafenWorkflow == null) {
                            ixsafenWorkflow = IxsafenWorkflow.create(requireContext())
                        }

                        println("IxsafenTesting: Starting Ixsafen flow")
                        println("IxsafenTesting: workflowRun: $workflowRun")
                        // The field is nullable, so this re-read turns a null into the same
                        // exception an uninitialised lateinit would throw.
                        val workflow = ixsafenWorkflow
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property ixsafenWorkflow has not been initialized",
                            )
                        resultLauncher.launch(
                            workflow.createIntent(
                                workflowRun,
                            )
                        )
                    }
                }
                is IdentityCheckAction.Complete -> {
                    // The report runs in the fragment's lifecycle scope and is cancelled with it.
                    // The completion log is written at once and does not wait for the report.
                    fragment.lifecycleScope.launch(block = ReportCompletionJob(fragment, null))
                    fragment.logFlowCompleted()
                }
                is IdentityCheckAction.Retry -> {
                    // The retry report and the restart are independent launches with no ordering
                    // between them. The restart runs on Dispatchers.Default in the view model's
                    // scope, so it outlives the fragment's view.
                    fragment.lifecycleScope.launch(block = ReportRetryJob(fragment, null))
                    val viewModel = fragment.getViewModel()
                    viewModel.viewModelScope
                        .launch(Dispatchers.Default, block = RestartIdentityCheckJob(viewModel, null))
                }
                is IdentityCheckAction.Contact -> {
                    val activity = fragment.requireActivity()
                    val emailSubject = fragment.resources.getString(
                        ConnectR.string.contact_info_email_subject,
                    )
                    sendContactEmail(
                        activity,
                        emailSubject,
                    )
                }
            }
            Unit
        }
        1 -> {
            val leadInfo = it as LeadInfo
            val leadHtmlWithReplaced = leadInfo.pageWebContent.replace(
                "[**REPLACE_BASE_URL**]",
                "file:///android_res",
            )

            val fragment = target as LeadDetailsFragment

            with(fragment.binding) {
                val baseUrl = "file:///android_res"
                // The same base URL lets relative links in the page resolve against app resources
                // as well. The history URL is null.
                webView.loadDataWithBaseURL(
                    baseUrl,
                    leadHtmlWithReplaced,
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null,
                )
            }

            when (leadInfo.type) {
                LeadType.DUMB_LINK -> {
                    // The lead id comes from the activity-level arguments, which must be a
                    // LeadDetailsArguments or the cast throws.
                    val viewModelFactory = BottomSheetViewModelFactory(
                        fragment,
                        (fragment.activityViewModel.value as LeadDetailsArguments).leadId,
                    )
                    // Reuses a view model already cached on the fragment. Otherwise it creates one
                    // with the factory and stores it, so later emissions share the same instance.
                    val viewModel = fragment.viewModel as? DefaultBottomSheetViewModel
                        ?: viewModelFactory.create(DefaultBottomSheetViewModel::class.java)
                            .also { fragment.viewModel = it }

                    // Inflates the call-to-action layout and, because attachToParent is true, adds
                    // it straight into the binding's container.
                    val defaultCta = DataBindingUtil.inflate<ViewBsDefaultCtaBinding>(
                        fragment.layoutInflater,
                        ValsaVelR.layout.view_bs_default_cta,
                        fragment.binding.container,
                        true,
                    )
                    // Binding to the view lifecycle means the layout observes data only while the
                    // fragment's view exists.
                    defaultCta.lifecycleOwner = fragment.viewLifecycleOwner
                    defaultCta.viewState = viewModel
                    // CTA events go to the fragment's backListener and stop when the view is
                    // destroyed.
                    viewModel.ctaLiveData.observe(
                        fragment.viewLifecycleOwner,
                        fragment.backListener,
                    )
                }
                // For these lead types only the web content above is shown.
                LeadType.GATHER_DATA,
                LeadType.DIAL_NUMBER,
                LeadType.UNKNOWN,
                -> {
                }
            }
            Unit
        }

        2 -> {
            // Unchecked cast: the dropdown shows each string with Android's single-line dropdown
            // item layout.
            val devicesList = it as List<String>
            val fragment = target as DeveloperOptionsDialogFragment
            with(fragment.binding) {
                val dropdownAdapter = ArrayAdapter(
                    fragment.requireContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    devicesList,
                )
                optionsDropdown.setAdapter(dropdownAdapter)
            }
        }

        3 -> {
            val reviewDataState = it as PhotoConfirmationState
            val itemsSize = reviewDataState.syveRexItems.size

            val fragment = target as PhotoConfirmationFragment

            // doOnLayout runs at once if the root is already laid out, otherwise after its next
            // layout, so the item layout is computed against measured sizes.
            fragment.binding.root.doOnLayout {
                PhotoConfirmationFragment.updateItemsLayout(fragment, itemsSize)
            }

            // If automatic, check to see if it has already been animated
            if (reviewDataState.confirmationType == ConfirmationType.AUTOMATIC &&
                !fragment.isAnimated
            ) {
                // Setting the flag before launching ensures that repeated automatic states start
                // AutoConfirmJob only once per fragment instance.
                fragment.isAnimated = true
                val viewModel = fragment.viewModelDelegate.value as PhotoConfirmationViewModel
                viewModel.viewModelScope.launch(block = AutoConfirmJob(viewModel, null))
            }
            Unit
        }

        4 -> {
            val uninstallTaskResult = it as Void?
            val moduleName = (target as DynamicFeatureModule).moduleName
            // Logs the module's name when the uninstall callback fires.
            Logger.debug("Successfully uninstalled module $moduleName", null, null)
            Unit
        }

        5 -> {
            val identityCheckResultAction = it as ConnectIntent
            val viewModel = target as IdentityCheckViewModel

            // A submitted result is handled in a view-model coroutine that carries the intent, and
            // a restart reloads synchronously. Any other ConnectIntent type does nothing.
            when (identityCheckResultAction) {
                is SubmitResultIntent -> {
                    viewModel.viewModelScope.launch(
                        block = HandleResultJob(viewModel, identityCheckResultAction, null),
                    )
                }
                is RestartIntent -> {
                    viewModel.restartLoading()
                }
            }
            Unit
        }

        6 -> {
            val isVisibleEvent = it as VelriLiaState

            val fragment = target as HeaderFragment

            // Only the completed state fades the header in, and every other state fades it out.
            // Alpha alone leaves the view in the layout and able to take touches.
            if (isVisibleEvent is VelriLiaCompleted) {
                fragment.requireView().animate().alpha(1f)
            } else {
                fragment.requireView().animate().alpha(0f)
            }
            Unit
        }

        7 -> {
            val exception = it as Throwable?
            val key = ServiceTag.of(target as PlaybackTask)
            // Tags the line with the playback task's service tag. With a null exception the
            // message is written as "null", e.g. "Stopped. null.".
            com.bumptech.glide.c_2.x("\ud83d\udc15\u200d\ud83e\uddba|$key|\ud83d\udd0a Stopped. ${exception?.message}.")
            Unit
        }
        // Kinds 8 to 11 and 23 pass their task and optional error to logStopped.
        8 -> logStopped(target as RecordingTask, it as Throwable?)
        9 -> logStopped(target as UploadTask, it as Throwable?)
        10 -> logStopped(target as CountdownTask, it as Throwable?)
        11 -> logStopped(target as SyncTask, it as Throwable?)
        // Renders one collection element for a toString, printing "(this Collection)" when the
        // element is the collection itself so formatting does not recurse forever. A null element
        // prints "null".
        12 -> if (it === target) "(this Collection)" else it.toString()
        13 -> {
            val e = it as Map.Entry<*, *>
            val mapOfNullableKeysNullableValues = target
            buildString {
                // Key and value are checked separately: an entry with key "a" whose value is the
                // map itself renders as "a=(this Map)".
                append(if (e.key === mapOfNullableKeysNullableValues) "(this Map)" else e.key.toString())
                append('=')
                append(if (e.value === mapOfNullableKeysNullableValues) "(this Map)" else e.value.toString())
            }
        }
        14 -> {
            val headerType = it as Int
            val upfrontFragment = target as ValsaVelUpfrontFragment
            // Header types 0 and 1 give the plain one-offer header. Any other value, negatives
            // included, gives the multi-offer header with part of it highlighted.
            when (headerType) {
                0,
                1,
                -> {
                    SpannableStringBuilder(
                        upfrontFragment.getString(ValsaVelR.string.upfront_offers_one_header),
                    )
                }

                else -> {
                    upfrontFragment.run {
                        val text = getString(ValsaVelR.string.upfront_offers_more_header)
                        val textToHighlight = getString(ValsaVelR.string.upfront_offers_more_header_highlight)
                        // The highlight covers the first occurrence of the highlight string. For
                        // example, text "See 3 offers" with highlight "3 offers" gives start 4 and
                        // end 12.
                        val start = text.indexOf(textToHighlight)
                        val end = start + textToHighlight.length
                        highlight(
                            ContextCompat.getColor(requireContext(), ValsaVelR.color.orange_dark),
                            start,
                            end,
                            text,
                        )
                    }
                }
            }
        }

        15 -> {
            // Identifies the frame only by its hash code in both log lines. The frame is closed
            // last, after both log lines.
            val faces = it as List<*>
            val imageProxy = target as ImageFrame
            com.bumptech.glide.c_2.x(
                "\uD83D\uDCF8|" +
                        "${ImageAnalyzer::class.simpleName}" +
                        "| \uD83E\uDD16| " +
                        "FINISHED Analysis of imageProxy: ${imageProxy.hashCode()}. " +
                        "Detected: $faces",
            )
            com.bumptech.glide.c_2.x(
                "\uD83D\uDCF8|" +
                        "${ImageAnalyzer::class.simpleName}" +
                        "| \uD83E\uDD16| " +
                        "Closing image proxy: ${imageProxy.hashCode()}",
            )
            imageProxy.close()
        }
        16 -> {
            val predictions = it
            (target as ResultPublisher).publish(predictions)
            Unit
        }
        17 -> {
            // Kind 17 configures Koin: it registers the application as the Android context and
            // then loads the listed modules.
            with(it as KoinApplication) {
                androidContext(target as EnglishScoreApplication)
                modules(
                    listOf(
                        appModule,
                        platformModule,
                        uiModule,
                        dataModule,
                        sytarelModule,
                        identityModule,
                        domainModule,
                        checkoutModule,
                        paymentsModule,
                        scoreModule,
                        languageTestModule,
                        onboardingModule,
                        accountModule,
                        settingsModule,
                        homeModule,
                        viewModelModule,
                        notificationsModule,
                        analyticsModule,
                        trackingModule,
                        sittingsModule,
                        leadsModule,
                        featureModule,
                        sharingModule,
                    ),
                )
            }
            Unit
        }
        18 -> {
            val helper = it as TextInputUiState
            with(target as TextInputTexts) {
                // Helper states show the helper text and value states show the entered text. Any
                // other state yields an empty string.
                when (helper) {
                    is TextInputHelperState -> helperText
                    is TextInputValueState -> text
                    else -> ""
                }
            }
        }
        19 -> {
            val timerValue = it as Int
            (target as TimerViewModel).savedStateHandle.store(timerValue, "KEY_TIMER_CURRENT_VALUE")
            Unit
        }

        // Moved to payment.HeaderImageMapper.
        20 -> payment.HeaderImageMapper().invoke(it)

        21 -> {
            val securityParentState = it as VelriLiaState
            Log.d(
                "Status event:",
                "[SecuritySectionBreakFlowFragment] On new state received: $securityParentState",
            )

            // Shown fades the view in and makes it visible. Hidden and Completed fade it out, set
            // it GONE and disable it, and Completed also starts SecurityCompletedJob in the view
            // model's scope. Idle changes nothing.
            val fragment = target as VelriLiaHostFragment
            when (securityParentState) {
                is VelriLiaShown -> {
                    fragment.requireView().animate().alpha(1f)
                    fragment.requireView().visibility = View.VISIBLE
                }
                is VelriLiaHidden -> {
                    fragment.requireView().animate().alpha(0f)
                    fragment.requireView().visibility = View.GONE
                    setViewEnabled(fragment.requireView(), false)
                }

                is VelriLiaStarting -> {
                    fragment.lifecycleScope.a(StartVelriLiaJob(fragment, null))
                }

                is VelriLiaCompleted -> {
                    fragment.requireView().animate().alpha(0f)
                    fragment.requireView().visibility = View.GONE
                    setViewEnabled(fragment.requireView(), false)

                    val viewModel = fragment.securityViewModel.value as SecurityViewModel
                    viewModel.viewModelScope.launch(block = SecurityCompletedJob(viewModel, null))
                }

                VelriLiaIdle -> {
                    // do nothing
                }
            }
            Unit
        }

        22 -> {
            // The flipper children must be ordered loading, loaded, error, because each state
            // selects its child by index 0, 1 or 2.
            val connectUiModel = it as ContentState
            with(target as PaymentOptionsFragment) {
                when (connectUiModel) {
                    is ContentLoading -> {
                        binding.flipper.displayedChild = 0
                    }

                    is ContentLoaded -> {
                        binding.flipper.displayedChild = 1
                    }

                    is ContentError -> {
                        binding.flipper.displayedChild = 2
                    }
                }
                Unit
            }
        }

        23 -> logStopped(target as TrackingTask, it as Throwable?)
        24 -> {
            val headerData = it as ScoreDisplayData
            // Returns null when no company name is present. Otherwise the name is put into the
            // format with Locale.ENGLISH, so formatting does not follow the device locale.
            headerData.connectCompanyName?.let { companyName ->
                val message = String.format(
                    Locale.ENGLISH,
                    (target as ScoreHeaderViewModel).stringProvider.connectHeaderFormat,
                    companyName,
                )
                message
            }
        }

        25 -> {
            // A null answer becomes a single space. The result is a new GapFillData copying the
            // current text, gap indicator and inputs, and the view model's field is left
            // unchanged.
            val answer = it as String? ?: " "
            val gapFillDataModel = (target as GapFillViewModel).gapFillData
            GapFillData(
                text = gapFillDataModel.text,
                gapIndicator = gapFillDataModel.gapIndicator,
                answer = answer,
                gapFillInputList = gapFillDataModel.gapFillInputList,
            )
        }

        26 -> {
            val mainBtnText = it as String
            val fragment = target as StripeCardPaymentDialogFragment
            // Puts the main button text into the localized card-input button string.
            fragment.getString(PaymentsR.string.payment_stripe_card_input_btn, mainBtnText)
        }

        27 -> {
            // Builds a Custom Tabs service intent limited to the candidate's package.
            // resolveService returns null when that package offers no such service, which lets
            // callers keep only browsers that support Custom Tabs.
            val intent = Intent()
            intent.action = "android.support.customtabs.action.CustomTabsService"
            intent.setPackage((it as ResolveInfo).activityInfo.packageName)
            (target as PackageManager).resolveService(
                intent,
                0,
            )
        }
        28 -> {
            val code = it as String
            val viewModel = target as VoucherViewModel
            // Redeems the code in a view-model coroutine, so it continues after the calling view
            // is gone.
            viewModel.viewModelScope.launch(block = RedeemVoucherJob(viewModel, code, null))
            Unit
        }

        else -> {
            // Every other kind, including negatives, logs that a screen session ended, tagged by
            // its session tag. A missing exception message becomes an empty string.
            val exception = it as Throwable?
            val tag = SessionTag.of(target as ScreenSession)
            logJoined("\ud83d\udda5\ufe0f|", tag, "| Ended. ", exception?.message ?: "")
            Unit
        }
    }
}
