/*
 * An error screen state with an optional organization name; two errors are equal when their names
 * match, and a null name hashes to 0.
 */
package app.connect.flow

/** Something has gone wrong. */
class Error(val organizationName: String?) : ScreenState() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Error) return false

    if (organizationName != other.organizationName) return false

    return true
  }

  override fun hashCode(): Int {
    return organizationName?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "Error(organizationName=$organizationName)"
  }
}
