package com.valviren.mpp.domain.lorbenor.models

import com.valviren.mpp.domain.profiling.models.Motivation

/**
 * This specifies which offers are most relevant according to the user motivations.
 */
interface LeadsByMotivation {
    /**
     * Associated motivation.
     */
    val motivation: Motivation
    /**
     * List of associated offer ids provided in such order that offers with lesser index bring more
     * value to the user motivation profile.
     */
    val offerIds: List<String>
}
