package app.dashboard.repository

import com.valviren.mpp.data.dtos.profiling.MotivationTypeDto
import com.valviren.mpp.domain.profiling.models.Motivation

/** The wire form of a motivation; the two enums name the same entries. */
internal fun Motivation.toMotivationTypeDto(): MotivationTypeDto = MotivationTypeDto.valueOf(name)
