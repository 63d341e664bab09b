package app.services

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.valviren.mpp.domain.authentication.models.AuthenticationType
import com.valviren.mpp.domain.authentication.models.EmailUser
import com.valviren.mpp.domain.authentication.models.FacebookUser
import com.valviren.mpp.domain.authentication.models.GoogleUser
import com.valviren.mpp.domain.authentication.models.MicrosoftUser
import com.valviren.mpp.domain.authentication.usecases.AuthenticationCredentials

/*
 * The signed-in users that FirebaseAuthRepository hands back, one per provider: the email comes
 * from the Firebase user (or its provider entries), isNewUser from the sign-in.
 */

private fun AuthResult.email(repository: FirebaseAuthRepository, type: AuthenticationType) =
    with(repository) { user!!.resolveUserEmail(type) }

class EmailAuthenticationUser(authResult: AuthResult, repository: FirebaseAuthRepository) : EmailUser {
    override val email = authResult.email(repository, AuthenticationType.EMAIL)
    override val isNewUser = authResult.additionalUserInfo?.isNewUser ?: false
}

class GoogleAuthenticationUser(authResult: AuthResult, repository: FirebaseAuthRepository) : GoogleUser {
    override val email = authResult.email(repository, AuthenticationType.GOOGLE)
    override val isNewUser = authResult.additionalUserInfo?.isNewUser ?: false
    override val displayName = authResult.user?.displayName ?: email
}

class FacebookAuthenticationUser(authResult: AuthResult, repository: FirebaseAuthRepository) : FacebookUser {
    override val email = authResult.email(repository, AuthenticationType.FACEBOOK)
    override val isNewUser = authResult.additionalUserInfo?.isNewUser ?: false
    override val displayName = authResult.user?.displayName ?: email
}

class MicrosoftAuthenticationUser(authResult: AuthResult, repository: FirebaseAuthRepository) : MicrosoftUser {
    override val email = authResult.email(repository, AuthenticationType.MICROSOFT)
    override val isNewUser = authResult.additionalUserInfo?.isNewUser ?: false
    override val displayName = authResult.user?.displayName ?: email
}

/** A Microsoft sign-in, which the app completes itself: the user is made from the credentials. */
class MicrosoftCredentialsUser(
    credentials: AuthenticationCredentials.MicrosoftCredentials,
    override val email: String
) : MicrosoftUser {
    override val isNewUser = credentials.isNewUser
    override val displayName = credentials.displayName ?: email
}

/** The repository and the Firebase user whose email is being resolved. */
class ProviderHolder(val repository: FirebaseAuthRepository, val user: FirebaseUser)
