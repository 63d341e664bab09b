package gapfill

import androidx.lifecycle.SavedStateHandle
import app.answer.AnswerStore
import app.core.model.CrashReportingProvider
import app.model.ModelProvider
import app.progressbutton.ProgressButtonViewModel
import app.template.McqGapfillParagraphTemplateFactory
import languagetest.selectableanswer.SelectableAnswerViewModel

class GapFillParagraphTemplateViewModel private constructor(
    val savedStateHandle: SavedStateHandle,
    val interactor: McqGapfillParagraphTemplateFactory,
    templateIdentifier: String,
    val errorReporter: CrashReportingProvider,
    val progressState: ProgressButtonViewModel
) : SelectableAnswerViewModel(
    templateIdentifier,
    interactor,
    savedStateHandle,
    progressState.state
),
    ModelProvider<AnswerStore> {

    /**
     * Public constructor that creates a fresh progress button state for each view model.
     */
    constructor(
        savedStateHandle: SavedStateHandle,
        interactor: McqGapfillParagraphTemplateFactory,
        templateIdentifier: String,
        errorReporter: CrashReportingProvider
    ) : this(savedStateHandle, interactor, templateIdentifier, errorReporter, ProgressButtonViewModel())

    /**
     * Exposes the item id held by the base class as the template identifier.
     */
    override val templateIdentifier: String
        get() = templateItemId

    override val model: AnswerStore
        get() = questionHandler

    /**
     * Backed by the saved state handle, so the flag survives process recreation and defaults to
     * false.
     */
    val allowTestProgression = savedStateHandle.getLiveData("ALLOW_TEST_PROGRESSION", false)

    /**
     * Declared after allowTestProgression because property initializers run in order, and that
     * LiveData must exist first.
     */
    private val questionHandler: AnswerStore =
        AnswerStore(
            onQuestionAnsweredCallback = ::onQuestionAnswered,
            optionsAdapter = optionsAdapter,
            savedStateHandle = savedStateHandle,
            allowTestProgression = allowTestProgression
        )



}
