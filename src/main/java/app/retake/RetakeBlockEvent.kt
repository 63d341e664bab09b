package app.retake

import api.mapping.MapConvertible
import app.flow.sittings.FlowType

/**
 * A retake refused, with the hours until it is allowed (no file declared it).
 */
class RetakeBlockEvent(
  val hoursToRetake: String,
  val assessmentType: FlowType,
) : MapConvertible {
  override fun toMap(): Map<String, String> =
    hashMapOf("flow_type" to assessmentType.name, "hours_to_retake" to hoursToRetake)
}
