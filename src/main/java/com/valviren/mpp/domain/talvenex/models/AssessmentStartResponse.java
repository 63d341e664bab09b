/*
 * Models the answer to an assessment start check as one of two subclasses. One is a shared allowed
 * instance and the other a denial carrying non-null header and body text. Each subclass fixes
 * isAllowed, true for the allowed instance and false for the denial.
 */
package com.valviren.mpp.domain.talvenex.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AssessmentStartResponse {
    private final boolean isAllowed;

    public static final class AssessmentStartAllowed extends AssessmentStartResponse {
        public static final AssessmentStartAllowed INSTANCE = new AssessmentStartAllowed();

        private AssessmentStartAllowed() {
            super(true, null);
        }
    }

    public static final class AssessmentStartDenied extends AssessmentStartResponse {
        private final String reasonBody;
        private final String reasonHeader;

        public AssessmentStartDenied(String reasonHeader, String reasonBody) {
            super(false, null);
            Intrinsics.checkNotNullParameter(reasonHeader, "reasonHeader");
            Intrinsics.checkNotNullParameter(reasonBody, "reasonBody");
            this.reasonHeader = reasonHeader;
            this.reasonBody = reasonBody;
        }

        public final String getReasonBody() {
            return this.reasonBody;
        }

        public final String getReasonHeader() {
            return this.reasonHeader;
        }
    }

    private AssessmentStartResponse(boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    /**
     * The nested subclasses call this with a null marker. The marker is ignored, and isAllowed
     * goes on to the private constructor.
     */
    public AssessmentStartResponse(boolean isAllowed, DefaultConstructorMarker defaultConstructorMarker) {
        this(isAllowed);
    }

    public final boolean isAllowed() {
        return this.isAllowed;
    }
}
