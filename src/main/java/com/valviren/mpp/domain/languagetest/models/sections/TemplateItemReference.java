package com.valviren.mpp.domain.languagetest.models.sections;

import com.valviren.mpp.domain.languagetest.models.templateitems.QuestionTemplateType;

/**
 * Points at a template item by id, carrying its template type and index.
 */
public interface TemplateItemReference {

    String getTemplateItemId();

    QuestionTemplateType getTemplate();

    int getIndex();
}
