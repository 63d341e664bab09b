package app.signin.email

import android.support.v4.media.session.f_2
import com.valviren.features.authentication.auth.email.signin.EmailSignInFragment
import session.SessionInitializer

class EmailSignInServiceProvider(
    private val primaryAction: EmailSignInFragment,
    private val delegateFactory: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Mode 0 resolves a SessionInitializer scoped to the fragment; any other value returns the
        // fragment itself.
        return when (delegateFactory) {
            0 -> {
                f_2.L(primaryAction).get(null, null, SessionInitializer::class)
            }
            else -> primaryAction
        }
    }
}
