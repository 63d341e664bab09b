/*
 * Covers three sandbox entries: the report table, the score section form and the report detail
 * Compose screen. Each test opens its entry by list position, checks the navigation destination
 * and reaches the content through the screen's data binding. The table test reads the first cell
 * of each table row. The score test drives the form's dropdowns and text fields and reads the
 * resulting DemoData from the screen's view model. The detail test collects texts from the Compose
 * view.
 */
package com.valviren.sandbox.dashboard.reports

import android.widget.TableRow
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.dashboard.binding.ComposeViewBinding
import app.dashboard.binding.SectionScoreBinding
import app.dashboard.binding.TableBinding
import app.flow2.DemoData
import app.flow2.ScoreSectionViewModel
import app.flow2.SittingStatus
import com.valviren.R
import com.valviren.features.languagetest.templates.viewTexts
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/** The sandbox host's entries for the report's table, score section and report detail components show what they bind. */
@RunWith(RobolectricTestRunner::class)
class SandboxReportScreensTest {
    private val server = AppServer().start()
    /**
     * The application is read once per instance so every test resolves string resources against
     * the same context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theTableEntryShowsTheCoreSkillsResultHeader() {
        val (controller, host) = openSandboxEntry(6)

        assertEquals(R.id.sandboxTableFragment, host.navController.currentDestination?.id)
        val table = DataBindingUtil.getBinding<TableBinding>(host.screen.requireView())!!.table
        // Rows are added after the screen opens, so the test waits for at least one child before
        // reading them.
        idleUntil { table.childCount > 0 }
        // Each row's first child is taken as its label cell; a row whose first child is not a
        // TextView fails the cast.
        val shown = (0 until table.childCount).map { ((table.getChildAt(it) as TableRow).getChildAt(0) as TextView).text.toString() }
        // Exactly two rows are expected, in this order: the comparison title, then the core skills
        // header.
        assertEquals(listOf(app.getString(R.string.score_comparison_title), app.getString(R.string.component_sitting_card_header_coreskills)), shown)
        close(controller)
    }

    @Test
    fun theScoreSectionEntryBuildsItsDemoDataFromTheStatusesAndScoresGiven() {
        val (controller, host) = openSandboxEntry(1)

        assertEquals(R.id.sandboxScoreFragment, host.navController.currentDestination?.id)
        val section = DataBindingUtil.getBinding<SectionScoreBinding>(host.screen.requireView())!!
        // The first dropdown offers every SittingStatus in declaration order, so an entry's
        // ordinal is also its adapter position.
        assertEquals(SittingStatus.entries, (0 until section.firstDropdown.adapter.count).map { section.firstDropdown.adapter.getItem(it) })
        // The item click listener is called directly with null parent and view; as checked above,
        // the ordinal passed is the adapter position of SCORED.
        section.firstDropdown.onItemClickListener.onItemClick(null, null, SittingStatus.SCORED.ordinal, 0)
        // Only the first and third score fields get text; the expected DemoData below has null
        // where no score was typed.
        section.firstLayout.editText!!.setText("120")
        section.thirdLayout.editText!!.setText("95")
        section.secondDropdown.onItemClickListener.onItemClick(null, null, SittingStatus.LOCKED.ordinal, 0)
        // The core skills field left empty is a score not given
        val viewModel = ViewModelProvider(host.screen)[ScoreSectionViewModel::class.java]
        // The DemoData is read only after pending turns false, so it reflects all four inputs
        // above.
        idleUntil { viewModel.pending.value == false }
        // Equality checks all five values at once: one missing score, two typed scores and the two
        // chosen statuses.
        assertEquals(DemoData(null, 120, 95, SittingStatus.SCORED, SittingStatus.LOCKED), viewModel.demoData.value)
        close(controller)
    }

    @Test
    fun theReportDetailComponentsEntryShowsTheReportsCards() {
        val (controller, host) = openSandboxEntry(11)

        assertEquals(R.id.reportDetailFragment, host.navController.currentDestination?.id)
        // The detail screen is Compose hosted in a data-bound layout, and its texts are read from
        // the ComposeView.
        val compose = DataBindingUtil.getBinding<ComposeViewBinding>(host.screen.requireView())!!.composeView
        // The score meaning header is waited on as a sign the screen has composed its cards before
        // the other texts are checked.
        idleUntil { viewTexts(compose).contains(app.getString(R.string.score_meaning_section_header)) }
        // The comparison table's card heads the core skills comparison, and the CEFR button is the button's composable
        assertTrue(viewTexts(compose).containsAll(listOf(app.getString(R.string.score_comparison_title), app.getString(R.string.component_sitting_card_header_coreskills))))
        // Collects Text semantics depth first, a node's own texts before its children's, across
        // the whole subtree.
        fun semantics(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semantics(it) }
        // The ComposeView's first child is its Compose root; the unmerged tree is walked so a
        // button's label is still found on its own node.
        assertTrue(semantics((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .contains(app.getString(R.string.component_btn_learn_cefr)))
        close(controller)
    }
}
