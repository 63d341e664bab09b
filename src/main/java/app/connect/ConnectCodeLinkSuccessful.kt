/*
 * Models a successful link for a connect code and holds only the code and the flow type. It
 * compares and hashes on those two values and adds nothing to the map.
 */
package app.connect


class ConnectCodeLinkSuccessful(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeLinkSuccessful) {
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
        // Uses the same formula as ConnectCodeConsentBtnClicked, so both types share a hash for
        // equal values. equals still tells them apart by type.
        return this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)
    }

    override fun toString(): String {
        return "ConnectCodeLinkSuccessful(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ")"
    }

    override fun toMap(): Map<String, Any?> {
        return super.toMap()
    }
}
