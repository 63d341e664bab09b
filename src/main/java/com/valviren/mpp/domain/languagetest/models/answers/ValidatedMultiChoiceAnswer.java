/*
 * Adds a correctness flag to a multi-choice answer, carrying over its item id, question id and
 * chosen option id.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

public final class ValidatedMultiChoiceAnswer extends ValidatedAnswer<String> {

    public ValidatedMultiChoiceAnswer(boolean isCorrect, MultiChoiceAnswer multiChoiceAnswer) {
        super(isCorrect,
                multiChoiceAnswer.getItemId(),
                multiChoiceAnswer.getQuestionId(),
                multiChoiceAnswer.getOptionId());
    }
}
