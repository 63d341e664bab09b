package com.valviren.features.talvenex.navigation

/** Hands the checks' screens their navigator. */
object FragmentUtils {
    private val checksRepository: ChecksRepository = ChecksNavigator()

    @JvmStatic
    fun getChecksRepository(): ChecksRepository = checksRepository
}
