/*
 * Holds one FlowHolderB, given at construction and exposed as config.
 */
package app.core.flow;

import app.feature.exam.FlowHolderB;

public final class ConfigHolder {
    public final FlowHolderB config;

    public ConfigHolder(FlowHolderB config) {
        this.config = config;
    }
}
