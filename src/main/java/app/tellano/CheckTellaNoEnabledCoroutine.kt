/*
 * Reports the feature as enabled only when the remote flag is true and the opt-out list check does
 * not find the value listed.
 */
package app.tellano

import app.core.model.ConfigKey
import app.services.RemoteConfigRepository

internal class CheckTellaNoEnabledCoroutine(
  val loader: TellaNoConfigRepository
) {

  suspend operator fun invoke(): Result<Boolean> {
    val tellaNoEnabled =
      (loader.configStore as RemoteConfigRepository)
        .getBoolean(ConfigKey.ROOM_SCAN_ENABLED_CONFIG)
        .getOrThrow()

    // A failed list check counts as not opted out, while a failed flag read throws.
    val isOptedOut =
      loader.isValueListed(loader.fetchConfigCopy().optOutCCList).getOrDefault(false)

    return Result.success(tellaNoEnabled && isOptedOut.not())
  }
}
