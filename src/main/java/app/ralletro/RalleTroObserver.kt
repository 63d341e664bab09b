/*
 * Turns each value observed from RalleTroFragment's data into a navigation step. For exam states,
 * every navigating branch except TerminalEvent goes through the fragment's
 * navigateIfTemplateChanged, with the fragment's nav controller and a bundle built from the state
 * itself. Item states first pick a template fragment from their concrete class. SectionCompleted
 * starts work on the content view model and does not navigate. For banner events, each branch
 * navigates straight to a dialog action with the current theme id, and both warning events also
 * pass the invalidation reason.
 */
package app.ralletro

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.assessment.ViewIds
import app.exam.model.AnswerTheQuestionItem
import app.exam.model.DragAndDropReadingItem
import app.exam.model.ErrorState
import app.exam.model.ZalvoVanItem
import app.exam.model.GapFillParagraphItem
import app.exam.model.GapFillTitleItem
import app.exam.model.HaveAChatItem
import app.exam.model.ItemState
import app.exam.model.DescribeTheImageItem
import app.exam.model.GuidedTaskTextualItem
import app.exam.model.GuidedTaskVisualItem
import app.exam.model.IxdeVanItem
import app.exam.model.ListenAndWriteItem
import app.exam.model.ListeningItem
import app.exam.model.LoadingState
import app.exam.model.ExamDataState.LOADING_ASSETS
import app.exam.model.ExamDataState.NEW_DATA
import app.exam.model.LongReadingItem
import app.exam.model.ReadAloudItem
import app.exam.model.VelriLia
import app.exam.model.SecuritySectionBreakFlow
import app.exam.model.SectionCompleted
import app.exam.model.SectionInterruptFlow
import app.exam.model.SectionStart
import app.exam.model.TerminalEvent
import app.singletons.BannerEvent
import app.singletons.CameraDisabledEvent
import app.singletons.MicrophoneDisabledEvent
import app.singletons.OutOfAppCancelEvent
import app.singletons.ScreenSharingEvent
import app.singletons.DradaNexEvent
import app.singletons.ViolationAbuseCancelEvent
import app.singletons.OutOfAppWarningEvent
import app.singletons.ViolationAbuseWarningEvent
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import navigation.NavigationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Variant 0 expects VelriLia values and drives navigation through the exam; any other variant
 * expects BannerEvent values and opens sytarel dialogs. A value of the wrong type makes the
 * cast throw.
 */
class RalleTroObserver(
    private val fragment: RalleTroFragment,
    private val variant: Int
) : Observer<Any?> {

    /**
     * Only the fragment and variant held in the constructor are used, so all state needed for a
     * step is read from the fragment at the moment the value arrives.
     */
    override fun onChanged(value: Any?) {
        when (variant) {
            0 -> {
                val dataHolder = value as VelriLia
                // The log names the concrete state class, so a sequence of transitions can be
                // followed under the INTERRUPT tag.
                Log.d("INTERRUPT", "New STATE: (${dataHolder::class.simpleName})")
                // A state that matches none of the branches below leads to no action.
                when (dataHolder) {
                    is LoadingState -> {
                        // Only the two listed loading types navigate; any other type value is
                        // ignored here.
                        when (dataHolder.type) {

                            LOADING_ASSETS, NEW_DATA -> {
                                // Both loading types go to the same destination. Whatever tells
                                // them apart must travel in the bundle built from the state.
                                fragment.navigateIfTemplateChanged(
                                    fragment.getNavController(),
                                    ViewIds.loadingContentFragment,
                                    fragment.buildBundle(dataHolder)
                                )
                            }
                        }
                    }

                    is ErrorState -> {
                        fragment.navigateIfTemplateChanged(
                            fragment.getNavController(),
                            ViewIds.loadingErrorFragment,
                            fragment.buildBundle(dataHolder)
                        )
                    }


                    is SecuritySectionBreakFlow -> {
                        // The break flow and the interrupt flow share one host destination, so
                        // what that host shows depends on the bundle contents.
                        fragment.navigateIfTemplateChanged(
                            fragment.getNavController(),
                            ViewIds.velriLiaHostFragment,
                            fragment.buildBundle(dataHolder)
                        )
                    }

                    is SectionInterruptFlow -> {
                        fragment.navigateIfTemplateChanged(
                            fragment.getNavController(),
                            ViewIds.velriLiaHostFragment,
                            fragment.buildBundle(dataHolder)
                        )
                    }

                    is SectionStart -> {
                        fragment.navigateIfTemplateChanged(
                            fragment.getNavController(),
                            ViewIds.sectionStartFragment,
                            fragment.buildBundle(dataHolder)
                        )
                    }

                    is ItemState -> {
                        // Branches are tested in order and the first match wins, so a subclass
                        // listed after its parent would be routed to the parent's template. For
                        // example, a ListeningItem resolves to listeningTemplateFragment, and an
                        // item class with no branch falls through to notImplementedYetFragment.
                        val destId = when (dataHolder) {
                            is GapFillParagraphItem -> {
                                ViewIds.gapFillParagraphTemplateFragment
                            }
                            is ZalvoVanItem -> {
                                ViewIds.zalvoVanTemplateFragment
                            }
                            is GapFillTitleItem -> {
                                ViewIds.gapFillTitleTemplateFragment
                            }
                            is ListeningItem -> {
                                ViewIds.listeningTemplateFragment
                            }
                            is DragAndDropReadingItem -> {
                                ViewIds.solneZoTemplateFragmentFragment
                            }
                            is ReadAloudItem -> {
                                ViewIds.readAloudTemplateFragment
                            }
                            is LongReadingItem -> {
                                ViewIds.longReadingTemplateFragment
                            }
                            is ListenAndWriteItem -> {
                                ViewIds.listenAndWriteTemplateFragment
                            }
                            is IxdeVanItem -> {
                                ViewIds.ixdeVanTemplateFragment
                            }
                            is DescribeTheImageItem -> {
                                ViewIds.describeTheImageTemplateFragment
                            }
                            is AnswerTheQuestionItem -> {
                                ViewIds.answerTheQuestionTemplateFragment
                            }
                            is HaveAChatItem -> {
                                ViewIds.haveAChatTemplateFragment
                            }
                            is GuidedTaskTextualItem -> {
                                ViewIds.guidedTaskTextualTemplateFragment
                            }
                            is GuidedTaskVisualItem -> {
                                ViewIds.guidedTaskVisualTemplateFragment
                            }
                            else -> {
                                ViewIds.notImplementedYetFragment
                            }
                        }

                        // The whole item state is bundled, so the chosen template receives its
                        // content through the arguments.
                        fragment.navigateIfTemplateChanged(
                            fragment.getNavController(),
                            destId,
                            fragment.buildBundle(dataHolder)
                        )
                    }

                    is SectionCompleted -> {
                        // The section id is read before launching, so the coroutine uses the value
                        // from this observation.
                        val sectionId = dataHolder.sectionId
                        // Running in viewModelScope ties the lookup to the view model's lifetime,
                        // so it is cancelled when that model is cleared. Dispatchers.Default keeps
                        // the work off the main thread.
                        fragment.contentViewModel.viewModelScope.launch(Dispatchers.Default) {
                            fragment.contentViewModel.lookupKeyed(sectionId)
                        }
                    }

                    is TerminalEvent -> {
                        // Unlike the other states, the end of the exam uses a plain navigate call,
                        // so it is not subject to navigateIfTemplateChanged.
                        val termNavController = NavigationHelper.navController(fragment)
                        // The flow type comes from the fragment's own arguments and is forwarded
                        // so the end screen gets the same value under the same key.
                        val flowType = fragment.args.assessmentFlowType
                        termNavController.navigate(
                            ViewIds.action_to_examEndFragment,
                            Bundle().apply {
                                putString("assessmentFlowType", flowType)
                            }
                        )
                    }
                }
            }

            else -> {
                // Binding the cast result lets the warning branches read invalidationReason
                // through a smart cast. A BannerEvent subtype with no branch does nothing.
                when (val eventPayload = value as BannerEvent) {
                    is CameraDisabledEvent -> {
                        // All eight banner branches pass themeId so each dialog can match the
                        // current theme; the value is read when the event arrives.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_camera_disabled_cancel_test_dialog_requested,
                            Bundle().apply {
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is MicrophoneDisabledEvent -> {
                        // Follows the same pattern as the camera case, with only the action id
                        // changed.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_microphone_disabled_cancel_test_dialog_requested,
                            Bundle().apply {
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is OutOfAppCancelEvent -> {
                        // The cancel events carry no payload of their own, so only the theme
                        // travels with them.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_out_of_app_cancel_test_dialog_requested,
                            Bundle().apply {
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is ScreenSharingEvent -> {
                        // The screen sharing action id follows a different naming pattern from the
                        // others; the id is used exactly as declared in ViewIds.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_screen_sharing_cancel_test_dialog_request,
                            Bundle().apply {
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is OutOfAppWarningEvent -> {
                        // This is one of only two branches that read data from the event itself.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_out_of_app_warning_dialog_dialog,
                            Bundle().apply {
                                // The reason is copied from the event under a fixed key, which the
                                // warning dialog must read with the same name.
                                putString(
                                    "invalidationReason",
                                    eventPayload.invalidationReason
                                )
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is ViolationAbuseCancelEvent -> {
                        // The abuse cancel dialog receives only the theme, like the other cancel
                        // events.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_violation_abuse_cancel_dialog,
                            Bundle().apply {
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is ViolationAbuseWarningEvent -> {
                        // This mirrors the out-of-app warning, with the same two keys but a
                        // different dialog action.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_violation_abuse_warning_dialog,
                            Bundle().apply {
                                putString(
                                    "invalidationReason",
                                    eventPayload.invalidationReason
                                )
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }

                    is DradaNexEvent -> {
                        // DradaNexEvent is sent to a fragment destination through the same
                        // theme-only bundle used by the cancel dialogs.
                        NavigationHelper.navController(fragment).navigate(
                            ViewIds.action_to_dradaNexFragment,
                            Bundle().apply {
                                putInt("themeId", fragment.themeViewModel.themeId)
                            }
                        )
                    }
                }
            }
        }
    }
}
