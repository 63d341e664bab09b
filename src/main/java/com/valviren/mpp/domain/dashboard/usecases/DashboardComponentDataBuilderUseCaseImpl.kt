/*
 * Defines an integer threshold constant that only this file can use.
 */
package com.valviren.mpp.domain.dashboard.usecases

private const val MINIMUM_CORE_SKILLS_SCORE_TO_UNLOCK_SPEAKING_AND_WRITING = 200
