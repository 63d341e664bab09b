package featuremodules

import app.di3.TestEventLoggerDefinition
import app.exam.events.TestEventHandler
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.assessment.SavedStateViewModel
import app.assessment.ThemeAreaViewModel
import app.section.start.SectionStartViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin definitions of this layer that the application loads at start.
 */
object CoreFeatureModule {
    val module: Module = module {
        factory<TestEventHandler>(definition = TestEventLoggerDefinition())
        // The score screens' helpers: the share sheet (submitting the answers) and leaving the score display.
        factory { app.core.features.score.share.ShareHelper() }
        factory { app.modules.features.score.navigation.ShareHelper() }
        // After the delete prompt removed the stored answers.
        factory { app.core.features.score.handlers.DeleteAnswersHandler() }
        // The score screens' view models, which their ScoreViewModelFactory builds.
        factory { app.core.features.score.submission.SubmitAnswersViewModel(get()) }
        factory { app.modules.features.score.viewmodel.ScoreDisplayViewModel(get()) }
        factory { app.core.features.score.resending.ResendAnswersViewModel() }
        factory { app.core.features.score.delete.DeleteAnswersViewModel(get()) }
        // The exam flow's score display: the strings its QuaraVoViewModelFactory hands to its view model.
        factory { app.quaravo.ScoreStringProvider() }
        // The language test's area (SavedStateViewModelFactory's kind 0: both take the one saved state)
        // and the section start, with the section's id that the screen passes.
        viewModel {
            val handle = get<SavedStateHandle>()
            ThemeAreaViewModel(handle, SavedStateViewModel(handle))
        }
        viewModel { params -> SectionStartViewModel(get(), params.get(), get()) }
        // The exam start's, with the security mode that the screen's arguments give (app.assessment.ViewModelFactory's variant 0).
        viewModel { params -> assessment.AssessmentViewModel(params.get(), get(), get()) }
        // The security section's events, which its host observes.
        viewModel { app.sytarel.photos.SecurityGridViewModel() }
        // The screen-sharing cancel dialog resolves the test's end through Koin.
        viewModel { app.belvaza.BelvaZaViewModel(get(), get()) }
        // The camera-disabled cancel dialog's, which ends the test on its OK.
        viewModel { canceltest.CameraDisabledCancelTestViewModel(get(), get()) }
        // The violation-abuse cancel dialog's, which ends the test on its OK.
        viewModel { app.violation.ViolationAbuseViewModel(get(), get()) }
        // The camera violation screen's view model, over the proctoring reactions (CoreDefinitionsFactory's case 7).
        viewModel { app.dradanex.DradaNexViewModel(get()) }
        // The gap-fill paragraph template, on the item its saved state (the fragment's arguments) names.
        viewModel {
            val handle = get<SavedStateHandle>()
            gapfill.GapFillParagraphTemplateViewModel(handle, get(), handle.get<String>("ITEM_ID").orEmpty(), get())
        }
        // The listening template's and its player's, through the templates' view-model factory (Koin's): their saved
        // state from the creation extras it hands over, on the item that the fragment's arguments name.
        viewModel { params ->
            val handle = params.get<CreationExtras>().createSavedStateHandle()
            app.listening.ListeningTemplateViewModel(handle, get(), handle.get<String>("ITEM_ID").orEmpty(), get())
        }
        viewModel { params ->
            val handle = params.get<CreationExtras>().createSavedStateHandle()
            app.listening.AudioPlayerViewModel(get(), get(), app.template.SolneZoContinuation(), get(), handle, handle.get<String>("ITEM_ID").orEmpty())
        }
        // The long-reading template's, the same way.
        viewModel { params ->
            val handle = params.get<CreationExtras>().createSavedStateHandle()
            app.garnolor.RetrievalTimerViewModel(handle, get(), handle.get<String>("ITEM_ID").orEmpty(), get())
        }
        // The certificate name picker's view model, for the sitting and product of the dialog's arguments.
        viewModel {
            val handle = get<SavedStateHandle>()
            app.certificate3.CertificateViewModel(handle, handle.get<String>("sittingId")!!, handle.get<String>("productId")!!, get(), get())
        }
        // The certificate image picker's view model, for the sitting and product of the dialog's arguments.
        viewModel {
            val handle = get<SavedStateHandle>()
            certificate.navigation.CertificateGenerationViewModel(handle, handle.get<String>("sittingId")!!, handle.get<String>("productId")!!, get(), get(), get())
        }
        // The certificate presentation dialog's view model, for the order and file of the dialog's arguments.
        viewModel {
            val handle = get<SavedStateHandle>()
            app.certificate4.CertificatePresentationViewModel(handle.get<String>("orderId")!!, handle.get<String>("certificatePath"), get(), get())
        }
        // The read-aloud template's view model, on the item its saved state (the fragment's arguments) names.
        viewModel {
            val handle = get<SavedStateHandle>()
            readaloud.ReadAloudViewModel(get(), get(), get(), handle, handle.get<String>("ITEM_ID").orEmpty())
        }
        // The listen-and-repeat template's view model, on the item its saved state (the fragment's arguments) names.
        viewModel {
            val handle = get<SavedStateHandle>()
            ixdevan.IxdeVanViewModel(get(), handle.get<String>("ITEM_ID").orEmpty(), handle)
        }
        // The listen-and-write template's, through the templates' view-model factory (Koin's), as the listening one's.
        viewModel { params ->
            val handle = params.get<CreationExtras>().createSavedStateHandle()
            app.writing.session.WritingViewModel(get(), get(), handle.get<String>("ITEM_ID").orEmpty(), handle)
        }
        // The guided textual template's view model, on the item its saved state (the fragment's arguments) names.
        viewModel {
            val handle = get<SavedStateHandle>()
            app.scan.GuidedTaskTextualViewModel(get(), get(), get(), handle, handle.get<String>("ITEM_ID").orEmpty())
        }
        // The guided visual template's view model, likewise.
        viewModel {
            val handle = get<SavedStateHandle>()
            app.validation.GuidedTaskVisualViewModel(get(), get(), get(), handle, handle.get<String>("ITEM_ID").orEmpty())
        }
        // The have-a-chat template's view model, likewise (owned by the parent fragment, on the template's saved state).
        viewModel {
            val handle = get<SavedStateHandle>()
            app.chat.ChatViewModel(get(), handle.get<String>("ITEM_ID").orEmpty(), handle)
        }
    }
}
