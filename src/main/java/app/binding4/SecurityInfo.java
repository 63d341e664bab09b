package app.binding4;

import app.flow.sittings.FlowType;

import com.valviren.kmp.core.domain.models.SecurityMode;

/**
 * Mutable holder for flow type, security mode and session id; fields start null.
 */
public final class SecurityInfo {
    public FlowType session;
    public SecurityMode securityMode;
    public String sessionId;

    /** The flow type under the name the test presentation reads it by (the holder's [session]). */
    public FlowType getFlowType() {
        return session;
    }
}
