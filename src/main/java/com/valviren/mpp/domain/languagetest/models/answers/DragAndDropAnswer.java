/*
 * Drag-and-drop answer whose value is a list of option ids; one list reference feeds both getValue
 * and getOptionIdList.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

import java.util.List;

public class DragAndDropAnswer extends Answer<List<? extends String>> {

    private final List<String> optionIdList;

    public DragAndDropAnswer(String itemId, String questionId, List<String> optionIdList) {
        super(itemId, questionId, optionIdList);
        this.optionIdList = optionIdList;
    }

    public final List<String> getOptionIdList() {
        return this.optionIdList;
    }
}
