package exam.flow

import app.core.model.ConfigKey
import app.core.model.TopicApi
import app.core.network.ConfigStore
import app.filecache.AssessmentTypeHolder
import app.flow.sittings.FlowType
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode

/**
 * Resolves the [TestVariant] for a given [FlowType], allowing remote config
 * to override the Core Skills assessment type.
 */
class AssessmentTypeResolver(
  private val flowRepository: TopicApi,
  private val typeRepository: ConfigStore,
) {
  companion object {
    /**
     * Maps a [FlowType] to its corresponding [TestVariant].
     */
    fun mapFlowToType(flowType: FlowType): TestVariant = when (flowType) {
      FlowType.CORE_SKILLS_FLOW -> TestVariant.CORE_SKILLS
      FlowType.SPEAKING_FLOW -> TestVariant.SPEAKING
      FlowType.WRITING_FLOW -> TestVariant.WRITING
    }
  }

  /**
   * Loads the remote assessment type override for a given [flowType].
   * Returns null if the configured value names no [TestVariant].
   */
  suspend fun loadAssessmentType(flowType: FlowType): TestVariant? {
    val key = when (flowType) {
      FlowType.CORE_SKILLS_FLOW -> ConfigKey.CORE_SKILLS_ASSESSMENT_TYPE
      FlowType.SPEAKING_FLOW -> ConfigKey.SPEAKING_ASSESSMENT_TYPE
      FlowType.WRITING_FLOW -> ConfigKey.WRITING_ASSESSMENT_TYPE
    }
    // getOrThrow runs inside find for each variant; a failed config read throws instead of
    // returning null, unless TestVariant has no values.
    return typeRepository.getString(key)
      .let { value -> TestVariant.values().find { it.name == value.getOrThrow() } }
  }

  /**
   * Resolves the [TestVariant] by consulting the memory cache and merging remote config overrides.
   */
  suspend fun resolveType(
    flowType: FlowType,
    securityMode: SecurityMode,
  ): TestVariant {
    val registry = flowRepository as AssessmentTypeHolder
    val memoized = registry.assessmentType

    // The flow's default variant, used whenever no override applies.
    val mappedType = Companion.mapFlowToType(flowType)

    // Once a type is memoized, the flow mapping always wins and remote config is not read again; a
    // mismatched cache is overwritten with the mapped type.
    if (memoized != null) {
      if (memoized != mappedType) {
        registry.assessmentType = mappedType
      }
      return mappedType
    }

    // No memoized type: figure out if any remote assessment override is active for Core Skills.
    val basePlanType = if (flowType == FlowType.CORE_SKILLS_FLOW && securityMode == SecurityMode.OPEN) {
      // Core Skills could be overridden by specific core skills type in config
      val mapped = loadAssessmentType(flowType)
      mapped ?: mappedType
    } else {
      mappedType
    }

    // Cached so that later calls and ExamLoader read the same variant.
    registry.assessmentType = basePlanType
    
    return basePlanType
  }
}
