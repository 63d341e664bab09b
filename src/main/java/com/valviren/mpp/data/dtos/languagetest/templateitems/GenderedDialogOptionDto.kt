/*
 * Serializable dialog option pairing text with a gender, decoded by GenderSerializer and exposed
 * through the GenderedChatItem domain interface.
 */
package com.valviren.mpp.data.dtos.languagetest.templateitems

import com.valviren.mpp.domain.languagetest.models.templateitems.Gender
import com.valviren.mpp.domain.languagetest.models.templateitems.GenderSerializer
import com.valviren.mpp.domain.languagetest.models.templateitems.GenderedChatItem

import kotlinx.serialization.Serializable

/**
 * Unannotated properties use their Kotlin names, "gender" and "text", as JSON keys.
 */
@Serializable
data class GenderedDialogOptionDto(
    @Serializable(with = GenderSerializer::class)
    override val gender: Gender,
    override val text: String
) : GenderedChatItem
