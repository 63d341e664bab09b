/*
 * Models skipping the identity check for a verification provider, together with the code and the
 * flow type. equals, hashCode and toMap follow the same pattern as IdentityCheckRetry, and only
 * the type differs.
 */
package app.connect

import app.identity.VerificationProvider

class IdentityCheckSkipped(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val provider: VerificationProvider
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is final, so this check admits only IdentityCheckSkipped instances. An
        // IdentityCheckRetry with equal values is rejected here.
        if (other !is IdentityCheckSkipped) {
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
        // Example: with a null connectCode this is flowType.hashCode() * 31 + provider.hashCode().
        return ((this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31) + this.provider.hashCode()
    }

    override fun toString(): String {
        return "IdentityCheckSkipped(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", provider=" + this.provider + ")"
    }

    override fun toMap(): Map<String, Any?> {
        val linkedHashMapMutableMap = HashMap<String, Any?>(super.toMap())
        // Adds provider.name under the same key the other identity-check events use, replacing any
        // base entry with that key.
        linkedHashMapMutableMap["kyc_provider"] = this.provider.name
        return linkedHashMapMutableMap
    }
}
