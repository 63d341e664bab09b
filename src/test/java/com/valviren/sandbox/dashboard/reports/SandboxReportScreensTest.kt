package com.valviren.sandbox.dashboard.reports

import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dashboard.binding.TableBinding
import com.valviren.R
import com.valviren.idleUntil
import com.valviren.sandbox.close
import com.valviren.sandbox.openSandboxEntry
import com.valviren.sandbox.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer

/** The sandbox host's entry for the report's table shows what it binds. */
@RunWith(RobolectricTestRunner::class)
class SandboxReportScreensTest {
    private val server = AppServer().start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theTableEntryShowsTheCoreSkillsResultHeader() {
        val (controller, host) = openSandboxEntry(6)

        assertEquals(R.id.sandboxTableFragment, host.navController.currentDestination?.id)
        val table = DataBindingUtil.getBinding<TableBinding>(host.screen.requireView())!!.table
        idleUntil { table.childCount > 0 }
        val shown = (0 until table.childCount).map { ((table.getChildAt(it) as TableRow).getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf(app.getString(R.string.score_comparison_title), app.getString(R.string.component_sitting_card_header_coreskills)), shown)
        close(controller)
    }
}
