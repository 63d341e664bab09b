package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface GenderedChatItem {

    String getText();

    /**
     * A Gender decoded through its serializer may be UNKNOWN, so callers must handle that case.
     */
    Gender getGender();
}
