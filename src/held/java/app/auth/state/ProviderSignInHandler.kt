/*
 * Turns a provider sign-in result into a Microsoft sign-in on the view model: it picks an e-mail,
 * reads an access token and a flag from the result, and launches MicrosoftSignInFlow in
 * viewModelScope, which ties the work to the view model's lifetime rather than to the caller. Both
 * variant branches run the same steps.
 */
package app.auth.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProviderSignInHandler(private val fragment: SignInFragment2, private val variant: Int) : Function1<Pj.B_2, Unit> {
    override fun invoke(authResult: Pj.B_2) {
        when (variant) {
            0 -> {
                val fragment = fragment
                val viewModel = fragment.getViewModel()
                // Non-null assertion: a result without a user throws NullPointerException here,
                // before any state is posted.
                val firebaseUser = authResult.a!!
                var emailStr = firebaseUser.b.e
                // Falls back to the first provider entry that has an e-mail.
                if (emailStr == null) {
                    // Example: if the direct e-mail is null and the entries hold null and then a
                    // value, the loop stops at the second entry and uses it; if no entry has one,
                    // emailStr stays null.
                    val iterator = firebaseUser.e.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            emailStr = (iterator.next() as Oj.D_2).email
                            if (emailStr != null) {
                                break
                            }
                        } else {
                            emailStr = null
                            break
                        }
                    }
                }
                val profileEmail = emailStr
                // Also asserted non-null, so a missing credential throws before the flow is
                // launched.
                val oAuthCredential = authResult.b!!
                val accessToken = firebaseUser.b.c
                val isLoaded = oAuthCredential.c
                // launch returns at once; the flow runs later on the view model's scope and is
                // cancelled along with it.
                viewModel.viewModelScope.launch {
                    MicrosoftSignInFlow(viewModel, profileEmail, isLoaded, accessToken).run()
                }
                return
            }
            else -> {
                val fragment = fragment
                val viewModel = fragment.getViewModel()
                val firebaseUser = authResult.a!!
                var emailStr = firebaseUser.b.e
                // Falls back to the first provider entry that has an e-mail.
                if (emailStr == null) {
                    val iterator = firebaseUser.e.iterator()
                    while (true) {
                        if (iterator.hasNext()) {
                            emailStr = (iterator.next() as Oj.D_2).email
                            if (emailStr != null) {
                                break
                            }
                        } else {
                            emailStr = null
                            break
                        }
                    }
                }
                val profileEmail = emailStr
                val oAuthCredential = authResult.b!!
                val accessToken = firebaseUser.b.c
                val isLoaded = oAuthCredential.c
                viewModel.viewModelScope.launch {
                    MicrosoftSignInFlow(viewModel, profileEmail, isLoaded, accessToken).run()
                }
                return
            }
        }
    }
}
