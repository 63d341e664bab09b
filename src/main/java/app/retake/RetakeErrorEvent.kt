/*
 * Describes a failed retake by its reason and assessment type, with value equality over both and a
 * two-entry string map from toMap.
 */
package app.retake

import api.mapping.MapConvertible
import app.flow.sittings.FlowType

class RetakeErrorEvent(
  reason: String,
  assessmentType: FlowType,
) : MapConvertible {
  val assessmentType: FlowType = assessmentType
  val reason: String = reason

  override fun toMap(): Map<String, String> {
    // Returns a fresh map holding flow_type, taken from the type's name, and reason, taken as
    // given.
    return HashMap(
      hashMapOf(
        "flow_type" to assessmentType.name,
      ),
    ).apply {
      this["reason"] = reason
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetakeErrorEvent) return false
    return assessmentType == other.assessmentType && reason == other.reason
  }

  /**
   * Combines the same two fields that equals compares, so equal events hash alike.
   */
  override fun hashCode(): Int = assessmentType.hashCode() * 31 + reason.hashCode()

  override fun toString(): String = "RetakeErrorEvent(assessmentType=$assessmentType, reason=$reason)"
}
