/*
 * Routes results from activity launches, permission requests and payment sessions to the screen or
 * activity that registered for them. Each instance holds one owner object in target and one
 * integer in type, and the same callback class serves every registration. When a result arrives,
 * the branch for that type casts both the result and the owner to the types it expects. It then
 * forwards the result, turns result codes and intent extras into events or state updates, launches
 * coroutines, or navigates. Apart from the two constructor values, the class keeps no state of its
 * own.
 */
package app.ixsafen

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.binding4.ViewIds
import app.calrolio.ui.CalroLioRequestCoroutine
import app.calrolio.ui.GrantStateCollector
import app.dispatch4.CurrencyPickerParent
import app.dispatch4.ThemeColorHolder
import app.payment7.ThreeDs2ResultHandler
import callbacks.ActivityResultHandler
import capture.ExitResultFragment
import challenge.ThreeDs2Challenge
import com.valviren.features.connect.ixsafen.IxsafenFragment
import com.valviren.features.talvenex.calrolio.CalroLioFragment
import com.valviren.features.talvenex.micpermission.MicPermissionFragment
import com.valviren.features.talvenex.lordevia.LordeViaFragment
import com.valviren.tellano.ui.TellaNoFragment
import com.valviren.sandbox.templates.guidedtasktextual.SandboxGuidedTaskTextualFragment
import com.valviren.sandbox.templates.guidedtaskvisual.SandboxGuidedTaskVisualFragment
import com.valviren.sandbox.templates.ixdevan.SandboxLARTemplateFragment
import com.valviren.sandbox.templates.readaloud.SandboxReadAloudTemplateFragment
import com.ixsafen.android.sdk.capture.common.permissions.PermissionsManagementFragment
import com.ixsafen.android.sdk.capture.core.config.Flow
import com.ixsafen.android.sdk.capture.core.features.document.DocumentCaptureFragment
import com.ixsafen.android.sdk.capture.core.features.face.FaceCaptureFragment
import com.ixsafen.android.sdk.capture.core.features.liveness.LivenessFragment
import com.ixsafen.android.sdk.capture.internal.util.logging.Timber
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.exception.UnknownCameraException
import com.ixsafen.android.sdk.capture.ui.camera.liveness.challenges.LivenessPerformedChallenges
import com.ixsafen.android.sdk.capture.ui.camera.util.IntentHelper
import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.documentSubmission.PoaDocumentSubmissionFragment
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import events.CameraFailure
import events.CaptureCancelEvent
import events.CaptureErrorEvent
import events.DocumentCaptureResult
import events.FaceUploadActivityResult
import events.InvalidCertificateEvent
import events.NfcCaptureResult
import events.UploadedArtifactResult
import events.UploadedArtifactSource
import flow.GooglePayCancelledState
import flow.GooglePayErrorState
import flow.GooglePayPaymentMethodCancelledState
import flow.GooglePayPaymentMethodCoroutine
import flow.GooglePayPaymentMethodErrorState
import flow.GooglePayResultCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import micpermission.LoadPfcOptionsCoroutine
import model.SessionConfigParser
import navigation.navigateFrom
import org.json.JSONObject
import recomposer.StateHolder
import reporting.AnalyticsContext
import reporting.GooglePayFailedEvent
import reporting.GooglePayMissingDataEvent
import retry.RetryDialogFragment
import retry.RetryScreenFragment
import session.InstantDebitsSession
import session.PaymentSessionError
import session.PaymentSessionFailure
import session.PaymentSessionIdle
import session.PaymentSessionInitial
import session.PaymentSessionReady
import session.PaymentSessionState
import tasks.GooglePayActivityResult
import threeds2.ThreeDs2Result
import wallet.GooglePayPaymentData

/**
 * Shared result callback; [type] selects which owner in [target] receives the result.
 */
class ActivityResultDispatcher(
    val target: Any,
    val type: Int
) : ActivityResultCallback<Any?> {

    /**
     * Every cast below is unchecked against the pairing of type and target, so a type paired with
     * the wrong owner or result throws ClassCastException. Values 0 through 22 have their own
     * branches, and any other value, negative or larger, falls into the final else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (type) {
            // Only RESULT_OK (-1) with a non-null intent reaches the workflow. A cancelled result,
            // or one without data, is dropped without any callback, and each delivery gets a new
            // IxsafenResultListener wrapping the fragment.
            0 -> {
                val activityResult = result as ActivityResult
                val resultCode = activityResult.resultCode
                if (resultCode == -1) {
                    val data = activityResult.data
                    if (data != null) {
                        val fragment = target as IxsafenFragment
                        fragment.ixsafenWorkflow
                            .handleActivityResult(
                                resultCode,
                                data,
                                IxsafenResultListener(fragment)
                            )
                    }
                }
            }

            1 -> {
                val fragment = target as RetryDialogFragment
                // Only resultCode 0 (RESULT_CANCELED) is acted on. RESULT_OK and every other code
                // are ignored here.
                if ((result as ActivityResult).resultCode == 0) {
                    fragment.onDialogCancelled()
                }
            }

            2 -> {
                val activityResult = result as ActivityResult
                val fragment = target as RetryScreenFragment
                // Same rule as the dialog branch: only a cancelled result (0) reaches the
                // fragment, and other codes are ignored.
                if (activityResult.resultCode == 0) {
                    fragment.onScreenCancelled()
                }
            }

            // Here the result is a PaymentSessionState, not an ActivityResult. Each state is
            // mapped to a session result before it is handed to the CurrencyPickerParent, and a
            // state that is not one of the three handled kinds throws
            // NoWhenBranchMatchedException.
            3 -> {
                val state = result as PaymentSessionState
                val sessionResult = when (state) {
                    is PaymentSessionIdle -> PaymentSessionInitial
                    is PaymentSessionReady -> {
                        val data = state.data
                        val stripeIntent = data.stripeIntent
                        // StripeIntent is checked first, so when both it and the instant debits
                        // data are missing, the error names the StripeIntent.
                        if (stripeIntent == null) {
                            PaymentSessionError(
                                IllegalArgumentException("StripeIntent not set for this session")
                            )
                        } else {
                            val instantDebitsData = data.instantDebitsData
                            if (instantDebitsData == null) {
                                PaymentSessionError(
                                    IllegalArgumentException("instant debits data cannot be null")
                                )
                            } else {
                                // The session is built only when both pieces are present. It
                                // combines the intent with the linked account id, bank name and
                                // incentive flag from the instant debits data.
                                InstantDebitsSession(
                                    stripeIntent,
                                    instantDebitsData.linkedAccountId,
                                    instantDebitsData.displayBankName,
                                    instantDebitsData.eligibleForIncentive
                                )
                            }
                        }
                    }

                    is PaymentSessionFailure -> PaymentSessionError(state.error)

                    else -> throw NoWhenBranchMatchedException()
                }
                (target as CurrencyPickerParent).invoke(sessionResult)
            }

            // Result codes map as follows: -2 carries a camera exception, -1 carries capture data,
            // 0 is a cancel, 445 is a certificate problem and 446 is an error. Any other code
            // publishes nothing to resultSubject.
            4 -> {
                val activityResult = result as ActivityResult
                val fragment = target as ExitResultFragment
                // The screen is exited before the result is parsed. It therefore leaves for every
                // result code, including those that publish no event.
                fragment.navigator.exitCurrentScreen()
                val resultCode = activityResult.resultCode
                val subject = fragment.resultSubject
                val data = activityResult.data
                // Example: resultCode 445 with a null intent passes the -2, -1 and 0 checks,
                // matches 445, and then fails the data check, so nothing is published.
                if (resultCode != -2) {
                    if (resultCode != -1) {
                        if (resultCode != 0) {
                            if (resultCode != 445) {
                                if (resultCode == 446) {
                                    subject.onNext(CaptureErrorEvent)
                                }
                            } else if (data != null) {
                                // A missing message extra becomes an empty string, so
                                // InvalidCertificateEvent always receives a non-null message.
                                val message = data.getStringExtra("INVALID_CERTIFICATE_MESSAGE") ?: ""
                                subject.onNext(InvalidCertificateEvent(message))
                            }
                        } else {
                            subject.onNext(CaptureCancelEvent)
                        }
                    } else if (data != null) {
                        // The intent is classified in a fixed order. A document type means a
                        // document result; otherwise a video_path extra means a face result;
                        // otherwise the uploaded file id and artifact are tried.
                        if (IntentHelper.getDocTypeFrom(data) != null) {
                            val documentDataBundle = IntentHelper.getDocumentDataBundle(data)
                            val uploadedArtifact = CaptureActivity.getUploadedArtifact(data)
                            val nfcProperties = IntentHelper.getNfcProperties(data)
                            val uploadedFileId = CaptureActivity.getUploadedFileId(data)
                            val mediaSupportedNFC = CaptureActivity.getMediaSupportedNFC(data)
                            // An uploaded artifact takes priority over NFC properties. When
                            // neither is present, the NFC result still gets a non-null
                            // NfcProperties built from mediaSupportedNFC, empty strings and a
                            // zero-length byte array.
                            val captureSource = if (uploadedArtifact != null) {
                                UploadedArtifactSource(uploadedArtifact)
                            } else if (nfcProperties != null) {
                                NfcCaptureResult(uploadedFileId, nfcProperties, mediaSupportedNFC)
                            } else {
                                NfcCaptureResult(
                                    uploadedFileId,
                                    NfcProperties(mediaSupportedNFC, "", ByteArray(0), ""),
                                    mediaSupportedNFC
                                )
                            }
                            subject.onNext(DocumentCaptureResult(documentDataBundle, captureSource))
                        } else if (data.hasExtra("video_path")) {
                            // hasExtra can be true while getStringExtra still returns null, for
                            // example when the stored value is not a String. In that case no face
                            // event is published.
                            val videoPath = data.getStringExtra("video_path")
                            if (videoPath != null) {
                                // This is a non-null cast, so it throws if the challenges extra is
                                // absent or of another type. The exception extra below uses a safe
                                // cast instead.
                                val challenges =
                                    data.getSerializableExtra("ixsafen_liveness_challenges") as LivenessPerformedChallenges
                                subject.onNext(FaceUploadActivityResult(videoPath, challenges))
                            }
                        } else {
                            // Both the file id and the artifact must be non-null before
                            // UploadedArtifactResult is published, though only the artifact goes
                            // into the event. Otherwise the extras' key set is logged at info
                            // level and nothing is published.
                            val uploadedFileId = CaptureActivity.getUploadedFileId(data)
                            val uploadedArtifact = CaptureActivity.getUploadedArtifact(data)
                            if (uploadedFileId != null && uploadedArtifact != null) {
                                subject.onNext(UploadedArtifactResult(uploadedArtifact))
                            } else {
                                Timber.Forest.i(
                                    "Failed to parse intent that contains " + data.extras?.keySet()
                                )
                            }
                        }
                    }
                } else if (data != null) {
                    // The safe cast turns a missing or differently typed extra into null, in which
                    // case no CameraFailure is published.
                    val exception =
                        data.getSerializableExtra("ixsafen_exception_result") as? UnknownCameraException
                    if (exception != null) {
                        subject.onNext(CameraFailure(exception))
                    }
                }
            }

            // Types 5, 6 and 8 hand the cast result straight to the owner without any checks here.
            5 -> (target as ThreeDs2ResultHandler).invoke(result as ThreeDs2Result)

            6 -> (target as Stripe3ds2TransactionActivity).i(result as ThreeDs2Challenge)

            // Both RECORD_AUDIO and CAMERA must be true. A key missing from the map, or mapped to
            // null, counts as denied through the false default.
            7 -> {
                val permissions = result as Map<String, Boolean?>
                val audioGranted = permissions["android.permission.RECORD_AUDIO"] ?: false
                val cameraGranted = permissions["android.permission.CAMERA"] ?: false
                val fragment = target as TellaNoFragment
                if (audioGranted && cameraGranted) {
                    fragment.permissionGranted.update { true }
                } else {
                    // The flag is set to false before the throw, so permissionGranted already
                    // reflects the denial when the IllegalStateException propagates out of this
                    // callback.
                    fragment.permissionGranted.update { false }
                    throw IllegalStateException("Required permissions for room scan not granted")
                }
            }

            8 -> (target as ActivityResultHandler).invoke(result as ActivityResult)

            // Granted and denied each launch their own coroutine in the view model's scope on
            // Dispatchers.Default, off the main thread. Only the denied path also navigates.
            9 -> {
                val granted = result as Boolean
                val fragment = target as CalroLioFragment
                if (granted) {
                    val viewModel = fragment.calroLioViewModel
                    viewModel.viewModelScope.launch(Dispatchers.Default, block = GrantStateCollector(viewModel))
                } else {
                    val viewModel = fragment.calroLioViewModel
                    viewModel.viewModelScope.launch(
                        Dispatchers.Default,
                        block = CalroLioRequestCoroutine(viewModel)
                    )
                    // Both outcomes of the rationale check navigate to
                    // calroLioPermissionRequiredDialog with no arguments or options.
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        fragment.findNavController()
                            .navigate(ViewIds.calroLioPermissionRequiredDialog, null, null, null)
                    } else {
                        fragment.findNavController()
                            .navigate(ViewIds.calroLioPermissionRequiredDialog, null, null, null)
                    }
                }
            }

            // Types 10 to 14 pass the owner and the cast result to a static method on the owner's
            // own class.
            10 -> PermissionsManagementFragment.u(
                target as PermissionsManagementFragment,
                result as Map<String, Boolean>
            )

            11 -> DocumentCaptureFragment.v(target as DocumentCaptureFragment, result as Flow.Result)

            12 -> FaceCaptureFragment.u(target as FaceCaptureFragment, result as Flow.Result)

            13 -> LivenessFragment.u(target as LivenessFragment, result as Flow.Result)

            14 -> PoaDocumentSubmissionFragment.A(target as PoaDocumentSubmissionFragment, result as ActivityResult)

            // The StateHolder's value is read when the result arrives, so whichever function it
            // holds at that moment receives the result. A non-function value throws
            // ClassCastException.
            15 -> ((target as StateHolder<*>).value as (Any?) -> Unit).invoke(result)

            // Granted goes from the micPermission destination to the CalroLio screen through its
            // action. Denied launches LoadPfcOptionsCoroutine and navigates to
            // micPermissionViaSettings, whatever the rationale check returns.
            16 -> {
                val granted = result as Boolean
                val fragment = target as MicPermissionFragment
                if (granted) {
                    navigateFrom(
                        fragment.findNavController(),
                        ViewIds.micPermission,
                        ActionOnlyNavDirections(ViewIds.action_micPermission_to_calroLioFragment)
                    )
                } else {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(Dispatchers.Default, block = LoadPfcOptionsCoroutine(viewModel))
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                        fragment.findNavController().navigate(ViewIds.micPermissionViaSettings, null, null, null)
                    } else {
                        fragment.findNavController().navigate(ViewIds.micPermissionViaSettings, null, null, null)
                    }
                }
            }

            // A granted permission ends the callback with no action. Only a denial navigates, and
            // it goes to micPermissionViaSettings on both rationale outcomes.
            17 -> {
                if (result as Boolean) {
                    return
                }

                val fragment = target as LordeViaFragment
                if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    fragment.findNavController().navigate(ViewIds.micPermissionViaSettings, null, null, null)
                } else {
                    fragment.findNavController().navigate(ViewIds.micPermissionViaSettings, null, null, null)
                }
            }

            // Status 0 takes the success path and status 16 is treated as a cancel. Every other
            // status is reported to analytics and emitted as GooglePayErrorState.
            18 -> {
                val activityResult = result as GooglePayActivityResult
                val activity = target as GooglePayLauncherActivity
                val status = activityResult.status
                val statusCode = status.statusCode
                val reporterLazy = activity.c
                // Example: statusCode 8 with a null message is reported with status_message "" and
                // status_code "8". It then produces the error text "Google Pay failed with error
                // 8: ".
                if (statusCode != 0) {
                    if (statusCode != 16) {
                        val statusMessage = status.statusMessage
                        val errorMessage = statusMessage ?: ""
                        val errorCode = statusCode.toString()
                        (reporterLazy.value as AnalyticsContext).report(
                            GooglePayFailedEvent.GOOGLE_PAY_FAILED,
                            additionalParams = mapOf("status_message" to errorMessage, "status_code" to errorCode)
                        )
                        val viewModel = activity.j()
                        val errorState = GooglePayErrorState(
                            RuntimeException(
                                "Google Pay failed with error " + statusCode + ": " + (statusMessage ?: "")
                            )
                        )
                        // tryEmit is used because this callback is not a suspend function and so
                        // cannot call emit.
                        viewModel.resultFlow.tryEmit(errorState)
                    } else {
                        val viewModel = activity.j()
                        viewModel.resultFlow.tryEmit(GooglePayCancelledState)
                    }
                } else {
                    // The nullable cast lets absent data reach the missing-data branch. Data of
                    // another type still throws here.
                    val paymentData = activityResult.data as GooglePayPaymentData?
                    if (paymentData != null) {
                        // The payment JSON is parsed on the callback thread before any coroutine
                        // starts, so malformed JSON throws JSONException from this callback.
                        val sessionParams = SessionConfigParser.fromJson(JSONObject(paymentData.json))
                        // A null window gives a null status bar color, which is still wrapped in
                        // the ThemeColorHolder passed to the coroutine.
                        val statusBarColor = activity.window?.statusBarColor
                        val statusBarColorHolder = ThemeColorHolder(activity, statusBarColor)
                        val viewModel = activity.j()
                        // The work runs in viewModelScope with the view model's workContext, so it
                        // continues across activity recreation until the view model is cleared.
                        viewModel.viewModelScope.launch(
                            viewModel.workContext,
                            block = GooglePayResultCoroutine(viewModel, sessionParams, statusBarColorHolder)
                        )
                    } else {
                        (reporterLazy.value as AnalyticsContext)
                            .report(GooglePayMissingDataEvent.GOOGLE_PAY_MISSING_INTENT_DATA)
                        val viewModel = activity.j()
                        val errorState = GooglePayErrorState(RuntimeException("Google Pay missing result data."))
                        viewModel.resultFlow.tryEmit(errorState)
                    }
                }
            }

            // This follows the same status branching as type 18. The difference is that outcomes
            // are written to resultState.value rather than emitted on a flow, and errors carry a
            // numeric category.
            19 -> {
                val activityResult = result as GooglePayActivityResult
                val activity = target as GooglePayPaymentMethodLauncherActivity
                val status = activityResult.status
                val statusCode = status.statusCode
                val reporterLazy = activity.c
                if (statusCode != 0) {
                    if (statusCode != 16) {
                        val statusMessage = status.statusMessage
                        val errorMessage = statusMessage ?: ""
                        val errorCode = statusCode.toString()
                        (reporterLazy.value as AnalyticsContext).report(
                            GooglePayFailedEvent.GOOGLE_PAY_FAILED,
                            additionalParams = mapOf("status_message" to errorMessage, "status_code" to errorCode)
                        )
                        val viewModel = activity.j()
                        // Status 7 maps to category 3, status 10 to category 2, and every other
                        // non-cancel failure to 1. For example, statusCode 10 yields 2 and
                        // statusCode 8 yields 1.
                        val errorState = GooglePayPaymentMethodErrorState(
                            if (statusCode != 7) (if (statusCode != 10) 1 else 2) else 3,
                            RuntimeException(
                                "Google Pay failed with error " + statusCode + ": " + (statusMessage ?: "")
                            )
                        )
                        viewModel.resultState.value = errorState
                    } else {
                        activity.j().resultState.value = GooglePayPaymentMethodCancelledState
                    }
                } else {
                    val paymentData = activityResult.data as GooglePayPaymentData?
                    if (paymentData != null) {
                        // The coroutine runs in the activity's lifecycleScope, so it is cancelled
                        // when the activity is destroyed.
                        activity.lifecycleScope.launch(
                            block = GooglePayPaymentMethodCoroutine(activity, paymentData)
                        )
                    } else {
                        (reporterLazy.value as AnalyticsContext)
                            .report(GooglePayMissingDataEvent.GOOGLE_PAY_MISSING_INTENT_DATA)
                        // Missing payment data uses category 1, the same as an unmapped status
                        // code.
                        val errorState = GooglePayPaymentMethodErrorState(
                            1,
                            RuntimeException("Google Pay failed with missing data.")
                        )
                        activity.j().resultState.value = errorState
                    }
                }
            }

            // Types 20 to 22 and the final branch share one pattern. A grant does nothing, and a
            // denial navigates to the same numeric destination id in every case.
            20 -> {
                if (result as Boolean) {
                    return
                }

                val fragment = target as SandboxGuidedTaskTextualFragment
                if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                } else {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                }
            }

            21 -> {
                if (result as Boolean) {
                    return
                }

                val fragment = target as SandboxGuidedTaskVisualFragment
                if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                } else {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                }
            }

            22 -> {
                if (result as Boolean) {
                    return
                }

                val fragment = target as SandboxLARTemplateFragment
                if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                } else {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                }
            }

            else -> {
                // This branch catches every type value not matched above. An unexpected type
                // therefore ends here and throws on the Boolean or
                // SandboxReadAloudTemplateFragment cast if the pairing does not fit.
                if (result as Boolean) {
                    return
                }

                val fragment = target as SandboxReadAloudTemplateFragment
                if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                } else {
                    fragment.findNavController().navigate(2131362950, null, null, null)
                }
            }
        }
    }
}
