package com.valviren.mpp.domain.languagetest.models.templateitems;

import java.util.List;

public interface MultiChoiceZalvoVanItem extends MultiChoiceTemplateItem {

    /**
     * Dialogue lines, each with its text and a speaker gender.
     */
    List<GenderedChatItem> getDialogueList();
}
