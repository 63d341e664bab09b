package app.payment

import com.valviren.kmp.core.domain.models.dto.B2BMinCoreSkillsScoreSpecialAccessConfigDTO

/** The special access criteria that let a sitting below the minimum score through. */
interface CriteriaRepository {
    suspend fun fetchConfig(): B2BMinCoreSkillsScoreSpecialAccessConfigDTO
}
