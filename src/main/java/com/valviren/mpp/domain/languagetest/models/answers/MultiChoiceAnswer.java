/*
 * Multi-choice answer holding one chosen option id, stored as the base value and in optionId, so
 * both getters return it.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

/**
 * Multi-choice answer
 */
public class MultiChoiceAnswer extends Answer<String> {

    private final String optionId;

    public MultiChoiceAnswer(String itemId, String questionId, String optionId) {
        super(itemId, questionId, optionId);
        this.optionId = optionId;
    }

    public final String getOptionId() {
        return this.optionId;
    }
}
