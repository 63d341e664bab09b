/*
 * Renders the alert composable in an activity, then walks the Compose semantics tree instead of
 * the view tree. The walk checks that the title and message texts are present and fires click
 * actions by their label. Each callback adds a tag to a list. After the confirm label and the
 * caption are tapped, the list must hold "confirm", "card" and "long" in that order.
 */
package dialogs

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlertContentComposableTest {

    /**
     * Pre-order, depth-first: a node comes before its children, and the whole subtree ends up in
     * one flat list.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Nodes without a Text property give an empty list through orEmpty, so the flatMap below skips
     * them.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun alertShowsItsTextsAndItsTapsRunTheCallbacks() {
        // setup() takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        activity.setContent {
            AlertContentComposable(
                title = "Answer too short",
                message = "Write a little more before you go on.",
                buttonColor = Color.Blue,
                onConfirm = { calls += "confirm" },
                onCardClick = { calls += "card" },
                onCardLongClick = { calls += "long" },
                confirmText = "Keep writing",
                caption = "Submit anyway",
            )
        }
        // Idling the main looper lets the composition run, so the semantics tree exists before it
        // is read.
        ShadowLooper.idleMainLooper()

        val content = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The first child of the view setContent added implements ViewRootForTest, which exposes
        // the semantics owner and its root node.
        val root = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        val nodes = root.all()
        val texts = nodes.flatMap { it.texts() }
        // containsAll checks only that the texts are present, not their order or how often they
        // appear.
        assertTrue(texts.containsAll(listOf("Answer too short", "Write a little more before you go on.")))

        // single throws unless exactly one node carries the text and an OnClick action, so a label
        // shared by two clickable nodes fails the test; the action is invoked directly, with no
        // touch events.
        fun tap(text: String) = nodes.single { text in it.texts() && it.config.contains(SemanticsActions.OnClick) }
            .config[SemanticsActions.OnClick].action!!.invoke()

        tap("Keep writing")
        // One tap on the caption runs the card click, then the long-click handler.
        tap("Submit anyway")
        assertEquals(listOf("confirm", "card", "long"), calls)
    }
}
