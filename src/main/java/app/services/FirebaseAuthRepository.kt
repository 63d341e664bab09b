/*
 * Connects the app's authentication contract to Firebase Auth. authenticateUser sends each
 * credential kind to a sign-in or account-creation call and wraps the resulting AuthResult in a
 * provider-specific user through createProviderUser. Firebase exceptions become domain error
 * wrappers, either through toErrorWrapper or through the method's own mapping. Session state lives
 * only in the FirebaseAuth singleton, and most failure paths call signOut before returning, so a
 * failed attempt leaves no current user. Failures are reported by logAuthError, which sends the
 * analytics event from a GlobalScope coroutine, so callers never wait for the report.
 */
package app.services

import android.util.Log
import app.di5.TokenNotFoundException
import app.core.model.SessionStore
import analytics.events.AnalyticsLogger
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.authentication.errors.EmailNotFoundErrorWrapper
import com.valviren.mpp.domain.authentication.errors.EmailNotFoundException
import com.valviren.mpp.domain.authentication.errors.IncorrectEmailPasswordErrorWrapper
import com.valviren.mpp.domain.authentication.errors.InvalidEmailFormatErrorWrapper
import com.valviren.mpp.domain.authentication.errors.NetworkExceptionErrorWrapper
import com.valviren.mpp.domain.authentication.errors.SignInEmailAlreadyInUseErrorWrapper
import com.valviren.mpp.domain.authentication.errors.TooManyWrongAttemptsException
import com.valviren.mpp.domain.authentication.errors.UserNotFoundException
import com.valviren.mpp.domain.authentication.models.AuthenticationProviderUser
import com.valviren.mpp.domain.authentication.models.AuthenticationType
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.FacebookUser
import com.valviren.mpp.domain.authentication.models.GoogleUser
import com.valviren.mpp.domain.authentication.models.MicrosoftUser
import com.valviren.mpp.domain.authentication.repositories.AuthenticationRepository
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResult
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * userDataSource is read here only for googleClientId, and analyticsRepository receives every
 * error event, both directly from getIdToken and through logAuthError.
 */
class FirebaseAuthRepository(
    private val userDataSource: StringResource,
    val analyticsRepository: AnalyticsRepository,
    private val errorReporter: AnalyticsLogger
) : SessionStore, AuthenticationRepository {

    /**
     * Computed on every read from the singleton rather than cached, so a signOut made by any
     * method here shows up at once.
     */
    override val isUserLoggedIn: Boolean get() =
        FirebaseAuth.getInstance().currentUser != null

    /**
     * Any throwable from signOut comes back as an Error value instead of propagating to the
     * caller.
     */
    override suspend fun onLogout(): ResultWrapper<Unit> =
        try {
            FirebaseAuth.getInstance().signOut()
            ResultWrapper.Success(Unit)
        } catch (t: Throwable) {
            ResultWrapper.Error(t)
        }

    override suspend fun sendResetPasswordForEmail(email: String): ResultWrapper<Unit> =
        try {
            FirebaseAuth.getInstance().sendPasswordResetEmail(email).await()
            ResultWrapper.Success(Unit)
        } catch (throwable: Throwable) {
            // This mapping differs from toErrorWrapper: invalid credentials count as a badly
            // formed email here, not a wrong password, and a network failure gets its own wrapper.
            // No signOut happens on this path because no sign-in took place.
            when (throwable) {
                is FirebaseAuthInvalidCredentialsException -> InvalidEmailFormatErrorWrapper()
                is FirebaseNetworkException -> NetworkExceptionErrorWrapper()
                is FirebaseAuthInvalidUserException -> UserNotFoundException()
                else -> throwable.toErrorWrapper()
            }
        }

    /**
     * The when has no else branch, so adding a new credential subtype will not compile until it
     * gets a branch here.
     */
    override suspend fun authenticateUser(credentials: AuthenticationCredentials) =
        when (credentials) {
            is AuthenticationCredentials.FacebookCredentials ->
                signInWithFacebook(credentials)

            is AuthenticationCredentials.GoogleCredentials ->
                signInWithGoogle(credentials)

            is AuthenticationCredentials.EmailPasswordCredentials ->
                signInWithEmail(credentials)

            is AuthenticationCredentials.CreateEmailUserCredentials ->
                createEmailUser(credentials)

            is AuthenticationCredentials.MicrosoftCredentials -> {
                Log.d("AUTHENTICATION", "fireBaseAuthWithMicrosoft")
                val email = credentials.email
                // A Microsoft login with no email is rejected before any user is built, and the
                // session is cleared first.
                if (email == null) {
                    FirebaseAuth.getInstance().signOut()
                    EmailNotFoundException(AuthenticationType.MICROSOFT).toErrorWrapper()
                }
                else {
                    // No Firebase call happens on this path; the try guards only the construction
                    // of MicrosoftCredentialsUser.
                    try {
                        ResultWrapper.Success(MicrosoftCredentialsUser(credentials, email))
                    } catch (throwable: Throwable) {
                        logAuthError(email, throwable)
                        FirebaseAuth.getInstance().signOut()
                        throwable.toErrorWrapper()
                    }
                }
            }
        }

    private suspend fun signInWithEmail(credentials: AuthenticationCredentials.EmailPasswordCredentials): ResultWrapper<AuthenticationProviderUser> {
        Log.d(
            "AUTHENTICATION",
            "fireBaseAuthWithFacebook:Email: ${credentials.email})"
        )
        val email = credentials.email
        // On failure the error goes through toErrorWrapper, so invalid credentials become
        // IncorrectEmailPasswordErrorWrapper.
        return try {
            val authResult = FirebaseAuth.getInstance()
                .signInWithEmailAndPassword(email, credentials.password).await()
            ResultWrapper.Success(createProviderUser(authResult, EmailUser::class.java))
        } catch (t: Throwable) {
            // logAuthError runs before signOut, but its analytics work is launched asynchronously,
            // so the two race over currentUser.
            logAuthError(email, t)
            FirebaseAuth.getInstance().signOut()
            t.toErrorWrapper()
        }
    }

    private suspend fun signInWithFacebook(credentials: AuthenticationCredentials.FacebookCredentials): ResultWrapper<AuthenticationProviderUser> {
        Log.d("AUTHENTICATION", "fireBaseAuthWithFacebook")
        val token = credentials.facebookToken
        // The credential is built outside the try, so an exception from getCredential reaches the
        // caller unwrapped and without a signOut.
        val credential = FacebookAuthProvider.getCredential(token)
        return try {
            val authResult = FirebaseAuth.getInstance()
                .signInWithCredential(credential).await()
            ResultWrapper.Success(createProviderUser(authResult, FacebookUser::class.java))
        } catch (t: Throwable) {
            // No email is known before a social sign-in, so the analytics event relies on the
            // current user's email, if one can be resolved.
            logAuthError(null, t)
            FirebaseAuth.getInstance().signOut()
            t.toErrorWrapper()
        }
    }

    private suspend fun signInWithGoogle(credentials: AuthenticationCredentials.GoogleCredentials): ResultWrapper<AuthenticationProviderUser> {
        val token = credentials.googleIdToken
        Log.d("AUTHENTICATION", "fireBaseAuthWithGoogle")
        // Only the ID token is passed and the access token is null; as with Facebook, a failure
        // here is not caught by this method.
        val credential = GoogleAuthProvider.getCredential(token, null)
        return try {
            val authResult = FirebaseAuth.getInstance()
                .signInWithCredential(credential).await()
            ResultWrapper.Success(createProviderUser(authResult, GoogleUser::class.java))
        } catch (t: Throwable) {
            logAuthError(null, t)
            FirebaseAuth.getInstance().signOut()
            t.toErrorWrapper()
        }
    }

    /**
     * Account creation keeps its own exception mapping instead of toErrorWrapper: network failures
     * get NetworkExceptionErrorWrapper, and invalid credentials map to
     * InvalidEmailFormatErrorWrapper rather than the wrong-password wrapper.
     */
    private suspend fun createEmailUser(credentials: AuthenticationCredentials.CreateEmailUserCredentials): ResultWrapper<AuthenticationProviderUser> {
        Log.d("AUTHENTICATION", "createUserWithEmailAndPassword")
        val email = credentials.email
        return try {
            val authResult = FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(email, credentials.password).await()
            ResultWrapper.Success(createProviderUser(authResult, EmailUser::class.java))
        } catch (t: Throwable) {
            logAuthError(email, t)
            FirebaseAuth.getInstance().signOut()
            // The order matters only for overlapping types; each listed class is checked before
            // the fallback, which returns a plain Error with the original throwable.
            when (t) {
                is FirebaseNetworkException -> NetworkExceptionErrorWrapper()
                is EmailNotFoundException -> EmailNotFoundErrorWrapper(t)
                is FirebaseAuthUserCollisionException -> SignInEmailAlreadyInUseErrorWrapper(
                    SignInEmailAlreadyInUseErrorWrapper.EmailAlreadyInUseException(
                        t.message,
                        t.email
                    )
                )

                is FirebaseAuthInvalidCredentialsException -> InvalidEmailFormatErrorWrapper()
                is FirebaseAuthInvalidUserException -> UserNotFoundException()
                is FirebaseTooManyRequestsException -> TooManyWrongAttemptsException()
                else -> ResultWrapper.Error(t)
            }
        }
    }

    /**
     * Delegates to userDataSource on every read.
     */
    override val googleClientId: String get() = userDataSource.googleClientId

    /**
     * The class token is compared by equality, not by subtype, so only these four exact classes
     * match. Any other class throws IllegalStateException, which the calling sign-in methods catch
     * and return as a plain Error. Each user object receives this repository.
     */
    private fun createProviderUser(authResult: AuthResult, clazz: Class<*>): AuthenticationProviderUser =
        when (clazz) {
            GoogleUser::class.java ->
                GoogleAuthenticationUser(authResult, this)

            FacebookUser::class.java ->
                FacebookAuthenticationUser(authResult, this)

            MicrosoftUser::class.java ->
                MicrosoftAuthenticationUser(authResult, this)

            EmailUser::class.java ->
                EmailAuthenticationUser(authResult, this)

            else -> error("Authentication User does not exist for $clazz provider.")
        }

    /*
      This function is used to obtain the firebase jwt token. If no user was found the user should be
      logged out and should not be able to use the app.
     */
    override suspend fun getIdToken(): Result<String> =
        try {
            // getIdToken(false) returns the cached token unless it has expired. A null token makes
            // !! throw NullPointerException, which lands in the last catch and becomes
            // TokenNotFoundException after a signOut.
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                Result.success(user.getIdToken(false).await().token!!)
            } else {
                // Without a current user the event is logged and signOut is still called before
                // the UserNotFoundException failure is returned.
                analyticsRepository.logAnalytic("ERR_NO_CURRENT_USER") { emptyMap<String, Any>() }
                FirebaseAuth.getInstance().signOut()
                UserNotFoundException().toResult()
            }
        } catch (e: CancellationException) {
            Result.failure(e)
        } catch (e: FirebaseAuthInvalidUserException) {
            analyticsRepository.logAnalytic("ERR_INVALID_USER") { mapOf("message" to e.message) }
            FirebaseAuth.getInstance().signOut()
            Result.failure(e)
        } catch (e: FirebaseAuthInvalidCredentialsException) {
            analyticsRepository.logAnalytic("ERR_INVALID_CREDENTIALS") { mapOf("message" to e.message) }
            FirebaseAuth.getInstance().signOut()
            Result.failure(e)
        } catch (e: FirebaseNetworkException) {
            analyticsRepository.logAnalytic("ERR_NETWORK") { mapOf("message" to e.message) }
            FirebaseAuth.getInstance().signOut()
            Result.failure(e)
        } catch (e: FirebaseTooManyRequestsException) {
            analyticsRepository.logAnalytic("ERR_TOO_MANY_REQUESTS") { mapOf("message" to e.message) }
            FirebaseAuth.getInstance().signOut()
            Result.failure(e)
        } catch (e: FirebaseException) {
            analyticsRepository.logAnalytic("ERR_UNEXPECTED_FIREBASE_EXCEPTION") { mapOf("message" to e.message) }
            Result.failure(e)
        } catch (e: Exception) {
            // Unknown error
            analyticsRepository.logAnalytic("ERR_UNEXPECTED_SIGN_OUT") { mapOf("message" to e.message) }
            FirebaseAuth.getInstance().signOut()
            Result.failure(TokenNotFoundException)
        }

    private fun logAuthError(email: String?, throwable: Throwable) {
        // The key is Firebase's errorCode for auth exceptions and the class name otherwise. For
        // example, a FirebaseNetworkException is not an auth exception, so its key is
        // "FirebaseNetworkException", and a key missing from errorMessages yields "UNKNOWN".
        // errorMsg stays null only when the class has no simple name.
        val authErrorCode = (throwable as? FirebaseAuthException)?.errorCode ?: throwable::class.simpleName
        val code = authErrorCode ?: throwable::class.simpleName
        val errorMsg = if (authErrorCode != null) {
            AuthErrorManager.errorMessages[authErrorCode] ?: "UNKNOWN"
        } else {
            null
        }
        // The message is read here, before launching, so the coroutine needs only plain values and
        // not the throwable.
        val originalMsg = throwable.message
        // The coroutine is not tied to any caller scope and may run after the caller's signOut, in
        // which case currentUser is null and the email argument is used instead.
        GlobalScope.launch {
            val provider = FirebaseAuth.getInstance().currentUser?.resolveUserEmail(
                AuthenticationType.UNKNOWN_AUTH_PROVIDER
            )
            analyticsRepository.logAnalytic(
                NetworkingAnalytic.ErrorFirebaseAuth(
                    errorCode = code,
                    message = errorMsg,
                    originalMsg = originalMsg,
                    email = provider ?: email
                )
            )
        }
    }

    // Returns the user's email, falling back to the first provider entry that has one.
    fun FirebaseUser.resolveUserEmail(
        authenticationType: AuthenticationType
    ): String {
        // Building ProviderHolder is launched on Dispatchers.Default and not awaited, so it runs
        // alongside the lookup below. If neither the user nor any provider entry has an email,
        // EmailNotFoundException is thrown carrying the given authentication type.
        val user = this
        GlobalScope.launch(Dispatchers.Default) { ProviderHolder(this@FirebaseAuthRepository, user) }
        // For example, if the user's own email is null and the second provider entry has one, that
        // entry's email is returned.
        return email ?: providerData.firstNotNullOfOrNull { it.email }
            ?: throw EmailNotFoundException(authenticationType)
    }

    companion object {
        /**
         * Kept in the companion so both the sign-in methods and other code can use the same
         * mapping. The return type ResultWrapper.Error means every wrapper listed is an Error.
         * Exceptions that are not listed pass through wrapped but unchanged.
         */
        fun Throwable.toErrorWrapper(): ResultWrapper.Error = when (this) {
            is EmailNotFoundException -> EmailNotFoundErrorWrapper(this)
            is FirebaseAuthUserCollisionException -> SignInEmailAlreadyInUseErrorWrapper(
                SignInEmailAlreadyInUseErrorWrapper.EmailAlreadyInUseException(
                    message,
                    email
                )
            )

            is FirebaseAuthInvalidCredentialsException -> IncorrectEmailPasswordErrorWrapper()
            is FirebaseAuthInvalidUserException -> UserNotFoundException()
            is FirebaseTooManyRequestsException -> TooManyWrongAttemptsException()
            else -> ResultWrapper.Error(this)
        }
    }
}
