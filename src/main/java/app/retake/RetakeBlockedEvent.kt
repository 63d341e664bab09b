/*
 * Describes a blocked retake as an event that has value equality over its assessment type and
 * hours until the next retake. It flattens to a string map through toMap.
 */
package app.retake

import api.mapping.MapConvertible
import app.flow.sittings.FlowType

class RetakeBlockedEvent(
  hoursUntilNextRetake: String,
  assessmentType: FlowType,
) : MapConvertible {
  val assessmentType: FlowType = assessmentType
  val hoursUntilNextRetake: String = hoursUntilNextRetake

  override fun toMap(): Map<String, String> {
    // Builds a new map on each call, with flow_type taken from the type's name and
    // hours_until_next_retake passed through unchanged.
    return HashMap(
      hashMapOf(
        "flow_type" to assessmentType.name,
      ),
    )
      .also { m ->
        m["hours_until_next_retake"] = hoursUntilNextRetake
      }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RetakeBlockedEvent) return false
    return assessmentType == other.assessmentType && hoursUntilNextRetake == other.hoursUntilNextRetake
  }

  /**
   * Uses 31 times the type's hash plus the hours hash, so equal events hash alike.
   */
  override fun hashCode(): Int = assessmentType.hashCode() * 31 + hoursUntilNextRetake.hashCode()

  override fun toString(): String =
    "RetakeBlockedEvent(assessmentType=$assessmentType, hoursUntilNextRetake=$hoursUntilNextRetake)"
}
