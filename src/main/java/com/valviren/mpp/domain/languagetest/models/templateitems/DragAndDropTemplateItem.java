package com.valviren.mpp.domain.languagetest.models.templateitems;

import java.util.List;

public interface DragAndDropTemplateItem extends BaseTemplateItem {

    /**
     * Narrows the question list to drag-and-drop question data via a covariant return.
     */
    @Override
    List<DragAndDropQuestionData> getQuestionDataList();
}
