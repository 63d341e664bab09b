package app.core.model

/** A remote configuration value's key, typed by its value; its default is read when no value is set. */
class ConfigKey<T>(val key: String, val defaultValue: Any = "") {
    companion object {
        // With no remote value, the threshold the tree gives (DashboardComponentDataBuilderUseCaseImpl), as the server serves it.
        val MIN_CORE_SKILLS_SCORE = ConfigKey<String>("min_core_skills_score", "200")
        val B2B_MIN_CORE_SKILLS_SPECIAL_ACCESS_CONFIG = ConfigKey<String>("b2b_min_core_skills_special_access_config")
        // With no remote value, the exam completed screen's own fallback (ExamCompletedViewModel).
        val SCORE_DELIVERY_DURATION = ConfigKey<String>("score_delivery_duration", "24 hours")
        val LEARN_TOOLTIP_CONFIG = ConfigKey<String>("learn_tooltip_config")
        val CORE_SKILLS_ASSESSMENT_TYPE = ConfigKey<String>("core_skills_assessment_type")
        val SPEAKING_ASSESSMENT_TYPE = ConfigKey<String>("speaking_assessment_type")
        val WRITING_ASSESSMENT_TYPE = ConfigKey<String>("writing_assessment_type")
        val DEVELOPER_OPTIONS_PASSWORD = ConfigKey<String>("developer_options_password")
        val SECURITY_MODE_DEFAULT = ConfigKey<String>("security_mode_default")
        // The room scan's opt-out countries and its switch (TellaNoConfigRepository, CheckTellaNoEnabledCoroutine).
        val ROOM_SCAN_CONFIG = ConfigKey<String>("room_scan_config")
        val ROOM_SCAN_ENABLED_CONFIG = ConfigKey<Boolean>("room_scan_enabled_config")
        // The room scan's skip switch and its longest scan in seconds (TellaNoSkipFlagUseCase, MaxDurationProvider).
        val ROOM_SCAN_SKIP_ENABLED_CONFIG = ConfigKey<Boolean>("room_scan_skip_enabled_config")
        val MAX_ROOM_SCAN_DURATION = ConfigKey<String>("max_room_scan_duration")
    }
}
