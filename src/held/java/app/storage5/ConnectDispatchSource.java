package app.storage5;

import layouts.IncludedLayouts;
import org.slf4j.helpers.m_2;

/**
 * Stateless implementation whose only method hands back whatever m_2.m() returns.
 */
public final class ConnectDispatchSource implements Ws.a_2 {
    public static final ExamFlowEvent Companion = new ExamFlowEvent();

    @Override
    public final IncludedLayouts o() {
        return m_2.m();
    }
}
