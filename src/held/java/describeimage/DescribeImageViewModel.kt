package describeimage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.model.CrashReportingProvider
import app.events3.WritingExamViewModel
import app.exam.items.SuspendDispatch
import app.exam.model2.TimeoutType
import app.flow.items.DescribeImageTaskMapper
import app.flow.items.TestDataItemIdCheckSecond
import app.template2.ImageTemplateGateway
import exam.flow.TemplateFilteredFlow
import flows.CurrencyProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import task.data.DescribeTheImageTemplateData

class DescribeImageViewModel(
    val interactor: ImageTemplateGateway,
    val analytics: CrashReportingProvider,
    val savedStateHandle: SavedStateHandle,
    itemId: String,
) : WritingExamViewModel(itemId, interactor),
    ExamStateHolder {

    override val state: StateFlow<DescribeImageState?>

    /** Holds the state of the template screen data which is relevant to the item. */
    val templateState: StateFlow<DescribeTheImageTemplateData?>

    /** Holds the text input of the user. */
    val inputText: StateFlow<String>

    override val itemId: String = itemId

    val isSubmitting: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isSubmittingState: StateFlow<Boolean> = isSubmitting.asStateFlow()
    override val errors: StateFlow<Boolean>
        get() = isSubmittingState

    init {
        // Kept in the SavedStateHandle so typed text survives process death; it starts empty.
        inputText = savedStateHandle.getStateFlow(
            key = keyName,
            initialValue = ""
        )

        // gets the image template data from imageRepository
        val itemFlow = TemplateFilteredFlow(
            interactor
                .imageRepository
                .state
                .observeSessions()
                .takeWhile(TestDataItemIdCheckSecond(itemId, null)),
            24
        )

        val screenMapping = TemplateFilteredFlow(
            interactor.imageRepository.state
                .observeSessions(),
            25
        )

        // Update the template state with the data obtained from the itemFlow and DescribeImageTaskMapper
        // and start getting that data immediately at start up
        templateState = combine(
            itemFlow,
            screenMapping,
            DescribeImageTaskMapper(itemId, null)
        )
            .take(1)
            .catch(SuspendDispatch(interactor.imageRepository, null, 11))
            .stateIn(
                scope = viewModelScope + Dispatchers.IO,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
        // Combines the input text and the template data into the UI state
        val stateFlow = combine(
            inputText,
            templateState,
            SuspendDispatch(3, null, 18)
        )
        // The screen shows Loading until the combined input and template state arrives.
        state = CurrencyProvider(stateFlow, 6)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = DescribeImageState.Loading
            )
    }

    /** Stores the text typed by the user. */
    override fun acceptInput(text: String) {
        // Writing to the handle also updates inputText, which drives the UI state.
        savedStateHandle[keyName] = text
    }

    override fun start() {
        submit(responseType = null, shouldNavigate = false)
    }

    override fun finish() {
        // if no text is typed in, send ITEM_TIMEOUT_WITHOUT_RESPONSE
        val responseType = if (inputText.value.isEmpty()) {
            TimeoutType.ITEM_TIMEOUT_WITHOUT_RESPONSE
        } else {
            TimeoutType.ITEM_TIMEOUT_WITH_PARTIAL_RESPONSE
        }
        submit(responseType = responseType, shouldNavigate = true)
    }

    /** Job to launch submit. */
    var submitJob: Job? = null

    private fun submit(responseType: TimeoutType?, shouldNavigate: Boolean) {
        // allow submit to execute once, do not allow more submits if it is already done
        if (!shouldNavigate && submitJob != null) return
        // Set before launching so the UI blocks further input while the submit is in flight.
        isSubmitting.update { true }
        // submitJob is replaced here, and again inside the lambda by the inner job, so a finish
        // joins the real submission.
        submitJob = viewModelScope.launch {
            LaunchSubmitSuspendLambda(
                viewModel = this@DescribeImageViewModel,
                waitForPrevious = shouldNavigate,
                responseType = responseType,
            ).invoke(this)
        }
    }

    companion object {
        private const val keyName = "describe_the_image_input_text_saver_key"
    }
}
