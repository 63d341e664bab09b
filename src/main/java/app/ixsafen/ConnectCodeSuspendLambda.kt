package app.ixsafen

import app.connect.IdentityCheckCompleted
import app.identity.VerificationProvider
import com.valviren.features.connect.ixsafen.IxsafenFragment

// Logs the finished Ixsafen check; a missing connect code is flagged in the event.
suspend fun IxsafenFragment.connectCode(value: String?) {
    // The null flag and the value itself are both recorded, so a missing code appears as true with
    // a null value.
    lazyHolder.value.logger
        .logEvent(
            IdentityCheckCompleted(
                this.args.code,
                this.connectCodeFlowType,
                value == null,
                value,
                VerificationProvider.IXSAFEN
            )
        )
}
