package app.ixsafen

import app.connect.IdentityCheckRetry
import app.identity.VerificationProvider
import com.valviren.features.connect.ixsafen.IxsafenFragment

/**
 * Logs an identity-check-retry event for the Ixsafen provider, tagged with the fragment's connect
 * code and flow type.
 */
suspend fun ConnectIxsafenVerificationCoroutine(fragment: IxsafenFragment) {
    val value = fragment.lazyHolder.value
    val connectCode = fragment.args.code
    val flowType = fragment.connectCodeFlowType
    val provider = VerificationProvider.IXSAFEN
    value.logger.logEvent(IdentityCheckRetry(connectCode, flowType, provider))
}
