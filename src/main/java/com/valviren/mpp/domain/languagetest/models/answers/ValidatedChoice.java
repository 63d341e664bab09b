/*
 * Contract for anything that reports whether a choice was correct.
 */
package com.valviren.mpp.domain.languagetest.models.answers;

public interface ValidatedChoice {

    public boolean isCorrect();
}
