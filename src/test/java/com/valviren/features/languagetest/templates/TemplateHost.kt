package com.valviren.features.languagetest.templates

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.assessment.ViewIds
import app.chunk.DownloadSession
import app.core.model.TopicApi
import app.flow.sittings.TestVariant
import app.repository.AnswerState
import app.storage2.ExamSessionRepository
import app.storage2.RecommendedItemSelector
import app.sytarel.state.SectionsOrchestrator
import app.templates.BaseTemplateFragment
import com.valviren.R
import com.valviren.features.languagetest.hostTestGraph
import com.valviren.features.languagetest.ralletro.RalleTroFragment
import com.valviren.features.languagetest.sectionstart.SectionStartFragment
import com.valviren.idleUntil
import com.valviren.kmp.core.domain.models.SecurityMode
import exam.flow.ExamLoader
import exam.flow.SectionStartConsumer
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import recording.AttemptState
import recording.AudioRecordingViewModel
import server.SignedInClient
import server.provideUserId
import sollerix.CacheInitializer

/** The template tests' host: the template at [destination] opened on the item [itemId] in the test's content graph. */
internal inline fun <reified T : Fragment> openTemplate(destination: Int, itemId: String): Pair<ActivityController<FragmentActivity>, T> {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
    val host = NavHostFragment.create(R.navigation.language_test_container_graph)
    controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    host.navController.navigate(destination, bundleOf("ITEM_ID" to itemId))
    return controller to host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as T
}

/**
 * The in-progress screen, entered with [flow] in the test's graph, over the sitting the test opened: its section start's Start,
 * then, once the item's template shows, the screen's exit, whose leave dialog shows over it. Gives the activity and the graph's host.
 */
internal fun leaveDialogOverTheTemplate(flow: String): Pair<ActivityController<FragmentActivity>, NavHostFragment> {
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup()
    val host = hostTestGraph(controller.get())
    host.navController.navigate(ViewIds.ralleTroFragment, bundleOf("assessmentFlowType" to flow))
    val screen = host.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment!! } as RalleTroFragment
    val states = screen.childFragmentManager.findFragmentById(R.id.container_test_states) as NavHostFragment
    fun shown() = states.childFragmentManager.let { it.executePendingTransactions(); it.primaryNavigationFragment }
    idleUntil { shown() is SectionStartFragment }
    ArrayList<View>().also { shown()!!.requireView().findViewsWithText(it, "Start", View.FIND_VIEWS_WITH_TEXT) }.first { it is Button }.performClick()
    idleUntil { (shown() as? BaseTemplateFragment<*>)?.view != null }
    screen.requireView().findViewById<View>(R.id.iv_exit)!!.performClick()
    idleUntil { host.navController.currentDestination?.id == ViewIds.leave_assessment_confirmation_dialog_fragment }
    return controller to host
}

/** The server replacement, serving the exam item that [item] gives for its base URL, with [email] signed up as the app's user. */
internal fun examClient(email: String, item: ((String) -> String)? = null) = SignedInClient().also { client ->
    item?.let { client.server.addExamItem(Json.parseToJsonElement(it(client.server.baseUrl)).jsonObject) }
    provideUserId(client.signUp(email))
}

/**
 * Starts an exam of [variant] on the server replacement (its section [started] started, as the in-progress screen starts
 * it, when given) and makes [itemId] the sitting's current item, as the exam's flow moves on to it. With [ended], the
 * sections run and [ended] ends, so that the next section's start has the exam's download fetch [fetches] files. Gives the
 * sitting's id.
 */
internal fun sittingOn(itemId: String, variant: TestVariant = TestVariant.CORE_SKILLS, started: String? = null, ended: String? = null, fetches: Int = 1) = runBlocking {
    val koin = GlobalContext.get()
    koin.get<TopicApi>().assessmentType = variant
    koin.get<ExamLoader>().loadExam(false, SecurityMode.EXAM, "", "journey-1", emptyMap()).getOrThrow()
    if (started != null) {
        koin.get<CacheInitializer>().initCache().getOrThrow()
        koin.get<SectionStartConsumer>().consumeSectionStart(started).getOrThrow()
    }
    val exam = koin.get<AnswerState>()
    RecommendedItemSelector(exam as ExamSessionRepository, itemId).invoke()
    if (ended != null) {
        val fetched = async(start = CoroutineStart.UNDISPATCHED) { koin.get<DownloadSession>().events.take(fetches).toList() }
        koin.get<SectionsOrchestrator>().runSections(variant).getOrThrow()
        exam.completeSection(ended)
        withTimeout(10_000) { fetched.await() }
    }
    exam.observeSessions().first().sittingId
}

/** The texts of the text views under [view]. */
internal fun viewTexts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

/** Records an answer on the speaking template [fragment]: Record (the microphone writes to the recorder's file), Stop and Next. */
internal fun recordAnswer(fragment: Fragment) {
    recordThenStop(fragment)
    idleUntil { "Next" in texts(fragment.requireView()) }
    click(fragment.requireView(), "Next")
}

/** Record on the speaking template [fragment] (the microphone writes to the recorder's file), then Stop once a second is recorded. */
internal fun recordThenStop(fragment: Fragment) {
    click(fragment.requireView(), "Record")
    val recorder = ViewModelProvider(fragment)[AudioRecordingViewModel::class.java]
    idleUntil { recorder.state.value.recordingState == AttemptState.RECORDING && "Stop" in texts(fragment.requireView()) }
    File(recorder.tempFilePath).writeText("audio")
    idleUntil { recorder.getElapsedSeconds() >= 1 }
    click(fragment.requireView(), "Stop")
}
