package app.feature.booking;

import component.KoinComponent;
import layouts.IncludedLayouts;

/**
 * Component whose {@code getLogger} returns {@code m_2.m()}.
 */
public final class LoggerProvider implements KoinComponent {
    @Override
    public final IncludedLayouts getLogger() {
        return org.slf4j.helpers.m_2.m();
    }
}
