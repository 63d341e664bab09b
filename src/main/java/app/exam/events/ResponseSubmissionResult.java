/*
 * Analytics event recording how a response submission ended: whether it succeeded, whether it came
 * in time, and which answer ids it held. equals, hashCode and toString use all three fields. toMap
 * flattens the three fields into string pairs for logging.
 */
package app.exam.events;

import api.mapping.MapConvertible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseSubmissionResult implements MapConvertible {
    /**
     * Holds the List<String> given to the constructor; equals, hashCode and toMap dereference it,
     * so a null list throws NullPointerException in each of them.
     */
    public final Object answerIds;
    public final boolean isSubmittedInTime;
    public final boolean isSuccessful;

    public ResponseSubmissionResult(List<String> answerIds, boolean isSuccessful, boolean isSubmittedInTime) {
        this.isSuccessful = isSuccessful;
        this.isSubmittedInTime = isSubmittedInTime;
        this.answerIds = answerIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ResponseSubmissionResult) {
            ResponseSubmissionResult responseSubmissionResult = (ResponseSubmissionResult) obj;
            return this.isSuccessful == responseSubmissionResult.isSuccessful && this.isSubmittedInTime == responseSubmissionResult.isSubmittedInTime && this.answerIds.equals(responseSubmissionResult.answerIds);
        }
        return false;
    }

    @Override
    public int hashCode() {
        boolean successful = this.isSuccessful;
        // Uses the Boolean hash values 1231 for true and 1237 for false; with both flags true and
        // a list hash h, the result is h + (1231*31 + 1231)*31 = h + 1221152.
        return this.answerIds.hashCode() + ((((successful ? 1231 : 1237) * 31) + (this.isSubmittedInTime ? 1231 : 1237)) * 31);
    }

    @Override
    public Map<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("is_successful", String.valueOf(this.isSuccessful));
        map.put("is_submitted_in_time", String.valueOf(this.isSubmittedInTime));
        Object obj = this.answerIds;
        // A standard List renders as bracketed, comma-separated text such as [a, b], so all the
        // ids travel as one string value.
        map.put("answer_ids", obj.toString());
        return map;
    }

    @Override
    public String toString() {
        return "ResponseSubmissionResult(isSuccessful=" + this.isSuccessful + ", isSubmittedInTime=" + this.isSubmittedInTime + ", answerIds=" + this.answerIds + ")";
    }
}
