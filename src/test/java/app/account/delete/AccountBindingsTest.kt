package app.account.delete

import android.os.Looper
import java.time.Duration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import account.databinding.AccountViewBinding
import account.databinding.ImageTwoButtonBinding
import account.databinding.ImageTwoButtonBindingImpl
import account.databinding.ViewFlipperBinding
import app.ui.components.DialogContent
import com.valviren.mpp.domain.account.AccountDetailsInteractor
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screens' layouts, inflated through the app's merged mapper and the account module's mapper. */
@RunWith(RobolectricTestRunner::class)
class AccountBindingsTest {

    private lateinit var activity: ComponentActivity
    private lateinit var inflater: LayoutInflater

    private class SignedInInteractor : AccountDetailsInteractor {
        override suspend fun getEmail(): Result<String> = Result.success("learner@example.com")
        override suspend fun deleteAccount(): Result<Unit> = Result.success(Unit)
        override suspend fun logOut(): Result<Unit> = Result.success(Unit)
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        inflater = LayoutInflater.from(ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // A binding's rebind waits for the next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun accountDetailsShowTheLoadedEmailAndItsLinkEmitsTheScreensEvent() {
        val binding = ViewFlipperBinding.inflate(inflater, null, false)
        assertTrue(binding is AccountViewBinding)
        val viewModel = DeleteAccountViewModel(SignedInInteractor())
        val received = mutableListOf<Any>()
        viewModel.viewModelScope.launch { viewModel.events.collect { received += it } }
        // Shown as the screen shows it: a binding rebinds only while its root is attached.
        activity.setContentView(binding.root)
        binding.lifecycleOwner = activity
        binding.setViewModel(viewModel)

        awaitUntil { binding.subtitleText.text.isNotEmpty() }
        assertEquals("learner@example.com", binding.subtitleText.text.toString())

        binding.descriptionText.performClick()
        awaitUntil { received.isNotEmpty() }
        assertEquals(listOf<Any>(AcceptEvent), received)
    }

    @Test
    fun deleteDialogLayoutBindsItsContentAndRunsTheConfirmAction() {
        val binding = ImageTwoButtonBinding.inflate(inflater, null, false)
        assertTrue(binding is ImageTwoButtonBindingImpl)
        binding.lifecycleOwner = activity
        val enabled = MutableLiveData(false)
        var confirmed = 0
        binding.setViewModel(DialogContent(android.R.drawable.ic_dialog_alert, android.R.string.dialog_alert_title, android.R.string.ok,
            android.R.string.yes, android.R.string.no, enabled, { confirmed++; Unit }, null))
        binding.executePendingBindings()

        assertEquals(activity.getString(android.R.string.ok), binding.title.text.toString())
        assertEquals(activity.getString(android.R.string.yes), binding.firstButton.text.toString())
        assertFalse(binding.firstButton.isEnabled)

        enabled.value = true
        binding.executePendingBindings()
        binding.firstButton.performClick()
        assertEquals(1, confirmed)
    }
}
