package app.payment;

import analytics.events.RiskWarningHandler;

/**
 * Holds one RiskWarningHandler in a final field and adds no behaviour of its own.
 */
public final class ConfigHolder {
    public final RiskWarningHandler riskWarningHandler;

    public ConfigHolder(RiskWarningHandler riskWarningHandler) {
        this.riskWarningHandler = riskWarningHandler;
    }
}
