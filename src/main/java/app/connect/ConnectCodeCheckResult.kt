/*
 * Models the outcome of a connect-code check: the code, the flow type, a success flag and an
 * optional error message. equals and hashCode cover all four values. toMap adds the flag and, only
 * when a message exists, an error entry passed through StringUtils.truncate.
 */
package app.connect

import text.StringUtils

class ConnectCodeCheckResult(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val isSuccessful: Boolean,
    val errorMessage: String?
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeCheckResult) {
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
        return true
    }

    override fun hashCode(): Int {
        val iHashCode = (this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31
        // 1231 and 1237 are the values Java's Boolean.hashCode returns for true and false, so
        // equal flags always add the same amount.
        val c = if (this.isSuccessful) 1231 else 1237
        // With a null errorMessage the result is (iHashCode + c) * 31, because the null message
        // adds 0.
        return ((iHashCode + c) * 31) + (this.errorMessage?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ConnectCodeCheckResult(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", isSuccessFull=" + this.isSuccessful + ", errorMessage=" + this.errorMessage + ")"
    }

    override fun toMap(): Map<String, Any?> {
        // This is a HashMap, so iteration order need not follow the order in which keys are added.
        val linkedHashMapMutableMap = HashMap<String, Any?>(super.toMap())
        linkedHashMapMutableMap["is_successful"] = this.isSuccessful
        val errorMessage = this.errorMessage
        // When errorMessage is null the error key is left out entirely rather than stored as null.
        // A non-null message goes through StringUtils.truncate with 100 as its first argument.
        if (errorMessage != null) {
            linkedHashMapMutableMap["error"] = StringUtils.truncate(100, errorMessage)
        }
        return linkedHashMapMutableMap
    }
}
