/*
 * Routes a single one-argument function call to one of many small behaviours, chosen by functionId
 * and applied to the bound receiver. Each branch casts the receiver and the argument to the types
 * it expects, so an id paired with the wrong receiver or argument fails with a ClassCastException.
 * The branches cover several kinds of work: face-check predicates over image analysis recordings,
 * publishers and setters on view models, brand choice event handling, value conversion and
 * filtering, and exam session callbacks. Any id not matched falls through to the request handler.
 * A branch returns its computed value, or Unit when it only acts.
 */
package app.dashboard.home

import androidx.lifecycle.viewModelScope
import app.brand.ui.BrandChoice
import app.brandchoice.BrandChoiceCancel
import app.brandchoice.BrandChoiceCompleted
import app.brand.ui.BrandChoiceEvent
import app.brandchoice.BrandChoiceEventCheck
import app.brandchoice.BrandChoiceSave
import app.brandchoice.BrandChoiceUpdated
import app.brandchoice.BrandChoiceViewModel
import app.brand.ui.BrandOptionOne
import app.brand.ui.BrandOptionThree
import app.brand.ui.BrandOptionTwo
import app.brandchoice.BrandSelected
import app.callbacks.EventCallback
import app.certificate.description.CertificateVisualDescriptionViewModel
import app.events2.NavigationEvent
import app.exam.ExamSessionManager
import app.examstate.ExamState
import app.facecount.FaceCountRule
import app.facesize.FaceSizeRule
import app.facevisibility.FaceVisibilityRule
import app.headrotation.HeadRotationRule
import app.items.ItemChange
import app.dashboard.offers.CurrencyRateFlow
import app.livedata.publish
import app.payment.CardBrand
import app.flow3.ReportDetailViewModel
import app.request.RequestEvent
import app.requesthandler.RequestHandler
import app.garnolor.RetrievalTimerViewModel
import app.tracking.TrackEvent
import app.values.AcceptAllFilter
import app.values.EnumMapper
import app.values.ValueConverter
import app.values.ValueFilter
import com.valviren.kmp.sytarel.data.dtos.ImageAnalysisRecordingDTO
import com.valviren.mpp.domain.lorbenor.uimodels.DashboardLead
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Behaves as a function reference of one argument. The standard reference fields are passed
 * through unchanged, and functionId alone picks the behaviour in invoke.
 */
class DispatchAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val functionId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (functionId) {
            0 -> DashboardEventPublisher(receiver as DashboardViewModel).invoke(obj)
            // True when the recorded face is smaller than the rule's configured minimum, e.g.
            // faceSize 80 against minFaceSize 100 gives true, while equal sizes pass.
            1 -> (obj as ImageAnalysisRecordingDTO).faceSize < (receiver as FaceSizeRule).config.minFaceSize
            2 -> {
                val recording = obj as ImageAnalysisRecordingDTO
                // Each angle is compared by absolute value against its own limit, so a rotation of
                // -30 on X against maxRotationX 25 gives true even when Y and Z are level. An
                // angle exactly equal to its limit passes.
                val visibilityInteractor = receiver as HeadRotationRule
                // threshold for each rotation can be different
                val xRotation = recording.rotationX
                val yRotation = recording.rotationY
                val zRotation = recording.rotationZ

                // if any of the rotations are outside the threshold then return true
                (Math.abs(xRotation) > visibilityInteractor.limits.maxRotationX || Math.abs(yRotation) > visibilityInteractor.limits.maxRotationY || Math.abs(zRotation) > visibilityInteractor.limits.maxRotationZ)
            }
            3 -> {
                val index = (obj as Number).toInt()
                val fragment = receiver as CertificateVisualDescriptionViewModel
                val value = fragment.selectedIndex.value
                // Keeps the index selected before this call, so the view model can still tell what
                // the previous selection was once the new index is set.
                fragment.previousIndex = value
                fragment.selectedIndex.value = index
                Unit
            }
            4 -> {
                val event = obj as NavigationEvent
                (receiver as CurrencyRateFlow).navigationEvent.publish(event)
                Unit
            }
            5 -> {
                val result = obj as DashboardLead
                val repository = receiver as CurrencyRateFlow
                // Runs handleLead on the IO dispatcher in the view model's scope and returns Unit
                // at once, without waiting for the lead to be handled.
                repository.viewModelScope.launch(Dispatchers.IO) { repository.handleLead(result) }
                Unit
            }
            6 -> {
                val record = obj as ImageAnalysisRecordingDTO
                // The receiver's value is not used, and the cast only checks its type. The result
                // is true only for two or more faces, so a frame with zero faces passes this rule.
                receiver as FaceCountRule
                record.faceCount > 1
            }
            // Ids 7 to 10 all publish the navigation event to the same live data of the report
            // detail view model.
            7 -> {
                (receiver as ReportDetailViewModel).eventLiveData.publish(obj as NavigationEvent)
                Unit
            }
            8 -> {
                (receiver as ReportDetailViewModel).eventLiveData.publish(obj as NavigationEvent)
                Unit
            }
            9 -> {
                (receiver as ReportDetailViewModel).eventLiveData.publish(obj as NavigationEvent)
                Unit
            }
            10 -> {
                (receiver as ReportDetailViewModel).eventLiveData.publish(obj as NavigationEvent)
                Unit
            }
            11 -> {
                (receiver as ExamSessionManager).currentState.value = obj as ExamState
                Unit
            }
            // Handles one brand choice event, and events of any other type match no branch and do
            // nothing. BrandOptionOne turns loading on, while BrandOptionTwo and BrandOptionThree
            // turn it off. BrandOptionTwo also starts handleOptionTwo in the view model's scope.
            12 -> {
                val event2 = obj as BrandChoiceEvent
                val vm = receiver as BrandChoiceViewModel
                if (event2 is BrandOptionOne) {
                    vm.loading.value = true
                } else if (event2 is BrandOptionTwo) {
                    vm.loading.value = false
                    vm.scope.launch { vm.handleOptionTwo() }
                } else if (event2 is BrandChoiceEventCheck) {
                    // A payment method without a card makes this event throw. Otherwise an update
                    // is launched only when the selected choice differs from the BrandChoice built
                    // from the card's brand code, so checking an unchanged brand does nothing.
                    val paymentMethod = vm.paymentMethod.value
                    val selectedBrand = vm.choice.value
                    val card = paymentMethod.card
                        ?: throw IllegalStateException("Payment method must be a card in order to be edited")
                    if (BrandChoice(CardBrand.fromCode(card.brandCode)) != selectedBrand) {
                        vm.scope.launch { vm.updateChoice(selectedBrand) }
                    }
                } else if (event2 is BrandChoiceSave) {
                    // Save reports the currently chosen brand as completed, while cancel reports
                    // an update with no brand.
                    vm.onResult(BrandChoiceCompleted(vm.choice.value.brand))
                } else if (event2 is BrandChoiceCancel) {
                    vm.onResult(BrandChoiceUpdated(null))
                } else if (event2 is BrandSelected) {
                    // The new selection is stored before it is reported, so the view model's
                    // choice already matches the brand sent in the result.
                    val choice = event2.choice
                    vm.choice.value = choice
                    vm.onResult(BrandChoiceUpdated(choice.brand))
                } else if (event2 is BrandOptionThree) {
                    vm.loading.value = false
                }
                Unit
            }
            13 -> {
                val name = obj as String
                val manager = receiver as ExamSessionManager
                // Builds the tracking event from the given name plus the tracker's own user id,
                // session id and locale.
                manager.tracker.track(TrackEvent(name, manager.tracker.userId, manager.tracker.sessionId, manager.tracker.locale))
                Unit
            }
            14 -> (receiver as ValueConverter).convert(obj)
            15 -> {
                val mapper = receiver as EnumMapper
                val spec = mapper.spec
                // The raw value is first converted by the spec's converter and must come out as a
                // number. Subtracting the offset turns it into a list index, so with offset 1 a
                // stored 3 reads values[2].
                val storageValue = (spec.converter.convert(obj) as Number).toInt()
                // An index outside the list yields null, and the branch then returns a descriptive
                // message string instead of throwing.
                val stringValue = mapper.values.getOrNull(storageValue - spec.offset)
                stringValue
                    ?: "The value $storageValue of ${spec.name} does not have a corresponding string representation"
            }
            // Looks the argument up in the converter's map, giving null when there is no entry.
            16 -> (receiver as ValueConverter).map[obj]
            17 -> (receiver as ValueFilter).test(obj)
            18 -> {
                // Accepts every value; the receiver cast only checks its type.
                receiver as AcceptAllFilter
                true
            }
            19 -> (receiver as ValueConverter).convert(obj)
            20 -> (receiver as ValueConverter).convert(obj)
            21 -> {
                val recording = obj as ImageAnalysisRecordingDTO
                val rule = receiver as FaceVisibilityRule
                // True only for a partly visible face, with visibility above zero and below the
                // threshold. For example, 0.4 against a threshold of 0.6 gives true, while exactly
                // 0 gives false.
                val facePercentage = recording.faceVisibility
                facePercentage > 0.0f && facePercentage < rule.threshold.value
            }
            // Ids 22, 23, 26 and 27 all forward to onStringSelected, which takes a nullable
            // string.
            22 -> (receiver as ExamSessionManager).onStringSelected(obj as String?)
            23 -> (receiver as ExamSessionManager).onStringSelected(obj as String?)
            24 -> (receiver as ExamSessionManager).onStringChanged(obj as String)
            25 -> {
                (receiver as ExamSessionManager).onItemChanged(obj as ItemChange)
                Unit
            }
            26 -> (receiver as ExamSessionManager).onStringSelected(obj as String?)
            27 -> (receiver as ExamSessionManager).onStringSelected(obj as String?)
            28 -> {
                val instruction = obj as String
                val viewModel = receiver as RetrievalTimerViewModel
                val job = viewModel.retrievalJob
                // A new timer starts only when no job exists or the last one is no longer active,
                // so instructions that arrive while a timer runs are ignored.
                if (job == null || !job.isActive) {
                    val localRetrievalTimerJob = viewModel.viewModelScope.launch { viewModel.runRetrievalTimer(instruction) }
                    // The completion callback is attached before the job is stored, and it runs
                    // however the job ends, including by cancellation.
                    localRetrievalTimerJob.invokeOnCompletion(EventCallback(viewModel, 15))
                    viewModel.retrievalJob = localRetrievalTimerJob
                }
                Unit
            }
            else -> (receiver as RequestHandler).handleRequest(obj as RequestEvent)
        }
    }
}
