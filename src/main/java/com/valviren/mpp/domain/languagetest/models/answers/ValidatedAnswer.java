/*
 * Answer that also records whether it was judged correct; the caller supplies the flag, since
 * nothing here checks the value.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

/**
 * Validated answer
 */
public class ValidatedAnswer<T> extends Answer<T> implements ValidatedChoice {

    private final boolean isCorrect;

    public ValidatedAnswer(
            boolean isCorrect,
            String itemId,
            String questionId,
            T optionId) {
        super(itemId, questionId, optionId);
        this.isCorrect = isCorrect;
    }

    @Override
    public boolean isCorrect() {
        return this.isCorrect;
    }
}
