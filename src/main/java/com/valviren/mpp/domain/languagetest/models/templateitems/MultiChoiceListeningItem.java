package com.valviren.mpp.domain.languagetest.models.templateitems;

public interface MultiChoiceListeningItem extends MultiChoiceTemplateItem {

    /**
     * Audio is identified by both a file name and a location, plus a rubric.
     */
    String getAudioFileName();

    String getAudioFileLocation();

    String getRubric();
}
