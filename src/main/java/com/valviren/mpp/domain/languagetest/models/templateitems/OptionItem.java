package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface OptionItem {

    /**
     * Answers refer to options by this id rather than by their value.
     */
    String getId();

    String getValue();
}
