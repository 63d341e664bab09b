/*
 * Reads the special-access criteria JSON from ConfigStore and decodes it into a DTO on the Default
 * dispatcher. If decoding fails, it logs the error and uses an empty-criteria default.
 */
package app.payment

import app.core.model.ConfigKey
import app.core.network.ConfigStore
import com.valviren.kmp.core.domain.models.dto.B2BMinCoreSkillsScoreSpecialAccessConfigDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class B2BMinCoreSkillsConfigRepository(
  private val dataSource: ConfigStore
) : CriteriaRepository {

  /**
   * With unknown keys ignored and lenient parsing, extra fields or loosely formatted JSON do not
   * force the fallback.
   */
  private val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
  }

  companion object {
    val DEFAULT_CONFIG = B2BMinCoreSkillsScoreSpecialAccessConfigDTO(accessCriteria = emptyList())
  }

  override suspend fun fetchConfig(): B2BMinCoreSkillsScoreSpecialAccessConfigDTO {
    val parsedDto = withContext(Dispatchers.Default) {
      // A failed store read throws to the caller; only decoding errors fall back to
      // DEFAULT_CONFIG.
      val remoteConfig = dataSource.getString(ConfigKey.B2B_MIN_CORE_SKILLS_SPECIAL_ACCESS_CONFIG).getOrThrow()
      try {
        json.decodeFromString(B2BMinCoreSkillsScoreSpecialAccessConfigDTO.serializer(), remoteConfig)
      } catch (e: Exception) {
        println("Error deserializing config for ${ConfigKey.B2B_MIN_CORE_SKILLS_SPECIAL_ACCESS_CONFIG.key}: ${e.message}")
        DEFAULT_CONFIG
      }
    }
    
    // Only accessCriteria is copied into the new DTO that is returned.
    return B2BMinCoreSkillsScoreSpecialAccessConfigDTO(accessCriteria = parsedDto.accessCriteria)
  }
}
