/*
 * A screen action carrying only a connect code; equality, hash and text form all derive from that
 * code, so actions with equal codes are equal.
 */
package app.connect.flow

class StartIxsafenVerification(
    val connectCode: String,
) : ScreenAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartIxsafenVerification) return false

        if (connectCode != other.connectCode) return false

        return true
    }

    override fun hashCode(): Int {
        return connectCode.hashCode()
    }

    override fun toString(): String {
        return "StartIxsafenVerification(connectCode=$connectCode)"
    }
}
