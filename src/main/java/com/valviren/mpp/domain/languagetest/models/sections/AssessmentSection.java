package com.valviren.mpp.domain.languagetest.models.sections;

import java.util.List;

public interface AssessmentSection {

    String getId();

    String getTitle();

    /**
     * References to template items, each carrying its template type and index.
     */
    List<TemplateItemReference> getItemList();
}
