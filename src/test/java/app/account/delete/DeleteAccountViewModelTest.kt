/*
 * Drives DeleteAccountViewModel with a scripted interactor whose first e-mail lookup fails and
 * whose second succeeds. After the first load, emailState is expected to hold LoadError. After the
 * retry button's click, state is expected to hold the e-mail, with two lookups made. awaitUntil
 * idles the main looper in a loop for up to five seconds, so the test does not depend on a load
 * finishing within the call that starts it.
 */
package app.account.delete

import android.os.Looper
import com.valviren.mpp.domain.account.AccountDetailsInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screen's e-mail load: a failed load is shown as an error, and the error view's retry loads again. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {

    /** Answers the e-mail lookups from [answers], one per call. */
    private class ScriptedInteractor(answers: List<Result<String>>) : AccountDetailsInteractor {
        /**
         * Each lookup takes the next answer; a third lookup would throw, as removeFirst on an
         * empty ArrayDeque throws NoSuchElementException.
         */
        private val answers = ArrayDeque(answers)
        var lookups = 0
        override suspend fun getEmail(): Result<String> {
            lookups++
            return answers.removeFirst()
        }
        override suspend fun deleteAccount(): Result<Unit> = Result.success(Unit)
        override suspend fun logOut(): Result<Unit> = Result.success(Unit)
    }

    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheEmail() {
        val interactor = ScriptedInteractor(listOf(Result.failure(IllegalStateException("offline")), Result.success("learner@example.com")))
        val viewModel = DeleteAccountViewModel(interactor)
        // Observing state forever keeps it active for the test without a lifecycle owner.
        viewModel.state.observeForever { }

        awaitUntil { viewModel.emailState.value != null }
        assertEquals(LoadError, viewModel.emailState.value)

        viewModel.loadDataAction.onButtonClicked()
        awaitUntil { viewModel.state.value != null }
        assertEquals("learner@example.com", viewModel.state.value)
        // Two lookups: the failed first load and the retry.
        assertEquals(2, interactor.lookups)
    }
}
