/*
 * Models a retry of the identity check with a given verification provider, alongside the code and
 * the flow type. All three values decide equals and hashCode. toMap adds the provider's name to
 * ConnectEvent's default map.
 */
package app.connect

import app.identity.VerificationProvider

class IdentityCheckRetry(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val provider: VerificationProvider
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is final, so this check admits only IdentityCheckRetry instances. An
        // IdentityCheckSkipped with the same values is never equal.
        if (other !is IdentityCheckRetry) {
            return false
        }
        if (this.connectCode != other.connectCode) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        if (this.provider != other.provider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same formula as IdentityCheckSkipped, so equal values in both types produce the
        // same hash.
        return ((this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31) + this.provider.hashCode()
    }

    override fun toString(): String {
        return "IdentityCheckRetry(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", provider=" + this.provider + ")"
    }

    override fun toMap(): Map<String, Any?> {
        val linkedHashMapMutableMap = HashMap<String, Any?>(super.toMap())
        // Copies the base map first, so this put replaces any base entry under the same key.
        linkedHashMapMutableMap["kyc_provider"] = this.provider.name
        return linkedHashMapMutableMap
    }
}
