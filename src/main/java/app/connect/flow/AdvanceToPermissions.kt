/*
 * A screen action carrying an organization name and a connect code, compared by value so two
 * instances with equal fields count as the same action.
 */
package app.connect.flow

/**
 * Moves the user on to the permissions step.
 */
class AdvanceToPermissions(
    val organizationName: String,
    val connectCode: String,
) : ScreenAction() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdvanceToPermissions) return false

    if (organizationName != other.organizationName) return false
    if (connectCode != other.connectCode) return false

    return true
  }

  override fun hashCode(): Int {
    var result = organizationName.hashCode()
    // Combines the two field hashes with the multiplier 31, over the same fields that equals
    // compares.
    result = 31 * result + connectCode.hashCode()
    return result
  }

  override fun toString(): String {
    return "AdvanceToPermissions(organizationName=$organizationName, connectCode=$connectCode)"
  }
}
