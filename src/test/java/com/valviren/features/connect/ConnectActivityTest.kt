/*
 * Drives the connect flow under Robolectric: each test signs a user up on the client, builds or
 * launches the activity, walks the nested navigation hosts down to the current screen, and acts on
 * it through Compose semantics actions or data bindings. The helpers chain: enterCode fills and
 * sends the connect form and returns the inner host, and startIdentityWorkflow builds on it to
 * reach the identity screen, tap its button and hand back the workflow activity it started.
 * Progress is awaited by idling the main looper, in fixed 100 ms steps or through idleUntil on a
 * condition, before anything is asserted. The client is stopped after every test.
 */
package com.valviren.features.connect

import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import app.activation2.SittingActivator
import app.connect.ConnectFlowType2
import app.connect3.AppImageViewBinding
import app.connect3.ConnectFragmentBinding
import app.flow.sittings.TestFormat
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.launchApp
import com.valviren.features.connect.fullscreen.ConnectFullScreenFragment
import com.valviren.features.connect.userdetails.UserDetailsFragment
import com.valviren.features.connect.permission.ConnectPermissionFragment
import app.connect3.OneButtonBinding
import app.connect3.EmployerTextBinding
import com.valviren.features.connect.success.ConnectSuccessFragment
import com.valviren.features.connect.ixsafen.IxsafenFragment
import android.app.Activity
import android.content.Intent
import com.ixsafen.android.sdk.capture.ExitCode
import app.activation3.ActivationStatus
import app.feature.catalog.ConnectCodeRepository
import app.storage5.StoredDataFetcher
import com.valviren.mpp.domain.connect.usecases.ApplyConnectCodeUseCase
import com.valviren.features.talvenex.signUpUser
import kotlinx.coroutines.flow.first
import com.valviren.mpp.domain.authentication.models.UserAttributes
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import server.SignedInClient

/** The connect activity opens on the connect screen, whose entered code is looked up on the server replacement; a valid one goes on to the success screen. */
@RunWith(RobolectricTestRunner::class)
class ConnectActivityTest {
    /**
     * JUnit creates a fresh instance for each test method, so each test gets its own client.
     */
    private val client = SignedInClient()

    /**
     * Runs after each test, including one whose assertions fail, so every test's client is
     * stopped.
     */
    @After
    fun stop() = client.stop()

    /**
     * Flattens the semantics tree depth-first, the node first and then each child's subtree in
     * order. A root with two leaf children gives [root, child1, child2]. enterCode depends on this
     * order because it picks the form's fields by index.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Advances the paused main looper by 100 ms of virtual time and runs the tasks due in that
     * window. Work posted further out stays queued, which is why some steps repeat this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Collects every Text entry in the unmerged tree under the view's first child, cast to
     * ViewRootForTest. A node with several entries adds each of them, and a node with none adds
     * nothing because of orEmpty.
     */
    private fun ComposeView.texts() = (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Opens the activity for a signed-in user, enters [code] with the names on the connect screen and sends it. */
    private fun enterCode(address: String, code: String): Pair<NavHostFragment, ConnectFragment> {
        // Sign-up happens before the activity is built, so the activity's first screens already
        // see this user.
        client.signUpUser(address, UserAttributes(countrySim = null))
        // setup() takes the activity through create, start, post-create, resume and visible in one
        // call.
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        idle()
        // There are two hosts. The outer one holds a single full-screen fragment, which holds its
        // own host for the connect graph. single() fails if more than one fragment is present.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fullScreen = host.childFragmentManager.fragments.single() as ConnectFullScreenFragment
        val connectHost = fullScreen.childFragmentManager.findFragmentById(R.id.cv_connect_fullscreen_navhost) as NavHostFragment
        // The inner graph must start on the connect screen; the rest of the helper expects that
        // screen.
        assertEquals(R.id.connectFragment, connectHost.navController.currentDestination!!.id)
        val screen = connectHost.childFragmentManager.fragments.single() as ConnectFragment

        val form = screen.requireView().requireViewById<ComposeView>(R.id.connect_code_form)
        // The form's fields are the nodes that carry SetText.
        val fields = (form.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .filter { it.config.contains(SemanticsActions.SetText) }
        // Exactly three fields are expected, filled in tree order: the code first, then the first
        // and last names.
        assertEquals(3, fields.size)
        listOf(code, "Ada", "Lovelace").forEachIndexed { index, text ->
            fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            // Idling after each SetText lets the state update and recomposition settle before the
            // next field is set.
            idle()
        }
        val binding = DataBindingUtil.findBinding<ConnectFragmentBinding>(screen.requireView())!!
        // Flushes the binding's deferred updates, so isEnabled reflects the filled fields before
        // it is checked.
        binding.executePendingBindings()
        assertTrue(binding.actionButton.isEnabled)
        binding.actionButton.performClick()
        // The click's outcome is not awaited here. Each caller waits for the destination it
        // expects.
        return connectHost to screen
    }

    /** Enters an identity-check code and taps its identity screen's verify button: the host, the screen and the workflow's start. */
    private fun startIdentityWorkflow(address: String): Triple<NavHostFragment, IxsafenFragment, ShadowActivity.IntentForResult> {
        // The code used here must be one whose lookup leads to the identity screen, as the wait
        // below requires.
        val (connectHost, _) = enterCode(address, "UMBRELLA-5")
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.connectIxsafenFragment }
        // Repeats the awaited condition as a hard assertion.
        assertEquals(R.id.connectIxsafenFragment, connectHost.navController.currentDestination!!.id)
        // One more idle lets the fragment transaction for the new destination run, so single()
        // finds only that fragment.
        idle()
        val identity = connectHost.childFragmentManager.fragments.single() as IxsafenFragment
        val view = identity.requireView() as ComposeView
        // The button's label is awaited first. The screen's only OnClick node is then invoked, and
        // single() fails if there is more than one.
        idleUntil { "Verify my identity" in view.texts() }
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .single { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The shadow returns and removes the most recently recorded startActivityForResult call,
        // which is the workflow launched by the tap.
        return Triple(connectHost, identity, shadowOf(identity.requireActivity()).nextStartedActivityForResult)
    }

    @Test
    fun theFullScreenCloseButtonIsShownAndATouchOnItReachesIt() {
        client.signUpUser("connect-close@example.com", UserAttributes(countrySim = null))
        val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The outer host's single fragment is bound as AppImageViewBinding, and its imageView is
        // the close button.
        val close = DataBindingUtil.getBinding<AppImageViewBinding>(host.childFragmentManager.fragments.single().requireView())!!.imageView
        // A non-null drawable shows the button is drawn with an icon.
        assertTrue(close.drawable != null)
        // A tap at the button's middle, dispatched to the window, reaches the button and not the connect screen's host
        var touched = false
        // The listener returns false, so the touch is not consumed and the button's own handling
        // still runs. The flag only records that dispatch reached it.
        close.setOnTouchListener { _, _ -> touched = true; false }
        // getLocationInWindow gives the top-left corner. A 48x48 button at (16, 40) gives a centre
        // of (40, 64).
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        val x = at[0] + close.width / 2f
        val y = at[1] + close.height / 2f
        // The down event at time 0 and the up event at 10 ms hit the same point. Both go to the
        // decor view, so the window's normal hit testing decides which view receives them.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        assertTrue(touched)
    }

    @Test
    fun theConnectLinkOpensTheIntroWithItsCandidateAndBackOnItsDetailsScreenReturnsToItsCodeScreen() {
        // Signed up with the default attributes, unlike the other tests in this class.
        client.signUpUser("connect-back@example.com")
        val controller = launchApp()
        val main = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Once the splash destination is left, the main graph can take the link.
        idleUntil { main.navController.currentDestination!!.id != R.id.splashFragment }
        val link = "englishscore://app/talvenex/connect?skill=core&connect_code=ACME-2026&first_name=Ada&last_name=Lovelace&test_taker_reference=T-42"
        // newIntent delivers the link to the running activity. setPackage keeps the view intent
        // inside this app.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(controller.get().packageName))
        // Returns null while the main host's primary fragment is not the full-screen fragment,
        // hence the safe casts throughout.
        fun connectHost() = (main.childFragmentManager.primaryNavigationFragment as? ConnectFullScreenFragment)
            ?.childFragmentManager?.findFragmentById(R.id.cv_connect_fullscreen_navhost) as NavHostFragment?
        idleUntil { connectHost()?.navController?.currentDestination?.id == R.id.userDetailsFragment }
        // The intro under the connect screen holds the link's skill and candidate
        val intro = main.navController.getBackStackEntry(R.id.introFragment).arguments!!
        // The argument keys are read in order and compared pairwise with the link's values: skill,
        // code, first name, last name, then reference.
        assertEquals(listOf("core", "ACME-2026", "Ada", "Lovelace", "T-42"),
            listOf("assessmentFlowType", "connectCode", "firstName", "lastName", "ttrid").map { intro.getString(it) })
        // The link's code goes on to the user details screen; the system back pops it in the connect flow's own host
        controller.get().onBackPressedDispatcher.onBackPressed()
        // Ten idles give up to a second of virtual time for the back navigation to settle.
        repeat(10) { idle() }
        // The main graph stays on the full-screen fragment. Only the inner host's back stack was
        // popped.
        assertEquals(R.id.connectFullScreenFragment, main.navController.currentDestination!!.id)
        assertEquals(R.id.connectFragment, connectHost()!!.navController.currentDestination!!.id)
        // Tearing the activity down and draining the looper runs the work posted by destroy before
        // the next test starts.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theConnectScreenChecksAnEnteredCodeOnTheServer() {
        // The code here is one the lookup rejects.
        val (_, screen) = enterCode("connect-screen@example.com", "NOPE")
        val form = screen.requireView().requireViewById<ComposeView>(R.id.connect_code_form)

        val lookupError = runBlocking {
            // The expected message comes from calling the same activator directly with the same
            // code. Its Result must be a failure, so the message is non-null.
            GlobalContext.get().get<SittingActivator>().processRequest("NOPE", TestFormat.UNKNOWN, ConnectFlowType2.PFC, "")
        }.exceptionOrNull()?.message
        assertNotNull(lookupError)
        // Waits until that message appears among the form's texts.
        idleUntil { lookupError in form.texts() }
        assertTrue(lookupError in form.texts())
        val binding = DataBindingUtil.findBinding<ConnectFragmentBinding>(screen.requireView())!!
        binding.executePendingBindings()
        // After the failed lookup, the flipper is still on its first child.
        assertEquals(0, binding.viewFlipper.displayedChild)
    }

    @Test
    fun aValidCodeWithAReferencePromptGoesOnToTheUserDetailsScreenWhoseFormIsSent() {
        val (connectHost, _) = enterCode("connect-valid@example.com", "ACME-2026")
        // This code's lookup leads to the user details screen rather than to the permission
        // screen.
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.userDetailsFragment }
        assertEquals(R.id.userDetailsFragment, connectHost.navController.currentDestination!!.id)

        // The first value of the repository's flow after the lookup. The !! asserts that a record
        // was stored.
        val stored = runBlocking { GlobalContext.get().get<ConnectCodeRepository>().connectCodeDataFlow().first() }!!
        assertEquals("ACME-2026", stored.code)
        assertEquals("Acme", stored.organizationName)
        assertEquals("Your employee number", stored.testTakerReferencePrompt)

        // One idle lets the user details fragment become the inner host's only child before it is
        // read.
        idle()
        val details = connectHost.childFragmentManager.fragments.single() as UserDetailsFragment
        val view = details.requireView().requireViewById<ComposeView>(R.id.user_details_compose_view)
        idleUntil { "Acme needs a few details" in view.texts() }
        assertTrue("Acme needs a few details" in view.texts())

        // The reference prompt is the form's field; once filled, the form is sent and goes on to the permission screen.
        val nodes = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        // The reference field is the only node that accepts text.
        val reference = nodes.single { it.config.contains(SemanticsActions.SetText) }
        // The prompt text sits inside the field's own subtree.
        assertTrue("Your employee number" in reference.all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } })
        reference.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("E-1234"))
        idle()
        // The send button is the clickable node that is not a text field. Fields can also carry
        // OnClick, so they are excluded for single() to hold.
        val send = nodes.single { node -> node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsActions.SetText) }
        send.config[SemanticsActions.OnClick].action!!.invoke()
        // A filled and sent form for this code goes on to the permission screen.
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.connectPermissionFragment }
        assertEquals(R.id.connectPermissionFragment, connectHost.navController.currentDestination!!.id)
    }

    @Test
    fun aCodeWithAReferencePromptAndAnIdentityCheckGoesOnFromItsSentDetailsToTheIdentityScreen() {
        val (connectHost, _) = enterCode("connect-details-identity@example.com", "HOOLI-3")
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.userDetailsFragment }
        idle()
        val view = (connectHost.childFragmentManager.fragments.single() as UserDetailsFragment).requireView()
            .requireViewById<ComposeView>(R.id.user_details_compose_view)
        // Unlike a single snapshot, this re-reads the tree on every call, so the wait below sees
        // newly composed nodes.
        fun nodes() = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        // A loaded full run once read the nodes with the label shown but no field yet: wait for both.
        idleUntil { "Your badge number" in view.texts() && nodes().any { it.config.contains(SemanticsActions.SetText) } }
        // The snapshot is taken only once both the label and the field exist.
        val nodes = nodes()
        nodes.single { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("B-7"))
        idle()
        nodes.single { node -> node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsActions.SetText) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The sent details of a code with an identity check go on to that check, with the code.
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.connectIxsafenFragment }
        assertEquals(R.id.connectIxsafenFragment, connectHost.navController.currentDestination!!.id)
        // The identity destination's arguments carry the entered code under "code".
        assertEquals("HOOLI-3", connectHost.navController.currentBackStackEntry!!.arguments!!.getString("code"))
    }

    @Test
    fun aValidCodeGoesOnToThePermissionScreenWhoseConsentActivatesItAndSucceeds() {
        // This code's lookup skips the details form and goes straight to permission.
        val (connectHost, _) = enterCode("connect-permission@example.com", "GLOBEX-77")
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.connectPermissionFragment }
        assertEquals(R.id.connectPermissionFragment, connectHost.navController.currentDestination!!.id)
        idle()
        val permission = connectHost.childFragmentManager.fragments.single() as ConnectPermissionFragment
        val binding = DataBindingUtil.getBinding<OneButtonBinding>(permission.requireView())!!
        // Flushes the bindings, so the texts below are the bound values.
        binding.executePendingBindings()
        assertEquals("Share your score with Globex with this code:", binding.primaryText.text.toString())
        assertEquals("GLOBEX-77", binding.secondaryText.text.toString())

        // The code is kept as validated; without the consent it is not the active code: the exam's start sends none,
        // and a scored sitting gets none.
        val repository = GlobalContext.get().get<ConnectCodeRepository>()
        // Before consent, the stored record's status is VALIDATED.
        assertEquals(ActivationStatus.VALIDATED, runBlocking { repository.connectCodeDataFlow().first() }!!.status)
        assertTrue(runBlocking { GlobalContext.get().get<StoredDataFetcher>().fetch() }.isFailure)
        runBlocking { GlobalContext.get().get<ApplyConnectCodeUseCase>().applyActiveCodeForSitting("sitting-1") }
        // No activation reached the server after the sitting was applied before consent.
        assertTrue(client.server.connectActivations.isEmpty())
        // The consent is the permission screen's one button.
        binding.button.performClick()
        // The record is cleared before it is saved again, so a read in between sees none.
        idleUntil { runBlocking { repository.connectCodeDataFlow().first() }?.status == ActivationStatus.ACTIVATED }
        assertEquals(ActivationStatus.ACTIVATED, runBlocking { repository.connectCodeDataFlow().first() }!!.status)

        // The activated code goes on to the success screen, which names the organisation.
        idleUntil { connectHost.navController.currentDestination!!.id == R.id.connectSuccessFragment }
        assertEquals(R.id.connectSuccessFragment, connectHost.navController.currentDestination!!.id)
        idle()
        // Read after an idle, so the success fragment is the inner host's only child.
        val success = connectHost.childFragmentManager.fragments.single() as ConnectSuccessFragment
        val title = DataBindingUtil.getBinding<EmployerTextBinding>(success.requireView())!!
        title.executePendingBindings()
        // The title names the organisation that was stored with the code.
        assertEquals("Your score is shared with Globex", title.textView.text.toString())
    }

    @Test
    fun aValidCodeWithAnIdentityCheckGoesOnToItsWorkflowAndThenToThePermissionScreen() {
        // startIdentityWorkflow has already tapped verify, and started holds the launched workflow
        // intent.
        val (connectHost, identity, started) = startIdentityWorkflow("connect-identity@example.com")

        // The workflow runs with the code's token; its completion goes on to the permission screen.
        val activity = identity.requireActivity()
        // The launch intent carries the token and run id as extras under these keys.
        assertEquals("sdk-token-5", started.intent.getStringExtra("sdk_token"))
        assertEquals("run-5", started.intent.getStringExtra("workflow_run_id"))
        // Delivers RESULT_OK with an empty data intent to the activity for that request, as if the
        // workflow had finished.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        idle()
        // A single idle is enough for the completed workflow to move the inner host to the
        // permission screen.
        assertEquals(R.id.connectPermissionFragment, connectHost.navController.currentDestination!!.id)
    }

    @Test
    fun aLeftIdentityCheckOffersToTryAgainWhichReadiesItsWorkflowOnceMore() {
        val (connectHost, identity, started) = startIdentityWorkflow("connect-retry@example.com")
        val view = identity.requireView() as ComposeView
        // Finds the single clickable node whose own subtree holds a text equal to the label. In
        // the unmerged tree a button's text sits on child nodes, hence node.all().
        fun clickOn(label: String) = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .single { node -> node.config.contains(SemanticsActions.OnClick) && node.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text -> text.text == label } } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The user leaves the workflow: the screen offers to try again, and trying again readies the workflow once more.
        val activity = identity.requireActivity()
        // The result is RESULT_OK, but the data carries the exit code for a user who left the
        // workflow.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("exit_code", ExitCode.USER_LEFT_ACTIVITY))
        idleUntil { "Try again" in view.texts() }
        // While the retry is offered, the verify label is gone.
        assertTrue("Verify my identity" !in view.texts())
        clickOn("Try again")
        idleUntil { "Verify my identity" in view.texts() }
        assertTrue("Verify my identity" in view.texts())
        // Trying again brings back the verify button without leaving the identity destination.
        assertEquals(R.id.connectIxsafenFragment, connectHost.navController.currentDestination!!.id)
    }

    @Test
    fun aWorkflowClosedWithoutItsResultLeavesTheIdentityScreenOnItsVerifyButton() {
        val (connectHost, identity, started) = startIdentityWorkflow("connect-closed@example.com")
        val view = identity.requireView() as ComposeView

        // Only a run's RESULT_OK with its data reaches the workflow: a cancelled one is dropped, and the screen stays as it was.
        val activity = identity.requireActivity()
        // A cancelled result with no data intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        // Five idles give any reaction to the cancelled result time to show before the checks
        // below.
        repeat(5) { idle() }
        assertTrue("Verify my identity" in view.texts())
        assertTrue("Try again" !in view.texts())
        // The cancelled run leaves navigation unchanged.
        assertEquals(R.id.connectIxsafenFragment, connectHost.navController.currentDestination!!.id)
    }
}
