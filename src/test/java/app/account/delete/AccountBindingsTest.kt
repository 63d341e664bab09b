/*
 * Inflates the account module's two-button dialog layout under Robolectric with a Material theme
 * and binds a DialogContent to it. It checks that the title and first button show their strings,
 * that the button follows the enabled LiveData, and that a click runs the confirm lambda once.
 */
package app.account.delete

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import account.databinding.ImageTwoButtonBinding
import account.databinding.ImageTwoButtonBindingImpl
import app.ui.components.DialogContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The delete dialog's layout, inflated through the account module's mapper. */
@RunWith(RobolectricTestRunner::class)
class AccountBindingsTest {

    private lateinit var activity: ComponentActivity
    private lateinit var inflater: LayoutInflater

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Material components need a MaterialComponents theme to inflate, so the inflater uses
        // this wrapper rather than the bare activity.
        inflater = LayoutInflater.from(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
    }

    @Test
    fun deleteDialogLayoutBindsItsContentAndRunsTheConfirmAction() {
        val binding = ImageTwoButtonBinding.inflate(inflater, null, false)
        assertTrue(binding is ImageTwoButtonBindingImpl)
        // With a lifecycle owner the binding observes the LiveData inside DialogContent, so the
        // enabled change below can reach the button.
        binding.lifecycleOwner = activity
        val enabled = MutableLiveData(false)
        var confirmed = 0
        // The assertions below expect the ok string as the title and yes as the first button's
        // text.
        binding.setViewModel(DialogContent(android.R.drawable.ic_dialog_alert, android.R.string.dialog_alert_title, android.R.string.ok,
            android.R.string.yes, android.R.string.no, enabled, { confirmed++; Unit }, null))
        binding.executePendingBindings()

        assertEquals(activity.getString(android.R.string.ok), binding.title.text.toString())
        assertEquals(activity.getString(android.R.string.yes), binding.firstButton.text.toString())
        assertFalse(binding.firstButton.isEnabled)

        // The binding is run again after the change so that the button's state is updated before
        // the click.
        enabled.value = true
        binding.executePendingBindings()
        binding.firstButton.performClick()
        assertEquals(1, confirmed)
    }
}
