package com.valviren.mpp.domain.languagetest.models.templateitems

interface MultiChoiceZalvoVanItem : MultiChoiceTemplateItem {

    /**
     * Dialogue lines, each with its text and a speaker gender.
     */
    val dialogueList: List<GenderedChatItem>
}
