/*
 * Reads the tooltip config JSON from ConfigStore and decodes it, falling back to a default DTO if
 * decoding fails. It returns the text only when the config is enabled.
 */
package app.payment

import app.core.model.ConfigKey
import app.core.network.ConfigStore
import com.valviren.kmp.core.domain.models.dto.LearnTooltipConfigDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class LearnTooltipConfigRepository(
  private val dataSource: ConfigStore
) {

  private val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
  }

  companion object {
    val DEFAULT_CONFIG = LearnTooltipConfigDTO()
  }

  /**
   * A failed store read is thrown from getOrThrow and is not wrapped in the returned Result.
   */
  suspend fun fetchConfig(): Result<String> = withContext(Dispatchers.Default) {
    val remoteConfigJson = dataSource.getString(ConfigKey.LEARN_TOOLTIP_CONFIG).getOrThrow()
    val parsedDto = try {
      json.decodeFromString(LearnTooltipConfigDTO.serializer(), remoteConfigJson)
    } catch (e: Exception) {
      println("Error deserializing config for ${ConfigKey.LEARN_TOOLTIP_CONFIG.key}: ${e.message}")
      // After a decoding failure, the default DTO's isEnabled value decides the result.
      DEFAULT_CONFIG
    }

    // A disabled config yields a failure, so callers never receive text from a disabled tooltip.
    if (!parsedDto.isEnabled) {
      Result.failure(Exception("Tooltip disabled."))
    } else {
      Result.success(parsedDto.text)
    }
  }
}
