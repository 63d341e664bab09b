/*
 * Returns the score delivery duration string from ConfigStore unchanged, and throws if the read
 * fails.
 */
package app.payment

import app.core.model.ConfigKey
import app.core.network.ConfigStore

class ScoreDeliveryDurationRepository(
  private val dataSource: ConfigStore
) {

  suspend fun fetchScoreDeliveryDuration(): String {
    val remoteConfig = dataSource.getString(ConfigKey.SCORE_DELIVERY_DURATION).getOrThrow()
    return remoteConfig
  }
}
