/*
 * Loads the room-scan config as a JSON string from remote config and decodes it, using the
 * repository's default config when decoding throws.
 */
package app.tellano

import app.core.model.ConfigKey
import app.services.RemoteConfigRepository
import com.valviren.kmp.tellano.data.dtos.TellaNoConfigDTO

class TellaNoConfigLoadCoroutine(
  val loader: TellaNoConfigRepository
) {

  suspend operator fun invoke(): TellaNoConfigDTO {
    // A failed remote read throws here through getOrThrow, since only the decode step is caught.
    val jsonString =
      (loader.configStore as RemoteConfigRepository).getString(ConfigKey.ROOM_SCAN_CONFIG).getOrThrow()
    return try {
      loader.json.decodeFromString<TellaNoConfigDTO>(jsonString)
    } catch (e: Exception) {
      TellaNoConfigRepository.DEFAULT_CONFIG
    }
  }
}
