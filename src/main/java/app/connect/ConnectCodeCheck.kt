/*
 * Models a connect-code check event that carries the code, the flow type and the user's first and
 * last name. equals and hashCode use all four constructor values. toMap extends ConnectEvent's
 * default map with the two name fields.
 */
package app.connect


class ConnectCodeCheck(
    override val connectCode: String?,
    override val flowType: ConnectFlowType2,
    val firstName: String,
    val lastName: String
) : ConnectEvent {

    /**
     * Compares all four values in turn. Kotlin classes are final by default, so the is check
     * admits only ConnectCodeCheck instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectCodeCheck) {
            return false
        }
        if (this.connectCode != other.connectCode) {
            return false
        }
        if (this.flowType != other.flowType) {
            return false
        }
        if (this.firstName != other.firstName) {
            return false
        }
        if (this.lastName != other.lastName) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null connectCode contributes 0. The connectCode hash, not flowType, takes the first
        // factor of 31.
        return ((((this.flowType.hashCode() + ((this.connectCode?.hashCode() ?: 0) * 31)) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()
    }

    override fun toString(): String {
        return "ConnectCodeCheck(connectCode=" + this.connectCode + ", flowType=" + this.flowType + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ")"
    }

    override fun toMap(): Map<String, Any?> {
        // Copies the base map into a new HashMap, so the name keys set below replace any
        // same-named keys from the base.
        val map = HashMap<String, Any?>(super.toMap())
        map["first_name"] = this.firstName
        map["last_name"] = this.lastName
        return map
    }
}
