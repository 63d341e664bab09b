package com.valviren.mpp.domain.languagetest.models.templateitems

interface GenderedChatItem {

    val text: String

    /**
     * A Gender decoded through its serializer may be UNKNOWN, so callers must handle that case.
     */
    val gender: Gender
}
