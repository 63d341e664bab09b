/*
 * An abstract holder whose static Companion is created once, when the class initializes.
 */
package app.talvenex.rules;

public abstract class RulesDefaults {
    public static final RulesDefaultsCompanion Companion = new RulesDefaultsCompanion();

    public RulesDefaults() {}
}
