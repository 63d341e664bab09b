/*
 * Models the end of an identity check: the code, the flow type, a success flag, an optional error
 * message and the verification provider. equals and hashCode cover all five values in constructor
 * order. toMap extends ConnectEvent's default map with the flag, an error entry only when a
 * message exists, and the provider's name.
 */
package app.connect

import app.identity.VerificationProvider
import text.StringUtils

class IdentityCheckCompleted(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val isSuccessful: Boolean,
    val errorMessage: String?,
    val provider: VerificationProvider
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdentityCheckCompleted) {
            return false
        }
        if (this.connectCode != other.connectCode) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        if (this.isSuccessful != other.isSuccessful) {
            return false
        }
        if (this.errorMessage != other.errorMessage) {
            return false
        }
        if (this.provider != other.provider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val iHashCode = (this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31
        // 1231 and 1237 are the hashes Java's Boolean returns for true and false.
        val c = if (this.isSuccessful) 1231 else 1237
        // Example with a null errorMessage: the result is ((iHashCode + c) * 31 + 0) * 31 +
        // provider.hashCode(). The missing message still shifts the provider term by a factor of
        // 31.
        return ((((iHashCode + c) * 31) + (this.errorMessage?.hashCode() ?: 0)) * 31) + this.provider.hashCode()
    }

    override fun toString(): String {
        return "IdentityCheckCompleted(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", isSuccessFull=" + this.isSuccessful + ", errorMessage=" + this.errorMessage + ", provider=" + this.provider + ")"
    }

    override fun toMap(): Map<String, Any?> {
        // Copies the base map into a HashMap, so the keys set below replace any same-named base
        // keys.
        val linkedHashMapMutableMap = HashMap<String, Any?>(super.toMap())
        linkedHashMapMutableMap["is_successful"] = this.isSuccessful
        val errorMessage = this.errorMessage
        // Skips the error key when there is no message rather than storing null. The provider key
        // is added afterwards either way.
        if (errorMessage != null) {
            linkedHashMapMutableMap["error"] = StringUtils.truncate(100, errorMessage)
        }
        // Stores provider.name rather than the provider object, using the same key as
        // IdentityCheckRetry and IdentityCheckSkipped.
        linkedHashMapMutableMap["kyc_provider"] = this.provider.name
        return linkedHashMapMutableMap
    }
}
