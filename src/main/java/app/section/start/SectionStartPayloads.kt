package app.section.start

import app.exam.model2.SectionStartContent
import app.feature.result.SectionStartTextCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

// The section start's source and its texts (ResultCollector's cases 3 to 5): the title, the subtitle
// and the instructions as lines.
internal fun Flow<Any?>.frameFilter() = filterIsInstance<SectionStartContent>()

internal fun Flow<SectionStartContent>.filterStatePayload() = transform<SectionStartContent, Any?> { SectionStartTextCollector(this, 3).emit(it) }

internal fun Flow<SectionStartContent>.filterInstructionPayload() = transform<SectionStartContent, Any?> { SectionStartTextCollector(this, 4).emit(it) }

internal fun Flow<SectionStartContent>.filterAudioPayload() = transform<SectionStartContent, Any?> { SectionStartTextCollector(this, 5).emit(it) }
