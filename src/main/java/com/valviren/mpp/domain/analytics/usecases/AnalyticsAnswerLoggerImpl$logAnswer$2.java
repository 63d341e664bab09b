/*
 * Carries one answered assessment item as an AssessmentAnswer payload.
 * AnalyticsAnswerLoggerImpl.logAnswer builds it from its five arguments and hands it to the
 * analytics repository under the TST_ANSWER event. Every value is fixed at construction, so an
 * instance cannot change after it is handed over. The getters read the private fields, and toMap
 * leaves building the map to the AssessmentAnswer default implementation.
 */
package com.valviren.mpp.domain.analytics.usecases;

import com.valviren.mpp.domain.analytics.models.AssessmentAnswer;
import com.valviren.mpp.domain.analytics.models.ItemTemplateType;

import java.util.Map;

public final class AnalyticsAnswerLoggerImpl$logAnswer$2 implements AssessmentAnswer {
    private final String answerId;
    /**
     * The public captured fields hold the same values as the private ones, but no getter in this
     * class reads them, so toMap never depends on them directly.
     */
    public final /* synthetic */ String capturedAnswerId;
    public final /* synthetic */ String capturedItemId;
    public final /* synthetic */ ItemTemplateType capturedItemTemplate;
    public final /* synthetic */ boolean capturedIsCorrect;
    public final /* synthetic */ String capturedQuestionId;
    private final String itemId;
    private final ItemTemplateType itemTemplate;
    private final boolean isCorrect;
    private final String questionId;

    /**
     * Each argument is written twice, once to its public captured copy and once to the private
     * field that its getter returns; the strings and the template are stored as given, with no
     * null check.
     */
    public AnalyticsAnswerLoggerImpl$logAnswer$2(String itemId, String questionId, ItemTemplateType itemTemplate, String answerId, boolean isCorrect) {
        this.capturedItemId = itemId;
        this.capturedQuestionId = questionId;
        this.capturedItemTemplate = itemTemplate;
        this.capturedAnswerId = answerId;
        this.capturedIsCorrect = isCorrect;
        this.itemId = itemId;
        this.questionId = questionId;
        this.itemTemplate = itemTemplate;
        this.answerId = answerId;
        this.isCorrect = isCorrect;
    }

    @Override // com.valviren.mpp.domain.analytics.models.AssessmentAnswer
    public String getAnswerId() {
        return this.answerId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.AssessmentAnswer
    public String getItemId() {
        return this.itemId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.AssessmentAnswer
    public ItemTemplateType getItemTemplate() {
        return this.itemTemplate;
    }

    @Override // com.valviren.mpp.domain.analytics.models.AssessmentAnswer
    public String getQuestionId() {
        return this.questionId;
    }

    @Override // com.valviren.mpp.domain.analytics.models.AssessmentAnswer
    public boolean isCorrect() {
        return this.isCorrect;
    }

    @Override // com.valviren.mpp.domain.analytics.models.AssessmentAnswer
    public Map<String, Object> toMap() {
        return AssessmentAnswer.DefaultImpls.toMap(this);
    }
}
