/*
 * Models leaving the connect-code flow. It records the flow type and an exit reason but never a
 * code. equals, hashCode and toMap all use only flowType and reason.
 */
package app.connect


class ConnectCodeFlowAbandoned(
    override val flowType: ConnectFlowType2,
    val reason: ConnectExitReason
) : ConnectEvent {

    /**
     * Always returns null, so connectCode takes no part in equals or hashCode here.
     */
    override val connectCode: String?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeFlowAbandoned) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        if (this.reason != other.reason) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: two abandonments with the same flowType and reason give the same flowType * 31
        // + reason result.
        return (this.flowType.hashCode() * 31) + this.reason.hashCode()
    }

    override fun toString(): String {
        return "ConnectCodeFlowAbandoned(flowType=" + this.flowType + ", reason=" + this.reason + ")"
    }

    override fun toMap(): Map<String, Any?> {
        val mapMutableMap = HashMap<String, Any?>(super.toMap())
        // Stores reason.value rather than the reason object itself.
        mapMutableMap["reason"] = this.reason.value
        return mapMutableMap
    }
}
