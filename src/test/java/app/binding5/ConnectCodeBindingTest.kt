/*
 * Checks that the generated connect-code dialog binding shows the state's message and sends its
 * two buttons to the handlers held in that state. The handlers are method references that bump
 * counters, so the assertions count how often each ran.
 */
package app.binding5

import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.ui.preflight.ConnectCodeDialog
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConnectCodeBindingTest {
    private var entered = 0
    private var dismissed = 0

    private fun onEnterConnectCodeClicked() { entered++ }

    private fun onDismissClicked() { dismissed++ }

    @Test
    fun showsTheMessageAndSendsEachButtonToItsHandler() {
        // Material components inflate only under a Material Components theme, hence the wrapper
        // around the application context.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light))
        val binding = ConnectCodeBindingImpl(inflater.inflate(R.layout.dialog_connect_code_fragment, null))
        binding.setState(ConnectCodeDialog(SpannableStringBuilder("Have a code?"), "Enter", "Later",
            ::onEnterConnectCodeClicked, ::onDismissClicked))
        binding.executePendingBindings()

        assertEquals("Have a code?", binding.messageText.text.toString())
        // The view named previous runs the enter handler and next runs the dismiss handler, so one
        // click and two clicks give counts of 1 and 2.
        binding.previous.performClick()
        binding.next.performClick()
        binding.next.performClick()
        assertEquals(1, entered)
        assertEquals(2, dismissed)
    }
}
