/*
 * Reads the maximum room-scan duration from remote config, where it is stored as a string of whole
 * seconds.
 */
package app.tellano

import app.core.model.ConfigKey
import app.core.network.ConfigStore
import app.services.RemoteConfigRepository
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MaxDurationProvider(
  val configStore: ConfigStore
) {
  /**
   * A failed read or a non-integer string throws; e.g. "120" yields a two-minute Duration.
   */
  suspend operator fun invoke(): Duration =
    (configStore as RemoteConfigRepository)
      .getString(ConfigKey.MAX_ROOM_SCAN_DURATION)
      .getOrThrow()
      .toInt()
      .toDuration(DurationUnit.SECONDS)
}
