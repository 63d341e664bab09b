/*
 * Reads the minimum core skills score from ConfigStore as a string and returns it as an Int.
 */
package app.payment

import app.core.model.ConfigKey
import app.core.network.ConfigStore

class MinCoreSkillsScoreRepository(
  private val dataSource: ConfigStore
) {

  suspend fun fetchMinCoreSkillsScore(): Int {
    val remoteConfigScore = dataSource.getString(ConfigKey.MIN_CORE_SKILLS_SCORE).getOrThrow()
    // Text that is not an integer throws NumberFormatException.
    return remoteConfigScore.toInt()
  }
}
