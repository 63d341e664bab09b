package app.exam.events;

import api.mapping.MapConvertible;

import app.flow.sittings.TestVariant;

/**
 * An exam event that also carries the test variant and sitting id.
 */
public interface AssessmentSession extends MapConvertible {
    TestVariant getAssessmentType();

    String getSittingId();
}
