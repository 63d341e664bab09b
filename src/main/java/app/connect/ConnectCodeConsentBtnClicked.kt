/*
 * Models a consent-button click event that holds only the connect code and the flow type. It
 * compares and hashes on those two values and adds nothing to the map.
 */
package app.connect


class ConnectCodeConsentBtnClicked(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeConsentBtnClicked) {
            return false
        }
        if (this.connectCode != other.connectCode) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: with a null connectCode the hash is just flowType.hashCode(), since the null
        // code contributes 0 times 31.
        return this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)
    }

    override fun toString(): String {
        return "ConnectCodeConsentBTNClicked(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ")"
    }

    override fun toMap(): Map<String, Any?> {
        // Adds no keys, so this event's map is exactly what ConnectEvent's default toMap produces.
        return super.toMap()
    }
}
