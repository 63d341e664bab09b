/*
 * Models a click on the user-details button, carrying the connect code, the flow type and an
 * optional ttrid. All three values decide equals and hashCode. toMap adds ttrid to the base map.
 */
package app.connect


class ConnectCodeUserDetailsBtnClicked(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val ttrid: String?
) : ConnectEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeUserDetailsBtnClicked) {
            return false
        }
        if (this.connectCode != other.connectCode) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        if (this.ttrid != other.ttrid) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Both nullable values fall back to 0. With a null connectCode and a null ttrid, the hash
        // reduces to flowType.hashCode() * 31.
        return ((this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31) + (this.ttrid?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ConnectCodeUserDetailsBtnClicked(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", ttrid=" + this.ttrid + ")"
    }

    override fun toMap(): Map<String, Any?> {
        val mapMutableMap = HashMap<String, Any?>(super.toMap())
        // The key is put even when ttrid is null, so the map then holds a null value under it.
        mapMutableMap["ttird"] = this.ttrid
        return mapMutableMap
    }
}
