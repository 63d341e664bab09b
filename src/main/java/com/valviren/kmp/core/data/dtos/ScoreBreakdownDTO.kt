/*
 * Maps a JSON score breakdown, keyed by short section names such as grammar or reading, onto the
 * SectionScores properties, and any absent key decodes as null.
 */
package com.valviren.kmp.core.data.dtos

import app.flow.sittings.SectionScores
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field overrides a SectionScores property, so a decoded breakdown can be passed wherever
 * that interface is expected.
 */
@Serializable
data class ScoreBreakdownDTO(
    @SerialName("grammar")
    override val grammarScore: Int? = null,
    @SerialName("vocabulary")
    override val vocabScore: Int? = null,
    @SerialName("reading")
    override val readingScore: Int? = null,
    @SerialName("listening")
    override val listeningScore: Int? = null,
    @SerialName("pronunciation")
    override val pronunciationScore: Int? = null,
    @SerialName("fluency")
    override val fluencyScore: Int? = null,
    @SerialName("communication")
    override val communicationScore: Int? = null,
    @SerialName("language")
    override val languageScore: Int? = null,
    @SerialName("organisation")
    override val organisationScore: Int? = null,

    ) : SectionScores {

    /**
     * Takes the first seven scores in the same order and always sets language and organisation to
     * null.
     */
    constructor(
        grammarScore: Int?,
        vocabScore: Int?,
        readingScore: Int?,
        listeningScore: Int?,
        pronunciationScore: Int?,
        fluencyScore: Int?,
        communicationScore: Int?
    ) : this(
        grammarScore,
        vocabScore,
        readingScore,
        listeningScore,
        pronunciationScore,
        fluencyScore,
        communicationScore,
        null,
        null
    )
}
