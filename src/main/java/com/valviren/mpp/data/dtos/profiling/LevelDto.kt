package com.valviren.mpp.data.dtos.profiling

/**
 * The profiling level as the API names it (written from its callers: LevelSerializer reads and writes
 * serializedValue, DomainModelMapper maps it to the domain's Level).
 */
enum class LevelDto(val serializedValue: String) {
    BEGINNER("beginner"),
    INTERMEDIATE("intermediate"),
    ADVANCED("advanced"),
    UNKNOWN("unknown")
}
