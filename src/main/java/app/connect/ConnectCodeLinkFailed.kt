/*
 * Models a failed linking attempt for a connect code, with a required non-null error text. All
 * three values take part in equals and hashCode. toMap adds the error after passing it through
 * StringUtils.truncate.
 */
package app.connect

import text.StringUtils

class ConnectCodeLinkFailed(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val error: String
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeLinkFailed) {
            return false
        }
        if (this.connectCode != other.connectCode) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        if (this.error != other.error) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // error is non-null, so its hashCode is added directly with no 0 fallback, unlike the
        // nullable connectCode.
        return ((this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31) + this.error.hashCode()
    }

    override fun toString(): String {
        return "ConnectCodeLinkFailed(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", error=" + this.error + ")"
    }

    override fun toMap(): Map<String, Any?> {
        val linkedHashMapMutableMap = HashMap<String, Any?>(super.toMap())
        // The error key is always present here because error cannot be null. The map gets the
        // truncated form, while equals and toString use the full text.
        linkedHashMapMutableMap["error"] = StringUtils.truncate(100, this.error)
        return linkedHashMapMutableMap
    }
}
