/*
 * Signs up an account on the server replacement, creates the app's user through the Koin-provided
 * repository, then builds a LeadFormViewModel for a lead id given through SavedStateHandle and
 * drives the main looper until the form list is published. Each test starts from loadedForm, which
 * must finish before any assertion on the form, and the client is stopped after each test. The
 * tests check how the submit flag follows each field's validity, how the completion mask covers
 * optional fields, and the empty form plus load-failed event for an unknown lead.
 */
package app.leadform

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.talbefen.EmailComponentViewModel
import app.talbefen.FormItem
import app.talbefen.PhoneComponentViewModel
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.UserAttributes
import com.valviren.mpp.domain.core.repositories.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parcel.EventWrapper
import server.SignedInClient

/** The lead form's view model over the app's own interactor: when its submit is enabled, and an unknown lead. */
@RunWith(RobolectricTestRunner::class)
class LeadFormViewModelTest {
    /**
     * Built for each test instance; signUp registers the same address that loadedForm later gives
     * the app's user, so the two must match.
     */
    private val client = SignedInClient().also { it.signUp("form@example.com") }

    @After
    fun stop() = client.stop()

    /**
     * runBlocking lets the suspending getOrCreateUser finish before the view model exists, so the
     * form loads for a user who already exists.
     */
    private fun loadedForm(leadId: String): LeadFormViewModel = runBlocking {
        val koin = GlobalContext.get()
        koin.get<UserRepository>().getOrCreateUser(object : EmailUser {
            override val email = "form@example.com"
            override val isNewUser = true
        }, UserAttributes())
        val viewModel = LeadFormViewModel(SavedStateHandle(mapOf("leadId" to leadId)), koin.get())
        // An observer keeps the LiveData active so its value is produced and kept for the wait
        // below.
        viewModel.leadFormFlow.observeForever {}
        // The form is built off the main thread, so the loop alternates running queued main-looper
        // work with short sleeps until a value arrives; there is no timeout, so a load that never
        // publishes hangs the test.
        while (viewModel.leadFormFlow.value == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle runs main-thread work queued along with the form before the view model is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel
    }

    @Test
    fun submitIsEnabledOnlyOnceEveryFieldIsValid() {
        val viewModel = loadedForm("UNI-LONDON-2025")
        // Observed before the fields change, so each later read of its value reflects the inputs
        // set so far.
        viewModel.isSubmitEnabled.observeForever {}
        val items: List<FormItem> = viewModel.leadFormFlow.value!!
        // For this lead the first item is the email component and the second the phone component;
        // the casts fail if that order changes.
        val email = items[0].value as EmailComponentViewModel
        val phone = items[1].value as PhoneComponentViewModel
        email.userInput.value = "not-an-address"
        phone.codeInput.value = "+44"
        phone.phoneInput.value = "7700 900123"
        assertEquals(false, email.isChecked())
        assertEquals(true, phone.isChecked())
        // One invalid field is enough to disable submit: email false and phone true give false.
        assertEquals(false, viewModel.isSubmitEnabled.value)
        email.userInput.value = "me@example.com"
        assertEquals(true, email.isChecked())
        assertEquals(true, viewModel.isSubmitEnabled.value)
    }

    @Test
    fun aFormOfOptionalFieldsCanBeSentAsItLoads() {
        // The optional city and the info row are each marked completed while the form is built, off the main thread.
        val viewModel = loadedForm("COLLEGE-NEWS-6")
        viewModel.isSubmitEnabled.observeForever {}
        assertEquals(2, viewModel.leadFormFlow.value!!.size)
        // With two items, both bits set (0b11) means both count as completed as soon as the form
        // loads.
        assertEquals(0b11, viewModel.completedMask.value)
        assertEquals(true, viewModel.isSubmitEnabled.value)
    }

    @Test
    fun anUnknownLeadShowsAnEmptyFormAndReportsTheFailedLoad() {
        val viewModel = loadedForm("NO-SUCH-LEAD")
        // An unknown lead still publishes a value, an empty list, which ends loadedForm's wait;
        // the failure shows only through formEvent.
        assertEquals(emptyList<FormItem>(), viewModel.leadFormFlow.value)
        @Suppress("UNCHECKED_CAST")
        assertEquals(FormEvent.LOAD_FAILED, (viewModel.formEvent.value as EventWrapper<FormEvent>).content)
    }
}
